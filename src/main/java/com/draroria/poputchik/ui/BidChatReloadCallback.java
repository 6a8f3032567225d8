/*
 * After a successful chat request, this logs the raw reply and has the activity load its dialogs
 * again; the reply's content is not used.
 */
package com.draroria.poputchik.ui;

import android.util.Log;

import com.android.volley.Response;

class BidChatReloadCallback implements Response.Listener<String> {
	final BidChatActivity activity;

	BidChatReloadCallback(BidChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String s) {
		Log.v("BidChatActivity", "onResponse(s="+s+")");
		activity.loadDialogs();
	}
}
