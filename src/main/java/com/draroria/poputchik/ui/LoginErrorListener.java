/*
 * Error path of the dialog login: any Volley error closes the progress dialog LoginClickListener
 * opened and shows a network-problem toast.
 */
package com.draroria.poputchik.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LoginErrorListener implements Response.ErrorListener {

    final LoginClickListener parent;

    LoginErrorListener(LoginClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        parent.owner.progressDialog.dismiss();
        Toast.makeText(parent.owner.getActivity(), "Проблема с сетью", Toast.LENGTH_SHORT).show();
    }
}
