package com.draroria.poputchik.ui;

import android.content.DialogInterface;

import com.android.volley.Response;
import com.draroria.poputchik.entity.DeleteBidRequest;
import com.draroria.poputchik.request.ServerRequest;
import com.draroria.poputchik.ui.menu.MyBidsActivity;

class DeleteBidClickListener implements DialogInterface.OnClickListener {

	final DeleteBidDialogFragment fragment;

	DeleteBidClickListener(DeleteBidDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		// Must be shown from MyBidsActivity, or the cast below throws.
		Response.Listener<String> callback = new DeleteBidResponseCallback(this);
		String TAXI_ID = fragment.getArguments().getString("taxi_id");
		fragment.progressDialog = ProgressDialogFragment.newInstance("Загрузка");
		fragment.progressDialog.show(fragment.getFragmentManager(), "DeleteMyBidDialogFragme");
		ServerRequest.sendData(
				callback,
				null,
				fragment.gson.toJson(new DeleteBidRequest(TAXI_ID, fragment.userStore.getUserId().get(), "1")));
		// loadBids runs right after the request is queued, not from the response, so the reload
		// can precede the deletion.
		MyBidsActivity activity = (MyBidsActivity) fragment.getActivity();
		activity.loadBids();
	}
}
