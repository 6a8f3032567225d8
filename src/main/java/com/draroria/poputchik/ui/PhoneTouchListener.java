/*
 * Consumes all touches on the phone number view by returning true, so tapping it does nothing.
 */
package com.draroria.poputchik.ui;

import android.view.MotionEvent;
import android.view.View;

class PhoneTouchListener implements View.OnTouchListener {
	
	final MakeBidSecondActivity activity;
	
	PhoneTouchListener(MakeBidSecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

}
