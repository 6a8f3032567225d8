// Stand-in for Google Play services' maps UiSettings (reached only through GoogleMap.d()); the
// app calls its setters under shrunk names a/b/c/d(boolean) (zoom controls, compass,
// my-location button, and one more control). It only keeps the flags.
package com.google.android.gms.maps;

public final class UiSettings {

    private final boolean[] enabled = {true, true, true, true};

    public void a(boolean on) {
        enabled[0] = on;
    }

    public void b(boolean on) {
        enabled[1] = on;
    }

    public void c(boolean on) {
        enabled[2] = on;
    }

    public void d(boolean on) {
        enabled[3] = on;
    }
}
