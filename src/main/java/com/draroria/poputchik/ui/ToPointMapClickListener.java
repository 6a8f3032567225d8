/*
 * Handles map taps while correcting the end point: each tap clears the map, places one marker
 * there and stores the position as toPoint for confirmPoints.
 */
package com.draroria.poputchik.ui;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

class ToPointMapClickListener implements GoogleMap.OnMapClickListener {

  final PlaceSelectionActivity activity;

  ToPointMapClickListener(PlaceSelectionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onMapClick(LatLng latLng) {
    activity.map.clear();
    activity.map.addMarker(new MarkerOptions().position(latLng));
    activity.toPoint = latLng;
  }
}
