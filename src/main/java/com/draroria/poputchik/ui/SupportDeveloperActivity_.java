/*
 * Subclass of EmptyActivity that shows the activity_support_developer layout. onCreate swaps in
 * its own notifier around the parent onCreate, restores the old one, then sets the layout. Each
 * setContentView override notifies injectionHelper after the content changes.
 */
package com.draroria.poputchik.ui;

import android.os.Bundle;
import android.view.View;

import com.draroria.poputchik.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SupportDeveloperActivity_
    extends EmptyActivity
    implements HasViews
{
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }


    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier oldViewInjector = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        // Runs before the parent onCreate, the same order the other screens use.
        initDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldViewInjector);
        // The layout is set after the parent onCreate and after the old notifier is back, so the
        // parent cannot reach these views during its own onCreate.
        setContentView(R.layout.activity_support_developer);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after the content is set, so any listener sees the new views.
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

    /**
     * Nothing to inject: this screen reads no extras, preferences or views.
     */
    private void initDependencies(Bundle savedInstanceState) {
    }

}
