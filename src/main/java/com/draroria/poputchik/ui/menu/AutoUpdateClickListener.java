/*
 * Sends a tap on the settings screen's auto-update button to MenuSetting_, which starts the
 * auto-update settings activity.
 */
package com.draroria.poputchik.ui.menu;

import android.view.View;

class AutoUpdateClickListener
    implements View.OnClickListener
{

    private final MenuSetting_ activity;

    AutoUpdateClickListener(MenuSetting_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openAutoUpdateSettings();
    }

}
