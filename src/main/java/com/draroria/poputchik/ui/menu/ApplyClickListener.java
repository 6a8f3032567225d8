/*
 * Sends a tap on the apply button to AutoUpdateSettingsActivity_, which saves both spinner choices
 * and closes the screen.
 */
package com.draroria.poputchik.ui.menu;

import android.view.View;

class ApplyClickListener
    implements View.OnClickListener
{

    private final AutoUpdateSettingsActivity_ activity;

    ApplyClickListener(AutoUpdateSettingsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.saveSettings();
    }

}
