package com.draroria.poputchik.prefs;

import android.content.Context;

import b.a.a.b.j;
import b.a.a.b.l;
import b.a.a.b.m;

import java.util.HashSet;

/**
 * Session values kept in the "Holder" shared preferences file, opened with mode 0 (private).
 * String keys default to "" and the deleted id set to an empty set.
 */
public final class SessionPreferences extends j {
    public SessionPreferences(Context context) {
        super(context.getSharedPreferences("Holder", 0));
    }

    public l getToken() {
        return a("token", "");
    }

    public l getUserId() {
        return a("user_id", "");
    }

    public l getPhone() {
        return a("phone", "");
    }

    public l getName() {
        return a("name", "");
    }

    public l getGender() {
        return a("gender", "");
    }

    public l getPhoto() {
        return a("photo", "");
    }

    public l getRegistrationPhone() {
        return a("registrationPhone", "");
    }

    public l getDateOfBirth() {
        return a("dateOfBirth", "");
    }

    public m getDeletedTaxiIds() {
        return a("deletedTaxiIds", new HashSet(0));
    }
}
