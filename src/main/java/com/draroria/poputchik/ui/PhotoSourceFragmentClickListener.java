/*
 * Sends a tap on a photo source item to the dialog's host activity: item 0 goes to the camera,
 * item 1 to the gallery. The dialog parameter shadows the field, so this.dialog is used to reach
 * the stored fragment.
 */
package com.draroria.poputchik.ui;

import android.content.DialogInterface;

class PhotoSourceFragmentClickListener implements DialogInterface.OnClickListener {
    final PhotoSourceDialogFragment dialog;

    PhotoSourceFragmentClickListener(PhotoSourceDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the item index in the order set by PhotoSourceDialogFragment; other values do
        // nothing.
        switch (which) {
            case 0:
                this.dialog.activity.takePhotoWithCamera();
                break;
            case 1:
                this.dialog.activity.pickPhotoFromGallery();
                break;
        }
    }
}
