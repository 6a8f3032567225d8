/*
 * Starts the purchase of the "ads_disabling" item through MenuAbout's inventory manager with
 * request code 10001, and reports back through PurchaseResultListener.
 */
package com.draroria.poputchik.ui.menu;

import android.view.View;

class RemoveAdsClickListener
    implements View.OnClickListener
{

    final MenuAbout activity;

    RemoveAdsClickListener(MenuAbout activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
            activity.inventoryManager.launchPurchaseFlow(activity, "ads_disabling", 10001, new PurchaseResultListener(this));
    }

}
