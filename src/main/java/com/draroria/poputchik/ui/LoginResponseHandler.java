/*
 * Parses the reply to a login started by LoginRunnable. On status "success" it saves the
 * credentials the task sent plus the profile fields from the reply, opens the map screen and
 * finishes MainActivity; otherwise it shows an error toast.
 */
package com.draroria.poputchik.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseHandler implements Response.Listener<String> {

    final LoginRunnable loginTask;
    final ProgressDialogFragment progressDialog;

    LoginResponseHandler(LoginRunnable loginTask, ProgressDialogFragment progressDialog) {
        this.loginTask = loginTask;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(final String s) {
        Log.v("MainActivity", "onResponse(s=" + s + ")");
        // The progress dialog closes first, on every reply, before any parsing can fail.
        progressDialog.dismiss();
        JSONObject resp = null;
        try {
            resp = new JSONObject(s);
            if (resp.getString("status").equals("success")) {
                Log.v("MainActivity", "In a right place");
                loginTask.activity.session.getLogin().put(loginTask.login);
                loginTask.activity.session.getPassword().put(loginTask.password);
                loginTask.activity.storage.getUserId().put(resp.getString("id"));
                loginTask.activity.storage.getPhone().put(resp.getString("phone"));
                loginTask.activity.storage.getName().put(resp.getString("name"));
                loginTask.activity.storage.getGender().put(resp.getString("gender"));
                loginTask.activity.storage.getPhoto().put(resp.getString("avatar"));
                loginTask.activity.storage.getDateOfBirth().put(resp.getString("dob"));
                MapActivity_.intentBuilder(loginTask.activity).start();
                loginTask.activity.finish();
                return;
            }

            // "phone incorrect" gets a fixed wrong-credentials text; any other message is shown
            // after the catch block.
            if ("phone incorrect".equals(resp.getString("message"))) {
                Toast.makeText(loginTask.activity, "Ошибка: Не верный Логин или Пароль", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // resp is null only when the body is not JSON, and then nothing is shown. If parsing
        // worked but a key was missing, the code falls through to the generic toast; for example
        // {"status":"fail","message":"blocked"} shows "Ошибка: blocked".
        if (resp == null) {
            return;
        }

        try {
            Toast.makeText(loginTask.activity, "Ошибка: " + resp.getString("message"), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            Log.e("MainActivity", "", e);
        }
    }
}
