/*
 * Receives the logout reply as text and only writes it to the log at error level under the tag
 * response.
 */
package com.draroria.poputchik.ui;

import android.util.Log;

import com.android.volley.Response;

class LogoutResponseListener implements Response.Listener<String> {

    final MainEnterClickListener parent;

    LogoutResponseListener(MainEnterClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(String s) {
        Log.e("response", s);
    }

}
