package com.draroria.poputchik.ui;

import android.os.Bundle;

/**
 * Base for screens with back navigation; close() finishes the activity.
 */
public class BackNavigationActivity extends android.support.v7.app.e {

    void close() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        g().a(true);
    }
}
