/*
 * Chained writer for the CarAutofillPrefs file. Each getter returns a field editor for one of the
 * keys that CarAutofillPrefs reads (carMark, carModel, colorNumber), and put hands back this
 * editor so several writes can be chained before apply.
 */
package com.draroria.poputchik.ui;

import android.content.SharedPreferences;

public final class CarAutofillEditor extends org.androidannotations.api.sharedpreferences.EditorHelper<CarAutofillEditor> {

	CarAutofillEditor(SharedPreferences preferences) {
		super(preferences);
	}

	public org.androidannotations.api.sharedpreferences.StringPrefEditorField<CarAutofillEditor> getCarMark() {
		return stringField("carMark");
	}

	public org.androidannotations.api.sharedpreferences.StringPrefEditorField<CarAutofillEditor> getCarModel() {
		return stringField("carModel");
	}

	public org.androidannotations.api.sharedpreferences.IntPrefEditorField<CarAutofillEditor> getColorNumber() {
		return intField("colorNumber");
	}

}
