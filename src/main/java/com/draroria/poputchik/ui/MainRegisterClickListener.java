/*
 * Passes the register button click to onReg, which opens registration with request code 1.
 */
package com.draroria.poputchik.ui;

import android.view.View;

class MainRegisterClickListener implements View.OnClickListener {

    final MainActivity_ activity;

    MainRegisterClickListener(MainActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onReg(v);
    }
}
