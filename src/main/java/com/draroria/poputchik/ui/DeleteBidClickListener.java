/*
 * Runs when the user confirms deleting a bid. It reads taxi_id from the fragment's arguments,
 * shows a progress dialog kept on the fragment and posts a DeleteBidRequest with the stored user
 * id. One DeleteBidResponseCallback is both the success and the error listener, and it later
 * reaches that dialog through this listener's fragment field.
 */
package com.draroria.poputchik.ui;

import android.content.DialogInterface;

import com.draroria.poputchik.entity.DeleteBidRequest;
import com.draroria.poputchik.request.ServerRequest;

class DeleteBidClickListener implements DialogInterface.OnClickListener {

	final DeleteBidDialogFragment fragment;

	DeleteBidClickListener(DeleteBidDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		DeleteBidResponseCallback callback = new DeleteBidResponseCallback(this);
		String TAXI_ID = fragment.getArguments().getString("taxi_id");
		fragment.progressDialog = ProgressDialogFragment.newInstance("Загрузка");
		fragment.progressDialog.show(fragment.getFragmentManager(), "DeleteMyBidDialogFragme");
		ServerRequest.sendData(
				callback,
				callback,
				fragment.gson.toJson(new DeleteBidRequest(TAXI_ID, fragment.userStore.getUserId().get(), "1")));
	}
}
