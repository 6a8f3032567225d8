/*
 * Opens the delete dialog for one claim. A click shows an InjectedDeleteBidDialogFragment built
 * from the claim's id, on the adapter activity's fragment manager, tagged MyClaimAdapter.
 */
package com.draroria.poputchik.adapter;

import android.view.View;

import com.draroria.poputchik.entity.AllTaxi;
import com.draroria.poputchik.ui.InjectedDeleteBidDialogFragment;

class DeleteClickListener implements View.OnClickListener {
    final AllTaxi taxi;
    final ClaimAdapter adapter;

    DeleteClickListener(ClaimAdapter adapter, AllTaxi taxi) {
        this.adapter = adapter;
        this.taxi = taxi;
    }

    @Override
    public void onClick(View v) {
        InjectedDeleteBidDialogFragment.newInstance(taxi.id).show(adapter.activity.getFragmentManager(), "MyClaimAdapter");
    }
}
