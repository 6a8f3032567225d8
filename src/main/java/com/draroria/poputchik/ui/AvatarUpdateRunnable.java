/*
 * Applies a chosen image to the registration screen: it shows the file in the avatar view and
 * stores its path in photoPath, which RegisterClickListener later encodes and uploads.
 */
package com.draroria.poputchik.ui;

import android.net.Uri;

import java.io.File;

class AvatarUpdateRunnable implements Runnable {
    final RegistrationActivity activity;
    final com.kbeanie.imagechooser.api.ChosenImage image;

    AvatarUpdateRunnable(RegistrationActivity activity, com.kbeanie.imagechooser.api.ChosenImage image) {
        this.activity = activity;
        this.image = image;
    }

    @Override
    public void run() {
        // A null image leaves both the avatar and photoPath as they were.
        if (image != null) {
            activity.avatarView.setImageURI(Uri.parse(new File(image.getFilePathOriginal()).toString()));
            activity.photoPath = image.getFilePathOriginal();
        }
    }
}
