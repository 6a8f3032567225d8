/*
 * Bound to one MakeBidFirstActivity at construction, so one instance can serve any view on that
 * screen; which view was clicked does not matter.
 */
package com.draroria.poputchik.ui;

import android.view.View;

class SubmitBidClickListener implements View.OnClickListener {

	final MakeBidFirstActivity activity;
	
	SubmitBidClickListener(MakeBidFirstActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * A click submits the bid through the activity; nothing else happens.
	 */
	@Override
	public void onClick(View v) {
		activity.submitBid();
	}

}
