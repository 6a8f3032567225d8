/*
 * First step of the route preview on PlaceSelectionActivity: downloads the directions URL through
 * downloadUrl in the background, then hands the text to PlaceRouteTask on the main thread. A
 * failure yields an empty string.
 */
package com.draroria.poputchik.ui;

import android.os.AsyncTask;
import android.util.Log;

class RouteRequestTask extends AsyncTask<String, Void, String> {

  final PlaceSelectionActivity activity;

  RouteRequestTask(PlaceSelectionActivity activity) {
    this.activity = activity;
  }

  @Override
  protected String doInBackground(String ... url) {
    String data = "";
    try{
      data = activity.downloadUrl(url[0]);
    }catch(Exception e){
      Log.d("Background Task",e.toString());
    }
    return data;
  }

  @Override
  protected void onPostExecute(String result) {
    super.onPostExecute(result);
    PlaceRouteTask parserTask = new PlaceRouteTask(activity);
    parserTask.execute(result);
  }
}
