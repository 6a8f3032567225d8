/*
 * Subclass of RegistrationActivity that injects a session preferences helper and the avatar image.
 * onCreate swaps in its own notifier, creates the helper, registers itself, runs the parent
 * onCreate, then restores the old notifier. Each setContentView override fires onViewChanged,
 * which finds avatarView and makes a click on it run PhotoButtonClickListener.
 */
package com.draroria.poputchik.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.draroria.poputchik.R;
import com.draroria.poputchik.prefs.SessionPreferences;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegistrationActivity_
    extends RegistrationActivity
    implements HasViews, OnViewChangedListener
{
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }


    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    private void initDependencies(Bundle savedInstanceState) {
        // Created before the parent onCreate so the registration screen can read the session as
        // soon as it starts.
        userSession = new SessionPreferences(this);
        // Goes to injectionHelper because onCreate installed it as the current notifier just
        // before.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewChanged(HasViews finder) {
        avatarView = ((ImageView) finder.findViewById(R.id.avatarImageView));
        // The click listener is attached only if the layout has avatarImageView; otherwise
        // avatarView stays null.
        if (avatarView!= null) {
            avatarView.setOnClickListener(new PhotoButtonClickListener(this));
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap brackets initDependencies and the parent onCreate, so the registration
        // lands on this instance's helper.
        OnViewChangedNotifier oldViewInjector = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldViewInjector);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Calls onBackPressed on API levels below 5 for a first press only, then still forwards
        // the key to super.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every layout change re-runs onViewChanged, so avatarView follows the latest layout.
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
