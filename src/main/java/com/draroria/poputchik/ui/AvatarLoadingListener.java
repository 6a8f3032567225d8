/*
 * Image loader callbacks for the avatar view on the bid form. Only the start of loading is
 * handled, by putting the default avatar drawable in place.
 */
package com.draroria.poputchik.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.draroria.poputchik.R;

class AvatarLoadingListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
	final MakeBidSecondActivity activity;
	
	AvatarLoadingListener(MakeBidSecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		activity.avatarView.setImageResource(R.drawable.user_avatar);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
		
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}
}
