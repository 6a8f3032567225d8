/*
 * When a chat request fails, this only dismisses the activity's progress dialog and leaves the
 * rest of the screen as it was.
 */
package com.draroria.poputchik.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BidChatErrorCallback implements Response.ErrorListener {
	final BidChatActivity activity;

	BidChatErrorCallback(BidChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		activity.progressDialog.dismiss();
	}
}
