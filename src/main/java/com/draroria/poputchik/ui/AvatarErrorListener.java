/*
 * Handles a failed avatar upload by logging the network response, which may be null. Nothing else
 * happens, and the bid flow goes on either way.
 */
package com.draroria.poputchik.ui;

import android.util.Log;

class AvatarErrorListener implements com.android.volley.Response.ErrorListener {

	final MakeBidSecondActivity activity;
	
	AvatarErrorListener(MakeBidSecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(final com.android.volley.VolleyError volleyError) {
		Log.v("MakeBidSecondActivity", "volleyError.networkResponse=" + volleyError.networkResponse);
	}
	
}
