package com.draroria.poputchik.ui;

import android.content.Context;

/**
 * The key strings include the "get" prefix. Any writer must use the same keys. Both default to an
 * empty string.
 */
public final class UserLoginPrefs extends b.a.a.b.j {

	public UserLoginPrefs(Context context) {
		super(context.getSharedPreferences("UserLoginDataPreferences", 0));
	}

	public b.a.a.b.l getLogin() {
		return a("getLogin", "");
	}

	public b.a.a.b.l getPassword() {
		return a("getPassword", "");
	}

}
