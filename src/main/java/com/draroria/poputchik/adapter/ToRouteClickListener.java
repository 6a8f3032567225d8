/*
 * Hands a bid's start and finish coordinates to the hosting activity as a RouteSelectionListener,
 * passing false as the last argument. FromRouteClickListener sends the identical points with true,
 * so only that flag tells the two buttons apart.
 */
package com.draroria.poputchik.adapter;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.draroria.poputchik.entity.AllTaxi;
import com.draroria.poputchik.ui.RouteSelectionListener;

class ToRouteClickListener implements View.OnClickListener {
    final BidsFoundAdapter adapter;
    final AllTaxi at;

    ToRouteClickListener(BidsFoundAdapter adapter, AllTaxi at) {
        this.adapter = adapter;
        this.at = at;
    }

    @Override
    public void onClick(View view) {
        // The string coordinates are parsed on every click. The cast below throws
        // ClassCastException if the activity does not implement RouteSelectionListener.
        LatLng pointStart = new LatLng(Double.parseDouble(at.lat), Double.parseDouble(at.lng));
        LatLng pointFinish = new LatLng(Double.parseDouble(at.latFinish), Double.parseDouble(at.lngFinish));

        ((RouteSelectionListener)adapter.activity).onRouteChosen(pointStart, pointFinish, false);
    }
}
