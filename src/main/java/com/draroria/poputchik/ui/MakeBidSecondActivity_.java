/*
 * Subclass of MakeBidSecondActivity that injects two preference helpers and the age spinner.
 * onCreate installs its own OnViewChangedNotifier, creates the helpers, registers itself, runs the
 * parent onCreate, then restores the previous notifier. Every setContentView override fires that
 * notifier, which calls onViewChanged to find ageSpinner. As a result, the spinner field is set
 * only once a layout is in place.
 */
package com.draroria.poputchik.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Spinner;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import com.draroria.poputchik.R;
import com.draroria.poputchik.prefs.SessionPreferences;

public final class MakeBidSecondActivity_
    extends MakeBidSecondActivity
    implements HasViews, OnViewChangedListener
{
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }


    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    private void initDependencies(Bundle savedInstanceState) {
        carInfo = new CarAutofillPrefs(this);
        userProfile = new SessionPreferences(this);
        // Registration goes to whichever notifier is currently installed, which is why onCreate
        // swaps in injectionHelper before calling this.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewChanged(HasViews finder) {
        // Stays null if the current layout has no view with this id.
        ageSpinner = ((Spinner) finder.findViewById(R.id.ageSpinner));
    }

    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier oldViewInjector = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        // The helpers must exist before the parent onCreate, which may already use them or set the
        // layout.
        initDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldViewInjector);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Calls onBackPressed itself on API levels below 5, and only for the first press, not for
        // key repeats. The key is still passed on to super afterwards.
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
