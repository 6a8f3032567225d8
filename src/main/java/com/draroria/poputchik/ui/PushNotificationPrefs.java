package com.draroria.poputchik.ui;

import android.content.Context;

/**
 * Typed access to the application's private shared preferences file "<name>_PushNotificationData",
 * holding idApp, idOrder and addresser.
 */
public final class PushNotificationPrefs extends org.androidannotations.api.sharedpreferences.SharedPreferencesHelper {

    public PushNotificationPrefs(Context context) {
        super(context.getSharedPreferences(getPrefsName(context.getApplicationContext()) + "_PushNotificationData", Context.MODE_PRIVATE));
    }

    /**
     * Strips the package prefix from the context's class name. For example, package
     * "com.draroria.poputchik" and class "com.draroria.poputchik.App" give "App". A class outside the
     * package keeps its full name. The constructor passes the application context, so the whole
     * app shares one file.
     */
    private static String getPrefsName(Context context) {
        String packageName = context.getPackageName();
        String className = context.getClass().getName();
        return className.startsWith(packageName)
                && className.length() > packageName.length()
                && className.charAt(packageName.length()) == '.' ? className.substring(packageName.length() + 1) : className;
    }

    public com.draroria.poputchik.ui.PushNotificationPrefsEditor getPushData() {
        return new com.draroria.poputchik.ui.PushNotificationPrefsEditor(getSharedPreferences());
    }

    public org.androidannotations.api.sharedpreferences.StringPrefField getIdApp() {
        // All keys default to an empty string.
        return stringField("idApp", "");
    }

    public org.androidannotations.api.sharedpreferences.StringPrefField getIdOrder() {
        return stringField("idOrder", "");
    }

    public org.androidannotations.api.sharedpreferences.StringPrefField getAddresser() {
        return stringField("addresser", "");
    }
}
