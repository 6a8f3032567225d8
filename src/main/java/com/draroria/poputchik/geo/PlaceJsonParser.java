package com.draroria.poputchik.geo;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns Places autocomplete JSON into a list of short place names.
 */
public class PlaceJsonParser {

    /** Receives a JSONArray and returns a list of strings */
    private List<String> parseDescriptions(JSONArray jPlaces) {
        int placesCount = jPlaces.length();
        List<String> placesList = new ArrayList<String>();
        JSONObject place = null;

        /** Taking each place, parses and adds to list object */
        for (int i = 0; i < placesCount; i++) {
            try {
                /** Call parseDescription with place JSON object to parse the place */
                place = (JSONObject) jPlaces.get(i);
                placesList.add(parseDescription(place));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return placesList;
    }

    /** Parsing the Place description. */
    private String parseDescription(JSONObject jPlace) {
        String description = null;
        try {
            // Only the first term is kept, e.g. "Paris" out of "Paris, France".
            JSONObject place = jPlace.getJSONArray("terms").getJSONObject(0);
            description = place.getString("value");
        } catch (JSONException e) {
            Log.v("PlaceJSONParser", "", e);
        }

        return description;
    }

    /**
     * Expects a "predictions" array. Without it jPlaces stays null and parseDescriptions throws
     * NullPointerException, so callers must catch it.
     */
    public List<String> parsePredictions(JSONObject predictionsJson) {
        JSONArray jPlaces = null;
        try {
            /** Getting the array of places */
            jPlaces = predictionsJson.getJSONArray("predictions");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        /** then, parses the places */
        return parseDescriptions(jPlaces);
    }
}
