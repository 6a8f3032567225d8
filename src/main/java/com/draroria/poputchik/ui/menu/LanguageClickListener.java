/*
 * Sends a tap on the settings screen's language button to MenuSetting_, which starts the language
 * selection activity.
 */
package com.draroria.poputchik.ui.menu;

import android.view.View;

class LanguageClickListener
    implements View.OnClickListener
{

    private final MenuSetting_ activity;

    LanguageClickListener(MenuSetting_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openLanguageSettings();
    }

}
