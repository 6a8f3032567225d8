/*
 * Maps two spinners to and from the stored AutoUpdateSettings preferences. Position 0 of the
 * on/off spinner means enabled and position 1 disabled. Entries of R.array.intervals begin with
 * the delay in minutes. The subclass assigns settings and both spinners before either
 * populateFromSettings or saveSettings is called.
 */
package com.draroria.poputchik.ui.menu;

import android.os.Bundle;
import android.widget.Spinner;

import com.draroria.poputchik.R;
import com.draroria.poputchik.ui.AutoUpdateSettings;

public class AutoUpdateSettingsBase
        extends android.support.v7.app.AppCompatActivity
{
    AutoUpdateSettings settings;
    Spinner onOffSpinner;
    Spinner intervalSpinner;

    void populateFromSettings()
    {
        if (!settings.getShouldAutoUpdate().get()) {
            onOffSpinner.setSelection(1);
        } else {
            onOffSpinner.setSelection(0);
        }
        String[] writedelays = getResources().getStringArray(R.array.intervals);
        // With a stored delay of 15, needdelay is "15" and the loop selects the first entry whose
        // first two characters are "15"; if no entry matches, the selection is left as it was.
        String needdelay = String.valueOf(settings.getDelayInMinutes().get());
        // select the entry that begins with the stored interval value
        for (int i = 0; i < writedelays.length; i++) {
            if (!writedelays[i].substring(0, needdelay.length()).equals(needdelay)) {
                continue;
            }
            intervalSpinner.setSelection(i);
            return;
        }
    }

    void saveSettings()
    {
        // Position 0 stores true and any other position stores false.
        settings.getShouldAutoUpdate().put(onOffSpinner.getSelectedItemPosition() == 0);

        String shouldDelay = (String)(intervalSpinner.getSelectedItem());
        // the entry starts with a one- or two-digit number
        if (' ' == shouldDelay.charAt(1)) {
            settings.getDelayInMinutes().put(Integer.valueOf(shouldDelay.substring(0, 1)));
        } else {
            settings.getDelayInMinutes().put(Integer.valueOf(shouldDelay.substring(0, 2)));
        }
        // The screen closes right after the values are written.
        finish();
    }

    void closeScreen() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Автообновление");
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setIcon(R.drawable.settings_icon);
    }
}
