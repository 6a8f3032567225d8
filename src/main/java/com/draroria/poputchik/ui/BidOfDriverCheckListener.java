/*
 * Keeps the driver and customer boxes of MakeBidFirstActivity mutually exclusive: checking the
 * driver box unchecks the customer box and sets bidOf to "driver", and unchecking it re-checks the
 * customer box, so one of the two always stays checked.
 */
package com.draroria.poputchik.ui;

import android.util.Log;
import android.widget.CompoundButton;

class BidOfDriverCheckListener implements CompoundButton.OnCheckedChangeListener {

    final MakeBidFirstActivity activity;

    BidOfDriverCheckListener(MakeBidFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.activity.customerCheckBox.setChecked(false);
            this.activity.bidOf = "driver";
            Log.e("bidOf", this.activity.bidOf);
        } else {
            this.activity.customerCheckBox.setChecked(true);
        }

    }
}
