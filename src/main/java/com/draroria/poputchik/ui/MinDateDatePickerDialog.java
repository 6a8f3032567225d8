/*
 * A date picker dialog whose earliest selectable day is based on one hour before the moment it is
 * built. At 00:30 the minimum becomes 23:30 on the previous day, so that day stays selectable. At
 * 14:30 the minimum is 13:30 today.
 */
package com.draroria.poputchik.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.GregorianCalendar;

class MinDateDatePickerDialog extends DatePickerDialog {

	public MinDateDatePickerDialog(Context context,
			OnDateSetListener dateSetListener, int year, int monthOfYear,
			int dayOfMonth) {
		super(context, dateSetListener, year, monthOfYear, dayOfMonth);
		
		DatePicker picker = getDatePicker();
		Calendar calendar = new GregorianCalendar();
		calendar.add(Calendar.HOUR, -1);
		picker.setMinDate(calendar.getTimeInMillis());
	}

}
