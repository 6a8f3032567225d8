/*
 * Click handler that forwards a button press to sendMessage on the GetSupportActivity_ it holds.
 */
package com.draroria.poputchik.ui;

import android.view.View;

class SupportSendClickListener implements View.OnClickListener {
    final GetSupportActivity_ activity;

    SupportSendClickListener(GetSupportActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sendMessage();
    }
}
