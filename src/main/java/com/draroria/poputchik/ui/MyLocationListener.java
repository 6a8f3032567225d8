/*
 * Centres PlaceSelectionActivity's map on the first location fix only, at zoom 14, and dismisses
 * the loading dialog shown in onResume. Once myLocation is set, later updates are ignored.
 */
package com.draroria.poputchik.ui;

import android.location.Location;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

class MyLocationListener implements GoogleMap.OnMyLocationChangeListener {


  final PlaceSelectionActivity activity;

  MyLocationListener(PlaceSelectionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onMyLocationChange(Location location) {
    if (activity.myLocation == null) {
      activity.myLocation = new LatLng(location.getLatitude(), location.getLongitude());
      activity.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 14));
      activity.waitDialog.dismiss();
    }
  }
}
