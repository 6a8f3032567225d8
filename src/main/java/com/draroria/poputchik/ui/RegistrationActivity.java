/*
 * Registration screen. onCreate binds the form views and attaches the prefix listener and
 * RegisterClickListener, which checks and submits the form. takePhotoWithCamera and
 * pickPhotoFromGallery each start an ImageChooserManager. The picked result comes back through
 * onActivityResult, is submitted to that manager and arrives in onImageChosen, where
 * AvatarUpdateRunnable shows it and records photoPath. Listeners and callbacks share state through
 * package-private fields such as photoPath, gender and progressDialog.
 */
package com.draroria.poputchik.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.draroria.poputchik.R;

import java.io.ByteArrayOutputStream;
import java.util.regex.Pattern;

public class RegistrationActivity extends android.support.v7.app.AppCompatActivity implements com.kbeanie.imagechooser.api.ImageChooserListener {
    EditText userNameField;
    EditText phoneField;
    EditText passwordField;
    Spinner phonePrefixSpinner;
    com.draroria.poputchik.prefs.SessionPreferences userSession;

    /**
     * Matches exactly two runs of Unicode letters joined by a single whitespace character when
     * used with matches().
     */
    public static final Pattern NAME_PATTERN = Pattern.compile("\\p{L}+\\s\\p{L}+");
    /**
     * Returns true and puts an error message on the field when it holds no text, so a caller gets
     * both the boolean and a visible error.
     */
    boolean isFieldEmpty(EditText editText) {
        if (TextUtils.isEmpty(editText.getText())) {
            editText.setError("Это поле не может быть пустым!");
            return true;
        }
        return false;
    }
    ProgressDialogFragment progressDialog;
    private Button registerButton;
    Spinner genderSpinner;
    Spinner ageSpinner;
    ImageView avatarView;
    String gender;
    /**
     * Created with this activity at field initialization, so each activity instance has its own
     * dialog fragment bound to it.
     */
    private PhotoSourceDialogFragment photoDialog = new PhotoSourceDialogFragment(this);
    void showPhotoDialog() {
        photoDialog.show(getFragmentManager(), "dialog");
    }

    /**
     * Decodes a drawable resource, re-encodes it as JPEG at quality 80 and returns base64 text
     * without line breaks (NO_WRAP), ready to follow a data URI prefix.
     */
    static String encodeResourceToBase64(Resources resources, int resId) {
        final Bitmap bitmap = BitmapFactory.decodeResource(resources, resId);
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        byte[] byteArrImage = baos.toByteArray();

        return Base64.encodeToString(byteArrImage, Base64.NO_WRAP);
    }

    static String encodeFileToBase64(String fileName) {
        // A null or empty path gives null instead of an attempt to decode a file.
        if (fileName == null || fileName.equals("")) {
            return null;
        }


        final Bitmap bitmap = BitmapFactory.decodeFile(fileName);
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        byte[] byteArrImage = baos.toByteArray();

        return Base64.encodeToString(byteArrImage, Base64.NO_WRAP);
    }

    /**
     * Checks only that the name field is not empty. On failure it sets an error on the field and
     * returns false.
     */
    final boolean validateUserName() {
        if (TextUtils.isEmpty(userNameField.getText())) {
            userNameField.setError("Введите имя и фамилию");
            return false;
        }
        return true;
    }

    private com.kbeanie.imagechooser.api.ImageChooserManager imagePicker;

    /**
     * Assigned in onActivityResult just before initImagePicker reads it.
     */
    private int photoRequestCode;

    /**
     * Rebuilds the chooser when a result arrives and this instance has no manager. It passes
     * photoRequestCode and the photoPath stored when the chooser was opened, so photoRequestCode
     * must be set before this call.
     */
    private void initImagePicker() {
        imagePicker = new com.kbeanie.imagechooser.api.ImageChooserManager(this, photoRequestCode, "myfolder", true);
        imagePicker.setImageChooserListener(this);
        imagePicker.reinitialize(photoPath);
    }

    @Override
    public void onImageChosen(com.kbeanie.imagechooser.api.ChosenImage info) {
        Log.v("RegistrationActivity", "onImageChosen(image=" + info + ")");
        AvatarUpdateRunnable avatarUpdateRunnable = new AvatarUpdateRunnable(
                RegistrationActivity.this, info);
        // runOnUiThread runs the view update on the main thread whichever thread delivers the
        // callback; if the caller is already on that thread, it runs at once.
        runOnUiThread(avatarUpdateRunnable);
    }

    @Override
    public void onError(String reason) {
        Log.v("RegistrationActivity", "onError(reason=" + reason + ")");
    }

    String photoPath;

    void takePhotoWithCamera() {

        // Request code 294 marks the camera path; onActivityResult accepts it together with the
        // gallery's 291.
        imagePicker = new com.kbeanie.imagechooser.api.ImageChooserManager(this, 294, "myfolder", true);
        imagePicker.setImageChooserListener(this);

        try {
            // photoPath is kept before leaving the screen. If choose() throws, the error is only logged
            // and the previous photoPath stays.
            photoPath = imagePicker.choose();
            Log.v("RegistrationActivity", "photoPath=" + photoPath);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void pickPhotoFromGallery() {
        // Same flow as takePhotoWithCamera, but with request code 291.
        imagePicker = new com.kbeanie.imagechooser.api.ImageChooserManager(this, 291, "myfolder", true);
        imagePicker.setImageChooserListener(this);

        try {
            photoPath = imagePicker.choose();
            Log.v("RegistrationActivity", "photoPath=" + photoPath);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and non-OK results, such as a cancelled pick, are ignored, so the
        // avatar does not change.
        if (resultCode == Activity.RESULT_OK && (requestCode == 291 || requestCode == 294)) {
            // imagePicker is null only if no chooser was started on this activity instance, so it
            // is rebuilt from the request code and the stored photoPath before the result is
            // submitted.
            if (imagePicker == null) {
                photoRequestCode = requestCode;
                initImagePicker();
            }
            imagePicker.submit(requestCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_registration);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Регистрация");
        ColorDrawable cd = new ColorDrawable(Color.parseColor("#c0c0c0"));
        getSupportActionBar().setBackgroundDrawable(cd);
        userNameField = (EditText) findViewById(R.id.etUserName);
        phonePrefixSpinner = (Spinner) findViewById(R.id.phonePrefixSpinner);
        phoneField = (EditText) findViewById(R.id.etNumberPhone);
        passwordField = (EditText) findViewById(R.id.etPassword);
        registerButton = (Button) findViewById(R.id.btnReg);
        genderSpinner = (Spinner) findViewById(R.id.spMale);
        ageSpinner = (Spinner) findViewById(R.id.spAge);
        phonePrefixSpinner.setOnItemSelectedListener(new PhonePrefixSelectedListener(this));
        // RegisterClickListener reads the bound views on each click, so the views must be bound
        // before this listener is attached.
        registerButton.setOnClickListener(new RegisterClickListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow, enabled above, closes the screen without calling setResult, so the caller
        // receives RESULT_CANCELED.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
