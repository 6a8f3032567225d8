/*
 * Builds a 24-hour time picker preset to the hour and minute in the calendar of the activity held
 * by the given TimePickerClickListener. TimeSetHandler writes the chosen time back into that same
 * shared calendar.
 */
package com.draroria.poputchik.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;

import java.util.Calendar;

@SuppressLint("ValidFragment") class TimePickerFragment extends android.support.v4.app.DialogFragment {

	final TimePickerClickListener timeFragment;	
	
	TimePickerFragment(TimePickerClickListener timeFragment) {
		this.timeFragment = timeFragment;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Read at every dialog build, so the picker opens at the last chosen time.
		final Calendar calendar = timeFragment.activity.calendar;
		
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
		
		// The final true selects 24-hour display.
		TimePickerDialog dialog = new TimePickerDialog(getActivity(), new TimeSetHandler(this), hour, minute, true);
		dialog.setTitle("Укажите время выезда:");
		
		return dialog;
	}
}
