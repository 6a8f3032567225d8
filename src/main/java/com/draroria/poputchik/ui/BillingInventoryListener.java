/*
 * Handles the answer to the first inventory query, which BillingSetupListener starts once billing
 * setup reports back. A failed query is logged and ignored. On success, if the inventory holds an
 * "ads_disabling" item, it hides the adView of the activity reached through the parent listener,
 * then logs that item.
 */
package com.draroria.poputchik.ui;

import android.util.Log;
import android.view.View;

import com.draroria.poputchik.R;
import com.draroria.poputchik.billing.Inventory;
import com.draroria.poputchik.billing.InventoryCallback;
import com.draroria.poputchik.billing.InventoryStatus;

class BillingInventoryListener implements InventoryCallback {
	
	/**
	 * Only used to reach the MapActivity whose ad banner may be hidden.
	 */
	final BillingSetupListener parentListener;
	
	BillingInventoryListener(BillingSetupListener parentListener) {
		this.parentListener = parentListener;
	}
	
	@Override
	public void onInventory(InventoryStatus result, Inventory inv) {
		Log.v("MapActivity", "onQueryInventoryFinished(result=" + result + ", inv=" + inv + ")");
        
        if (result.isFailure()) {
            Log.v("MapActivity", "FAILURE");
           return;            
        }               
        else {
            // does the user own the ad-free purchase?
        	if(inv.getItem("ads_disabling") != null)
        		parentListener.activity.findViewById(R.id.adView).setVisibility(View.GONE);
        	
        	 Log.v("MapActivity", "Items : inv=" + inv.getItem("ads_disabling"));
        }               
        
	}	
}
