/*
 * Mirror of the driver listener: checking this box unchecks driverCheckBox and sets bidOf to
 * "people", and unchecking it re-checks driverCheckBox. setChecked notifies listeners only on a
 * real change, so the two listeners stop after one hop.
 */
package com.draroria.poputchik.ui;

import android.util.Log;
import android.widget.CompoundButton;

class BidOfPeopleCheckListener implements CompoundButton.OnCheckedChangeListener {

    final MakeBidFirstActivity activity;

    BidOfPeopleCheckListener(MakeBidFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.driverCheckBox.setChecked(false);
            activity.bidOf = "people";
            Log.e("bidOf", activity.bidOf);
        } else {
            activity.driverCheckBox.setChecked(true);
        }
    }
}
