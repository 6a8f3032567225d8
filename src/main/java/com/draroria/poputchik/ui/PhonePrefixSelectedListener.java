/*
 * Changes the phone field's hint when the prefix spinner selection changes: the first prefix shows
 * a sample number and any other prefix clears the hint.
 */
package com.draroria.poputchik.ui;

import android.view.View;
import android.widget.AdapterView;

class PhonePrefixSelectedListener implements AdapterView.OnItemSelectedListener {
    final RegistrationActivity activity;

    PhonePrefixSelectedListener(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (0 == position) {
            activity.phoneField.setHint("0671234567");
        } else {
            // setHint(null) removes the hint entirely, so the sample from position 0 does not
            // linger.
            activity.phoneField.setHint(null);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
