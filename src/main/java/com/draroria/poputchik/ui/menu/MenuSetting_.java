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
    implements b.a.a.c.a_2, b.a.a.c.b_2
{

    private final b.a.a.c.c lifecycleHelper = new b.a.a.c.c();

    public static MenuSettingIntentBuilder intentBuilder(Context context) {
        return new MenuSettingIntentBuilder(context);
    }

    /**
     * Runs before super.onCreate, while the helper swapped in by onCreate is current.
     */
    private void initFields(Bundle savedInstanceState) {
        b.a.a.c.c.a((b.a.a.c.b_2) this);
    }

    /**
     * Binds the two menu buttons. A layout lacking either one still loads, without that listener.
     */
    @Override
    public void a(b.a.a.c.a_2 finder) {
        View viewById = finder.findViewById(R.id.auto_update_button);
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
        // The value returned here is handed back after super.onCreate, bracketing initFields and
        // the base onCreate.
        b.a.a.c.c previousViewInjector = b.a.a.c.c.a(lifecycleHelper);
        initFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        b.a.a.c.c.a(previousViewInjector);
        // Set after the base onCreate, so the button bindings run against this layout.
        setContentView(R.layout.activity_menu_setting);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // keyCode 4 is KeyEvent.KEYCODE_BACK; a repeat count of 0 skips auto-repeats.
        // super.onKeyDown always runs afterwards.
        if ((b.a.a.a_2.a() < 5)&&(keyCode == 4)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue = true;
        int id = item.getItemId();
        switch (id) {
            // Home leaves through closeScreen. Other ids go to super unchanged.
            case android.R.id.home :
				closeScreen();
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
        }
        return returnValue;
    }

    @Override
    public void setContentView(int layoutResID) {
        // Runs after each setContentView overload, once the views can be found.
        super.setContentView(layoutResID);
        lifecycleHelper.a((b.a.a.c.a_2) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        lifecycleHelper.a((b.a.a.c.a_2) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        lifecycleHelper.a((b.a.a.c.a_2) this);
    }

}
