/*
 * Second step of drawing a route on MapActivity: parses the Directions JSON with DirectionsParser
 * in the background, then on the main thread clears routeLoading and draws a polyline. Each route
 * is a list of points, and each point is a map holding "lat" and "lng" strings.
 */
package com.draroria.poputchik.ui;

import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.draroria.poputchik.utils.DirectionsParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

class ParseRouteTask extends AsyncTask<String, Void, List<List<HashMap<String, String>>>> {

  final MapActivity activity;

  ParseRouteTask(MapActivity activity) {
    this.activity = activity;
  }

  @Override
  protected List<List<HashMap<String, String>>> doInBackground(String... json) {
    // Stays null on any parse error, including the empty string from a failed download, so nothing
    // is drawn.
    List<List<HashMap<String, String>>> routes = null;
    try {
      JSONObject jObject = new JSONObject(json[0]);
      DirectionsParser parser = new DirectionsParser();
      routes = parser.parseRoutes(jObject);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return routes;
  }

  @Override
  protected void onPostExecute(List<List<HashMap<String, String>>> result) {
    activity.routeLoading = false;
    ArrayList<LatLng> points;
    PolylineOptions lineOptions = null;
    if (result != null) {
      // Each route gets a fresh lineOptions, so only the last route reaches the map.
      for (int i = 0; i < result.size(); i++) {
        points = new ArrayList<LatLng>();
        lineOptions = new PolylineOptions();
        List<HashMap<String, String>> path = result.get(i);
        for (int j = 0; j < path.size(); j++) {
          HashMap<String, String> point = path.get(j);
          double lat = Double.parseDouble(point.get("lat"));
          double lng = Double.parseDouble(point.get("lng"));
          LatLng position = new LatLng(lat, lng);
          points.add(position);
        }
        lineOptions.addAll(points);
        lineOptions.width(6.0f);
        // The colour is ARGB, with alpha 0x88 of 0xff, which makes the red about half transparent.
        lineOptions.color(Color.parseColor("#88ff0000"));
      }
      // lineOptions is null only when the route list is empty.
      if (lineOptions != null) {
        activity.map.addPolyline(lineOptions);
      } else {
        Log.wtf("MapActivity", "wrong data from server");
      }
    }
  }
}
