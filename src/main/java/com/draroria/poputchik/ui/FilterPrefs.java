/*
 * Typed reads of the private FilterPreferences file. FilterActivity edits this file, and
 * BidListActivity.loadTaxis reads it to build its request. edit() returns a FilterPrefsEditor over
 * the same SharedPreferences. Until a value is saved, drivers and customers are shown, there is no
 * time or route filter, departure is 30 minutes ahead and the radius is 5.
 */
package com.draroria.poputchik.ui;

import android.content.Context;

public final class FilterPrefs extends org.androidannotations.api.sharedpreferences.SharedPreferencesHelper {
	public FilterPrefs(Context context) {
		super(context.getSharedPreferences("FilterPreferences", Context.MODE_PRIVATE));
	}

	public FilterPrefsEditor edit() {
		return new FilterPrefsEditor(getSharedPreferences());
	}

	public org.androidannotations.api.sharedpreferences.BooleanPrefField getShouldShowDrivers() {
		return booleanField("shouldShowDrivers", true);
	}

	public org.androidannotations.api.sharedpreferences.BooleanPrefField getShouldShowCustomers() {
		return booleanField("shouldShowCustomers", true);
	}

	public org.androidannotations.api.sharedpreferences.BooleanPrefField getFilterByTime() {
		return booleanField("filterByTime", false);
	}

	public org.androidannotations.api.sharedpreferences.IntPrefField getMinutesToDeparture() {
		// The default has to be one of the values that minutesToPosition accepts, or restoring the
		// filter screen throws.
		return intField("minutesToDeparture", 30);
	}

	public org.androidannotations.api.sharedpreferences.IntPrefField getFiltrationRadius() {
		// The default 5 maps to radius spinner position 0 in restoreFilters.
		return intField("filtrationRadius", 5);
	}

	public org.androidannotations.api.sharedpreferences.BooleanPrefField getSearchByRoute() {
		return booleanField("searchByRoute", false);
	}

	public org.androidannotations.api.sharedpreferences.StringPrefField getFromLocation() {
		return stringField("fromLocation", "");
	}

	public org.androidannotations.api.sharedpreferences.StringPrefField getToLocation() {
		return stringField("toLocation", "");
	}
}
