/*
 * Feeds city suggestions into an AutoCompleteTextView as the user types. Each text change starts a
 * PlacesDownloadTask, which calls download on a background thread to fetch Places autocomplete
 * JSON. That task then passes the text to a PlacesPredictionTask, which parses the prediction
 * names and sets them as the view's adapter. Nothing cancels earlier tasks, so each keystroke runs
 * its own request chain, and whichever chain finishes last sets the adapter.
 */
package com.draroria.poputchik.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.AutoCompleteTextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class CityAutocompleteWatcher implements TextWatcher {

    AutoCompleteTextView view;
    Context context;

 public CityAutocompleteWatcher(final AutoCompleteTextView view,
            Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A new task is built on every change because an AsyncTask instance can be executed only
        // once.
        PlacesDownloadTask placesTask = new PlacesDownloadTask(view, context);
        placesTask.execute(s.toString());
    }

    @Override
    public void afterTextChanged(Editable arg0) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    /** A method to download json data from url */
    static String download(String strUrl) throws IOException {
        // Lines are joined with no separator, which keeps JSON intact. Any failure while
        // connecting or reading is logged and the empty string is returned, so only the stream
        // close in the finally block can throw IOException out of this method.
        String data = "";
        InputStream iStream = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(strUrl);

            urlConnection = (HttpURLConnection) url.openConnection();

            urlConnection.connect();

            iStream = urlConnection.getInputStream();

            BufferedReader br = new BufferedReader(new InputStreamReader(
                    iStream));

            StringBuffer sb = new StringBuffer();

            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

            data = sb.toString();

            br.close();

        } catch (Exception e) {
            Log.e("CityAutocompleteTextWat", "Exception while downloading url", e);
        } finally {
            if (iStream != null) {
                iStream.close();
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return data;
    }
}
