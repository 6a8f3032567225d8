/*
 * Applies a picked time to the shared activity state. It sets the hour and minute on the
 * activity's calendar, then shows the formatted time in timeTextView and marks the time as
 * selected. The calendar is updated first so the text shows the new value.
 */
package com.draroria.poputchik.ui;

import android.app.TimePickerDialog;
import android.graphics.Color;
import android.widget.TimePicker;

import java.util.Calendar;

class TimeSetHandler implements TimePickerDialog.OnTimeSetListener {

	final TimePickerFragment timeFragment;
	
	TimeSetHandler(TimePickerFragment timeFragment) {
		this.timeFragment = timeFragment;
	}
	
	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		// HOUR_OF_DAY takes 0 to 23, matching the 24-hour picker; for example 18 and 5 give 18:05.
		timeFragment.timeFragment.activity.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
		timeFragment.timeFragment.activity.calendar.set(Calendar.MINUTE, minute);
		timeFragment.timeFragment.activity.timeTextView.setText("Время выезда: " + 
				timeFragment.timeFragment.activity.timeFormat.format
				(
						timeFragment.timeFragment.activity.calendar.getTime())
				);
		// Switches the label to black to show that a time has been chosen.
		timeFragment.timeFragment.activity.timeTextView.setTextColor(Color.BLACK);
		timeFragment.timeFragment.activity.timeSelected = true;
	}

}
