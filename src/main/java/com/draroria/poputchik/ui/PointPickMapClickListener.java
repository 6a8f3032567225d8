/*
 * Handles map taps in pick mode: the first tap sets fromPoint, the second sets toPoint and
 * requests the route between the two, and any later tap is ignored. Each accepted tap adds a
 * marker.
 */
package com.draroria.poputchik.ui;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

class PointPickMapClickListener implements GoogleMap.OnMapClickListener {


  final PlaceSelectionActivity activity;

  PointPickMapClickListener(PlaceSelectionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onMapClick(LatLng latLng) {
    if (activity.fromPoint == null) {
      activity.fromPoint = latLng;
    } else if (activity.toPoint == null) {
      activity.toPoint = latLng;
      activity.requestRoute(activity.fromPoint, activity.toPoint);
    } else {
      return;
    }
    activity.map.addMarker(new MarkerOptions().position(latLng));
  }
}
