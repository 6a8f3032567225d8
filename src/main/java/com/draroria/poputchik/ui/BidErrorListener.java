/*
 * Error handler for a driver bid request. It only dismisses the progress dialog and leaves the
 * activity open for another try.
 */
package com.draroria.poputchik.ui;

class BidErrorListener implements com.android.volley.Response.ErrorListener {

	final MakeBidSecondActivity activity;
	
	BidErrorListener(MakeBidSecondActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		if (activity.loadingDialog != null) activity.loadingDialog.dismiss();
	}

}
