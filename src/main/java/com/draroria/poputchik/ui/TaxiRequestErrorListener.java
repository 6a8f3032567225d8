package com.draroria.poputchik.ui;

import com.a.b.t;
import com.a.b.z;

/**
 * Dismisses the dialog and clears the field so the next request shows a new one. Assumes a dialog
 * is held.
 */
class TaxiRequestErrorListener implements t {
	
	final MapActivity activity;
	
	TaxiRequestErrorListener(MapActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a(z err) {				
		
		activity.progressDialog.dismiss();
		activity.progressDialog = null;
	}
}
