/*
 * Maps the chosen row of the photo source dialog to an activity call: 0 to pickFromCamera and 1 to
 * pickFromGallery. This matches the item order in PhotoSourceDialog, and other values are ignored.
 */
package com.draroria.poputchik.ui;

import android.content.DialogInterface;

class PhotoSourceClickListener implements DialogInterface.OnClickListener {

	final PhotoSourceDialog photoDialog;
	
	PhotoSourceClickListener(PhotoSourceDialog photoDialog) {
		this.photoDialog = photoDialog;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			photoDialog.activity.pickFromCamera();
			break;
		case 1:
			photoDialog.activity.pickFromGallery();
			break;
		}
		
	}

}
