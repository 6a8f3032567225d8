/*
 * Handles one loaded bid for BidChatActivity. It parses the JSON with the activity's Gson, appends
 * the bid to a list it shares with the activity, then posts a refresh to the UI thread.
 */
package com.draroria.poputchik.ui;

import android.util.Log;

import com.draroria.poputchik.entity.GetSingleBidResponse;

import java.util.ArrayList;

class BidLoadListener implements com.android.volley.Response.Listener<String> {
	
	final BidChatActivity activity;
	/**
	 * This is the caller's list itself, so additions are visible to whoever created the listener.
	 */
	final ArrayList bids;
    
	
	BidLoadListener(BidChatActivity activity, ArrayList bids) {
		this.activity = activity;
		this.bids = bids;
	}

	@Override
	public void onResponse(String o) {
		Log.v("BidChatActivity", "onResponse(o=" + o + ")");
		GetSingleBidResponse response = activity.gson.fromJson(o, GetSingleBidResponse.class);
		// Appends response.data even if it is null.
		bids.add(response.data);
		// The refresh runs on the UI thread after the list has been updated.
		activity.runOnUiThread(new AvatarRefreshTask(this));
	}

}
