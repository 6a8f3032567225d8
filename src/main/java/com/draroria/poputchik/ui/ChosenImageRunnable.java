package com.draroria.poputchik.ui;

import android.net.Uri;

import java.io.File;

class ChosenImageRunnable implements Runnable {

	final MakeBidSecondActivity activity;
	final com.b.a.a.b_2 chosenImage;
	
	ChosenImageRunnable(MakeBidSecondActivity activity, com.b.a.a.b_2 image) {
		this.activity = activity;
		this.chosenImage = image;
	}
	
	@Override
	public void run() {
		// A null image leaves the preview and photoPath unchanged. Otherwise its path is shown and
		// kept for upload.
		if (chosenImage != null) {
			File f = new File(chosenImage.a());
			activity.avatarView.setImageURI(Uri.parse(f.toString()));
			activity.photoPath = chosenImage.a();
		}
	}
}
