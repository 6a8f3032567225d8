/*
 * Alert that confirmPoints shows when both points have not been picked yet, asking the user to
 * mark them on the map; OK only closes it.
 */
package com.draroria.poputchik.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

public class SelectPointsDialog extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Укажите точки на карте")
				.setPositiveButton("OK", null);
		return builder.create();
	}
}
