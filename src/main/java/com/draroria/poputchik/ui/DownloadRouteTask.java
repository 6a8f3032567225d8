/*
 * First step of drawing a route on MapActivity: fetches the given URL off the main thread, then
 * hands the text to ParseRouteTask, which parses and draws it.
 */
package com.draroria.poputchik.ui;

import android.os.AsyncTask;
import android.util.Log;

class DownloadRouteTask extends AsyncTask<String, Void, String> {

  final MapActivity activity;

  DownloadRouteTask(MapActivity activity) {
    this.activity = activity;
  }

  @Override
  protected String doInBackground(String... url) {
    String data = "";
    try {
      // Fetching the data from web service
      data = activity.fetchUrl(url[0]);
    } catch (Exception e) {
      Log.d("Background Task", e.toString());
    }
    // A failed fetch returns an empty string, so ParseRouteTask still runs, fails to parse it and
    // draws nothing.
    return data;
  }

  @Override
  protected void onPostExecute(String result) {
    super.onPostExecute(result);

    ParseRouteTask parserTask = new ParseRouteTask(activity);
    parserTask.execute(result);
  }
}
