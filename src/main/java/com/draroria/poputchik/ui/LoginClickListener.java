/*
 * Handles the login button of LoginDialogFragment: it validates both fields, shows a progress
 * dialog and sends the login with the stored push token. The reply goes to LoginResponseListener
 * or LoginErrorListener, which close that dialog.
 */
package com.draroria.poputchik.ui;

import android.view.View;

import com.draroria.poputchik.request.ServerRequest;

class LoginClickListener implements View.OnClickListener {

    final LoginDialogFragment owner;

    LoginClickListener(LoginDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The non-short-circuit | makes both validations run, so each empty field is flagged; the
        // request is sent only when both calls return false.
        if (!(LoginDialogFragment.validateNotEmpty(owner, owner.loginField) |
                LoginDialogFragment.validateNotEmpty(owner, owner.passwordField))) {
            LoginResponseListener responseListener = new LoginResponseListener(this);
            LoginErrorListener errorListener = new LoginErrorListener(this);
            owner.progressDialog = ProgressDialogFragment.newInstance("Подождите, пожалуйста");
            owner.progressDialog.show(owner.getFragmentManager(), "LoginActivity");
            ServerRequest.login(owner.loginField.getText().toString(), owner.appPreferences.getToken().get(),
                    owner.passwordField.getText().toString(), responseListener, errorListener);
        }
    }
}
