/*
 * Subclass that DeleteBidDialogFragment.newInstance returns; it supplies userStore and keeps the
 * fragment's view. onCreate installs its own OnViewChangedNotifier, builds SessionPreferences from
 * the host activity, runs the superclass and then restores the previous notifier. onViewCreated
 * notifies that helper. findViewById searches the view held between onCreateView and onDestroyView
 * and returns null outside that span.
 */
package com.draroria.poputchik.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draroria.poputchik.prefs.SessionPreferences;

public final class InjectedDeleteBidDialogFragment extends DeleteBidDialogFragment implements org.androidannotations.api.view.HasViews {
	private View contentView_;

	private final org.androidannotations.api.view.OnViewChangedNotifier injectorHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

	private void initUserStore(Bundle savedInstanceState) {
		userStore = new SessionPreferences(getActivity());
	}

	@Override
	public View findViewById(int id) {
		return (( contentView_ == null)?null:contentView_.findViewById(id));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		org.androidannotations.api.view.OnViewChangedNotifier previous = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(injectorHelper);
		// userStore must be set before DeleteBidClickListener reads it when the user confirms.
		initUserStore(savedInstanceState);
		super.onCreate(savedInstanceState);
		org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previous);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
		return this.contentView_;
	}

	@Override
	public void onDestroyView() {
		contentView_ = null;
		super.onDestroyView();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		injectorHelper.notifyViewChanged(this);
	}

}
