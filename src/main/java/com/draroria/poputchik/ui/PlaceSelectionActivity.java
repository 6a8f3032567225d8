/*
 * Screen for choosing a trip's start and end on a map. With neither extra point set it is in pick
 * mode: the first tap sets fromPoint, the second sets toPoint and requests a route preview, and
 * back undoes the latest point. With fromExtraLatLng or toExtraLatLng set it is in correction
 * mode, where taps move only that point. confirmPoints passes the points to GeocodeAddressTask,
 * which returns cities and coordinates as the activity result. waitDialog is shared with the
 * listeners and the geocoding task, which dismiss it.
 */
package com.draroria.poputchik.ui;

import android.util.Log;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.draroria.poputchik.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class PlaceSelectionActivity extends android.support.v7.app.AppCompatActivity {

  GoogleMap map;

  LatLng fromPoint;
  LatLng toPoint;

  ProgressDialogFragment waitDialog;

  LatLng myLocation;
  LatLng fromExtraLatLng;
  LatLng toExtraLatLng;
  ProgressDialogFragment routeDialog;

  /**
   * Shows a progress dialog, then downloads directions in RouteRequestTask, which passes them on
   * for parsing.
   */
  void requestRoute(LatLng fromExtraLatLng, LatLng toExtraLatLng) {
    routeDialog = ProgressDialogFragment.newInstance("Построение маршрута");
    routeDialog.show(this.getFragmentManager(), "PlaceSelectionActivity");
    String url = buildDirectionsUrl(fromExtraLatLng, toExtraLatLng);
    RouteRequestTask downloadTask = new RouteRequestTask(this);
    downloadTask.execute(url);
  }

  private String buildDirectionsUrl(LatLng routeOrigin, LatLng routeDestination) {
    String str_origin = "origin=" + routeOrigin.latitude + "," + routeOrigin.longitude;
    String str_dest = "destination=" + routeDestination.latitude + "," + routeDestination.longitude;
    String sensor = "sensor=false";
    String parameters = str_origin + "&" + str_dest + "&" + sensor;
    String output = "json";
    // The host comes from the maps.url system property and defaults to Google's. For example,
    // (55.7,37.6) to (55.8,37.5) gives
    // /maps/api/directions/json?origin=55.7,37.6&destination=55.8,37.5&sensor=false.
    String url = System.getProperty("maps.url", "https://maps.googleapis.com") + "/maps/api/directions/" + output + "?" + parameters;
    return url;
  }

  /**
   * A method to download json data from url
   */
  String downloadUrl(String strUrl) throws IOException {
    // Reads the whole response body with its line breaks removed. Any error while reading is
    // logged and yields an empty string; only a failing close in finally is thrown.
    String data = "";
    InputStream iStream = null;
    HttpURLConnection urlConnection = null;
    try {
      URL url = new URL(strUrl);
      urlConnection = (HttpURLConnection)url.openConnection();
      urlConnection.connect();
      iStream = urlConnection.getInputStream();
      BufferedReader br = new BufferedReader(new InputStreamReader(iStream));
      StringBuilder sb = new StringBuilder();
      String line = "";
      while( ( line = br.readLine()) != null){
        sb.append(line);
      }
      data = sb.toString();
      br.close();
    } catch (Exception e) {
      Log.d("Exception", "", e);
    } finally{
      if (iStream != null) {
        iStream.close();
      }
      urlConnection.disconnect();
    }
    return data;
  }


  void initMap() {
    Log.v("PlaceSelectionActivity", "init(fromExtraLatLng=" + fromExtraLatLng + "; toExtraLatLng=f:" + toExtraLatLng + ")");
    map = ((SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.selectMap)).getMap();
    map.getUiSettings().setZoomControlsEnabled(true);
    map.setMyLocationEnabled(true);
    // fromExtraLatLng wins when both extras are set. The loading dialog is dismissed at once
    // because no location fix is awaited.
    if (fromExtraLatLng != null) {
      map.setOnMapClickListener(new FromPointMapClickListener(this));
      map.addMarker(new MarkerOptions().position(fromExtraLatLng));
      map.moveCamera(CameraUpdateFactory.newLatLngZoom(fromExtraLatLng, 14));
      waitDialog.dismiss();
      getSupportActionBar().setTitle("Исправьте точку Откуда");
    } else if (toExtraLatLng != null){
      map.setOnMapClickListener(new ToPointMapClickListener(this));
      map.addMarker(new MarkerOptions().position(toExtraLatLng));
      map.moveCamera(CameraUpdateFactory.newLatLngZoom(toExtraLatLng, 14));
      waitDialog.dismiss();
      getSupportActionBar().setTitle("Исправьте точку Куда");
    } else {
      // Pick mode waits for the first location fix, which MyLocationListener uses to dismiss the
      // loading dialog.
      map.setOnMapClickListener(new PointPickMapClickListener(this));
      map.setOnMyLocationChangeListener(new MyLocationListener(this));
      getSupportActionBar().setTitle("Укажите точки Откуда и Куда");
    }
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }

  void confirmPoints() {
    // Asks for points only in pick mode. In correction mode an untapped point keeps its extra.
    if ((fromPoint == null || toPoint == null) && fromExtraLatLng == null && toExtraLatLng == null) {
      SelectPointsDialog selectPointsDialog = new SelectPointsDialog();
      selectPointsDialog.show(this.getFragmentManager(), "PlaceSelectionActivity");
    } else {
      GeocodeAddressTask geocodeAddressTask = new GeocodeAddressTask(this);
      // Each untapped point falls back to its extra; for example, a null fromPoint with
      // fromExtraLatLng set sends the extra unchanged.
      geocodeAddressTask.execute(fromPoint != null ? fromPoint : fromExtraLatLng, toPoint != null ? toPoint : toExtraLatLng);
      // The wait dialog is created after the task starts, which is why GeocodeAddressTask checks
      // waitDialog for null before dismissing it.
      waitDialog = ProgressDialogFragment.newInstance("Подождите, пожалуйста");
      waitDialog.show(this.getFragmentManager(), "PlaceSelectionActivity");
    }
  }

  void closeScreen() {
    finish();
  }

  @Override
  public void onBackPressed() {
    // Back clears toPoint first, then fromPoint, and only then leaves the screen; clearing toPoint
    // redraws just the from marker.
    if (toPoint != null) {
      toPoint = null;
      map.clear();
      map.addMarker(new MarkerOptions().position(fromPoint));
    } else if (fromPoint != null) {
      fromPoint = null;
      map.clear();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The loading dialog is shown only until the first location fix, while initMap runs on every
    // resume.
    if (myLocation == null) {
      waitDialog = ProgressDialogFragment.newInstance("Загружается");
      waitDialog.show(this.getFragmentManager(), "PlaceSelectionActivity");
    }
    initMap();
  }
}
