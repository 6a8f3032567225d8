/*
 * Chained editor over the push-notification preferences, obtained through
 * PushNotificationPrefs.getPushData. Each method returns a field editor whose setter hands back
 * this editor, so several keys can be set in one expression.
 */
package com.draroria.poputchik.ui;

import android.content.SharedPreferences;

public final class PushNotificationPrefsEditor extends org.androidannotations.api.sharedpreferences.EditorHelper<com.draroria.poputchik.ui.PushNotificationPrefsEditor> {

    PushNotificationPrefsEditor(SharedPreferences sharedPreferences) {
        super(sharedPreferences);
    }

    public org.androidannotations.api.sharedpreferences.StringPrefEditorField<com.draroria.poputchik.ui.PushNotificationPrefsEditor> idAppKey() {
        // These key strings must match the ones PushNotificationPrefs reads, or the written values
        // would never be seen by it.
        return stringField("idApp");
    }

    public org.androidannotations.api.sharedpreferences.StringPrefEditorField<com.draroria.poputchik.ui.PushNotificationPrefsEditor> idOrderKey() {
        return stringField("idOrder");
    }

    public org.androidannotations.api.sharedpreferences.StringPrefEditorField<com.draroria.poputchik.ui.PushNotificationPrefsEditor> addresserKey() {
        return stringField("addresser");
    }
}
