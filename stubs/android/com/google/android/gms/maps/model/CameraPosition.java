// Stand-in for Google Play services' maps CameraPosition. The app reads it only under shrunk
// names: field b is the zoom; a is the target, c the tilt, d the bearing.
package com.google.android.gms.maps.model;

public final class CameraPosition {

    /** target. */
    public final LatLng a;
    /** zoom. */
    public final float b;
    /** tilt. */
    public final float c;
    /** bearing. */
    public final float d;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.a = target;
        this.b = zoom;
        this.c = tilt;
        this.d = bearing;
    }

    public static final class Builder {
        private LatLng target;
        private float zoom;
        private float tilt;
        private float bearing;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        /** zoom(float). */
        public Builder a(float zoom) {
            this.zoom = zoom;
            return this;
        }

        /** tilt(float). */
        public Builder b(float tilt) {
            this.tilt = tilt;
            return this;
        }

        /** bearing(float). */
        public Builder c(float bearing) {
            this.bearing = bearing;
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(target, zoom, tilt, bearing);
        }
    }
}
