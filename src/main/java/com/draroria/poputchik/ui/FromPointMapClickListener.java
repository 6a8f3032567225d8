/*
 * Handles map taps while correcting the start point: each tap clears the map, places one marker at
 * the tap and stores the position as fromPoint.
 */
package com.draroria.poputchik.ui;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

class FromPointMapClickListener implements GoogleMap.OnMapClickListener {

  final PlaceSelectionActivity activity;

  FromPointMapClickListener(PlaceSelectionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onMapClick(LatLng latLng) {
    activity.map.clear();
    activity.map.addMarker(new MarkerOptions().position(latLng));
    activity.fromPoint = latLng;
  }
}
