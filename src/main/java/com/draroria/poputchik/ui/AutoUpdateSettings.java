/*
 * Wraps the private preferences file AutoUpdatePreferences and hands out typed fields for reading
 * and writing two auto-update values.
 */
package com.draroria.poputchik.ui;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;

public final class AutoUpdateSettings
    extends SharedPreferencesHelper
{


    public AutoUpdateSettings(Context context) {
        // Only this app can read the file.
        super(context.getSharedPreferences("AutoUpdatePreferences", Context.MODE_PRIVATE));
    }

    public BooleanPrefField getShouldAutoUpdate() {
        // Reads false when the key has never been stored.
        return booleanField("shouldAutoUpdate", false);
    }

    public IntPrefField getDelayInMinutes() {
        // Reads 5 when the key is unset; the unit is implied only by the key name.
        return intField("delayInMinutes", 5);
    }

}
