/*
 * Builds the photo source dialog: a titled list of two choices whose clicks go to
 * PhotoSourceFragmentClickListener, and a cancel button whose null listener just closes the
 * dialog.
 */
package com.draroria.poputchik.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * The lint check is suppressed because this fragment receives its activity through a constructor
 * argument, while the system recreates fragments only through a no-argument constructor.
 */
@SuppressLint("ValidFragment")
public class PhotoSourceDialogFragment extends DialogFragment {
    final RegistrationActivity activity;

    public PhotoSourceDialogFragment(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The item order fixes the index PhotoSourceFragmentClickListener receives: 0 is the camera and 1
        // is the gallery.
        builder.setTitle("Добавить фото")
                .setItems(new String[]{"Сделать фото", "Выбрать из галереи"}, new PhotoSourceFragmentClickListener(this))
                .setNegativeButton("Отменить", null);
        return builder.create();
    }
}
