/*
 * Opens UserAgreementActivity with an explicit intent when the agreement text on MenuAbout is
 * tapped; MenuAbout serves as the context to start from.
 */
package com.draroria.poputchik.ui.menu;

import android.content.Intent;
import android.view.View;

import com.draroria.poputchik.ui.UserAgreementActivity;

class UserAgreementClickListener
    implements View.OnClickListener
{

    private final MenuAbout activity;

    UserAgreementClickListener(MenuAbout activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, UserAgreementActivity.class);
        activity.startActivity(intent);
    }

}
