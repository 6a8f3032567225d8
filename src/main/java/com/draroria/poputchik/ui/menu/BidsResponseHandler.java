/*
 * Handles the server's reply to the bids request started by MyBidsActivity. It parses the JSON
 * with the activity's Gson, keeps only trips whose start time is later than now, reverses their
 * order and binds them to the list view through ClaimAdapter. It reads and writes the activity's
 * package-private fields directly, and it replaces the activity's taxis list on each response.
 */
package com.draroria.poputchik.ui.menu;

import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.draroria.poputchik.R;
import com.draroria.poputchik.adapter.ClaimAdapter;
import com.draroria.poputchik.entity.AllTaxi;
import com.draroria.poputchik.entity.GetAllTaxisResponse;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

class BidsResponseHandler implements Response.Listener<String> {

    final MyBidsActivity activity;

    BidsResponseHandler(MyBidsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // The dialog is dismissed only while the activity is resumed; otherwise the dialog and the
        // field are left as they are.
        if (activity.resumed) {
            activity.progressDialog.dismiss();
            activity.progressDialog = null;
        }
        Log.v("MyBidsActivity", "response="+response);
        GetAllTaxisResponse data = activity.gson.fromJson(response, GetAllTaxisResponse.class);
        activity.taxis = new ArrayList<>();
        Date now = new Date();

        // A null data array leaves the list empty, so the empty view shows. A start time that
        // fails to parse drops only that entry.
        if (data.data != null) {
            for (AllTaxi taxi : data.data) {
                try {
                    Date d = MyBidsActivity.DATE_FORMAT.parse(taxi.time_start);
                    if (d.after(now)) {
                        activity.taxis.add(taxi);
                    }
                } catch (ParseException e) {
                    Log.e("MyBidsActivity", "", e);
                }
            }
        }


        ListView listView = (ListView) activity.findViewById(R.id.lvClaim);
        Collections.reverse(activity.taxis);

        ClaimAdapter adapter = new ClaimAdapter(activity, activity.taxis);
        listView.setAdapter(adapter);
        listView.setEmptyView((TextView) activity.findViewById(R.id.emptyListTextView));

        Log.v("MyBidsActivity", "adapter.isEmpty() = " + adapter.isEmpty());
    }
}
