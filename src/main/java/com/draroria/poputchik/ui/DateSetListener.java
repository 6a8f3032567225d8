/*
 * Writes the picked date back into MakeBidFirstActivity's calendar and shows it in the date label.
 */
package com.draroria.poputchik.ui;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.widget.DatePicker;

import java.util.Calendar;

class DateSetListener implements DatePickerDialog.OnDateSetListener {

    final DatePickerFragment fragment;

    DateSetListener(DatePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(final DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
        // Only year, month and day are set, so any time of day already in the calendar is kept;
        // monthOfYear is zero-based, so 2 means March.
        fragment.owner.activity.calendar.set(Calendar.YEAR, year);
        fragment.owner.activity.calendar.set(Calendar.MONTH, monthOfYear);
        fragment.owner.activity.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        fragment.owner.activity.dateTextView.setText("Дата выезда: " +
                fragment.owner.activity.dateFormat.format(fragment.owner.activity.calendar.getTime()));
        // The label is shown in black once a date has been set.
        fragment.owner.activity.dateTextView.setTextColor(Color.BLACK);
    }
}
