/*
 * Builds the date dialog for MakeBidFirstActivity, starting at the date its calendar currently
 * holds; the chosen date is handled by DateSetListener.
 */
package com.draroria.poputchik.ui;

import android.app.Dialog;
import android.os.Bundle;

import java.util.Calendar;

class DatePickerFragment extends android.support.v4.app.DialogFragment {

    final DatePickerClickListener owner;

    DatePickerFragment(DatePickerClickListener owner) {
        this.owner = owner;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final int year = owner.activity.calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, the same as the month argument the date dialog takes, so
        // no adjustment is needed.
        final int month = owner.activity.calendar.get(Calendar.MONTH);
        final int day = owner.activity.calendar.get(Calendar.DAY_OF_MONTH);
        final Dialog dialog = new MinDateDatePickerDialog(getActivity(), new DateSetListener(this), year, month, day);
        dialog.setTitle("Выберите дату");
        return dialog;
    }
}
