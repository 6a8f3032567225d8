package com.draroria.poputchik.ui;

import android.widget.Toast;

import com.a.b.t;
import com.a.b.z;

class LoginErrorHandler implements t {

    final LoginRunnable loginTask;
    final ProgressDialogFragment progressDialog;

    LoginErrorHandler(LoginRunnable loginTask, ProgressDialogFragment progressDialog) {
        this.loginTask = loginTask;
        this.progressDialog = progressDialog;
    }

    @Override
    public void a(z volleyError) {
        progressDialog.dismiss();
        Toast.makeText(loginTask.activity, "Проблема с сетью", Toast.LENGTH_SHORT).show();
    }
}
