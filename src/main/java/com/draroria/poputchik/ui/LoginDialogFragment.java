/*
 * Builds a borderless login dialog with login and password fields and a login button.
 * onCreateDialog attaches a FieldTextWatcher to each field and a LoginClickListener to the button,
 * each holding this fragment. It also fills the login from stored preferences. validateNotEmpty,
 * reachable through its static form, marks an empty field with an error message.
 */
package com.draroria.poputchik.ui;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.draroria.poputchik.R;
import com.draroria.poputchik.prefs.SessionPreferences;

/**
 * Allows a user to login to their account.
 */
public class LoginDialogFragment extends DialogFragment {

    /**
     * Read in onCreateDialog for the saved login, so it must be assigned before the dialog is
     * created.
     */
    UserLoginPrefs userPreferences;
    /**
     * Read in onCreateDialog for the registration phone, so it must be assigned before the dialog
     * is created.
     */
    SessionPreferences appPreferences;

    ProgressDialogFragment progressDialog;

    /**
     * Login field; its hint shows the phone used to register.
     */
    EditText loginField;

    EditText passwordField;

    /**
     * Only set here; its click handling lives in LoginClickListener.
     */
    private Button loginButton;


    /**
     * Validates the field. Returns true and shows an error if it is empty.
     */
    private boolean validateNotEmpty(EditText textField) {
        if (TextUtils.isEmpty(textField.getText())) {
            textField.setError("Это поле не может быть пустым!");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Static bridge that lets other classes in the package run the private check on a given
     * fragment.
     */
    static boolean validateNotEmpty(LoginDialogFragment fragment, EditText textField) {
        return fragment.validateNotEmpty(textField);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        // The title feature must be requested before setContentView, which happens at the end of
        // this method.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Transparent window background, so only the inflated layout's own drawing shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = dialog.getLayoutInflater().inflate(R.layout.dialg_login, null);

        loginField = ((EditText) view.findViewById(R.id.etLogin));
        // The phone becomes the hint only when one is stored; otherwise the layout's own hint
        // stays.
        if (!TextUtils.isEmpty(appPreferences.getRegistrationPhone().get())) {
            loginField.setHint(appPreferences.getRegistrationPhone().get());
        }
        loginField.addTextChangedListener(new FieldTextWatcher(this, loginField));

        // The watcher is already attached at this point, so this prefill also reaches
        // FieldTextWatcher as a text change.
        if (userPreferences.getLogin().get() != null) {
            loginField.setText(userPreferences.getLogin().get());
        }

        passwordField = ((EditText) view.findViewById(R.id.etPassword));
        passwordField.addTextChangedListener(new FieldTextWatcher(this, passwordField));

        loginButton = (Button) view.findViewById(R.id.btnLogin);
        loginButton.setOnClickListener(new LoginClickListener(this));

        dialog.setContentView(view);
        return dialog;
    }
}
