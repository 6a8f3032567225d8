/*
 * Resolves a taxi's start and finish coordinates to place names off the UI thread and shows them
 * in two TextViews. doInBackground runs two AddressLookup calls one after the other and swaps
 * empty names for "...". It then posts an AddressUpdater to the activity's UI thread and, when an
 * adapter is passed to execute, posts that adapter's refresh too. The region text shown is the
 * county value.
 */
package com.draroria.poputchik.geo;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.draroria.poputchik.entity.AllTaxi;

public class RouteDescriptionTask extends AsyncTask<BaseAdapter, Void, Void> {

    TextView fromView;
    TextView toView;

    Activity activity;
    AllTaxi taxi;

    public RouteDescriptionTask(Activity activity, AllTaxi taxi, TextView fromView, TextView toView) {
        this.taxi = taxi;
        this.fromView = fromView;
        this.toView = toView;
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(BaseAdapter... params) {
        final String fromCity;
        final String fromRegion;
        final String toCity;
        final String toRegion;

        // lat, lng, latFinish and lngFinish must parse as doubles; otherwise the task fails in the
        // background before any text is posted.
        LatLng fromLatLng = new LatLng(Double.parseDouble(taxi.lat), Double.parseDouble(taxi.lng));
        AddressLookup addressLookup = new AddressLookup();
        addressLookup.geocode(fromLatLng.latitude, fromLatLng.longitude);
        String city = addressLookup.getCity();
        fromCity = placeholderIfEmpty(city);
        fromRegion = placeholderIfEmpty(addressLookup.getCounty());

        LatLng toLatLng = new LatLng(Double.parseDouble(taxi.latFinish), Double.parseDouble(taxi.lngFinish));
        AddressLookup finishAddressLookup = new AddressLookup();
        finishAddressLookup.geocode(toLatLng.latitude, toLatLng.longitude);

        toCity = placeholderIfEmpty(finishAddressLookup.getCity());
        toRegion = placeholderIfEmpty(finishAddressLookup.getCounty());
        activity.runOnUiThread(new AddressUpdater(this, fromCity, toCity, fromRegion, toRegion));

        // Calling execute with no arguments gives an empty array, so nothing is refreshed; only a
        // non-null first adapter is notified.
        if (params != null) {
            if (params.length > 0 && params[0] != null) {
                final BaseAdapter adapter = params[0];
                // Posted after AddressUpdater, so the refresh follows the new text on the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }
        return null;
    }

    private static String placeholderIfEmpty(String value) {
        return TextUtils.isEmpty(value) ? "..." : value;
    }
}
