/*
 * The concrete MyBidsActivity screen. It creates the SessionPreferences store before the parent
 * onCreate runs, and notifies lifecycleHelper whenever content is set. onCreate installs
 * lifecycleHelper only around field setup and the parent onCreate, then restores the previous
 * notifier.
 */
package com.draroria.poputchik.ui.menu;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.draroria.poputchik.prefs.SessionPreferences;

public final class MyBidsActivity_
    extends MyBidsActivity
    implements org.androidannotations.api.view.HasViews
{
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }


    private final org.androidannotations.api.view.OnViewChangedNotifier lifecycleHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    private void initFields(Bundle savedInstanceState) {
        session = new SessionPreferences(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier previousViewInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        // session must be assigned before super.onCreate in case the parent reads it there.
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
