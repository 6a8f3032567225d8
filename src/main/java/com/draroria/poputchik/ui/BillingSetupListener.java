/*
 * Receives the result of the billing setup started in MapActivity.onCreate. It marks billing as
 * ready on the activity and queries the inventory for the "ads_disabling" item, with
 * BillingInventoryListener handling the answer.
 */
package com.draroria.poputchik.ui;

import android.util.Log;

import com.draroria.poputchik.billing.InventoryStatus;
import com.draroria.poputchik.billing.StatusCallback;

import java.util.ArrayList;
import java.util.List;

class BillingSetupListener implements StatusCallback {
	
	final MapActivity activity;
	
	BillingSetupListener(MapActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStatus(InventoryStatus result) {
		if (!result.isSuccess()) {
            // There was a problem.
            Log.v("MapActivity", "Problem setting up In-app Billing: " + result);
        }
        Log.v("MapActivity", "In-app Billing is up: " + result);
       	// Once this is true, MapActivity.onResume queries the inventory again on every resume,
       	// using MapBillingInventoryListener.
       	activity.billingReady = true;
       	
       	List<String> additionalSkuList = new ArrayList<String> (1);  
       	additionalSkuList.add("ads_disabling");
       	activity.billingHelper.queryInventoryAsync(true, additionalSkuList, new BillingInventoryListener(this));
	}	
}
