/*
 * Tapping the map dismisses the popup menu if one exists. Unlike the menu-button and drawer
 * handlers, it leaves MapActivity.popupMenu set.
 */
package com.draroria.poputchik.ui;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

class MapClickListener implements GoogleMap.OnMapClickListener {
	
	final MapActivity activity;
	
	MapClickListener(MapActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onMapClick(LatLng temp) {
		if(activity.popupMenu != null)
        			activity.popupMenu.dismiss();	
	}
}
