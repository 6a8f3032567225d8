package com.draroria.poputchik.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;

import com.google.android.gms.maps.model.LatLng;

/**
 * Builds the intent that opens PlaceSelectionActivity_, with optional route endpoints passed as
 * extras.
 */
public class PlaceSelectionIntentBuilder extends b.a.a.a.a_2<PlaceSelectionIntentBuilder> {

    private Fragment fragment;

    private android.support.v4.app.Fragment supportFragment;

    public PlaceSelectionIntentBuilder(Context context) {
        super(context, com.draroria.poputchik.ui.PlaceSelectionActivity_.class);
    }

    public com.draroria.poputchik.ui.PlaceSelectionIntentBuilder setFromLatLng(LatLng value) {
        // Stored under "fromExtraLatLng"; setToLatLng uses "toExtraLatLng".
        return super.a("fromExtraLatLng", value);
    }

    /**
     * Launches from the support fragment first, then the platform fragment, then the context. A
     * result can come back only in the fragment and Activity branches.
     */
    @Override
    public void a(int requestCode) {
        if (supportFragment != null) {
            supportFragment.a(c, requestCode);
        } else {
            if (fragment != null) {
                // The overload taking an options bundle exists only from API 16, so older versions
                // start without options.
                if (Build.VERSION.SDK_INT >= 16) {
                    fragment.startActivityForResult(c, requestCode, a);
                } else {
                    fragment.startActivityForResult(c, requestCode);
                }
            } else {
                if (b instanceof Activity) {
                    android.support.v4.app.a_2.a(((Activity) b), c, requestCode, a);
                } else {
                    // A plain Context cannot receive a result, so requestCode is dropped in this
                    // branch.
                    if (Build.VERSION.SDK_INT >= 16) {
                        b.startActivity(c, a);
                    } else {
                        b.startActivity(c);
                    }
                }
            }
        }
    }

    public com.draroria.poputchik.ui.PlaceSelectionIntentBuilder setToLatLng(LatLng value) {
        return super.a("toExtraLatLng", value);
    }
}
