/*
 * Consumes every touch on the gender spinner by returning true, so touches never open it.
 */
package com.draroria.poputchik.ui;

import android.view.MotionEvent;
import android.view.View;

class GenderSpinnerTouchListener implements View.OnTouchListener {
	
	final MakeBidSecondActivity activity;
	
	GenderSpinnerTouchListener(MakeBidSecondActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
