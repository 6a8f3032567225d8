package com.draroria.poputchik.ui;

import com.google.android.gms.maps.g;
import com.google.android.gms.maps.model.LatLng;

/**
 * Any tap on the map dismisses the drop-down but keeps the reference.
 */
class MapClickListener implements g {
	
	final MapActivity activity;
	
	MapClickListener(MapActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a(LatLng temp) {
		if(activity.popupMenu != null)
        			activity.popupMenu.dismiss();	
	}
}
