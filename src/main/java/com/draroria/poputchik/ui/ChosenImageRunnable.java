/*
 * Runs on the UI thread after the image chooser delivers a picture. It previews the image in the
 * avatar view and stores its path for doBid to upload.
 */
package com.draroria.poputchik.ui;

import android.net.Uri;

import java.io.File;

class ChosenImageRunnable implements Runnable {

	final MakeBidSecondActivity activity;
	final com.kbeanie.imagechooser.api.ChosenImage chosenImage;
	
	ChosenImageRunnable(MakeBidSecondActivity activity, com.kbeanie.imagechooser.api.ChosenImage image) {
		this.activity = activity;
		this.chosenImage = image;
	}
	
	@Override
	public void run() {
		// A null image leaves both the preview and photoPath unchanged.
		if (chosenImage != null) {
			File f = new File(chosenImage.getFilePathOriginal());
			activity.avatarView.setImageURI(Uri.parse(f.toString()));
			// doBid uploads the image only when photoPath is non-null.
			activity.photoPath = chosenImage.getFilePathOriginal();
		}
	}
}
