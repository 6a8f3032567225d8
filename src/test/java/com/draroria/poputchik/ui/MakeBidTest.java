/*
 * Drives the two-step bid-creation flow end to end under Robolectric against the stubserver
 * Backend held in server. Each test logs in through the backend protocol and fills step one
 * (MakeBidFirstActivity) from map taps on PlaceSelectionActivity or from typed text. It then moves
 * to step two (MakeBidSecondActivity), submits, and checks the bid the server recorded. Results
 * from a finished screen are handed back by hand with receiveResult, and the main looper is idled
 * explicitly after clicks so that queued dialogs and listeners run before the next assertion.
 * pickDateAndTime must run on step one before Next, because the time field is checked along with
 * the text fields.
 */
package com.draroria.poputchik.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.draroria.poputchik.AppTest;
import com.draroria.poputchik.R;
import com.draroria.poputchik.prefs.SessionPreferences;
import com.draroria.poputchik.utils.ColorTextView;
import com.draroria.poputchik.stubserver.Backend;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

public class MakeBidTest extends AppTest {

    /**
     * Tap points for the map. The tests expect them to be named Киев, Житомир and Харьков, and
     * they compare stored latitudes with these exact doubles through String.valueOf, so changing a
     * digit changes the expected strings.
     */
    static final LatLng KYIV = new LatLng(50.4501, 30.5234);
    static final LatLng ZHYTOMYR = new LatLng(50.2547, 28.6587);
    static final LatLng KHARKIV = new LatLng(49.9935, 36.2304);

    /** Registers a user through the protocol and stores the session the app's login stores. */
    private Backend.User logIn() {
        // Registration comes first and then auth; the auth token "tok" is the same value written
        // into the Holder prefs below.
        server.call("{\"action\":\"users.reg\",\"data\":{\"token\":\"1\",\"phone\":\"380501234567\","
                + "\"password\":\"pw\",\"name\":\"Ivan\",\"gender\":\"man\",\"age\":\"25\"}}");
        server.call("{\"action\":\"users.auth\",\"data\":{\"phone\":\"380501234567\",\"token\":\"tok\",\"password\":\"pw\"}}");
        Backend.User u = server.user("380501234567");
        // commit writes synchronously, so activities built right after this call already see the
        // session; the keys mirror the user record the server holds.
        context.getSharedPreferences("Holder", 0).edit().putString("user_id", u.id()).putString("phone", u.phone())
                .putString("name", u.name()).putString("gender", u.gender()).putString("photo", u.avatar())
                .putString("dateOfBirth", u.dob()).putString("token", "tok").commit();
        return u;
    }

    /** Picks points on the place-selection screen and hands its result back to step one. */
    private void pickOnMap(MakeBidFirstActivity first, LatLng... points) throws Exception {
        // The place screen is whatever step one opened, so the caller must have clicked a route or
        // point-mover button first.
        PlaceSelectionActivity place = next(first);
        GoogleMap map = ((SupportMapFragment) place.getFragmentManager().findFragmentById(R.id.selectMap)).getMap();
        for (LatLng p : points) {
            map.performClick(p);
        }
        // Only a two-point route waits for its polyline. One point (a correction) or none
        // (confirming without a tap) has no route line to wait for.
        if (points.length == 2) {
            waitFor(() -> !map.getPolylines().isEmpty());
        }
        // Applying finishes the place screen; its result is then passed to step one, and idle lets
        // step one process it before the caller asserts.
        shadowOf(place).clickMenuItem(R.id.apply_menu_item);
        waitFor(place::isFinishing);
        shadowOf(first).receiveResult(place.getIntent(), shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());
        idle();
    }

