/*
 * Opens the photo source dialog when the avatar is tapped, so the user can pick between camera and
 * gallery.
 */
package com.draroria.poputchik.ui;

import android.view.View;

class AvatarClickListener implements View.OnClickListener {

	final MakeBidSecondActivity activity;
	
	AvatarClickListener(MakeBidSecondActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
			activity.photoSourceDialog.show(activity.getFragmentManager(), "dialog");
	}

}
