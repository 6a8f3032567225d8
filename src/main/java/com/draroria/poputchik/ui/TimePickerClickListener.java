/*
 * On each click, builds a TimePickerFragment around this listener and shows it through the
 * activity's support fragment manager under the tag datePicker.
 */
package com.draroria.poputchik.ui;

import android.view.View;

class TimePickerClickListener implements View.OnClickListener {

    final MakeBidFirstActivity activity;

    TimePickerClickListener(MakeBidFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final TimePickerFragment newFragment = new TimePickerFragment(this);
        newFragment.show(this.activity.getSupportFragmentManager(), "datePicker");
    }
}
