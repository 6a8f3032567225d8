/*
 * Handles a successful Volley response for MapActivity's bid list. It parses the JSON into
 * GetAllTaxisResponse, replaces taxiList, adds one marker for each bid not in the deleted-ids set
 * and updates the found-count button. It also rebuilds the static allTaxis index that
 * MarkerClickListener reads by id_app. A response is ignored if no progress dialog is pending or
 * the activity is not resumed.
 */
package com.draroria.poputchik.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.draroria.poputchik.R;
import com.draroria.poputchik.entity.AllTaxi;
import com.draroria.poputchik.entity.GetAllTaxisResponse;
import com.draroria.poputchik.ui.menu.MenuDialogs_;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

class TaxiListCallback implements com.android.volley.Response.Listener<String> {

  final MapActivity activity;

  TaxiListCallback(MapActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(String s) {
    Log.v("MapActivity", "onResponse(s=" + s + ")");
    // Dismissing progressDialog and setting it to null means only one response is handled for each
    // dialog shown.
    if (activity.progressDialog != null && activity.resumed) {
      activity.progressDialog.dismiss();
      activity.progressDialog = null;
      activity.taxiList = new ArrayList<AllTaxi>();
      GetAllTaxisResponse response;
      response = activity.gson.fromJson(s, GetAllTaxisResponse.class);
      activity.taxiList.addAll(Arrays.asList(response.data));
      if (activity.taxiList != null && activity.taxiList.size() != 0) {
        if (!TextUtils.isEmpty(activity.dataHelper.getIdOrder().get())) {
          activity.startActivity(new Intent(activity, MenuDialogs_.class));
        }
        int bidNumber = 0;
        Iterator<AllTaxi> allTaxisIter = activity.taxiList.iterator();
        while (allTaxisIter.hasNext()) {
          AllTaxi taxi = allTaxisIter.next();
          // Deleted bids get no marker and are not counted, but they are still added to allTaxis
          // below.
          if (!activity.serviceClient.getDeletedTaxiIds().get().contains(taxi.id_app)) {
            BitmapDescriptor icon;
            if ("driver".equals(taxi.type)) {
              // Driver icons are tinted per bid: a LightingColorFilter built from taxi.color
              // recolours a copy of carIcon drawn onto itself.
              Bitmap original = Bitmap.createBitmap(activity.carIcon, 0, 0, activity.carIcon.getWidth() - 1, activity.carIcon.getHeight() - 1);
              Paint paint = new Paint();
              paint.setColorFilter(new LightingColorFilter(Color.parseColor(taxi.color), 1));
              Canvas canvas = new Canvas(original);
              canvas.drawBitmap(original, 0, 0, paint);
              icon = BitmapDescriptorFactory.fromBitmap(original);
            } else if ("client".equals(taxi.type)) {
              icon = BitmapDescriptorFactory.fromResource(R.drawable.black_man);
            } else {
              // A bid of any other type is skipped, with no marker and no count.
              Log.wtf("MapActivity", "unexpected type");
              continue;
            }
            // The title packs latFinish!lngFinish!id_app for MarkerClickListener to split on '!';
            // for example, finish 55.7, 37.6 for bid 42 gives "55.7!37.6!42".
            activity.map.addMarker(new MarkerOptions()
                    .position(new LatLng(Double.valueOf(taxi.lat), Double.valueOf(taxi.lng))).icon(icon)
                    .title(taxi.latFinish + "!" + taxi.lngFinish + "!" + taxi.id_app)).setAnchor(0.5f, 0.5f);
            ++bidNumber;
          }
        }
        // The count covers only the markers actually added; for example, 5 bids with one deleted
        // and one of an unknown type show 3.
        activity.bidsFoundButton.setText("Заявок найдено: " + bidNumber);
        MapActivity.allTaxis = new HashMap<String, AllTaxi>();
        for (AllTaxi taxi : activity.taxiList) {
          MapActivity.allTaxis.put(taxi.id_app, taxi);
        }
      } else {
        // An empty list resets the count but leaves allTaxis as it was after the previous
        // response.
        activity.bidsFoundButton.setText("Заявок найдено: " + 0);
      }
    }
  }
}
