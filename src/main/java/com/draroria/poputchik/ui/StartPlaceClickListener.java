/*
 * Reopens place selection for the start point, preset to the current start coordinates, with
 * request code 1.
 */
package com.draroria.poputchik.ui;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;

class StartPlaceClickListener implements View.OnClickListener {

    final MakeBidFirstActivity activity;

    StartPlaceClickListener(MakeBidFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Ignored until a start point exists; latStart and lngStart are strings parsed to doubles
        // here.
        if (activity.latStart != null) {
            final LatLng from = new LatLng(Double.parseDouble(activity.latStart), Double.parseDouble(activity.lngStart));
            PlaceSelectionActivity_.intentBuilder(activity).setFromLatLng(from).startForResult(1);
        }
    }
}
