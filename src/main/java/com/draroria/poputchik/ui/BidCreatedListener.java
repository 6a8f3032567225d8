/*
 * Success handler for a passenger bid request. It closes the progress dialog and then finishes the
 * form activity.
 */
package com.draroria.poputchik.ui;

import android.util.Log;

class BidCreatedListener implements com.android.volley.Response.Listener<String> {
	final MakeBidSecondActivity activity;
	
	BidCreatedListener(MakeBidSecondActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(String s) {
		Log.v("MakeBidSecondActivity", "onResponse(s=" + s + ")");
		// The dialog is dismissed first so it is not left attached when the activity finishes.
		if (activity.loadingDialog != null) activity.loadingDialog.dismiss();
		activity.finish();
	}
}
