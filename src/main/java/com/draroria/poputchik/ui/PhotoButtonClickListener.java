/*
 * Passes a click on the photo button to the activity's showPhotoDialog, which opens the photo
 * source choice.
 */
package com.draroria.poputchik.ui;

import android.view.View;

class PhotoButtonClickListener implements View.OnClickListener {
    final RegistrationActivity_ activity;

    PhotoButtonClickListener(RegistrationActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPhotoDialog();
    }
}
