/*
 * Dialog fragment listing two photo sources plus a cancel button. It keeps the bid form activity
 * so PhotoSourceClickListener can start the pick. The lint annotation suppresses the check against
 * a fragment constructor that takes arguments. The cancel button has no listener, so it only
 * closes the dialog.
 */
package com.draroria.poputchik.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

@SuppressLint("ValidFragment")
public class PhotoSourceDialog extends DialogFragment {
	final MakeBidSecondActivity activity;
	
	public PhotoSourceDialog(MakeBidSecondActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// The item order here defines which index PhotoSourceClickListener receives.
		builder.setTitle("Добавить фото")
		.setItems(new String[] { "Сделать фото", "Выбрать из галереи" }, new PhotoSourceClickListener(this))
		.setNegativeButton("Отменить", null);
		return builder.create();
	}
}
