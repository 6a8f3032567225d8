package com.draroria.poputchik.ui;

import com.google.android.gms.maps.model.LatLng;

class MapClickListener2 implements com.google.android.gms.maps.g {
    final ShowPlaceActivity activity;

    MapClickListener2(ShowPlaceActivity activity) {
        this.activity = activity;
    }

    /**
     * Moves the origin to the tapped point and leaves a single marker there; the route is not
     * requested again.
     */
    @Override
    public void a(LatLng point) {
        activity.googleMap.c();
        activity.googleMap.a(new com.google.android.gms.maps.model.MarkerOptions().a(point));
        activity.originLatLng = point;
    }
}
