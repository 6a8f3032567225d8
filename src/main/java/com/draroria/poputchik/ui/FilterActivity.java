/*
 * Screen for editing the bid search filters kept in FilterPrefs. restoreFilters copies stored
 * values into the check boxes, spinners and city fields, and saveFilters writes them back and
 * closes the screen. The listener classes forward check, spinner and save events to these methods.
 * The two time check boxes act as a pair, and route search and radius exclude each other.
 */
package com.draroria.poputchik.ui;

import android.os.Bundle;
import android.util.Log;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;

import com.draroria.poputchik.R;
import com.draroria.poputchik.adapter.CityAutocompleteWatcher;

public class FilterActivity extends android.support.v7.app.AppCompatActivity {
	FilterPrefs filterPrefs;
	CheckBox routeCheckBox, timeFromNowCheckBox, allBidsCheckBox, driversCheckBox, customersCheckBox;
	Spinner radiusSpinner, timeSpinner;
	AutoCompleteTextView fromEdit, toEdit;

	void close() {
		finish();
	}

	void radiusSpinnerItemSelected(boolean selected, String selectedItem) {
		Log.v("FilterActivity", "radiusSelected(selected=" + selected + ", selectedItem=" + selectedItem + ")");
	}

	void setRouteEnabled(boolean isChecked) {
		fromEdit.setEnabled(isChecked);
		toEdit.setEnabled(isChecked);
		radiusSpinner.setEnabled(!isChecked);
		// Turning route search off clears both city fields, so saveFilters then stores empty from
		// and to texts.
		if(!isChecked){
			fromEdit.setText("");
			toEdit.setText("");
		}
	}

	void restoreFilters() {
		driversCheckBox.setChecked(filterPrefs.getShouldShowDrivers().get());
		customersCheckBox.setChecked(filterPrefs.getShouldShowCustomers().get());
		boolean filterByTime = filterPrefs.getFilterByTime().get();
		// timeFromNowCheckBox mirrors filterByTime, and allBidsCheckBox takes its opposite. Saving
		// reads only timeFromNowCheckBox.
		timeFromNowCheckBox.setChecked(filterByTime);
		timeSpinner.setEnabled(filterByTime);
		allBidsCheckBox.setChecked(!filterByTime);
		boolean searchByRoute = filterPrefs.getSearchByRoute().get();
		routeCheckBox.setChecked(searchByRoute);
		fromEdit.setText(filterPrefs.getFromLocation().get());
		fromEdit.setEnabled(searchByRoute);
		fromEdit.addTextChangedListener(new CityAutocompleteWatcher(fromEdit, this));
		toEdit.setText(filterPrefs.getToLocation().get());
		toEdit.setEnabled(searchByRoute);
		toEdit.addTextChangedListener(new CityAutocompleteWatcher(toEdit, this));
		radiusSpinner.setEnabled(!searchByRoute);
		// 666 is what parseRadius stores for the whole-map item and selects the last position. Any
		// other radius maps to radius / 5 - 1, so 5 gives position 0 and 15 gives position 2.
		radiusSpinner.setSelection(
				(filterPrefs.getFiltrationRadius().get() == 666)
				? radiusSpinner.getCount() - 1
				: filterPrefs.getFiltrationRadius().get() / 5 - 1);
		// minutesToPosition throws for any stored value other than 30, 60, 180 or 1440.
		timeSpinner.setSelection(minutesToPosition(filterPrefs.getMinutesToDeparture().get()));
	}

	private int parseRadius(Object selectedItem) {
		String s = (String) selectedItem;
		// Any item other than the whole-map label must be numeric text, or parseInt throws.
		return "Вся карта".equals(s) ? 666 : Integer.parseInt(s);
	}

	/**
	 * Maps positions 0 to 3 to 30, 60, 180 and 1440 minutes. Any other position throws, including
	 * -1, which getSelectedItemPosition returns when nothing is selected.
	 */
	private int positionToMinutes(int selectedItemPosition) {
		switch (selectedItemPosition) {
			case 0:
				return 30;
			case 1:
				return 60;
			case 2:
				return 180;
			case 3:
				return 1440;
			default:
				throw new IllegalArgumentException("Wrong position");
		}
	}

	private int minutesToPosition(int minutes) {
		switch (minutes) {
			case 30:
				return 0;
			case 60:
				return 1;
			case 180:
				return 2;
			case 1440:
				return 3;
			default:
				throw new IllegalArgumentException("Wrong time");
		}
	}

	void saveFilters() {
		// All eight fields go through one editor and are applied once, just before the screen
		// closes.
		filterPrefs.edit()
				.getShouldShowCustomers().put(customersCheckBox.isChecked())
				.getShouldShowDrivers().put(driversCheckBox.isChecked())
				.getFilterByTime().put(timeFromNowCheckBox.isChecked())
				.getMinutesToDeparture().put(positionToMinutes(timeSpinner.getSelectedItemPosition()))
				.getFiltrationRadius().put(parseRadius(radiusSpinner.getSelectedItem()))
				.getSearchByRoute().put(routeCheckBox.isChecked())
				.getFromLocation().put(fromEdit.getText().toString())
				.getToLocation().put(toEdit.getText().toString())
				.apply();
		finish();

	}

	void onTimeFilterChecked(CompoundButton view, boolean isChecked) {
		Log.v("FilterActivity", "onTimeFromNowCheckedChanged(view=" + view + ", isChecked=" + isChecked + ")");
		// Each box sets the other to the opposite state. setChecked with the state a box already
		// has fires no change callback, so the pair settles after one round; only the
		// time-from-now branch enables or disables timeSpinner.
		switch (view.getId()) {
			case R.id.time_from_now_check_box:
				if (isChecked) {
					allBidsCheckBox.setChecked(false);
					timeSpinner.setEnabled(true);
				} else {
					allBidsCheckBox.setChecked(true);
					timeSpinner.setEnabled(false);
				}
				break;
			case R.id.all_bids_check_box:
				if (isChecked) {
					timeFromNowCheckBox.setChecked(false);
				} else {
					timeFromNowCheckBox.setChecked(true);
				}
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Фильтры");
		android.support.v7.app.ActionBar bar = getSupportActionBar();
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setIcon(R.drawable.filter_icon);
	}

}
