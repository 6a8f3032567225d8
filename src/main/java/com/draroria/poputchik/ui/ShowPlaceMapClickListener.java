/*
 * Tap handler that writes directly into ShowPlaceActivity's googleMap and originLatLng fields.
 */
package com.draroria.poputchik.ui;

import com.google.android.gms.maps.model.LatLng;

class ShowPlaceMapClickListener implements com.google.android.gms.maps.GoogleMap.OnMapClickListener {
    final ShowPlaceActivity activity;

    ShowPlaceMapClickListener(ShowPlaceActivity activity) {
        this.activity = activity;
    }

    /**
     * Moves the origin to the tapped point and leaves a single marker there; the route is not
     * requested again.
     */
    @Override
    public void onMapClick(LatLng point) {
        // GoogleMap.clear removes every marker, polyline and overlay, so earlier markers and any
        // drawn route vanish before the new marker is added.
        activity.googleMap.clear();
        activity.googleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions().position(point));
        activity.originLatLng = point;
    }
}
