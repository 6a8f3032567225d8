/*
 * Handles the server reply to the request that BidListActivity.loadTaxis sends. It parses the JSON
 * into GetAllTaxisResponse and drops every entry whose id_app is in the locally stored set of
 * deleted ids. It then reverses the remaining list, binds it to the activity's list view and
 * dismisses the progress dialog that loadTaxis opened.
 */
package com.draroria.poputchik.ui;

import android.util.Log;
import android.widget.ListView;

import com.android.volley.Response;
import com.draroria.poputchik.R;
import com.draroria.poputchik.adapter.BidsFoundAdapter;
import com.draroria.poputchik.entity.AllTaxi;
import com.draroria.poputchik.entity.GetAllTaxisResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

class AllTaxisResponseCallback implements Response.Listener<String> {

	final BidListActivity activity;

	AllTaxisResponseCallback(BidListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String s) {
		Log.e("getAllTaxi", s);
		activity.taxis = new ArrayList<AllTaxi>();
		GetAllTaxisResponse getAllTaxisResponse = activity.gson.fromJson(s, GetAllTaxisResponse.class);
		Set<String> deletedTaxiIds = activity.userStore.getDeletedTaxiIds().get();
		for (AllTaxi taxi : getAllTaxisResponse.data) {
			if(!deletedTaxiIds.contains(taxi.id_app)){
				activity.taxis.add(taxi);
			}
		}
		activity.setTitle("Найдено заявок: " + activity.taxis.size());
		Log.e("size", String.valueOf(activity.taxis.size()));
		activity.listView = (ListView) activity.findViewById(R.id.lvFindedBid);
		// The reversal comes after the count goes into the title, so it changes only the display
		// order and never the number shown.
		Collections.reverse(activity.taxis);
		BidsFoundAdapter adapter = new BidsFoundAdapter(activity, activity.taxis, false, activity.userStore);
		activity.listView.setAdapter(adapter);
		activity.progressDialog.dismiss();
	}
}
