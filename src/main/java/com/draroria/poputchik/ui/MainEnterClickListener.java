/*
 * On the enter button it shows the login dialog and, at the same time, sends a logout for the
 * stored push token, whose reply goes to the logout listeners.
 */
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
        InjectedLoginDialogFragment loginDialog = new InjectedLoginDialogFragment();
        loginDialog.show(activity.getFragmentManager(), "MainActivity");

        LogoutResponseListener responseListener = new LogoutResponseListener(this);
        LogoutErrorListener errorListener = new LogoutErrorListener(this);
        // The logout does not wait for the dialog; the two run independently.
        ServerRequest.logout( activity.storage.getToken().get(), responseListener, errorListener);
    }
}
