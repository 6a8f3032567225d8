/*
 * The concrete dialogs screen. It creates the session and push-notification preference stores
 * before MenuDialogsActivity.onCreate reads them. onCreate installs lifecycleHelper as the current
 * notifier only around initFields and super.onCreate, then restores the previous one. Each
 * setContentView overload notifies lifecycleHelper once the content is set.
 */
package com.draroria.poputchik.ui.menu;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.draroria.poputchik.prefs.SessionPreferences;
import com.draroria.poputchik.ui.PushNotificationPrefs;

public final class MenuDialogs_
    extends MenuDialogsActivity
    implements org.androidannotations.api.view.HasViews
{
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }


    private final org.androidannotations.api.view.OnViewChangedNotifier lifecycleHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    public static MenuDialogsIntentBuilder intentBuilder(Context context) {
        // Returns a builder whose intent targets MenuDialogs_, not the abstract-looking parent.
        return new MenuDialogsIntentBuilder(context);
    }

    private void initFields(Bundle savedInstanceState) {
        userSession = new SessionPreferences(this);
        dialogStore = new PushNotificationPrefs(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier previousViewInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        // Must come before super.onCreate, which reads dialogStore straight away to decide whether
        // to open a chat.
        initFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewInjector);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the back key reaches only onKeyDown, so an unrepeated press is routed
        // to onBackPressed.
        if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        lifecycleHelper.notifyViewChanged(this);
    }

}
