// Stand-in for Google Play services' maps PolylineOptions: keeps the points, width and colour
// of a line (set by the app as addAll, a(float) width, a(int) colour).
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {

    private final List<LatLng> points = new ArrayList<>();
    private float width = 10.0f;
    private int color = 0xff000000;

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) {
            this.points.add(point);
        }
        return this;
    }

    /** width(float). */
    public PolylineOptions a(float width) {
        this.width = width;
        return this;
    }

    /** color(int). */
    public PolylineOptions a(int color) {
        this.color = color;
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }
}
