/*
 * Keeps the map activity given at construction and calls its reloadMap on every click.
 */
package com.draroria.poputchik.ui;

import android.view.View;

/**
 * Reloads the map when the attached view is clicked.
 */
class RefreshMapClickListener implements View.OnClickListener {


		final MapActivity_ activity;

		RefreshMapClickListener(MapActivity_ activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View view) {
			activity.reloadMap();
		}
	}
