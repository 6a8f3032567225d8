/*
 * Holds the filter activity and passes each button with its new checked state to
 * onTimeFilterChecked, so every button using this listener shares that one handler.
 */
package com.draroria.poputchik.ui;

import android.widget.CompoundButton;

/**
 * Same forwarding as TimeFilterCheckedListener. The view id selects the branch.
 */
class AllBidsCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final FilterActivity_ activity;
	AllBidsCheckedListener(FilterActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.onTimeFilterChecked(buttonView, isChecked);
	}
}
