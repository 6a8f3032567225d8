/*
 * Parses the reply to a login sent from LoginDialogFragment. On status "success" it stores the
 * typed login and password and the profile fields from the reply, opens the map, and closes both
 * the dialog and its activity; otherwise it shows the server message, with a fixed text for "phone
 * incorrect".
 */
package com.draroria.poputchik.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseListener implements Response.Listener<String> {

    final LoginClickListener parent;

    LoginResponseListener(LoginClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(String repsonse) {
        Log.e("login", repsonse);
        try {
            JSONObject resp = new JSONObject(repsonse);
            // The login and password are read from the fields when the reply arrives, not when the
            // request was sent.
            if (resp.getString("status").equals("success")) {
                parent.owner.userPreferences.getLogin().put(parent.owner.loginField.getText().toString());
                parent.owner.userPreferences.getPassword().put(parent.owner.passwordField.getText().toString());
                parent.owner.progressDialog.dismiss();
                parent.owner.appPreferences.getUserId().put(resp.getString("id"));
                parent.owner.appPreferences.getPhone().put(resp.getString("phone"));
                parent.owner.appPreferences.getName().put(resp.getString("name"));
                parent.owner.appPreferences.getGender().put(resp.getString("gender"));
                parent.owner.appPreferences.getPhoto().put(resp.getString("avatar"));
                parent.owner.appPreferences.getDateOfBirth().put(resp.getString("dob"));
                MapActivity_.intentBuilder(parent.owner.getActivity()).start();
                parent.owner.dismiss();
                parent.owner.getActivity().finish();
            } else {
                // For example {"status":"error","message":"x"} shows "Ошибка: x". A reply without
                // "status" or "message" raises JSONException, which is only logged.
                if ("phone incorrect".equals(resp.getString("message"))) {
                    Toast.makeText(parent.owner.getActivity(), "Ошибка: Не верный Логин или Пароль", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(parent.owner.getActivity(), "Ошибка: " + resp.getString("message"), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException jsone) {
            Log.e("LoginActivity", "", jsone);
        } finally {
            parent.owner.progressDialog.dismiss();
        }
    }
}
