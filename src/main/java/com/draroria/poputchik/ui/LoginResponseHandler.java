package com.draroria.poputchik.ui;

import android.util.Log;
import android.widget.Toast;

import com.a.b.u;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseHandler implements u<String> {

    final LoginRunnable loginTask;
    final ProgressDialogFragment progressDialog;

    LoginResponseHandler(LoginRunnable loginTask, ProgressDialogFragment progressDialog) {
        this.loginTask = loginTask;
        this.progressDialog = progressDialog;
    }

    @Override
    public void a(final String s) {
        Log.v("MainActivity", "onResponse(s=" + s + ")");
        progressDialog.dismiss();
        JSONObject resp = null;
        try {
            resp = new JSONObject(s);
            if (resp.getString("status").equals("success")) {
                Log.v("MainActivity", "In a right place");
                loginTask.activity.session.getLogin().b(loginTask.login);
                loginTask.activity.session.getPassword().b(loginTask.password);
                loginTask.activity.storage.getUserId().b(resp.getString("id"));
                loginTask.activity.storage.getPhone().b(resp.getString("phone"));
                loginTask.activity.storage.getName().b(resp.getString("name"));
                loginTask.activity.storage.getGender().b(resp.getString("gender"));
                loginTask.activity.storage.getPhoto().b(resp.getString("avatar"));
                loginTask.activity.storage.getDateOfBirth().b(resp.getString("dob"));
                MapActivity_.intentBuilder(loginTask.activity).a();
                loginTask.activity.finish();
            }

            if ("phone incorrect".equals(resp.getString("message"))) {
                Toast.makeText(loginTask.activity, "Ошибка: Не верный Логин или Пароль", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            Toast.makeText(loginTask.activity, "Ошибка: " + resp.getString("message"), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            Log.e("MainActivity", "", e);
        }
    }
}
