/*
 * The concrete settings menu, built on SettingsBaseActivity. onCreate installs lifecycleHelper as
 * the current notifier while initFields registers this activity as a listener. It restores the
 * previous notifier after the base onCreate has set the title and action bar, then sets the
 * layout. That setContentView fires notifyViewChanged, and onViewChanged attaches listeners to the
 * auto-update and language buttons, which call openAutoUpdateSettings and openLanguageSettings.
 */
package com.draroria.poputchik.ui.menu;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.draroria.poputchik.R;

public final class MenuSetting_
    extends SettingsBaseActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }


    private final org.androidannotations.api.view.OnViewChangedNotifier lifecycleHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    public static MenuSettingIntentBuilder intentBuilder(Context context) {
        return new MenuSettingIntentBuilder(context);
    }

    private void initFields(Bundle savedInstanceState) {
        // Registers with whatever notifier is current, so it must run while lifecycleHelper is
        // installed.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        View viewById = finder.findViewById(R.id.auto_update_button);
        // A button missing from the layout is skipped rather than failing.
        if (viewById!= null) {
            viewById.setOnClickListener(new AutoUpdateClickListener(this));
        }
        viewById = finder.findViewById(R.id.language_button);
        if (viewById!= null) {
            viewById.setOnClickListener(new LanguageClickListener(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier previousViewInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        initFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        // Set after the notifier swap so that the resulting notifyViewChanged reaches
        // onViewChanged.
        setContentView(R.layout.activity_menu_setting);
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
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is handled here and reports true; other items take the superclass result.
        boolean returnValue = true;
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home :
				// Finishes the activity through the base class.
				closeScreen();
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
        }
        return returnValue;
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
