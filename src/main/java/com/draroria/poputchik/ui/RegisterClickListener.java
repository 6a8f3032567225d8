/*
 * Handles the register button. It sets gender from the spinner, checks the phone, password and
 * name fields, and joins the prefix and number into the phone string. It then shows a progress
 * dialog and sends the registration with a base64 JPEG avatar. The server reply goes to a
 * RegisterResponseCallback, which closes that dialog and ends the screen on success.
 */
package com.draroria.poputchik.ui;

import android.text.TextUtils;
import android.view.View;

import com.draroria.poputchik.R;
import com.draroria.poputchik.request.ServerRequest;

class RegisterClickListener implements View.OnClickListener {
    final RegistrationActivity activity;

    RegisterClickListener(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Spinner position 0 maps to "man"; every other position maps to "woman".
        if (activity.genderSpinner.getSelectedItemPosition() == 0) {
            activity.gender = "man";
        } else {
            activity.gender = "woman";
        }
        // both empty-field checks always run so each field shows its error; the name is checked only after them
        if (activity.isFieldEmpty(activity.phoneField)
                | activity.isFieldEmpty(activity.passwordField)
                || !activity.validateUserName()) {
            // When the phone or password is empty, validateUserName is never called, so the name
            // error appears only once both of those are filled.
            return;
        }

        StringBuilder builderPhone = new StringBuilder((String) activity.phonePrefixSpinner.getSelectedItem());
        builderPhone.append(activity.phoneField.getText().toString());
        // drop the first character of the selected prefix
        builderPhone.delete(0, 1);
        // For example, prefix item "+12" and number "3456789" give "123456789". This string is
        // both sent to the server and later returned as the username.
        String phone = builderPhone.toString();
        RegisterResponseCallback responseCallback = new RegisterResponseCallback(this, phone);
        activity.progressDialog = ProgressDialogFragment.newInstance("Запрос отправляется");
        activity.progressDialog.show(activity.getFragmentManager(), "RegistrationActivity");

        String imageBase64;
        // A photo the user picked is encoded when photoPath is set; otherwise the bundled default
        // avatar is sent, so every request carries an image as a JPEG data URI.
        if (!TextUtils.isEmpty(activity.photoPath)) {
            imageBase64 = "data:image/jpeg;base64," + RegistrationActivity.encodeFileToBase64(activity.photoPath);
        } else {
            imageBase64 = "data:image/jpeg;base64," + RegistrationActivity.encodeResourceToBase64(activity.getResources(), R.drawable.user_avatar);
        }
        String deviceId = String.valueOf(Math.random());
        ServerRequest.register(deviceId, phone, activity.passwordField.getText().toString(), activity.userNameField.getText().toString(), activity.gender, activity.ageSpinner.getSelectedItem().toString(), imageBase64, responseCallback, null);
    }
}