    /**
     * Runs everything queued on the main looper, such as dialogs shown by a click and listeners
     * fired by setText or setSelection.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickOk(Dialog dialog) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Sets tomorrow 10:30 through the date and time pickers. */
    private Calendar pickDateAndTime(MakeBidFirstActivity first) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        first.findViewById(R.id.date_of_departure).performClick();
        idle();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, as updateDate expects. Because add rolls over, a run on
        // the last day of a month picks the first day of the next one.
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        clickOk(date);
        first.findViewById(R.id.time_of_departure).performClick();
        idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The time 10:30 is what the date assertion in the passenger test expects after the date
        // prefix.
        time.updateTime(10, 30);
        clickOk(time);
        return day;
    }

    /**
     * The submit button is found by position, as the last child of the form holding etName. A view
     * added after it in the layout would make this click the wrong view.
     */
    private static Button submitButton(Activity second) {
        ViewGroup form = (ViewGroup) second.findViewById(R.id.etName).getParent();
        return (Button) form.getChildAt(form.getChildCount() - 1);
    }

    @Test
    public void passengerBidFromMapRouteIsPostedAndFoundOnTheMap() throws Exception {
        Backend.User u = logIn();
        ActivityController<MapActivity_> mapController = Robolectric.buildActivity(MapActivity_.class).setup();
        MapActivity_ mapScreen = mapController.get();
        // Step one is opened from the map's request button, not built directly, so the map can
        // later be checked for the new bid.
        mapScreen.findViewById(R.id.btnRequest).performClick();
        MakeBidFirstActivity first = next(mapScreen);

        // The checkbox marks the bid as a passenger one, which the server stores as type "client"
        // and which hides the driver block on step two.
        first.findViewById(R.id.customer_check_box).performClick();
        first.findViewById(R.id.fromToButton).performClick();
        pickOnMap(first, KYIV, ZHYTOMYR);
        assertEquals("Киев", ((TextView) first.findViewById(R.id.etFrom)).getText().toString());
        assertEquals("Житомир", ((TextView) first.findViewById(R.id.etTo)).getText().toString());
        Calendar day = pickDateAndTime(first);
        ((EditText) first.findViewById(R.id.etPrice)).setText("150");
        ((Spinner) first.findViewById(R.id.spCountPlace)).setSelection(1);
        // Spinner position 1 was chosen above, and the server is expected to store it as count
        // "2".
        first.findViewById(R.id.btnNext).performClick();

        MakeBidSecondActivity second = next(first);
        assertEquals("+380501234567", ((TextView) second.findViewById(R.id.phoneNumber)).getText().toString());
        // For a passenger bid the driver section is hidden, so no mark or model is required.
        assertEquals(View.GONE, second.findViewById(R.id.llDriver).getVisibility());
        ((Spinner) second.findViewById(R.id.ageSpinner)).setSelection(12);
        // Age spinner position 12 was chosen above, and the assertion on the user's dob expects it
        // to be stored as "30".
        submitButton(second).performClick();
        waitFor(second::isFinishing);
        // Step two's result goes back to step one, which is expected to finish as well, closing
        // the whole flow.
        shadowOf(first).receiveResult(second.getIntent(), shadowOf(second).getResultCode(), shadowOf(second).getResultIntent());
        assertTrue(first.isFinishing());

        Backend.Bid bid = server.bids().get(0);
        assertEquals("client", bid.type());
        assertEquals(u.id(), bid.creatorId());
        assertEquals("Киев", bid.get("fromStart"));
        // %tF formats the Calendar as yyyy-MM-dd, so the stored date must begin with tomorrow,
        // then "10:30:", followed by seconds.
        assertTrue(bid.get("date").startsWith(String.format("%tF 10:30:", day)));
        assertEquals("2", bid.get("count"));
        // The currency spinner was left untouched, so the default position is expected to give
        // "uah".
        assertEquals("uah", bid.get("currency"));
        assertEquals("30", server.user(u.phone()).dob());

        // A pause and resume makes the map search again, and its counter button is expected to
        // show the one new bid.
        mapController.pause().resume();
        waitFor(() -> ((TextView) mapScreen.findViewById(R.id.bids_found_button)).getText().toString().equals("Заявок найдено: 1"));
    }

    /** Step one filled from the map (Kyiv to Zhytomyr), dates picked, price typed. */
    private MakeBidFirstActivity firstStepFromMap() throws Exception {
        // Step one is built directly here rather than from the map, and no login is done. Callers
        // log in themselves when they go on to submit.
        MakeBidFirstActivity first = Robolectric.buildActivity(MakeBidFirstActivity.class).setup().get();
        first.findViewById(R.id.fromToButton).performClick();
        pickOnMap(first, KYIV, ZHYTOMYR);
        pickDateAndTime(first);
        ((EditText) first.findViewById(R.id.etPrice)).setText("300");
        return first;
    }

    @Test
    public void driverBidWithCorrectedPointTypedCityPhotoAndRememberedCar() throws Exception {
        Backend.User u = logIn();
        MakeBidFirstActivity first = firstStepFromMap();
        AutoCompleteTextView to = (AutoCompleteTextView) first.findViewById(R.id.etTo);
        // The suggestion lookup reads the maps.url property each time. Pointing it at /none must
        // leave an adapter with zero suggestions, and after the value is restored the same text
        // must give three.
        String maps = System.getProperty("maps.url");
        System.setProperty("maps.url", maps + "/none");
        to.setText("Х");
        waitFor(() -> to.getAdapter() != null && to.getAdapter().getCount() == 0);
        System.setProperty("maps.url", maps);
        to.setText("Х");
        waitFor(() -> to.getAdapter() != null && to.getAdapter().getCount() == 3);
        to.setText((CharSequence) to.getAdapter().getItem(0));
        // The mover button reopens the place screen to correct only the destination, so one tap
        // replaces both the name and latFinish.
        first.findViewById(R.id.to_location_mover_button).performClick();
        pickOnMap(first, KHARKIV);
        assertEquals("Харьков", to.getText().toString());
        ((Spinner) first.findViewById(R.id.spValute)).setSelection(2);
        // Currency spinner position 2 was chosen above, and the server is expected to store it as
        // "usd".
        first.findViewById(R.id.btnNext).performClick();

        MakeBidSecondActivity second = next(first);
        ((EditText) second.findViewById(R.id.etMark)).setText("Skoda");
        ((EditText) second.findViewById(R.id.etModel)).setText("Octavia \"RS\"");
        // The model typed above contains quotes, so the assertion on the stored model shows they
        // survive the trip to the server unchanged.
        Spinner colors = (Spinner) second.findViewById(R.id.color_spinner);
        colors.setSelection(1);
        // idle lets the spinner build its selected view before that view's ColorTextView text is
        // read.
        idle();
        assertEquals("#FF0000", ((ColorTextView) colors.getSelectedView()).getText().toString());

        second.findViewById(R.id.ivAvatar).performClick();
        idle();
        // Item 1 of the avatar dialog starts a picker. The test then answers it with an 8 by 8
        // JPEG written to the cache dir and waits until photoPath is set.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        Intent pick = shadowOf(second).getNextStartedActivity();
        File photo = new File(context.getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        shadowOf(second).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> second.photoPath != null);
        submitButton(second).performClick();
        waitFor(second::isFinishing);

        Backend.Bid bid = server.bids().get(0);
        assertEquals("driver", bid.type());
        assertEquals("Skoda", bid.get("mark"));
        assertEquals("Octavia \"RS\"", bid.get("model"));
        assertEquals("#FF0000", bid.get("color"));
        assertEquals("Харьков", bid.get("toFinish"));
        assertEquals(String.valueOf(KHARKIV.latitude), bid.get("latFinish"));
        assertEquals("usd", bid.get("currency"));
        // The upload runs in the background, so the test waits until the server's avatar matches
        // the photo in SessionPreferences; that avatar must live on the server's base URL.
        waitFor(() -> server.user(u.phone()).avatar().equals(new SessionPreferences(context).getPhoto().get()));
        assertTrue(server.user(u.phone()).avatar().startsWith(server.baseUrl()));

        // Reopening step two with the same intent must refill the mark, model and colour from the
        // earlier submit.
        MakeBidSecondActivity again = Robolectric.buildActivity(MakeBidSecondActivity_.class, second.getIntent()).setup().get();
        assertEquals("Skoda", ((EditText) again.findViewById(R.id.etMark)).getText().toString());
        assertEquals("Octavia \"RS\"", ((EditText) again.findViewById(R.id.etModel)).getText().toString());
        assertEquals(1, ((Spinner) again.findViewById(R.id.color_spinner)).getSelectedItemPosition());
    }

    @Test
    public void missingFieldsAreMarkedAndNothingIsSent() throws Exception {
        logIn();
        MakeBidFirstActivity first = Robolectric.buildActivity(MakeBidFirstActivity.class).setup().get();
        // An empty form must flag from, to and price with errors, turn the time field red, and
        // start nothing.
        first.findViewById(R.id.btnNext).performClick();
        idle();
        assertNotNull(((EditText) first.findViewById(R.id.etFrom)).getError());
        assertNotNull(((EditText) first.findViewById(R.id.etTo)).getError());
        assertNotNull(((EditText) first.findViewById(R.id.etPrice)).getError());
        assertEquals(Color.RED, ((TextView) first.findViewById(R.id.time_of_departure)).getCurrentTextColor());
        assertNull(shadowOf(first).getNextStartedActivity());
        ((EditText) first.findViewById(R.id.etFrom)).setText("Киев"); // typed, with no points on the map
        ((EditText) first.findViewById(R.id.etTo)).setText("Житомир");
        ((EditText) first.findViewById(R.id.etPrice)).setText("150");
        pickDateAndTime(first);
        // Even with the fields filled, cities typed without map points still block Next.
        first.findViewById(R.id.btnNext).performClick();
        idle();
        assertNull(shadowOf(first).getNextStartedActivity());
        first.findViewById(R.id.fromToButton).performClick();
        PlaceSelectionActivity place = next(first);
        place.map.performClick(KYIV);
        // Applying the place screen with only one of the two route points shows SelectPointsDialog
        // and keeps the screen open.
        shadowOf(place).clickMenuItem(R.id.apply_menu_item);
        idle();
        assertTrue(place.getFragmentManager().findFragmentByTag("PlaceSelectionActivity") instanceof SelectPointsDialog);
        assertFalse(place.isFinishing());

        first = firstStepFromMap();
        first.findViewById(R.id.btnNext).performClick();
        MakeBidSecondActivity second = next(first);
        // Without the customer checkbox the bid is a driver one, so an empty mark and model must
        // be flagged.
        submitButton(second).performClick();
        idle();
        assertNotNull(((EditText) second.findViewById(R.id.etMark)).getError());
        assertNotNull(((EditText) second.findViewById(R.id.etModel)).getError());
        // The test checks that no request was sent, which waitFor cannot do, so it sleeps to give
        // any background call time to reach the server.
        Thread.sleep(300);
        assertNull(server.lastRequest("users.create-driver-status"));
        assertNull(server.lastRequest("users.change_age"));
        assertFalse(second.isFinishing());
    }

    @Test
    public void pointCorrectionConfirmedWithoutTapKeepsThePoint() throws Exception {
        MakeBidFirstActivity first = firstStepFromMap();
        first.findViewById(R.id.from_location_mover_button).performClick();
        // Confirming a correction without any tap must keep the earlier Kyiv name and latitude. No
        // login is needed because the test never reaches step two.
        pickOnMap(first);
        assertEquals("Киев", ((TextView) first.findViewById(R.id.etFrom)).getText().toString());
        assertEquals(String.valueOf(KYIV.latitude), first.latStart);
    }
}
