/*
 * Registers the device for push messages off the main thread, using LocationHelper's context,
 * cached GoogleCloudMessaging client and callback. doInBackground returns the id obtained from
 * GoogleCloudMessaging. onPostExecute runs on the main thread: it saves a non-empty id under
 * "registration_id" in the helper's preferences and passes it to onRegistered.
 */
package com.draroria.poputchik.utils;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Looper;

import java.io.IOException;

class RegistrationTask extends AsyncTask<Void, Void, Object> {

    final LocationHelper helper;

    RegistrationTask(LocationHelper helper) {
        this.helper = helper;
    }

    protected Object registerInBackground(Void... params) {
        // AsyncTask worker threads start without a Looper. One is prepared only if this thread
        // lacks it, since Looper.prepare throws when called twice on a thread.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }

        if (!LocationHelper.isNetworkAvailable(helper.context)) {
            // Missing network or an IOException gives "", which onPostExecute reports as a failure.
            return "";
        }
        try {
            if (helper.gcm == null) {
                helper.gcm = com.google.android.gms.gcm.GoogleCloudMessaging.getInstance(helper.context);
            }
            helper.registrationId = helper.gcm.register("YOUR_GCM_SENDER_ID");
        } catch (IOException e) {
            return "";
        }
        return helper.registrationId;

    }

    @Override
    protected Object doInBackground(Void... params) {
        return registerInBackground(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (result.toString().isEmpty()) {
            helper.callback.onRegistrationFailed();
        } else {
            SharedPreferences prefs = helper.getGcmPreferences(helper.context);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("registration_id", result.toString());
            // commit writes synchronously, so the id is stored before onRegistered runs.
            editor.commit();
            helper.callback.onRegistered(result.toString());
        }

    }

}
