/*
 * Holds the settings menu's behaviour: it sets the title and icon with an up arrow, and provides
 * the navigation actions that MenuSetting_ wires to its buttons and home item.
 */
package com.draroria.poputchik.ui.menu;

import android.os.Bundle;

import com.draroria.poputchik.R;
import com.draroria.poputchik.ui.LanguageSelectionActivity_;

public class SettingsBaseActivity
        extends android.support.v7.app.AppCompatActivity
{
    void closeScreen()
    {
        finish();
    }

    void openAutoUpdateSettings()
    {
        // A plain start rather than one for a result, so nothing comes back to this screen.
        AutoUpdateSettingsActivity_.intentBuilder(this).start();
    }

    void openLanguageSettings()
    {
        LanguageSelectionActivity_.intentBuilder(this).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle("Настройки");
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setIcon(R.drawable.settings_icon);
    }
}
