/*
 * On a failed taxi request, dismisses the activity's progress dialog and clears the field, so the
 * next requestTaxis call creates and shows a new one.
 */
package com.draroria.poputchik.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TaxiRequestErrorListener implements Response.ErrorListener {
	
	final MapActivity activity;
	
	TaxiRequestErrorListener(MapActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(VolleyError err) {				
		
		activity.progressDialog.dismiss();
		activity.progressDialog = null;
	}
}
