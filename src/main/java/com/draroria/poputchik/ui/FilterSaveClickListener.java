/*
 * A click on its view runs saveFilters, which stores the filters and closes the screen.
 */
package com.draroria.poputchik.ui;

import android.view.View;

class FilterSaveClickListener implements View.OnClickListener {
	final FilterActivity_ activity;
	FilterSaveClickListener(FilterActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveFilters();
	}
}
