/*
 * Offers typed reads of stored car details. edit() wraps the same SharedPreferences in a
 * CarAutofillEditor, so reads and writes use one file and the same keys.
 */
package com.draroria.poputchik.ui;

import android.content.Context;

/**
 * Reads the private "CarAutofillPreferences" file. The defaults are empty texts and color 0.
 */
public final class CarAutofillPrefs extends org.androidannotations.api.sharedpreferences.SharedPreferencesHelper {

	public CarAutofillPrefs(Context context) {
		super(context.getSharedPreferences("CarAutofillPreferences", Context.MODE_PRIVATE));
	}

	/**
	 * Each call returns a new editor; its changes are stored only once that editor is applied.
	 */
	public CarAutofillEditor edit() {
		return new CarAutofillEditor(getSharedPreferences());
	}

	public org.androidannotations.api.sharedpreferences.StringPrefField getCarMark() {
		return stringField("carMark", "");
	}

	public org.androidannotations.api.sharedpreferences.StringPrefField getCarModel() {
		return stringField("carModel", "");
	}

	public org.androidannotations.api.sharedpreferences.IntPrefField getColorNumber() {
		return intField("colorNumber", 0);
	}

}
