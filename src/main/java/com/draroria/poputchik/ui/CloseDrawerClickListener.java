/*
 * Keeps the map activity given at construction and calls its closeDrawer on every click, whichever
 * view fired it.
 */
package com.draroria.poputchik.ui;

import android.view.View;

/**
 * Closes the drawer when the attached view is clicked.
 */
class CloseDrawerClickListener implements View.OnClickListener {


		final MapActivity_ activity;

		CloseDrawerClickListener(MapActivity_ activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View view) {
			activity.closeDrawer();
		}
	}
