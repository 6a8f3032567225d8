/*
 * Passes each checked-state change to FilterActivity.setRouteEnabled, which switches between the
 * city fields and the radius spinner.
 */
package com.draroria.poputchik.ui;

import android.widget.CompoundButton;

class FilterRouteCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final FilterActivity_ activity;
	FilterRouteCheckedListener(FilterActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.setRouteEnabled(isChecked);
	}
}
