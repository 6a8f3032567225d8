/*
 * OK button of the no-connection dialog: finishes the hosting activity, as the dialog's own
 * dismiss callback also does.
 */
package com.draroria.poputchik.ui;

import android.content.DialogInterface;

class NoConnectionOkListener implements DialogInterface.OnClickListener {

    final NoConnectionDialogFragment fragment;

    NoConnectionOkListener(NoConnectionDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        fragment.getActivity().finish();
    }
}
