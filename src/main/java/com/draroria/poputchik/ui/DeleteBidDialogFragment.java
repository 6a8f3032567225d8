/*
 * Confirmation dialog for deleting one bid. newInstance stores the id under taxi_id and returns an
 * InjectedDeleteBidDialogFragment, which fills userStore in onCreate. The positive button hands
 * off to DeleteBidClickListener, which relies on gson, userStore and the progressDialog field
 * declared here. The negative button has no listener and only closes the dialog.
 */
package com.draroria.poputchik.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.google.gson.Gson;
import com.draroria.poputchik.prefs.SessionPreferences;

public class DeleteBidDialogFragment extends DialogFragment {

	final Gson gson = new Gson();

	ProgressDialogFragment progressDialog;

	SessionPreferences userStore;

	public static DeleteBidDialogFragment newInstance(String taxiId) {
		Bundle bundle = new Bundle();
		bundle.putString("taxi_id", taxiId);

		InjectedDeleteBidDialogFragment result = new InjectedDeleteBidDialogFragment();
		result.setArguments(bundle);
		return result;
	}


	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		builder.setTitle("Удалить заявку?");
		builder.setPositiveButton("Да", new DeleteBidClickListener(this));
		builder.setNegativeButton("Отмена", null);

		return builder.create();
	}


}
