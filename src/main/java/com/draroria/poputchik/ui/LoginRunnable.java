/*
 * Login task that MainActivity runs on a one-thread executor: it shows a progress dialog, holds
 * until onRegistered has stored the push token, then sends the login with that token. The handlers
 * receive this task to reach the activity and the credentials, and receive the dialog to close it.
 */
package com.draroria.poputchik.ui;

import com.draroria.poputchik.request.ServerRequest;

class LoginRunnable implements Runnable {

    final MainActivity activity;
    final String login;
    final String password;

    LoginRunnable(final MainActivity activity,
                  final String login, final String password) {
        this.activity = activity;
        this.login = login;
        this.password = password;
    }

    @Override
    public void run() {
        ProgressDialogFragment progressDialog =
                ProgressDialogFragment.newInstance("Подождите, пожалуйста");
        progressDialog.show(activity.getFragmentManager(), "MainActivity");

        // waits until the push registration token is known
        while(activity.storage.getToken().get() == null) {
            try {
                wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // login and password are kept on the task so LoginResponseHandler stores exactly what was
        // sent.
        LoginResponseHandler responseHandler = new LoginResponseHandler(this, progressDialog);
        LoginErrorHandler errorHandler = new LoginErrorHandler(this, progressDialog);
        ServerRequest.login(login, activity.storage.getToken().get(),
                password, responseHandler, errorHandler);
    }
}
