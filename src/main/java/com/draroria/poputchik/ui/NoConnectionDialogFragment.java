/*
 * Dialog MainActivity shows when there is no network. However it closes, by OK, cancel or
 * dismissal, the host activity finishes, so the app does not continue offline.
 */
package com.draroria.poputchik.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public class NoConnectionDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Нет соединения с Интернет")
                .setPositiveButton("OK", new NoConnectionOkListener(this));
        return builder.create();
    }

    /**
     * Cancelling is also followed by the dismiss callback, which finishes the activity as well.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        getActivity().finish();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        getActivity().finish();
    }
}
