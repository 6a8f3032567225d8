/*
 * Clears the empty-field error that checkEmpty sets on the car mark field as soon as the field
 * gains focus.
 */
package com.draroria.poputchik.ui;

import android.view.View;
import android.widget.EditText;

class MarkFocusListener implements View.OnFocusChangeListener {

	final MakeBidSecondActivity activity;
	
	MarkFocusListener(MakeBidSecondActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			((EditText)v).setError(null);	
		}
	}

}
