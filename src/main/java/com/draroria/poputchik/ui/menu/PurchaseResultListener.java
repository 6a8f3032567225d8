/*
 * Reports the outcome of the purchase started by RemoveAdsClickListener. A failure logs the status
 * and item and shows a short toast with the status message. A success shows a confirmation toast
 * only when the item's SKU is "ads_disabling".
 */
package com.draroria.poputchik.ui.menu;

import android.util.Log;
import android.widget.Toast;

import com.draroria.poputchik.billing.InventoryStatus;
import com.draroria.poputchik.billing.Item;
import com.draroria.poputchik.billing.ItemCallback;

class PurchaseResultListener
    implements ItemCallback
{

    private final RemoveAdsClickListener clickListener;

    PurchaseResultListener(RemoveAdsClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onItemLoaded(InventoryStatus status, Item item) {
        if (status.isFailure()) {
            Log.d(MenuAbout.TAG, (new StringBuilder()).append("Error purchasing: ").append(status).append(", info=").append(item).toString());
            // Duration 0 is Toast.LENGTH_SHORT; the click listener's activity supplies the
            // context.
            Toast.makeText(clickListener.activity, (new StringBuilder()).append("Покупка не произведена: ").append(status.getMessage()).toString(), 0).show();
        } else
        if (item.getSku().equals("ads_disabling")) {
            Toast.makeText(clickListener.activity, "Покупка успешно произведена", 0).show();
        }
    }
}
