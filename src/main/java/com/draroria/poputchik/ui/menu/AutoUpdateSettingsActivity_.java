/*
 * The auto-update settings screen, built on AutoUpdateSettingsBase, which holds the spinner and
 * preference logic. onCreate installs lifecycleHelper as the current view-change notifier while
 * initFields creates the settings store and registers this activity as a listener. It then
 * restores the previous notifier after the base onCreate and sets the layout last. That
 * setContentView fires notifyViewChanged, and onViewChanged looks up both spinners, attaches
 * ApplyClickListener and fills the spinners from stored values. The apply button and the
 * check-mark menu item both end in saveSettings, while the home item only finishes.
 */
package com.draroria.poputchik.ui.menu;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.draroria.poputchik.R;
import com.draroria.poputchik.ui.AutoUpdateSettings;

public final class AutoUpdateSettingsActivity_
    extends AutoUpdateSettingsBase
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }


    private final org.androidannotations.api.view.OnViewChangedNotifier lifecycleHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    public static AutoUpdateSettingsIntentBuilder intentBuilder(Context context) {
        return new AutoUpdateSettingsIntentBuilder(context);
    }

    private void initFields(Bundle savedInstanceState) {
        // settings must exist before onViewChanged runs, because populateFromSettings reads it
        // there.
        settings = new AutoUpdateSettings(this);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        intervalSpinner = ((Spinner) finder.findViewById(R.id.interval_spinner));
        onOffSpinner = ((Spinner) finder.findViewById(R.id.on_off_spinner));
        View viewById = finder.findViewById(R.id.apply_button);
        // A layout without the apply button still loads; saving is then possible only through the
        // menu item.
        if (viewById!= null) {
            viewById.setOnClickListener(new ApplyClickListener(this));
        }
        // Runs only after both spinner fields are assigned, since populateFromSettings
        // dereferences both.
        populateFromSettings();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in initFields goes to whichever notifier is current, so lifecycleHelper is
        // swapped in first and the previous notifier is put back once super.onCreate returns.
        org.androidannotations.api.view.OnViewChangedNotifier previousViewInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        initFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        // Comes after the base onCreate has set up the action bar; it triggers onViewChanged,
        // which wires the views and fills them.
        setContentView(R.layout.activity_settings_autoupdate);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_check_mark, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the back key reaches only onKeyDown, so an unrepeated press is routed
        // to onBackPressed here before the normal handling.
        if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items report true; any other item returns whatever the superclass decides.
        boolean returnValue = true;
        int id = item.getItemId();
        switch (id) {
            case R.id.apply_menu_item :
               saveSettings() ;
                break;
            case android.R.id.home :
                closeScreen() ;
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
        }
        return returnValue;
    }

    /**
     * Each setContentView overload notifies listeners afterwards, so view fields are looked up
     * again whenever the content is replaced.
     */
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
