/*
 * Reopens place selection for the finish point, preset to the current finish coordinates.
 */
package com.draroria.poputchik.ui;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;

class FinishPlaceClickListener implements View.OnClickListener {

    final MakeBidFirstActivity activity;

    FinishPlaceClickListener(MakeBidFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens until a finish point exists; latFinish and lngFinish are strings parsed
        // here, and request code 2 differs from the 0 and 1 used by the other place listeners.
        if (activity.latFinish != null) {
            final LatLng to = new LatLng(Double.parseDouble(activity.latFinish), Double.parseDouble(activity.lngFinish));
            PlaceSelectionActivity_.intentBuilder(activity).setToLatLng(to).startForResult(2);
        }
    }
}
