/*
 * Shows an origin point on a map and draws the route from it to destinationLatLng. Each onResume
 * shows a loading dialog and calls setupMap, which marks originLatLng, moves the camera there and
 * calls requestRoute. requestRoute builds a Directions API URL and starts DirectionsDownloadTask,
 * which fetches the text in the background and passes it to DirectionsParseTask to draw on
 * googleMap. originLatLng, destinationLatLng, useCarMarker and carColor are read here but not
 * assigned in this class.
 */
package com.draroria.poputchik.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.util.Log;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.draroria.poputchik.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class ShowPlaceActivity extends android.support.v7.app.AppCompatActivity {

    private ProgressDialogFragment loadingDialog;
    LatLng originLatLng;
    LatLng destinationLatLng;
    boolean useCarMarker;
    int carColor;
    com.google.android.gms.maps.GoogleMap googleMap;

    private void requestRoute(LatLng originLatLng, LatLng destLatLng) {
        String url = buildDirectionsUrl(originLatLng, destLatLng);
        new DirectionsDownloadTask(this).execute(url);
    }

    /**
     * For example, origin (50.45, 30.52) and destination (50.40, 30.60) give
     * ".../maps/api/directions/json?origin=50.45,30.52&destination=50.4,30.6&sensor=false", since
     * double formatting drops trailing zeros.
     */
    private String buildDirectionsUrl(LatLng originLatLng, LatLng destLatLng) {
        String str_origin = "origin=" + originLatLng.latitude + "," + originLatLng.longitude;
        String str_dest = "destination=" + destLatLng.latitude + "," + destLatLng.longitude;
        String sensor = "sensor=false";
        String parameters = str_origin + "&" + str_dest + "&" + sensor;
        String output = "json";
        // The maps.url system property can replace the base host; otherwise the public Google Maps
        // host is used.
        String url = System.getProperty("maps.url", "https://maps.googleapis.com") + "/maps/api/directions/" + output + "?" + parameters;
        return url;
    }

    /**
     * Returns the whole response body with line breaks removed, since readLine strips them; JSON
     * parses the same without them. Errors while connecting or reading are logged and give "". A
     * failure while closing the stream propagates as IOException.
     */
    String downloadUrl(String strUrl) throws IOException {
        String data = "";
        InputStream iStream = null;
        HttpURLConnection urlConnection = null;

        try {
            URL url = new URL(strUrl);

            // Creating an http connection to communicate with url
            urlConnection = (HttpURLConnection) url.openConnection();

            // Connecting to url
            urlConnection.connect();

            // Reading data from url
            iStream = urlConnection.getInputStream();

            BufferedReader br = new BufferedReader(new InputStreamReader(iStream));

            StringBuilder sb = new StringBuilder();

            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

            data = sb.toString();

            br.close();

        } catch (Exception e) {
            Log.v("ShowPlaceActivity", "", e);
        } finally {
            if (iStream != null) {
                iStream.close();
            }
            urlConnection.disconnect();
        }
        return data;
    }

    void setupMap() {
        googleMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.selectMap)).getMap();
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        googleMap.setMyLocationEnabled(true);
        // Without an origin, no marker is placed and no route is requested; only the map settings
        // and the up button take effect.
        if (originLatLng != null) {
            googleMap.setOnMapClickListener(new ShowPlaceMapClickListener(this));
            final com.google.android.gms.maps.model.BitmapDescriptor carMarker;
            if (useCarMarker) {
                Bitmap bmpOrg = BitmapFactory.decodeResource(getResources(), R.drawable.decolorifyed_car);
                // The crop drops the last pixel column and row of the source image. The copy is
                // mutable, as a Canvas needs.
                Bitmap bmp = Bitmap.createBitmap(bmpOrg, 0, 0, bmpOrg.getWidth() - 1, bmpOrg.getHeight() - 1)
                        .copy(Bitmap.Config.ARGB_8888, true);
                Paint paint = new Paint();
                // LightingColorFilter multiplies each RGB channel by the matching channel of
                // carColor divided by 255, then adds 1 to blue. With carColor 0xFF2080, a white
                // pixel becomes (255, 32, 129).
                LightingColorFilter filter = new LightingColorFilter(carColor, 1);
                paint.setColorFilter(filter);
                Canvas canvas = new Canvas(bmp);
                // The bitmap is drawn onto itself through the filtered paint, so the tint is
                // written into bmp before it becomes the marker icon.
                canvas.drawBitmap(bmp, 0, 0, paint);
                carMarker = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bmp);
            } else {
                carMarker = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.black_man);
            }
            googleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions().position(originLatLng).icon(carMarker));
            googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(originLatLng, 14.0F));
            // The loading dialog from onResume is dismissed here, after the marker and camera are
            // set.
            loadingDialog.dismiss();
            getSupportActionBar().setTitle("Просмотр точки");
            // The route is requested only after googleMap is assigned above, because
            // DirectionsParseTask later adds its polyline to it.
            requestRoute(originLatLng, destinationLatLng);
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    void closeScreen() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // setupMap runs on every resume, so each return to this screen shows the loading dialog
        // and requests the route again.
        loadingDialog = ProgressDialogFragment.newInstance("Загружается");
        loadingDialog.show(getFragmentManager(), "ShowPlaceActivity");
        setupMap();
    }
}
