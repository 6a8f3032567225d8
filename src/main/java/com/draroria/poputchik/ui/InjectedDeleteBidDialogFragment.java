package com.draroria.poputchik.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draroria.poputchik.prefs.SessionPreferences;

/**
 * Subclass that sets userStore before the base fragment is created.
 */
public final class InjectedDeleteBidDialogFragment extends DeleteBidDialogFragment implements b.a.a.c.a_2 {
	private View contentView_;

	private final b.a.a.c.c injectorHelper = new b.a.a.c.c();

	private void initUserStore(Bundle savedInstanceState) {
		userStore = new SessionPreferences(getActivity());
	}

	@Override
	public View findViewById(int id) {
		// Returns null before onCreateView and after onDestroyView.
		return (( contentView_ == null)?null:contentView_.findViewById(id));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The value returned here is passed back after create, so the prior one is restored.
		b.a.a.c.c previous = b.a.a.c.c.a(injectorHelper);
		// Runs before super.onCreate so userStore is set first.
		initUserStore(savedInstanceState);
		super.onCreate(savedInstanceState);
		b.a.a.c.c.a(previous);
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
		injectorHelper.a(this);
	}

}
