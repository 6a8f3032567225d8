/*
 * Receives the server's reply to a hide-bid request and only writes it to the verbose log under
 * the BidsFoundAdapter tag.
 */
package com.draroria.poputchik.adapter;

import android.util.Log;

class HideBidResponseListener implements com.android.volley.Response.Listener<String> {
    final HideBidClickListener parent;

    HideBidResponseListener(HideBidClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(String s) {
        Log.v("BidsFoundAdapter", "onResponse(s="+s+")");
    }
}
