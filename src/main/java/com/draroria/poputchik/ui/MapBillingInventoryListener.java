/*
 * Handles inventory results for the queries MapActivity.onResume issues once billing is ready. A
 * failed query is logged and ignored. On success, owning the "ads_disabling" item hides the
 * activity's adView. It mirrors BillingInventoryListener but holds the activity directly instead
 * of the setup listener.
 */
package com.draroria.poputchik.ui;

import android.util.Log;
import android.view.View;

import com.draroria.poputchik.R;
import com.draroria.poputchik.billing.Inventory;
import com.draroria.poputchik.billing.InventoryCallback;
import com.draroria.poputchik.billing.InventoryStatus;

class MapBillingInventoryListener implements InventoryCallback {
	
	final MapActivity activity;
	
	MapBillingInventoryListener(MapActivity activity) {
		this.activity = activity;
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
        		activity.findViewById(R.id.adView).setVisibility(View.GONE);
        	
        	 Log.v("MapActivity", "Items : inv=" + inv.getItem("ads_disabling"));
        }               
        
	}	
}
