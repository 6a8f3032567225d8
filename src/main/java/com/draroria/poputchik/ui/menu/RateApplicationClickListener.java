/*
 * On click, builds an ACTION_VIEW intent whose market URI carries the package name, read from the
 * About activity at that moment, and starts it from that activity.
 */
package com.draroria.poputchik.ui.menu;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateApplicationClickListener
    implements View.OnClickListener
{

    private final MenuAbout activity;

    RateApplicationClickListener(MenuAbout activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Opens this app's page in the store app.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }

}
