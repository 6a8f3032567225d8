/*
 * Handles taps on MapActivity's markers. A marker with no title refreshes the map. A titled marker
 * is read as latFinish!lngFinish!id_app, and its bid is looked up in MapActivity.allTaxis. That
 * bid is highlighted with a driver or client selection marker, shown in bidInfoView, and a route
 * to its finish point is requested through onRouteChosen. Returning true marks the tap as
 * consumed, so the map skips its default camera move and info window.
 */
package com.draroria.poputchik.ui;

import android.util.Log;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.draroria.poputchik.R;
import com.draroria.poputchik.adapter.BidsFoundAdapter;
import com.draroria.poputchik.entity.AllTaxi;

import java.util.ArrayList;

class MarkerClickListener implements GoogleMap.OnMarkerClickListener {

  final MapActivity activity;
  final boolean keepCenter;

  MarkerClickListener(MapActivity activity, boolean keepCenter) {
    this.activity = activity;
    this.keepCenter = keepCenter;
  }

  @Override
  public boolean onMarkerClick(Marker marker) {
    Log.v("MapActivity", "onMarkerClick(marker=" + marker.getTitle() + ")");
    boolean keepMarker = false;
    if (marker.getTitle() == null) {
      activity.refreshMap(false);
      keepMarker = false;
    } else {
      Log.v("MapActivity", "Mark one");
      LatLng origin = marker.getPosition();
      MarkerOptions selectionMarker = new MarkerOptions();
      selectionMarker.position(origin);
      // The centre anchor places the selection background under the bid icon, which
      // TaxiListCallback also anchors at 0.5, 0.5.
      selectionMarker.anchor(0.5f, 0.5f);
      if (activity.originMarker != null) {
        activity.originMarker.remove();
      }
      // Marker title format: latFinish!lngFinish!id_app
      String[] idsStr = marker.getTitle().split("!");
      // A title with fewer than three parts, or an id missing from allTaxis, leaves the tap
      // unhandled and returns false.
      if (idsStr.length >= 3) {
        AllTaxi tapTaxi = MapActivity.allTaxis.get(idsStr[2]);
        if (tapTaxi != null) {
          Log.v("MapActivity", "Mark two");
          ArrayList<AllTaxi> bids = new ArrayList<AllTaxi>(1);
          AllTaxi selectedTaxi = MapActivity.allTaxis.get(idsStr[2]);
          if ("driver".equals(selectedTaxi.type)) {
            selectionMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.car_selection_background));
            activity.originMarker = activity.map.addMarker(selectionMarker);
          } else {
            selectionMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.man_selection_background));
            activity.originMarker = activity.map.addMarker(selectionMarker);
          }
          bids.add(selectedTaxi);
          activity.bidInfoView.setVisibility(View.VISIBLE);
          Log.v("MapActivity", "Should be visible");
          BidsFoundAdapter adapter = new BidsFoundAdapter(activity, bids, true, activity.serviceClient);
          adapter.getView(0, activity.bidInfoView, null);
          // If both finish coordinates are present and no route is loading, the route is drawn and
          // the tap is consumed. For example, the title "55.7!37.6!42" gives finish (55.7, 37.6)
          // for bid 42.
          if (idsStr[0].length() > 0 && idsStr[1].length() > 0 && !activity.routeLoading) {
            keepMarker = true;
            activity.onRouteChosen(marker.getPosition(), new LatLng(Double.parseDouble(idsStr[0]), Double.parseDouble(idsStr[1])), true);
          } else {
            // Otherwise the map is cleared, bids are reloaded through requestTaxis, and the
            // selection marker is added again with its info window shown.
            activity.routeLoading = false;
            keepMarker = false;
            activity.map.clear();
            activity.requestTaxis(keepCenter);
            // Skips the route when the title has no finish point or the tapped marker sits exactly
            // on the activity's origin.
            if (idsStr[0].length() > 0 && idsStr[1].length() > 0 && !marker.getPosition().equals(activity.origin)) {
              activity.onRouteChosen(marker.getPosition(), new LatLng(Double.parseDouble(idsStr[0]), Double.parseDouble(idsStr[1])), true);
            }
            if (activity.originMarker != null) {
              activity.originMarker.remove();
            }
            activity.originMarker = activity.map.addMarker(selectionMarker);
            activity.originMarker.showInfoWindow();
          }
        }
      }
    }
    return keepMarker;
  }
}
