// Stand-in for Google Play services' maps Marker: a marker on a GoogleMap stand-in.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {

    private final List<Marker> owner;
    private final LatLng position;
    private final String title;
    private final BitmapDescriptor icon;
    private float anchorU;
    private float anchorV;

    /** Made by GoogleMap.addMarker, which passes its own marker list. */
    public Marker(MarkerOptions options, List<Marker> owner) {
        this.owner = owner;
        this.position = options.position;
        this.title = options.title;
        this.icon = options.icon;
        this.anchorU = options.anchorU;
        this.anchorV = options.anchorV;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void remove() {
        owner.remove(this);
    }

    /**
     * This does nothing here, while the real marker opens its info window.
     */
    public void showInfoWindow() {
    }

    public void setAnchor(float u, float v) {
        anchorU = u;
        anchorV = v;
    }
}
