package com.draroria.poputchik.ui;

import android.view.View;

class OpenGalleryClickListener implements View.OnClickListener {

	final MakeBidFirstActivity activity;
	
	OpenGalleryClickListener(MakeBidFirstActivity activity) {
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
