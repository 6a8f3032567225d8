package com.draroria.poputchik.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.draroria.poputchik.ui.menu.MyBidsActivity;

/**
 * Reaches the fragment through the click listener to hide its progress dialog. A reply reloads the
 * list; an error is shown.
 */
class DeleteBidResponseCallback implements Response.Listener<String>, Response.ErrorListener {

	final DeleteBidClickListener parent;

	DeleteBidResponseCallback(DeleteBidClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResponse(String s) {
		Log.v("DeleteMyBidDialogFragme", "onResponse(s="+s+")");

		// Must be shown from MyBidsActivity, or the cast throws.
		((MyBidsActivity) parent.fragment.progressDialog.getActivity()).loadBids();
		parent.fragment.progressDialog.dismiss();
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Toast.makeText(parent.fragment.progressDialog.getActivity(), "Проблема с сетью", Toast.LENGTH_SHORT).show();
		parent.fragment.progressDialog.dismiss();
	}
}
