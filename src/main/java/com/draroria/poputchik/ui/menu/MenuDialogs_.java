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
    implements b.a.a.c.a_2
{

    private final b.a.a.c.c lifecycleHelper = new b.a.a.c.c();

    public static MenuDialogsIntentBuilder intentBuilder(Context context) {
        return new MenuDialogsIntentBuilder(context);
    }

    private void initFields(Bundle savedInstanceState) {
        // Both fields are set before super.onCreate. MenuDialogsActivity.onCreate reads
        // dialogStore, and onResume reads userSession through loadDialogs.
        userSession = new SessionPreferences(this);
        dialogStore = new PushNotificationPrefs(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The returned value is passed back after super.onCreate, so initFields runs between the
        // two calls.
        b.a.a.c.c previousViewInjector = b.a.a.c.c.a(lifecycleHelper);
        initFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        b.a.a.c.c.a(previousViewInjector);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // keyCode 4 is KeyEvent.KEYCODE_BACK; only the first press counts, not repeats.
        // super.onKeyDown runs either way.
        if ((b.a.a.a_2.a() < 5)&&(keyCode == 4)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Called after each setContentView overload, once the layout exists.
        lifecycleHelper.a(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        lifecycleHelper.a(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        lifecycleHelper.a(this);
    }

}
