package com.draroria.poputchik.ui;

import android.content.Context;

/**
 * The defaults must fit FilterActivity's mappings: 30 minutes is position 0, and radius 5 is
 * position 0.
 */
public final class FilterPrefs extends b.a.a.b.j {
	public FilterPrefs(Context context) {
		super(context.getSharedPreferences("FilterPreferences", 0));
	}

	public FilterPrefsEditor edit() {
		return new FilterPrefsEditor(j());
	}

	public b.a.a.b.d getShouldShowDrivers() {
		return a("shouldShowDrivers", true);
	}

	public b.a.a.b.d getShouldShowCustomers() {
		return a("shouldShowCustomers", true);
	}

	public b.a.a.b.d getFilterByTime() {
		return a("filterByTime", false);
	}

	public b.a.a.b.g getMinutesToDeparture() {
		return a("minutesToDeparture", 30);
	}

	public b.a.a.b.g getFiltrationRadius() {
		return a("filtrationRadius", 5);
	}

	public b.a.a.b.d getSearchByRoute() {
		return a("searchByRoute", false);
	}

	public b.a.a.b.l getFromLocation() {
		return a("fromLocation", "");
	}

	public b.a.a.b.l getToLocation() {
		return a("toLocation", "");
	}
}
