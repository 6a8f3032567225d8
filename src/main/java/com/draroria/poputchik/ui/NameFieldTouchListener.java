/*
 * Returns true for every touch so the name field ignores taps and stays as prefilled.
 */
package com.draroria.poputchik.ui;

import android.view.MotionEvent;
import android.view.View;

class NameFieldTouchListener implements View.OnTouchListener {

	final MakeBidSecondActivity activity; 
	
	NameFieldTouchListener(MakeBidSecondActivity activity) {
		this.activity = activity;
	}
	
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	};
}
