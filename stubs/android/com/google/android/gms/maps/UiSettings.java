// Stand-in for Google Play services' maps UiSettings (reached only through
// GoogleMap.getUiSettings()). The plain map view draws no controls, so the setters do nothing.
// d(boolean) keeps its shrunk name: it switches one of the controls after the my-location button,
// and the app's use doesn't show which.
package com.google.android.gms.maps;

public final class UiSettings {

    public void setZoomControlsEnabled(boolean on) {
    }

    public void setCompassEnabled(boolean on) {
    }

    public void setMyLocationButtonEnabled(boolean on) {
    }

    public void d(boolean on) {
    }
}
