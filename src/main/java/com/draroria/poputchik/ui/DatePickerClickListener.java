/*
 * Opens a fresh DatePickerFragment on each click; the fragment reaches back through this listener
 * to the activity's calendar and date label.
 */
package com.draroria.poputchik.ui;

import android.view.View;

class DatePickerClickListener implements View.OnClickListener {

    final MakeBidFirstActivity activity;

    DatePickerClickListener(MakeBidFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DatePickerFragment newFragment = new DatePickerFragment(this);
        newFragment.show(activity.getSupportFragmentManager(), "datePicker");
    }
}
