package com.draroria.poputchik.ui;

import android.widget.Toast;

import com.a.b.t;
import com.a.b.z;

class LoginErrorListener implements t {

    final LoginClickListener parent;

    LoginErrorListener(LoginClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(z error) {
        parent.owner.accountController.dismiss();
        Toast.makeText(parent.owner.getActivity(), "Проблема с сетью", Toast.LENGTH_SHORT).show();
    }
}
