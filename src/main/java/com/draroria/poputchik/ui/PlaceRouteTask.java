/*
 * Parses a directions JSON response off the UI thread and draws the route on
 * PlaceSelectionActivity's map. doInBackground passes the text to DirectionsParser, which yields
 * routes as lists of "lat"/"lng" point maps; any failure gives null instead. onPostExecute closes
 * the activity's routeDialog and adds a semi-transparent red polyline. When nothing parses, only a
 * log message is written.
 */
package com.draroria.poputchik.ui;

import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.draroria.poputchik.utils.DirectionsParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

// Parses a directions response and draws the route on the place selection map
class PlaceRouteTask extends AsyncTask<String, Integer, List<List<HashMap<String, String>>>> {
    final PlaceSelectionActivity activity;

    PlaceRouteTask(PlaceSelectionActivity activity) {
        this.activity = activity;
    }

    /**
     * Only jsonData[0] is used. Any exception, whether from malformed or empty JSON or from the
     * parser, is printed and turns into a null result.
     */
    protected List<List<HashMap<String, String>>> parseRouteJson(String... jsonData) {
        List<List<HashMap<String, String>>> routes = null;
        JSONObject jObject;
        try {
            jObject = new JSONObject(jsonData[0]);
            DirectionsParser parser = new DirectionsParser();

            // Starts parsing data
            routes = parser.parseRoutes(jObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return routes;
    }

    protected void drawRoute(List<List<HashMap<String, String>>> result) {
        // The route dialog is closed before anything else, so it leaves the screen even when
        // result is null and no line is added.
        if (activity.routeDialog != null) {
            activity.routeDialog.dismiss();
        }
        com.google.android.gms.maps.model.PolylineOptions lineOptions = null;
        if (result != null) {
            // Traversing through all the routes
            for (int i = 0; i < result.size(); i++) {
                ArrayList<LatLng> points = new ArrayList<LatLng>();
                lineOptions = new com.google.android.gms.maps.model.PolylineOptions();

                // Fetching i-th route
                List<HashMap<String, String>> path = result.get(i);

                // Fetching all the points in i-th route
                for (int j = 0; j < path.size(); j++) {
                    HashMap<String, String> point = path.get(j);

                    // Points must carry numeric "lat" and "lng" strings for parseDouble, because
                    // no exception is caught in this method.
                    double lat = Double.parseDouble(point.get("lat"));
                    double lng = Double.parseDouble(point.get("lng"));
                    LatLng position = new LatLng(lat, lng);

                    points.add(position);
                }

                // adding all the points in the route to LineOptions
                lineOptions.addAll(points);
                lineOptions.width(6.0F);
                // #88ff0000 is AARRGGBB: red with alpha 0x88, which is 136 of 255. The width of 6
                // is in screen pixels.
                lineOptions.color(Color.parseColor("#88ff0000"));
            }
        }

        if (lineOptions != null) {
            activity.routeDialog.dismiss();
            activity.map.addPolyline(lineOptions);
        } else {
            Log.v("PlaceSelectionActivity", "wrong data from server");
        }
    }

    protected List<List<HashMap<String, String>>> doInBackground(String... jsonData) {
        return parseRouteJson(jsonData);
    }

    @Override
    protected void onPostExecute(List<List<HashMap<String, String>>> result) {
        drawRoute(result);
    }
}
