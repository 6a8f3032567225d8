/*
 * Subclass of MapActivity that creates five preference helpers, finds the status text and wires
 * the drawer and refresh buttons. onCreate installs this instance's notifier, builds the helpers,
 * registers itself, runs MapActivity.onCreate, then restores the previous notifier. Any
 * setContentView call fires onViewChanged, which binds the views. intentBuilder hands callers a
 * MapActivityIntentBuilder for opening this screen.
 */
package com.draroria.poputchik.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import com.draroria.poputchik.R;
import com.draroria.poputchik.prefs.SessionPreferences;

public final class MapActivity_
    extends MapActivity
    implements HasViews, OnViewChangedListener
{
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }


    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
    /**
     * Entry point for launching the screen; callers need no reference to MapActivity_ beyond this.
     */
    public static MapActivityIntentBuilder intentBuilder(android.content.Context context) {
        return new MapActivityIntentBuilder(context);
    }

    /**
     * Runs before the parent onCreate, so every helper is ready when MapActivity's own setup uses
     * it.
     */
    private void initDependencies(Bundle savedInstanceState) {
        authManager = new UserLoginPrefs(this);
        refreshSettings = new AutoUpdateSettings(this);
        dataHelper = new PushNotificationPrefs(this);
        settings = new FilterPrefs(this);
        serviceClient = new SessionPreferences(this);
        // Registers with injectionHelper only because onCreate has made it the current notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewChanged(HasViews finder) {
        // Left null when the active layout lacks bids_found_text_view.
        statusText = ((TextView) finder.findViewById(R.id.bids_found_text_view));
        View view = finder.findViewById(R.id.toggleDrawerButton);
        // A listener is attached only when the layout contains the button. A layout without
        // toggleDrawerButton leaves that button unwired instead of failing.
        if (view!= null) {
            view.setOnClickListener(new CloseDrawerClickListener(this));
        }
        View view2 = finder.findViewById(R.id.refresh_button);
        if (view2!= null) {
            view2.setOnClickListener(new RefreshMapClickListener(this));
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is put back after the parent onCreate, so other screens created
        // later do not register into this one.
        OnViewChangedNotifier oldViewInjector = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldViewInjector);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On API levels below 5 a first back press is turned into onBackPressed; key repeats are
        // skipped.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectionHelper.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(this);
    }

}
