package com.draroria.poputchik.ui;

import android.util.Log;

import com.a.b.u;

class MainLoginResponseListener implements u<String> {

    final MainEnterClickListener parent;

    MainLoginResponseListener(MainEnterClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(String s) {
        Log.e("response", s);
    }

}
