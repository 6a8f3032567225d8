/*
 * Response listener for the age update request. It only logs the raw reply.
 */
package com.draroria.poputchik.ui;

import android.util.Log;

class LogResponseListener implements com.android.volley.Response.Listener<String> {
	
	final MakeBidSecondActivity activity;
	
	LogResponseListener(MakeBidSecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String s) {
		Log.v("MakeBidSecondActivity", "onResponse(s=" + s + ")");
	}

}
