/*
 * Resets the bid info panel to its collapsed look: it hides the expanded container and the message
 * and phone buttons, and shows the closed corner instead of the opened one.
 * MapActivity.onBackPressed posts it 350 ms after starting the collapse animation.
 */
package com.draroria.poputchik.ui;

import android.view.View;

import com.draroria.poputchik.R;

class HideBidInfoTask implements Runnable {
	
	final MapActivity activity;
	
	HideBidInfoTask(MapActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {		
		activity.bidInfoView.findViewById(R.id.expand_container).setVisibility(View.GONE);
		activity.bidInfoView.findViewById(R.id.message_button).setVisibility(View.GONE);
		activity.bidInfoView.findViewById(R.id.phone_button).setVisibility(View.GONE);
		activity.bidInfoView.findViewById(R.id.closed_corner).setVisibility(View.VISIBLE);
		activity.bidInfoView.findViewById(R.id.opened_corener).setVisibility(View.GONE);
	}
}
