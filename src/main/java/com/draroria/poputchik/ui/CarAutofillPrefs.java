package com.draroria.poputchik.ui;

import android.content.Context;

/**
 * Reads the "CarAutofillPreferences" file in mode 0. The defaults are empty texts and color 0.
 */
public final class CarAutofillPrefs extends b.a.a.b.j {

	public CarAutofillPrefs(Context context) {
		super(context.getSharedPreferences("CarAutofillPreferences", 0));
	}

	public CarAutofillEditor edit() {
		return new CarAutofillEditor(j());
	}

	public b.a.a.b.l getCarMark() {
		return a("carMark", "");
	}

	public b.a.a.b.l getCarModel() {
		return a("carModel", "");
	}

	public b.a.a.b.g getColorNumber() {
		return a("colorNumber", 0);
	}

}
