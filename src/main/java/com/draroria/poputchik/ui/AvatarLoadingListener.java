package com.draroria.poputchik.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.draroria.poputchik.R;

/**
 * Image-loader listener. Only one callback acts, setting the bundled default avatar; the rest
 * leave the view to the loader.
 */
class AvatarLoadingListener implements com.c.a.b.a.d {
	final MakeBidSecondActivity activity;
	
	AvatarLoadingListener(MakeBidSecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(String imageUri, View view) {
		// Shows the bundled default image.
		activity.avatarView.setImageResource(R.drawable.user_avatar);
	}

	@Override
	public void a(String imageUri, View view, com.c.a.b.a.a_2 failReason) {
		
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		
	}

	@Override
	public void b(String imageUri, View view) {
		
	}
}
