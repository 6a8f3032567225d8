/*
 * Click handler for the request button. It opens MakeBidFirstActivity, started from the map
 * activity's application context.
 */
package com.draroria.poputchik.ui;

import android.content.Intent;
import android.view.View;

class MakeBidButtonListener implements View.OnClickListener {
	
	final MapActivity activity;
	
	MakeBidButtonListener(MapActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity.getApplicationContext(), MakeBidFirstActivity.class));
	}
}
