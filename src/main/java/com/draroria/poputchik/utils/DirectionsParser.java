/*
 * Turns a Directions JSON reply into point lists. parseRoutes walks routes, legs and steps, and
 * decodes each step's encoded polyline with decodePolyline. It flattens every point of a route
 * into one list of maps holding "lat" and "lng" as strings, giving one list per route.
 */
package com.draroria.poputchik.utils;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DirectionsParser {

	/**
	 * Method to decode polyline points
	 * */

    private List<LatLng> decodePolyline(final String encodedPolyline) {
		List<LatLng> poly = new ArrayList<>();
		int index = 0, len = encodedPolyline.length();
		int lat = 0, lng = 0;

		// Each point is two varints, the latitude delta then the longitude delta. Each char minus
		// 63 gives 5 data bits, and bit 0x20 says another chunk follows.
		while (index < len) {
			int b, shift = 0, result = 0;
			do {
				b = encodedPolyline.charAt(index++) - 63;
				result |= (b & 0x1f) << shift;
				shift += 5;
			} while (b >= 0x20);
			// Zigzag sign decoding: result 2 gives 1, and result 1 gives ~0 = -1. Deltas are
			// summed into lat and lng, so "AA" (65 - 63 = 2 each) yields the point (0.00001,
			// 0.00001).
			int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
			lat += dlat;

			shift = 0;
			result = 0;
			do {
				b = encodedPolyline.charAt(index++) - 63;
				result |= (b & 0x1f) << shift;
				shift += 5;
			} while (b >= 0x20);
			int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
			lng += dlng;

            // Values are held in units of 1E-5 degrees.
            final LatLng p = new LatLng(
                    (((double) lat / 1E5)),
                    (((double) lng / 1E5)));
			poly.add(p);
		}

		return poly;
	}

	/**
	 * Method to parse the routes of a Google Directions response in JSON format
	 * */
	// Receives a JSONObject and returns a list
	public List<List<HashMap<String, String>>> parseRoutes(JSONObject jObject) {

        final List<List<HashMap<String, String>>> allLegs = new ArrayList<>();
		try {
            // Traversing all routes
            JSONArray jRoutes = jObject.getJSONArray("routes");
			for (int i = 0; i < jRoutes.length(); i++) {
				JSONArray jLegs = ((JSONObject) jRoutes.get(i))
						.getJSONArray("legs");

                final List<HashMap<String, String>> path = new ArrayList<>();

				// Traversing all legs
				for (int j = 0; j < jLegs.length(); j++) {
					JSONArray jSteps = ((JSONObject) jLegs.get(j))
							.getJSONArray("steps");

					// Traversing all steps
					for (int k = 0; k < jSteps.length(); k++) {
						JSONObject polyline = (JSONObject) ((JSONObject) jSteps
								.get(k)).get("polyline");
                        String polyPoints = (String) polyline.get("points");
                        List<LatLng> points = decodePolyline(polyPoints);

                        // Traversing all points
                        for (int l = 0; l < points.size(); l++) {
                            HashMap<String, String> point = new HashMap<>();
                            point.put("lat",
                                    Double.toString(points.get(l).latitude));
                            point.put("lng",
                                    Double.toString(points.get(l).longitude));
                            path.add(point);
						}
					}
				}
                // A route's path is added only after all its legs finish, so a route that fails
                // midway is left out.
                allLegs.add(path);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
		}
        // Either catch returns the routes completed so far. Other failures, such as a truncated
        // polyline running past the string's end, are ignored silently.
        return allLegs;
	}
}
