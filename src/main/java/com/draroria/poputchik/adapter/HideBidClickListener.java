/*
 * Hides one bid for the current user. On click it sends a HideBidRequest with the user id and the
 * bid's id_app, removes the entry from the adapter's list, adds the id to the persisted deleted
 * set and refreshes the list. On MapActivity it also hides the row, re-enables zoom controls and
 * redraws the map.
 */
package com.draroria.poputchik.adapter;

import android.view.View;

import com.draroria.poputchik.entity.AllTaxi;
import com.draroria.poputchik.entity.HideBidRequest;
import com.draroria.poputchik.request.ServerRequest;
import com.draroria.poputchik.ui.MapActivity;

import java.util.Set;

class HideBidClickListener implements View.OnClickListener {
    final BidsFoundAdapter adapter;
    final int position;
    /**
     * This is the row view from bind time. onClick's parameter shadows it, so the code below uses
     * this.view to reach the row.
     */
    final View view;
    final AllTaxi at;

    HideBidClickListener(BidsFoundAdapter adapter, AllTaxi at, int position, View view) {
        this.adapter = adapter;
        this.at = at;
        this.position = position;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        ServerRequest.sendData(new HideBidResponseListener(this), null, adapter.gson.toJson(new HideBidRequest(adapter.prefs.getUserId().get(), at.id_app)));
        // Guards against a position past the end after earlier removals have shrunk the list.
        if (position < adapter.taxis.size()) {
            adapter.taxis.remove(position);
        }
        // The set is read, extended and written back, so the new id is stored in preferences.
        Set<String> deleted = adapter.prefs.getDeletedTaxiIds().get();
        deleted.add(at.id_app);
        adapter.prefs.getDeletedTaxiIds().put(deleted);

        adapter.notifyDataSetChanged();
        if (adapter.activity instanceof MapActivity) {
            this.view.setVisibility(View.GONE);
            ((MapActivity) adapter.activity).getMap().getUiSettings().setZoomControlsEnabled(true);
            ((MapActivity) adapter.activity).refreshMap(false);
        }
    }
}
