package com.draroria.poputchik.ui;

import android.content.SharedPreferences;

public final class PushNotificationPrefsEditor extends b.a.a.b.e<com.draroria.poputchik.ui.PushNotificationPrefsEditor> {

    PushNotificationPrefsEditor(SharedPreferences sharedPreferences) {
        super(sharedPreferences);
    }

    /**
     * These key names must match those read in PushNotificationPrefs, or written values are not
     * read back.
     */
    public b.a.a.b.k<com.draroria.poputchik.ui.PushNotificationPrefsEditor> idAppKey() {
        return b("idApp");
    }

    public b.a.a.b.k<com.draroria.poputchik.ui.PushNotificationPrefsEditor> idOrderKey() {
        return b("idOrder");
    }
}
