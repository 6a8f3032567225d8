/*
 * Shows a fixed layout under a fixed title. The only added behaviour is that the action bar's home
 * item calls close, and every other item goes to the parent.
 */
package com.draroria.poputchik.ui;

import android.os.Bundle;
import android.view.MenuItem;

import com.draroria.poputchik.R;

/**
 * User agreement screen, opened over the About screen; the home button closes it.
 */
public class UserAgreementActivity extends BackNavigationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        setTitle("Пользовательское соглашение");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks home as handled, so the parent does not act on it as well.
        if (item.getItemId() == android.R.id.home) {
            close();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
