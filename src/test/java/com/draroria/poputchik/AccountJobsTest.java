/*
 * Robolectric tests of the account flows against the server object provided by AppTest: automatic
 * login at start, login through the dialog, registration with a camera or gallery photo, the
 * no-network dialog and exit from the map menu. Helpers seed users straight into the server,
 * launch the manifest's launcher activity, fill views by id and use waitFor for background work.
 * Each test checks both what the app stored in SessionPreferences or UserLoginPrefs and which
 * requests reached the server.
 */
package com.draroria.poputchik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.draroria.poputchik.prefs.SessionPreferences;
import com.draroria.poputchik.ui.MainActivity_;
import com.draroria.poputchik.ui.MapActivity_;
import com.draroria.poputchik.ui.RegistrationActivity_;
import com.draroria.poputchik.ui.UserLoginPrefs;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Issue 7: start, log in, register, exit. */
public class AccountJobsTest extends AppTest {

    /**
     * Registration typed as 0671112233 is expected on the server as 380671112233, the same form as
     * this phone.
     */
    private static final String PHONE = "380501234567";
    /** A quote and a backslash, which the JSON sent must carry as text. */
    private static final String PASSWORD = "se\"c\\ret";

    private void seedUser() {
        // The password goes through JSONObject.quote so its quote and backslash are escaped. The
        // first user seeded is expected to get id 1 in the tests below.
        server.call("{\"action\":\"users.reg\",\"data\":{\"token\":\"0\",\"phone\":\"" + PHONE
                + "\",\"password\":" + JSONObject.quote(PASSWORD) + ",\"name\":\"Ivan\",\"gender\":\"man\",\"age\":\"25\"}}");
    }

    private Activity launch() throws Exception {
        // Starts the activity the manifest names as launcher, using the same intent the system
        // would, and runs it through creation to resumed with setup.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> main = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        return Robolectric.buildActivity(main, launcher).setup().get();
    }

