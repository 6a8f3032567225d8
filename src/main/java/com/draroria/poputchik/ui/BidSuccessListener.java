/*
 * Success handler for a driver bid request. It dismisses the progress dialog and finishes the form
 * activity.
 */
package com.draroria.poputchik.ui;

import android.util.Log;

class BidSuccessListener implements com.android.volley.Response.Listener<String> {
	final MakeBidSecondActivity activity;
	
	BidSuccessListener(MakeBidSecondActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(String s) {
		Log.v("MakeBidSecondActivity", "onResponse(s=" + s + ")");
		if (activity.loadingDialog != null) activity.loadingDialog.dismiss();
		activity.finish();
	}
}
