/*
 * Forwards spinner events to radiusSpinnerItemSelected, which only logs them. A selection passes
 * true and the item cast to String, and losing the selection passes false and null.
 */
package com.draroria.poputchik.ui;

import android.view.View;
import android.widget.AdapterView;

class RadiusSpinnerListener implements AdapterView.OnItemSelectedListener {
	final FilterActivity_ activity;
	RadiusSpinnerListener(FilterActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.radiusSpinnerItemSelected(true, ((String)parent.getAdapter().getItem(position)));
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		activity.radiusSpinnerItemSelected(false, null);
	}
}
