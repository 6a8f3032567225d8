/*
 * Typed reads of the private UserLoginDataPreferences file. The login and password are strings
 * under the keys getLogin and getPassword and are empty until stored.
 */
package com.draroria.poputchik.ui;

import android.content.Context;

public final class UserLoginPrefs extends org.androidannotations.api.sharedpreferences.SharedPreferencesHelper {

	public UserLoginPrefs(Context context) {
		super(context.getSharedPreferences("UserLoginDataPreferences", Context.MODE_PRIVATE));
	}

	public org.androidannotations.api.sharedpreferences.StringPrefField getLogin() {
		return stringField("getLogin", "");
	}

	public org.androidannotations.api.sharedpreferences.StringPrefField getPassword() {
		return stringField("getPassword", "");
	}

}
