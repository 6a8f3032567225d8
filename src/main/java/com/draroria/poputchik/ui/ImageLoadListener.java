/*
 * Receives Universal Image Loader callbacks for ImageDialogFragment and puts the finished bitmap
 * into the dialog's ImageView. Start, failure and cancel are ignored, so the view simply stays
 * empty in those cases.
 */
package com.draroria.poputchik.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

class ImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final ImageDialogFragment fragment;
    final ImageView imageView;

    ImageLoadListener(ImageDialogFragment fragment, ImageView imageView) {
        this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // Uses the stored imageView rather than the callback's view argument, because loadImage
        // was called without a target view.
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onLoadingFailed(String s, View view, com.nostra13.universalimageloader.core.assist.FailReason reason) {
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
    }
}
