package com.draroria.poputchik.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.draroria.poputchik.geo.PlaceJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Second stage of autocomplete. It parses the downloaded JSON off the UI thread, then installs the
 * prediction list as the view's adapter.
 */
class PlacesPredictionTask extends AsyncTask<String, Void, List<String>> {

    JSONObject predictionJson;
    AutoCompleteTextView view;
    Context context;

    PlacesPredictionTask(AutoCompleteTextView view, Context context) {
        super();
        this.view = view;
        this.context = context;
    }

    // Parsing the data in non-ui thread
    @Override
    protected List<String> doInBackground(String... jsonData) {

        // Stays null if the text is not valid JSON or has no "predictions" array. showPredictions
        // then shows an empty list.
        List<String> sources = null;
        PlaceJsonParser placeJsonParser = new PlaceJsonParser();

        try {
            predictionJson = new JSONObject(jsonData[0]);
            sources = placeJsonParser.parsePredictions(predictionJson);

        } catch (Exception e) {
            Log.d("Exception", e.toString());
        }
        return sources;
    }

    // Executed in UI-Thread
    @Override
    protected void onPostExecute(List<String> result) {
        showPredictions(result);
    }

    /**
     * Builds a new adapter on each result instead of updating the previous one's contents.
     */
    protected void showPredictions(List<String> result) {
        // Creating a ArrayAdapter for containing autocomple search
        // reults
        ArrayAdapter<String> adapterPredictions = new ArrayAdapter<String>(
                context, android.R.layout.simple_list_item_1, result != null ? result : new ArrayList<String>());
        view.setAdapter(adapterPredictions);
    }

}
