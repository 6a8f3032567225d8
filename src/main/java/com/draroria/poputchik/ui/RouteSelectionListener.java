/*
 * Receives the two ends of a chosen route; BidListActivity returns them as its result.
 */
package com.draroria.poputchik.ui;

import com.google.android.gms.maps.model.LatLng;

public interface RouteSelectionListener {
	void onRouteChosen(LatLng startLatLng, LatLng endLatLng, boolean centerOnStart);
}
