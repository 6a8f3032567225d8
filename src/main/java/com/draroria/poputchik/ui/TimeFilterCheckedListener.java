/*
 * Forwards every checked-state change, with the button that changed, to onTimeFilterChecked, which
 * tells the two time check boxes apart by view id.
 */
package com.draroria.poputchik.ui;

import android.widget.CompoundButton;

class TimeFilterCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final FilterActivity_ activity;
	TimeFilterCheckedListener(FilterActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.onTimeFilterChecked(buttonView, isChecked);
	}
}
