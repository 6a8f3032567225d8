/*
 * Progress dialog whose message is stored in the fragment arguments, so it is still available when
 * the fragment is recreated. Create it through newInstance, or getArguments() will be null in
 * onCreateDialog.
 */
package com.draroria.poputchik.ui;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.os.Bundle;

public class ProgressDialogFragment extends DialogFragment {

  public static ProgressDialogFragment newInstance(String message) {
    Bundle args = new Bundle();
    args.putString("message", message);
    ProgressDialogFragment fragment = new ProgressDialogFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    String message = getArguments().getString("message");
    ProgressDialog dialog = new ProgressDialog(getActivity());
    dialog.setMessage(message);
    dialog.setCancelable(false);
    dialog.setCanceledOnTouchOutside(false);
  	return dialog;
	}
}
