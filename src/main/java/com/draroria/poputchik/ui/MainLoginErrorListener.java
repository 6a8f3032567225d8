package com.draroria.poputchik.ui;

import com.a.b.t;
import com.a.b.z;

class MainLoginErrorListener implements t {

    final MainEnterClickListener parent;

    MainLoginErrorListener(MainEnterClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(z error) {
    }
}
