package com.draroria.poputchik.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/**
 * Puts a received bitmap into imageView; the other callbacks do nothing.
 */
class ImageLoadListener implements com.c.a.b.a.d {
    final ImageDialogFragment fragment;
    final ImageView imageView;

    ImageLoadListener(ImageDialogFragment fragment, ImageView imageView) {
        this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public void a(String s, View view) {
    }

    /**
     * Only this callback, the one that carries a Bitmap, changes the view.
     */
    @Override
    public void a(String s, View view, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void a(String s, View view, com.c.a.b.a.a_2 reason) {
    }

    @Override
    public void b(String s, View view) {
    }
}
