/*
 * The constructor needs an owner that is both a Context and a RegistrationCallback, and it decides
 * at once between reporting the stored id and starting RegistrationTask. The preferences file is
 * named after this class and opened in private mode. isNetworkAvailable is a separate static check
 * on the active network.
 */
package com.draroria.poputchik.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

/**
 * Push registration helper, despite the name. Creating it reports the saved registration ID to
 * the callback at once, or gets a new one in the background through RegistrationTask, which
 * saves it under "registration_id" before reporting it.
 */
public class LocationHelper {

    final Context context;
    final RegistrationCallback callback;
    com.google.android.gms.gcm.GoogleCloudMessaging gcm;
    String registrationId;

    public <T extends Context & RegistrationCallback> LocationHelper(T owner) {
        this.context = owner;
        this.callback = owner;

        // A missing key reads as an empty string, which counts as no registration, so a new one is
        // requested.
        registrationId = getGcmPreferences(context).getString("registration_id", "");
        if (TextUtils.isEmpty(registrationId)) {
            new RegistrationTask(this).execute();
        } else {
            callback.onRegistered(registrationId);
        }
    }

    SharedPreferences getGcmPreferences(Context context) {
        return context.getSharedPreferences(LocationHelper.class.getSimpleName(), Context.MODE_PRIVATE);
    }

    static boolean isNetworkAvailable(Context context) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network, or one that exists but is not connected, counts as unavailable.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
