/*
 * Error handler for a passenger ("people") bid request. It only closes the progress dialog, so the
 * form stays open for another try.
 */
package com.draroria.poputchik.ui;

class BidCreateErrorListener implements com.android.volley.Response.ErrorListener {
	final MakeBidSecondActivity activity;
	
	BidCreateErrorListener(MakeBidSecondActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(com.android.volley.VolleyError volleyError) {
		// The null check covers calls that arrive before doBid has created the dialog.
		if (activity.loadingDialog != null) activity.loadingDialog.dismiss();
	}
}
