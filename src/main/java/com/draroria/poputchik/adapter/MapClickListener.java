/*
 * Opens ShowPlaceActivity for one claim's route. The start and finish coordinate strings become
 * LatLng points, and the driver flag is set when type equals "driver". Only for drivers is the car
 * colour added from color. The coordinates must parse as doubles, and a driver's color must be
 * accepted by Color.parseColor, or onClick throws.
 */
package com.draroria.poputchik.adapter;

import android.graphics.Color;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.draroria.poputchik.entity.AllTaxi;
import com.draroria.poputchik.ui.ShowPlaceActivity_;
import com.draroria.poputchik.ui.ShowPlaceIntentBuilder;

class MapClickListener implements View.OnClickListener {
    final AllTaxi taxi;
    final ClaimAdapter adapter;

    MapClickListener(ClaimAdapter adapter, AllTaxi taxi) {
        this.adapter = adapter;
        this.taxi = taxi;
    }

    @Override
    public void onClick(View v) {
        ShowPlaceIntentBuilder builder = ShowPlaceActivity_.intentBuilder(adapter.activity)
                .setFromLatLng(new LatLng(Double.parseDouble(taxi.lat), Double.parseDouble(taxi.lng)))
                .setToLatLng(new LatLng(Double.parseDouble(taxi.latFinish), Double.parseDouble(taxi.lngFinish)))
                .setDriver("driver".equals(taxi.type));

        if ("driver".equals(taxi.type)) {
            builder.setCarColor(Color.parseColor(taxi.color));
        }
        builder.start();
    }
}
