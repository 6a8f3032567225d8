// Stand-in for Google Play services' SupportMapFragment: a support Fragment whose view is a plain
// View and whose GoogleMap stand-in exists from construction, so getMap() is non-null at once.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap(this);

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(inflater.getContext());
    }

    /**
     * This is never null here, while the real getMap() returns null before the fragment's view
     * exists.
     */
    public GoogleMap getMap() {
        return map;
    }
}
