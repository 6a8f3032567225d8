package com.draroria.poputchik.ui;

import android.view.View;

import com.draroria.poputchik.request.ServerRequest;

class MainEnterClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainEnterClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginProgressFragment progressDialog = new LoginProgressFragment();
        progressDialog.show(activity.getFragmentManager(), "MainActivity");

        MainLoginResponseListener responseListener = new MainLoginResponseListener(this);
        MainLoginErrorListener errorListener = new MainLoginErrorListener(this);
        ServerRequest.logout( activity.storage.getToken().get(), responseListener, errorListener);
    }
}
