/*
 * Error listener for the logout request that ignores every error. It keeps the
 * MainEnterClickListener it was given.
 */
package com.draroria.poputchik.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LogoutErrorListener implements Response.ErrorListener {

    final MainEnterClickListener parent;

    LogoutErrorListener(MainEnterClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
