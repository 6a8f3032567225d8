/*
 * Exposes typed accessors over the app's session preferences through the AndroidAnnotations
 * SharedPreferencesHelper. Each getter builds a field accessor bound to one key, which callers use
 * to read, write or check that value.
 */
package com.draroria.poputchik.prefs;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;
import org.androidannotations.api.sharedpreferences.StringSetPrefField;

import java.util.HashSet;

/**
 * Session values kept in the private "Holder" shared preferences file.
 * String keys default to "" and the deleted id set to an empty set.
 */
public final class SessionPreferences extends SharedPreferencesHelper {
    public SessionPreferences(Context context) {
        // Stored data is found by the file name and the key strings, so changing any of them
        // leaves values saved under the old name unreachable.
        super(context.getSharedPreferences("Holder", Context.MODE_PRIVATE));
    }

    public StringPrefField getToken() {
        return stringField("token", "");
    }

    public StringPrefField getUserId() {
        return stringField("user_id", "");
    }

    public StringPrefField getPhone() {
        return stringField("phone", "");
    }

    public StringPrefField getName() {
        return stringField("name", "");
    }

    public StringPrefField getGender() {
        return stringField("gender", "");
    }

    public StringPrefField getPhoto() {
        return stringField("photo", "");
    }

    public StringPrefField getRegistrationPhone() {
        return stringField("registrationPhone", "");
    }

    public StringPrefField getDateOfBirth() {
        return stringField("dateOfBirth", "");
    }

    public StringSetPrefField getDeletedTaxiIds() {
        // A new empty default set is created on each call.
        return stringSetField("deletedTaxiIds", new HashSet(0));
    }
}
