/*
 * Lists the bids the server finds near a point and returns a chosen route to the screen that
 * opened it. onCreate sets up the action bar and calls loadTaxis. loadTaxis reads lat and lng from
 * the intent, shows a progress dialog and posts a GetTaxisRequest built from FilterPrefs.
 * AllTaxisResponseCallback then fills taxis and listView and dismisses that dialog. onRouteChosen
 * and onActivityResult both finish with RESULT_OK and the same three extras, so the caller sees
 * one result shape.
 */
package com.draroria.poputchik.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.android.volley.Response;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.draroria.poputchik.R;
import com.draroria.poputchik.entity.AllTaxi;
import com.draroria.poputchik.entity.GetTaxisRequest;
import com.draroria.poputchik.prefs.SessionPreferences;
import com.draroria.poputchik.request.ServerRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;

public class BidListActivity extends android.support.v7.app.AppCompatActivity implements RouteSelectionListener {
	static final SimpleDateFormat TIMESTAMP_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	SessionPreferences userStore;
	FilterPrefs filterPrefs;

	ListView listView;

	/**
	 * AllTaxisResponseCallback replaces this list on each reply, after removing locally deleted
	 * bids and reversing the server order.
	 */
	ArrayList<AllTaxi> taxis;

	Gson gson = new Gson();
  ProgressDialogFragment progressDialog;

	String latitude;
	String longitude;

  @Override
  public void onRouteChosen(LatLng startLatLng, LatLng endLatLng, boolean isStart) {
	  Intent intent = new Intent();
	  intent.putExtra("start", startLatLng);
	  intent.putExtra("finish", endLatLng);
	  intent.putExtra("center_on_start", isStart);
	  setResult(RESULT_OK, intent);
	  finish();
  }

  void loadTaxis() {

	 // Both extras are cast to String, so the launching intent must put lat and lng as strings; an
	 // intent with no extras makes getExtras return null here.
	 latitude = (String) getIntent().getExtras().get("lat");
	 longitude = (String) getIntent().getExtras().get("lng");

	Response.Listener<String> callback = new AllTaxisResponseCallback(this);
	progressDialog = ProgressDialogFragment.newInstance("Идет загрузка");
	progressDialog.show(getFragmentManager(), "ASDF");
	int minutes_delta = filterPrefs.getMinutesToDeparture().get();
	// The end of the departure window is now plus minutes_delta, sent in Unix seconds. For
	// example, 60 minutes at a current time of 1000 s sends 4600.
	GregorianCalendar calendar = new GregorianCalendar();
	calendar.add(GregorianCalendar.MINUTE, minutes_delta);
	// The time bound is null unless filterByTime is set, and the from and to places are null
	// unless searchByRoute is set, so only the active filters carry values.
	ServerRequest.sendData(
			callback,
			null,
			gson.toJson(new GetTaxisRequest(
					String.valueOf(latitude),
					String.valueOf(longitude),
					String.valueOf(System.currentTimeMillis() / 1000),
					filterPrefs.getFilterByTime().get() ? String.valueOf(calendar.getTimeInMillis() / 1000) : null,
					String.valueOf(filterPrefs.getFiltrationRadius().get()),
					filterPrefs.getSearchByRoute().get() ? filterPrefs.getFromLocation().get() : null,
					filterPrefs.getSearchByRoute().get() ? filterPrefs.getToLocation().get() : null,
           String.valueOf(filterPrefs.getShouldShowDrivers().get()),
           String.valueOf(filterPrefs.getShouldShowCustomers().get()))));
	}

  void close() {
	  finish();
  }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK && data != null) {
			LatLng startLatLng = data.getParcelableExtra("start");
			LatLng finishLatLng = data.getParcelableExtra("finish");
			// A missing center_on_start extra is read as true.
			boolean centerOnStart = data.getBooleanExtra("center_on_start", true);
			Intent intent = new Intent();
			intent.putExtra("start", startLatLng);
			intent.putExtra("finish", finishLatLng);
			intent.putExtra("center_on_start", centerOnStart);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Заявки");
		android.support.v7.app.ActionBar bar = getSupportActionBar();
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setIcon(R.drawable.bids_list_icon);
		loadTaxis();
	}

}
