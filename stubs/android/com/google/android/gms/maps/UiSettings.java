// Stand-in for Google Play services' maps UiSettings (reached only through GoogleMap.d()); the
// app calls its setters under shrunk names a/b/c/d(boolean) (zoom controls, compass,
// my-location button, and one more control). The plain map view draws no controls, so they do
// nothing.
package com.google.android.gms.maps;

public final class UiSettings {

    public void a(boolean on) {
    }

    public void b(boolean on) {
    }

    public void c(boolean on) {
    }

    public void d(boolean on) {
    }
}
