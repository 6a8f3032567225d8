/*
 * Error path of the login that LoginRunnable starts for MainActivity: any Volley error closes the
 * progress dialog that task opened and shows a network-problem toast.
 */
package com.draroria.poputchik.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LoginErrorHandler implements Response.ErrorListener {

    final LoginRunnable loginTask;
    final ProgressDialogFragment progressDialog;

    LoginErrorHandler(LoginRunnable loginTask, ProgressDialogFragment progressDialog) {
        this.loginTask = loginTask;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        progressDialog.dismiss();
        Toast.makeText(loginTask.activity, "Проблема с сетью", Toast.LENGTH_SHORT).show();
    }
}
