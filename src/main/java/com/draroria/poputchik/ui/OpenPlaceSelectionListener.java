/*
 * Opens place selection with no preset points, using request code 0, which differs from the 1 and
 * 2 used for editing the start and finish points.
 */
package com.draroria.poputchik.ui;

import android.content.Intent;
import android.view.View;

class OpenPlaceSelectionListener implements View.OnClickListener {

    final MakeBidFirstActivity activity;

    OpenPlaceSelectionListener(MakeBidFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(this.activity, PlaceSelectionActivity_.class);
        this.activity.startActivityForResult(intent, 0);
    }
}
