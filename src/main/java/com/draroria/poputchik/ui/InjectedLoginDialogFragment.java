/*
 * Supplies LoginDialogFragment's dependencies and view lookups. onCreate creates the two
 * preference objects before the parent's onCreate runs, with this fragment's notifier installed in
 * the meantime. onCreateView keeps the root view so findViewById works, and onViewCreated tells
 * the registered listeners that the views exist. onDestroyView drops the root, after which lookups
 * return null.
 */
package com.draroria.poputchik.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draroria.poputchik.prefs.SessionPreferences;

public final class InjectedLoginDialogFragment extends LoginDialogFragment implements org.androidannotations.api.view.HasViews {

    private View rootView;

    private final org.androidannotations.api.view.OnViewChangedNotifier lifecycleHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    private void initDependencies(final Bundle savedInstanceState) {
        // Created before super.onCreate so that they already exist while the parent's onCreate
        // runs.
        appPreferences = new SessionPreferences(getActivity());
        userPreferences = new UserLoginPrefs(getActivity());
    }

    @Override
    public View findViewById(final int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Installing this fragment's notifier during super.onCreate makes listeners registered
        // there attach to it. The previous notifier is put back afterwards.
        final org.androidannotations.api.view.OnViewChangedNotifier previousInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        initDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent's teardown, so lookups return null instead of views from a
        // destroyed layout.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleHelper.notifyViewChanged(this);
    }
}
