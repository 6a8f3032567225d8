// Stand-in for Google Play services' maps Marker: a marker on a GoogleMap stand-in. Members the
// app calls only under shrunk names keep them (c title, a remove, d showInfoWindow,
// a(float,float) anchor).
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

    /** getTitle(). */
    public String c() {
        return title;
    }

    /** remove(). */
    public void a() {
        owner.remove(this);
    }

    /** showInfoWindow(). */
    public void d() {
    }

    /** setAnchor(float, float). */
    public void a(float u, float v) {
        anchorU = u;
        anchorV = v;
    }
}
