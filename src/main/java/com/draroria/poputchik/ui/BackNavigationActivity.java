/*
 * Base activity that shows the action-bar up arrow and offers close() as a plain finish().
 */
package com.draroria.poputchik.ui;

import android.os.Bundle;

public class BackNavigationActivity extends android.support.v7.app.AppCompatActivity {

    void close() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs a theme with an action bar, because getSupportActionBar() returns null otherwise.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