    private static void waitForStart(Activity from, Class<?> type) throws Exception {
        // Waits until the activity starts another one, then checks its class. Peeking leaves that
        // start queued for later reads.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        assertEquals(type.getName(), shadowOf(from).peekNextStartedActivity().getComponent().getClassName());
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Opens the login dialog with Enter and returns its view. */
    private View openLoginDialog(Activity main) {
        main.findViewById(R.id.btnEnter).performClick();
        // Idling the main looper lets the dialog appear; the root view of its login button is the
        // dialog's content.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog().findViewById(R.id.btnLogin).getRootView();
    }

    private File image(int color) throws Exception {
        // A 7×5 PNG of one colour. The tests later check the width 7 and the centre pixel (3, 2)
        // of the avatar that was sent.
        Bitmap bitmap = Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = File.createTempFile("photo", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Opens registration, picks a photo source in its dialog and returns the chooser's request. */
    private ShadowActivity.IntentForResult choosePhoto(RegistrationActivity_ reg, int item) {
        reg.findViewById(R.id.avatarImageView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The item is the dialog index: 0 for the camera, 1 for the gallery.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
        shadowOf(reg).getNextStartedActivity();
        return shadowOf(reg).getNextStartedActivityForResult();
    }

    private static void fillRegistration(Activity reg, String phone) {
        // The name has quotes so the JSON sent must escape them. Spinner positions 1 and 12 are
        // expected back on the server as woman and 30.
        type(reg.getWindow().getDecorView(), R.id.etUserName, "Olena \"Lesya\" Koval");
        type(reg.getWindow().getDecorView(), R.id.etNumberPhone, phone);
        type(reg.getWindow().getDecorView(), R.id.etPassword, "pass1");
        ((Spinner) reg.findViewById(R.id.spMale)).setSelection(1);
        ((Spinner) reg.findViewById(R.id.spAge)).setSelection(12);
    }

    /** The avatar the app sent with users.reg, decoded. */
    private Bitmap sentAvatar() {
        String avatar = server.lastRequest("users.reg").get("avatar").getAsString();
        // The avatar is a data URI. Its fixed prefix is cut off before Base64 decoding, and the
        // JPEG is decoded into a bitmap for pixel checks.
        byte[] jpeg = Base64.decode(avatar.substring("data:image/jpeg;base64,".length()), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    /** A registered user whose phone and password the app has saved. */
    private UserLoginPrefs seedSavedLogin() {
        seedUser();
        // Stores the phone and password the way an earlier login would, so the start screen can
        // log in without the dialog.
        UserLoginPrefs saved = new UserLoginPrefs(context);
        saved.getLogin().put(PHONE);
        saved.getPassword().put(PASSWORD);
        return saved;
    }

    @Test
    public void startRegistersForPushAndLogsInWithSavedPassword() throws Exception {
        seedSavedLogin();

        Activity main = launch();
        waitForStart(main, MapActivity_.class);

        // The token saved by the automatic login must map on the server to user 1, and the start
        // activity finishes once the map opens.
        String token = new SessionPreferences(context).getToken().get();
        assertEquals("1", server.userIdForToken(token));
        assertEquals("1", new SessionPreferences(context).getUserId().get());
        assertTrue(main.isFinishing());
    }

    @Test
    public void withoutNetworkTheDialogsOkClosesTheApp() throws Exception {
        // The network goes between the start's check and push registration: it fails, the app stays.
        ArrayList<Runnable> background = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        launch();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The queued tasks run only here, after the network was removed.
        background.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        // An empty token shows the first start did not log in.
        assertEquals("", new SessionPreferences(context).getToken().get());

        Activity main = launch();

        // The second start finds no network and shows the dialog instead of continuing.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Нет соединения с Интернет", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(main.isFinishing());
        // After OK the start screen finishes and no request at all has reached the server.
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void enterLogsInThroughTheDialogAndOpensMap() throws Exception {
        seedUser();
        Activity main = launch();
        View dialog = openLoginDialog(main);
        type(dialog, R.id.etLogin, PHONE);
        type(dialog, R.id.etPassword, PASSWORD);
        dialog.findViewById(R.id.btnLogin).performClick();

        waitForStart(main, MapActivity_.class);
        SessionPreferences session = new SessionPreferences(context);
        assertEquals("1", session.getUserId().get());
        assertEquals(PHONE, session.getPhone().get());
        assertEquals("Ivan", session.getName().get());
        assertEquals("man", session.getGender().get());
        // The session photo must equal the avatar the server holds for this phone.
        assertEquals(server.user(PHONE).avatar(), session.getPhoto().get());
        assertEquals("25", session.getDateOfBirth().get());
        // The password is kept as typed, without escaping, for the next automatic login.
        assertEquals(PASSWORD, new UserLoginPrefs(context).getPassword().get());
        assertNotNull(server.lastRequest("users.logout"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void loginDialogRejectsEmptyFieldsAndWrongPassword() throws Exception {
        seedUser();
        Activity main = launch();
        View dialog = openLoginDialog(main);
        dialog.findViewById(R.id.btnLogin).performClick();
        // With both fields empty, each field gets the same error.
        assertEquals("Это поле не может быть пустым!", ((TextView) dialog.findViewById(R.id.etLogin)).getError());
        assertEquals("Это поле не может быть пустым!", ((TextView) dialog.findViewById(R.id.etPassword)).getError());

        type(dialog, R.id.etLogin, PHONE);
        type(dialog, R.id.etPassword, "wrong");
        dialog.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Ошибка: Не верный Логин или Пароль", ShadowToast.getTextOfLatestToast());
        // Exactly one users.auth request shows the first click, made with empty fields, sent
        // nothing.
        assertEquals(1, server.requests().stream().filter(r -> "users.auth".equals(r.action())).count());
        assertNull(shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void registerWithGalleryPhotoReturnsToStartAndLogsIn() throws Exception {
        Activity main = launch();
        main.findViewById(R.id.btnReg).performClick();
        RegistrationActivity_ reg = next(main);

        ImageView preview = (ImageView) reg.findViewById(R.id.avatarImageView);
        // The current drawable is kept so the wait below can tell when the chosen photo has loaded
        // into the preview.
        Object before = preview.getDrawable();
        ShadowActivity.IntentForResult chooser = choosePhoto(reg, 1);
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.getAction());
        shadowOf(reg).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(image(Color.RED))));
        waitFor(() -> preview.getDrawable() != before);
        fillRegistration(reg, "0671112233");
        reg.findViewById(R.id.btnReg).performClick();
        waitFor(reg::isFinishing);

        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        // Robolectric does not deliver results between activities on its own, so the registration
        // result is handed to the start activity here.
        shadowOf(main).receiveResult(asked.intent, shadowOf(reg).getResultCode(), shadowOf(reg).getResultIntent());
        waitForStart(main, MapActivity_.class);

        assertEquals("Olena \"Lesya\" Koval", server.user("380671112233").name());
        assertEquals("woman", server.user("380671112233").gender());
        assertEquals("30", server.user("380671112233").dob());
        assertEquals("380671112233", new SessionPreferences(context).getPhone().get());
        Bitmap sent = sentAvatar();
        assertEquals(7, sent.getWidth());
        // Red above 200 and blue below 60 allow for JPEG loss while still proving red was sent,
        // and width 7 shows no resizing.
        assertTrue(Color.red(sent.getPixel(3, 2)) > 200 && Color.blue(sent.getPixel(3, 2)) < 60);
    }

    @Test
    /** Empty fields are marked and nothing is sent; a taken phone is refused (photo from the camera). */
    public void registerChecksFieldsAndRefusesTakenPhone() throws Exception {
        seedUser();
        Activity main = launch();
        main.findViewById(R.id.btnReg).performClick();
        RegistrationActivity_ reg = next(main);
        reg.findViewById(R.id.btnReg).performClick();
        assertNotNull(((TextView) reg.findViewById(R.id.etNumberPhone)).getError());
        assertNotNull(((TextView) reg.findViewById(R.id.etPassword)).getError());

        ShadowActivity.IntentForResult camera = choosePhoto(reg, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera writes to the URI the app put in EXTRA_OUTPUT. The test places a blue image
        // there and returns a null data intent.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertTrue(image(Color.BLUE).renameTo(new File(output.getPath())));
        shadowOf(reg).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // 0501234567 becomes 380501234567, the seeded PHONE, so the server refuses it.
        fillRegistration(reg, "0501234567");
        reg.findViewById(R.id.btnReg).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Введенный телефон уже существует", ShadowToast.getTextOfLatestToast());
        // The blue centre pixel shows the camera photo was sent even though registration was
        // refused.
        assertTrue(Color.blue(sentAvatar().getPixel(3, 2)) > 200);
        // Only the seeded user exists, and the screen stays open for another try.
        assertEquals(1, server.users().size());
        assertFalse(reg.isFinishing());
    }

    @Test
    public void menuExitReturnsToStartWithPasswordCleared() throws Exception {
        UserLoginPrefs saved = seedSavedLogin();
        Activity main = launch();
        waitForStart(main, MapActivity_.class);
        Activity map = next(main);

        map.findViewById(R.id.btnMenu).performClick();
        // The menu is a popup window, and its exit entry is found by its visible text.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ArrayList<View> exit = new ArrayList<>();
        menu.findViewsWithText(exit, "Выход", View.FIND_VIEWS_WITH_TEXT);
        exit.get(0).performClick();

        assertTrue(map.isFinishing());
        // Exit clears the saved password.
        assertEquals("", saved.getPassword().get());
        Activity start = next(map);
        assertTrue(start instanceof MainActivity_);
        shadowOf(Looper.getMainLooper()).idle();
        // Once the queue has run, the new start screen must not log in by itself, since no
        // password is left.
        assertNull(shadowOf(start).peekNextStartedActivity());
    }
}
