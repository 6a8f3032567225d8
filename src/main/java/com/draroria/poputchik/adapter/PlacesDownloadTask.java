package com.draroria.poputchik.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.AutoCompleteTextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * First stage of autocomplete. It downloads raw Places autocomplete JSON for the typed text and
 * hands it to a PlacesPredictionTask.
 */
class PlacesDownloadTask extends AsyncTask<String, Void, String> {

    AutoCompleteTextView view;
    Context context;

    PlacesDownloadTask(AutoCompleteTextView view, Context context) {
        super();
        this.view = view;
        this.context = context;
    }

    @Override
    protected String doInBackground(String... query) {
        // Constructing the url for the Google Places API
        String input = "";

        try {
            // Encoding keeps spaces, ampersands and non-Latin letters from breaking the query,
            // e.g. "New York" becomes "New+York". If it throws, input stays "".
            input = "input=" + URLEncoder.encode(query[0], "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // place type to be searched
        String types = "types=(cities)";

        // API key
        String sensor = "key=YOUR_API_KEY";

        // Building the parameters to the web service
        String parameters = input + "&" + types + "&" + sensor;
        String url;
        
        // Building the url to the web service
        url = System.getProperty("maps.url", "https://maps.googleapis.com") + "/maps/api/place/autocomplete/json?"
                + parameters;

        // For storing data from web service
        String data = "";

        // Downloading data from url
        try {
            data = CityAutocompleteWatcher.download(url);
        } catch (Exception e) {
            Log.d("Background Task", e.toString());
        }

        // "" when the download fails.
        return data;

    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // Started here so parsing begins only once the body exists. An AsyncTask instance runs
        // only once, hence a new one per result.
        PlacesPredictionTask placesTask = new PlacesPredictionTask(view,
                context);
        placesTask.execute(result);
    }

}
