/*
 * First stage of drawing a route on ShowPlaceActivity. The background step fetches the directions
 * URL through the activity's downloadUrl, and the UI-thread completion passes the text to a new
 * DirectionsParseTask.
 */
package com.draroria.poputchik.ui;

import android.os.AsyncTask;
import android.util.Log;

// Fetches data from url passed
class DirectionsDownloadTask extends AsyncTask<String, Void, String> {
    final ShowPlaceActivity activity;

    DirectionsDownloadTask(ShowPlaceActivity activity) {
        this.activity = activity;
    }

    protected String downloadInBackground(String... url) {
        String data = "";
        try {
            data = activity.downloadUrl(url[0]);
        } catch (Exception e) {
            // A failure is only logged, so the empty result goes on to the parser, which then
            // draws nothing.
            Log.d("Background Task", "", e);
        }
        return data;
    }

    protected void onRouteDownloaded(String result) {
        super.onPostExecute(result);
        // The parse task starts here because onPostExecute runs on the UI thread, where
        // AsyncTask.execute must be called.
        DirectionsParseTask parserTask = new DirectionsParseTask(activity);

        parserTask.execute(result);
    }

    protected String doInBackground(String... url) {
        return downloadInBackground(url);
    }

    @Override
    protected void onPostExecute(String result) {
        onRouteDownloaded(result);
    }
}
