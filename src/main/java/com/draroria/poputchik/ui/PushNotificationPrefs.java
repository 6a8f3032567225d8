package com.draroria.poputchik.ui;

import android.content.Context;

/**
 * Typed access to the private shared preferences file "<name>_PushNotificationData", holding idApp
 * and idOrder.
 */
public final class PushNotificationPrefs extends b.a.a.b.j {

    public PushNotificationPrefs(Context context) {
        super(context.getSharedPreferences(getPrefsName(context) + "_PushNotificationData", Context.MODE_PRIVATE));
    }

    /**
     * Strips the package prefix from the context's class name. For example, package
     * "com.draroria.poputchik" and class "com.draroria.poputchik.App" give "App". A class outside the
     * package keeps its full name, so the file depends on which Context is passed.
     */
    private static String getPrefsName(Context context) {
        String packageName = context.getPackageName();
        String className = context.getClass().getName();
        return className.startsWith(packageName)
                && className.length() > packageName.length()
                && className.charAt(packageName.length()) == '.' ? className.substring(packageName.length() + 1) : className;
    }

    public com.draroria.poputchik.ui.PushNotificationPrefsEditor getPushData() {
        return new com.draroria.poputchik.ui.PushNotificationPrefsEditor(j());
    }

    public b.a.a.b.l getIdApp() {
        // Both keys default to an empty string.
        return a("idApp", "");
    }

    public b.a.a.b.l getIdOrder() {
        return a("idOrder", "");
    }
}
