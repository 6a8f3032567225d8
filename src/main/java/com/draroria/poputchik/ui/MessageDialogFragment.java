/*
 * Shows an alert with a title, an optional message and an OK button that only dismisses. Both
 * factory methods store their values in the fragment arguments, and onCreateDialog reads them back
 * when the dialog is built.
 */
package com.draroria.poputchik.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

public class MessageDialogFragment extends DialogFragment {

    public static MessageDialogFragment newInstance(String title) {
        // Stores a null message, which onCreateDialog then leaves out, giving a title-only alert.
        return newInstanceWithMessage(title, null);
    }

    public static MessageDialogFragment newInstanceWithMessage(String title, String message) {

        Bundle arg = new Bundle();
        arg.putString("title", title);
        // A null message is stored as a key with no value, so getString returns null for it later.
        arg.putString("message", message);

        MessageDialogFragment f = new MessageDialogFragment();
        f.setArguments(arg);
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        String title = getArguments().getString("title");
        String message = getArguments().getString("message");

        builder.setTitle(title)
                .setPositiveButton("OK", null);

        // A message is set only when one was given, so no empty body area appears.
        if (message != null){
            builder.setMessage(message);
        }

        return builder.create();
    }

}
