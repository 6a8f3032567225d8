package com.draroria.poputchik.ui;

import android.content.SharedPreferences;

/**
 * These key strings must stay identical to those read in CarAutofillPrefs, or saved values are not
 * found.
 */
public final class CarAutofillEditor extends b.a.a.b.e<CarAutofillEditor> {

	CarAutofillEditor(SharedPreferences preferences) {
		super(preferences);
	}

	public b.a.a.b.k<CarAutofillEditor> getCarMark() {
		return b("carMark");
	}

	public b.a.a.b.k<CarAutofillEditor> getCarModel() {
		return b("carModel");
	}

	public b.a.a.b.f<CarAutofillEditor> getColorNumber() {
		return a("colorNumber");
	}

}
