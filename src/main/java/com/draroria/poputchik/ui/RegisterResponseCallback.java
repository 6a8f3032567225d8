/*
 * Handles the server's reply to a registration. A JSON body with status "success" stores the phone
 * in the session, returns the password and the phone (as username) to the caller and closes the
 * screen. Any other status shows a toast, and unparseable JSON is only logged.
 */
package com.draroria.poputchik.ui;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterResponseCallback implements com.android.volley.Response.Listener<String> {
    final RegisterClickListener outer;
    final String phone;

    RegisterResponseCallback(RegisterClickListener outer, String phone) {
        this.outer = outer;
        this.phone = phone;
    }

    @Override
    public void onResponse(String response) {
        Log.v("RegistrationActivity", "response:" + response);

        try {
            JSONObject jsonRootObject = new JSONObject(response);
            String status = jsonRootObject.getString("status");
            if (status.equals("success")) {

                Toast.makeText(outer.activity.getApplicationContext(), "Успешная регистрация", Toast.LENGTH_LONG).show();
                outer.activity.userSession.getRegistrationPhone().put(phone);
                // The activity's own launch intent is reused as the result, so its original extras
                // travel back along with these two.
                Intent intent = outer.activity.getIntent();
                intent.putExtra("password", outer.activity.passwordField.getText().toString());
                intent.putExtra("username", phone);
                outer.activity.setResult(Activity.RESULT_OK, intent);
                outer.activity.finish();

            } else {
                Toast.makeText(outer.activity.getApplicationContext(), "Введенный телефон уже существует", Toast.LENGTH_LONG).show();
            }


        } catch (JSONException e) {
            Log.e("RegistrationActivity", "", e);
        } finally {
            // The progress dialog opened by RegisterClickListener is dismissed on every path,
            // including a body without a "status" key.
            outer.activity.progressDialog.dismiss();
        }

    }
}
