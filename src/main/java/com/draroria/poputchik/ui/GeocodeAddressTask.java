/*
 * Turns the chosen start and end coordinates into city names off the main thread and returns them
 * as PlaceSelectionActivity's result. The start is params[0] and the end is params[1], so two
 * arguments must be passed, as confirmPoints does. Either may be null; that point is then skipped
 * and its city stays null. Each point first asks the platform Geocoder for one address and falls
 * back to AddressLookup when no locality comes back. The task then dismisses the wait dialog, puts
 * both cities and coordinates into a result intent and finishes the activity.
 */
package com.draroria.poputchik.ui;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.draroria.poputchik.geo.AddressLookup;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

class GeocodeAddressTask extends AsyncTask<LatLng, Void, Void> {

  final PlaceSelectionActivity activity;

  GeocodeAddressTask(PlaceSelectionActivity activity) {
    this.activity = activity;
  }

  @Override
  protected Void doInBackground(LatLng... params) {
    LatLng latLngFrom = params[0];
    String cityFrom = null;
    LatLng latLngTo = params[1];
    String cityTo = null;
    Geocoder geocoder = new Geocoder(activity, Locale.getDefault());
    Log.v("PlaceSelectionActivity", "LatLng=" + latLngFrom);
    if (latLngFrom != null) {
      try {
        List<Address> addresses = geocoder.getFromLocation(latLngFrom.latitude, latLngFrom.longitude, 1);
        Log.v("PlaceSelectionActivity", "isPresent=" + Geocoder.isPresent() + "; address=" + addresses);
        // When the platform geocoder finds nothing or no locality, AddressLookup is tried instead.
        if (addresses != null && addresses.size() > 0 && addresses.get(0).getLocality() != null) {
          Log.v("PlaceSelectionActivity", "Like a charm");
          cityFrom = String.valueOf(addresses.get(0).getLocality());
        } else {
          AddressLookup addressLookup = new AddressLookup();
          addressLookup.geocode(latLngFrom.latitude, latLngFrom.longitude);
          cityFrom = addressLookup.getCity();
          Log.v("PlaceSelectionActivity", "As expected");
        }
      } catch (IOException e) {
        // An IOException from the platform geocoder skips the AddressLookup fallback too, so this
        // city stays null while its coordinates are still returned.
        Log.e("PlaceSelectionActivity", "", e);
      }
    }
    if (latLngTo != null) {
      Log.v("PlaceSelectionActivity", "LatLng=" + latLngTo);
      try {
        List<Address> addresses = geocoder.getFromLocation(latLngTo.latitude, latLngTo.longitude, 1);
        Log.v("PlaceSelectionActivity", "isPresent=" + Geocoder.isPresent() + "; address=" + addresses);
        if (addresses != null && addresses.size() > 0 && addresses.get(0).getLocality() != null) {
          Log.v("PlaceSelectionActivity", "Like a charm");
          cityTo = String.valueOf(addresses.get(0).getLocality());
        } else {
          AddressLookup addressLookup = new AddressLookup();
          addressLookup.geocode(latLngTo.latitude, latLngTo.longitude);
          cityTo = addressLookup.getCity();
          Log.v("PlaceSelectionActivity", "As expected");
        }
      } catch (IOException e) {
        Log.e("PlaceSelectionActivity", "", e);
      }
    }
    if (activity.waitDialog != null) {
      activity.waitDialog.dismiss();
    }
    // Cities and points are put in even when null, so the receiver must handle null extras.
    Intent resultIntent = new Intent();
    Log.v("PlaceSelectionActivity", "cityFrom:" + cityFrom + "; cityTo:" + cityTo);
    resultIntent.putExtra("cityFrom", cityFrom);
    resultIntent.putExtra("latLngFrom", latLngFrom);
    resultIntent.putExtra("cityTo", cityTo);
    resultIntent.putExtra("latLngTo", latLngTo);
    // RESULT_OK is set whatever the geocoding outcome, including when both cities are null.
    activity.setResult(Activity.RESULT_OK, resultIntent);
    activity.finish();
    return null;
  }
}
