// Stand-in for the Google map web services the app calls (maps.googleapis.com):
// Directions (/maps/api/directions/json), Places Autocomplete (/maps/api/place/autocomplete/json)
// and reverse Geocoding (/maps/api/geocode/json), answered from the city list in cities.tsv.
package com.draroria.poputchik.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * Builds the replies in the fields the app reads: Directions {@code routes[].legs[].steps[].polyline.points}
 * (utils/DirectionsParser), Autocomplete {@code predictions[].terms[0].value} (geo/PlaceJsonParser),
 * Geocoding {@code status}, {@code results[0].address_components[].long_name/types[0]} (geo/AddressLookup).
 */
public final class MapServices {

    public static final String DIRECTIONS = "/maps/api/directions/json";
    public static final String AUTOCOMPLETE = "/maps/api/place/autocomplete/json";
    public static final String GEOCODE = "/maps/api/geocode/json";

    private MapServices() {
    }

    /** The reply for a map-service path, or null when the path is not one of them. */
    static JsonObject reply(String path, Map<String, String> query) {
        // Only origin, destination, input and latlng are read; the key and all other parameters
        // are ignored, so no request gets the REQUEST_DENIED that Google gives without a valid
        // key.
        switch (path) {
            case DIRECTIONS:
                return directions(query.get("origin"), query.get("destination"));
            case AUTOCOMPLETE:
                return autocomplete(query.get("input"));
            case GEOCODE:
                return reverseGeocode(query.get("latlng"));
            default:
                return null;
        }
    }

    /** One route, one leg, one step: a straight polyline from origin to destination ("lat,lng" each). */
    public static JsonObject directions(String origin, String destination) {
        double[] from = parseLatLng(origin);
        double[] to = parseLatLng(destination);
        JsonObject out = new JsonObject();
        JsonArray routes = new JsonArray();
        out.add("routes", routes);
        if (from == null || to == null) {
            out.addProperty("status", "INVALID_REQUEST");
            return out;
        }
        JsonObject polyline = new JsonObject();
        // A straight two-point line in one route, leg and step, with no distance, duration or
        // instructions, while Google's Directions follows roads over many steps.
        polyline.addProperty("points", encodePolyline(new double[][]{from, to}));
        JsonObject step = new JsonObject();
        step.add("polyline", polyline);
        JsonArray steps = new JsonArray();
        steps.add(step);
        JsonObject leg = new JsonObject();
        leg.add("steps", steps);
        JsonArray legs = new JsonArray();
        legs.add(leg);
        JsonObject route = new JsonObject();
        route.add("legs", legs);
        routes.add(route);
        out.addProperty("status", "OK");
        return out;
    }

    /** Cities whose name starts with the input (case-insensitive), at most five, as Google shapes them. */
    public static JsonObject autocomplete(String input) {
        // Only listed city names are matched, by prefix; Google also matches other places and adds
        // fields such as matched_substrings and structured_formatting, left out here.
        List<Cities.City> found = Cities.byPrefix(input);
        JsonArray predictions = new JsonArray();
        for (int i = 0; i < found.size() && i < 5; i++) {
            Cities.City c = found.get(i);
            JsonObject p = new JsonObject();
            p.addProperty("description", c.description());
            p.addProperty("place_id", placeId(c));
            JsonArray terms = new JsonArray();
            int offset = 0;
            for (String part : c.description().split(", ")) {
                JsonObject term = new JsonObject();
                term.addProperty("offset", offset);
                term.addProperty("value", part);
                terms.add(term);
                offset += part.length() + 2;
            }
            p.add("terms", terms);
            JsonArray types = new JsonArray();
            types.add("locality");
            types.add("political");
            types.add("geocode");
            p.add("types", types);
            predictions.add(p);
        }
        JsonObject out = new JsonObject();
        out.add("predictions", predictions);
        out.addProperty("status", predictions.size() > 0 ? "OK" : "ZERO_RESULTS");
        return out;
    }

    /** The nearest city of the list as {@code locality}, its region as administrative_area_level_2 and _1. */
    public static JsonObject reverseGeocode(String latlng) {
        double[] p = parseLatLng(latlng);
        JsonObject out = new JsonObject();
        JsonArray results = new JsonArray();
        out.add("results", results);
        if (p == null) {
            out.addProperty("status", "INVALID_REQUEST");
            return out;
        }
        // Always exactly one result, the nearest listed city; Google returns several, from street
        // to country level.
        Cities.City c = Cities.nearest(p[0], p[1]);
        JsonArray components = new JsonArray();
        components.add(component(c.name(), "locality", "political"));
        components.add(component(c.region(), "administrative_area_level_2", "political"));
        components.add(component(c.region(), "administrative_area_level_1", "political"));
        components.add(component(c.country(), "country", "political"));
        JsonObject result = new JsonObject();
        result.add("address_components", components);
        result.addProperty("formatted_address", c.description());
        JsonObject geometry = new JsonObject();
        geometry.add("location", location(new double[]{c.lat(), c.lng()}));
        result.add("geometry", geometry);
        result.addProperty("place_id", placeId(c));
        JsonArray types = new JsonArray();
        types.add("locality");
        types.add("political");
        result.add("types", types);
        results.add(result);
        out.addProperty("status", "OK");
        return out;
    }

    /** Google's encoded polyline algorithm format (1e-5 degree steps), e.g. the points used by Directions. */
    public static String encodePolyline(double[][] points) {
        StringBuilder sb = new StringBuilder();
        long prevLat = 0;
        long prevLng = 0;
        for (double[] point : points) {
            long lat = Math.round(point[0] * 1e5);
            long lng = Math.round(point[1] * 1e5);
            encodeValue(lat - prevLat, sb);
            encodeValue(lng - prevLng, sb);
            prevLat = lat;
            prevLng = lng;
        }
        return sb.toString();
    }

    private static void encodeValue(long value, StringBuilder sb) {
        long v = value < 0 ? ~(value << 1) : (value << 1);
        while (v >= 0x20) {
            sb.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        sb.append((char) (v + 63));
    }

    private static String placeId(Cities.City c) {
        return "stub-" + Cities.all().indexOf(c);
    }

    private static double[] parseLatLng(String s) {
        if (s == null) {
            return null;
        }
        String[] parts = s.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lng = Double.parseDouble(parts[1].trim());
            if (Double.isNaN(lat) || Double.isNaN(lng) || Math.abs(lat) > 90 || Math.abs(lng) > 180) {
                return null;
            }
            return new double[]{lat, lng};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JsonObject location(double[] p) {
        JsonObject o = new JsonObject();
        o.addProperty("lat", p[0]);
        o.addProperty("lng", p[1]);
        return o;
    }

    private static JsonObject component(String name, String... types) {
        JsonObject o = new JsonObject();
        o.addProperty("long_name", name);
        o.addProperty("short_name", name);
        JsonArray t = new JsonArray();
        for (String type : types) {
            t.add(type);
        }
        o.add("types", t);
        return o;
    }
}
