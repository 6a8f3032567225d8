package com.draroria.poputchik.ui;

import android.util.Log;

import com.android.volley.Response;

/**
 * Reaches the fragment through the click listener to hide its progress dialog.
 */
class DeleteBidResponseCallback implements Response.Listener<String> {

	final DeleteBidClickListener parent;

	DeleteBidResponseCallback(DeleteBidClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResponse(String s) {
		Log.v("DeleteMyBidDialogFragme", "onResponse(s="+s+")");

		parent.fragment.progressDialog.dismiss();
	}
}
