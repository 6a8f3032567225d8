/*
 * Builds the intent that opens PlaceSelectionActivity_ and launches it for a result. Optional
 * start and end coordinates go in as the "fromExtraLatLng" and "toExtraLatLng" extras. The setters
 * return the builder so calls chain. startForResult chooses the launcher in order: a support
 * fragment, then a framework fragment, then the context.
 */
package com.draroria.poputchik.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;

import com.google.android.gms.maps.model.LatLng;

public class PlaceSelectionIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<PlaceSelectionIntentBuilder> {

    private Fragment fragment;

    private android.support.v4.app.Fragment supportFragment;

    public PlaceSelectionIntentBuilder(Context context) {
        super(context, com.draroria.poputchik.ui.PlaceSelectionActivity_.class);
    }

    public com.draroria.poputchik.ui.PlaceSelectionIntentBuilder setFromLatLng(LatLng value) {
        return super.extra("fromExtraLatLng", value);
    }

    /**
     * The options bundle goes only to overloads that accept it, which exist from API 16 (Jelly
     * Bean) on; ActivityCompat makes that check itself. A context that is not an Activity can only
     * call startActivity, so the requestCode is dropped and no result comes back.
     */
    @Override
    public void startForResult(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else {
            if (fragment != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            } else {
                if (context instanceof Activity) {
                    android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        context.startActivity(intent, lastOptions);
                    } else {
                        context.startActivity(intent);
                    }
                }
            }
        }
    }

    public com.draroria.poputchik.ui.PlaceSelectionIntentBuilder setToLatLng(LatLng value) {
        return super.extra("toExtraLatLng", value);
    }
}
