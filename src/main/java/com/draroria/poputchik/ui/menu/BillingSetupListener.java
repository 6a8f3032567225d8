/*
 * Receives the outcome of MenuAbout's billing setup; a failed status is written to the debug log
 * under MenuAbout's tag, and success does nothing.
 */
package com.draroria.poputchik.ui.menu;

import android.util.Log;

import com.draroria.poputchik.billing.InventoryStatus;
import com.draroria.poputchik.billing.StatusCallback;

class BillingSetupListener
    implements StatusCallback
{

    private final MenuAbout activity;

    BillingSetupListener(MenuAbout activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(InventoryStatus inventoryStatus) {
        if (!inventoryStatus.isSuccess()) {
            Log.d(MenuAbout.TAG, (new StringBuilder()).append("Problem setting up In-app Billing: ").append(inventoryStatus).toString());
        }
    }

}
