/*
 * Receives the server's reply to a dialog deletion and only writes it to the verbose log under the
 * ChatAdapter tag.
 */
package com.draroria.poputchik.adapter;

import android.util.Log;

class DeleteMessageResponseListener implements com.android.volley.Response.Listener<String> {
    final DeleteMessageClickListener parent;

    DeleteMessageResponseListener(DeleteMessageClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(String s) {
        Log.v("ChatAdapter", "s="+s);
    }
}
