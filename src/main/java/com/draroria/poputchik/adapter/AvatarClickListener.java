/*
 * Opens an image dialog for a bid row's avatar. On click it passes the bid's avatar value to
 * ImageDialogFragment and shows it through the adapter activity's fragment manager under the tag
 * IMAGE.
 */
package com.draroria.poputchik.adapter;

import android.view.View;

import com.draroria.poputchik.entity.AllTaxi;
import com.draroria.poputchik.ui.ImageDialogFragment;

class AvatarClickListener implements View.OnClickListener {
    final BidsFoundAdapter adapter;
    final AllTaxi at;

    AvatarClickListener(BidsFoundAdapter adapter, AllTaxi at) {
        this.adapter = adapter;
        this.at = at;
    }

    @Override
    public void onClick(View view) {
        ImageDialogFragment.newInstance(at.avatar).show(adapter.activity.getFragmentManager(), "IMAGE");
    }
}
