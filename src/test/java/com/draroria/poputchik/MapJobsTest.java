/*
 * Drives the map search screen end to end against the stub server. seedBidsAndLogIn writes two
 * bids and a logged-in user, openMap builds the map and waits for its search result, and each test
 * then works markers, the bid card, the found-bids list or the filter screen. The assertions check
 * both what the screens show and the JSON the app sent, which the server records. Time-dependent
 * text is derived from START so it stays stable within a test run.
 */
package com.draroria.poputchik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.draroria.poputchik.ui.FilterActivity_;
import com.draroria.poputchik.ui.MapActivity_;
import com.draroria.poputchik.ui.MessageDialogFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

/** Map search, a bid's card and route, the list of found bids, the filter, hiding a bid. */
public class MapJobsTest extends AppTest {
    /** 23.5 hours from now: the card's countdown reads 00д.23ч.2Xм. */
    static final long START = System.currentTimeMillis() + 84_600_000L;
    /**
     * The same instant in the server's date format; the card's date and time fields are checked
     * against START formatted in the card's own patterns.
     */
    static final String DATE = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(START));
    /**
     * A JSON fragment shared by both bids: it closes the "type" string the caller opened, adds
     * author id 1 and the shared fields, and ends by opening the "latStart" string, so the caller
     * appends the start latitude next.
     */
    static final String BID = "\",\"id\":\"1\",\"name\":\"Ivan\",\"date\":\"" + DATE
            + "\",\"gender\":\"man\",\"phone\":\"380501112233\",\"fromStart\":\"Киев\",\"latStart\":\"";

    /** Ivan (user 1) posts a driver bid 1001 Kyiv-Odesa and a passenger bid 1002 Kyiv-Kharkiv; Olga (user 2) is logged in. */
    private void seedBidsAndLogIn() {
        // The two phones are registered in order, which the comment above takes as user ids 1 and
        // 2.
        for (String phone : new String[]{"380501112233", "380671112233"}) {
            server.call("{\"action\":\"users.reg\",\"data\":{\"token\":\"0.1\",\"phone\":\"" + phone
                    + "\",\"password\":\"pw\",\"name\":\"Ivan\",\"gender\":\"man\",\"age\":\"30\"},\"avatar\":\"\"}");
        }
        // Prefix "driver" plus BID gives "type":"driver","id":"1",… and "latStart":"50.45", the
        // start the route test expects.
        server.call("{\"action\":\"users.create-driver-status\",\"data\":{\"type\":\"driver" + BID + "50.45\",\"lngStart\":\"30.52\","
                + "\"latFinish\":\"46.4825\",\"lngFinish\":\"30.7233\",\"color\":\"#ff0000\",\"mark\":\"Opel\",\"model\":\"Astra\","
                + "\"toFinish\":\"Одесса\",\"count\":\"3\",\"price\":\"200\",\"currency\":\"uah\"}}");
        server.call("{\"action\":\"users.create-people-status\",\"data\":{\"type\":\"client" + BID + "50.46\",\"lngStart\":\"30.53\","
                + "\"latFinish\":\"49.9935\",\"lngFinish\":\"36.2304\",\"toFinish\":\"Харьков\",\"count\":\"1\",\"price\":\"10\",\"currency\":\"usd\"}}");
        server.call("{\"action\":\"users.auth\",\"data\":{\"phone\":\"380671112233\",\"token\":\"tok\",\"password\":\"pw\"}}");
        // Mimics what the login stores, so the map sends searches as user 2 with token "tok".
        context.getSharedPreferences("Holder", 0).edit().putString("token", "tok").putString("user_id", "2").apply();
    }

    /** Opens the map as the login does and waits for the search to show {@code found} bids. */
    private ActivityController<MapActivity_> openMap(int found) throws Exception {
        ActivityController<MapActivity_> c = Robolectric.buildActivity(MapActivity_.class,
                MapActivity_.intentBuilder(context).get()).setup();
        // Waiting on the button text means the first search has answered and the markers for it
        // are drawn.
        waitFor(() -> text(c.get(), R.id.bids_found_button).equals("Заявок найдено: " + found));
        return c;
    }

    /** The text of the view {@code id} in an activity or a view ({@code View.NO_ID}: that view itself). */
    private static String text(Object parent, int id) {
        // Three cases: an Activity is searched, NO_ID returns the given view itself (used for a
        // popup menu item), any other id is searched inside the given view.
        View v = parent instanceof Activity ? ((Activity) parent).findViewById(id) : id == View.NO_ID ? (View) parent : ((View) parent).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private int searches() {
        // Counts every search the server has received so far, so a test can require exactly one
        // more after a tap.
        return (int) server.requests().stream().filter(r -> "users.search_companion".equals(r.action())).count();
    }

    private JsonObject lastSearch() {
        return server.lastRequest("users.search_companion").getAsJsonObject("data");
    }

    private static Marker marker(GoogleMap map, String bidId) {
        // Bid markers are titled lat!lng!id, e.g. "46.4825!30.7233!1001", so the suffix "!1001"
        // picks that bid; untitled markers are skipped.
        return map.getMarkers().stream().filter(m -> m.getTitle() != null && m.getTitle().endsWith("!" + bidId)).findFirst().orElse(null);
    }

    /** The bitmap or resourceId of a marker's icon (the stand-in has no getter). */
    private static Object icon(Marker m, String part) throws Exception {
        // Reads the marker's private icon field, then the named field of that icon, through
        // reflection.
        Object o = m;
        for (String name : new String[]{"icon", part}) {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            o = f.get(o);
        }
        return o;
    }

    private static void waitForRoute(GoogleMap map, LatLng from, LatLng to) throws InterruptedException {
        // The route arrives after its own request, so the test waits for the first polyline before
        // reading points.
        waitFor(() -> !map.getPolylines().isEmpty());
        List<LatLng> points = map.getPolylines().get(0).getPoints();
        // Only the first point's latitude and the last point's longitude are compared, to within
        // 1e-4 degrees.
        assertEquals(from.latitude, points.get(0).latitude, 1e-4);
        assertEquals(to.longitude, points.get(points.size() - 1).longitude, 1e-4);
    }

    @Test
    public void mapSearchShowsBidsAndRefreshes() throws Exception {
        seedBidsAndLogIn();
        MapActivity_ map = openMap(2).get();

        GoogleMap g = map.getMap();
        // The camera starts at the last known fix from AppTest, and the first marker is the user's
        // own.
        assertEquals(new LatLng(50.4501, 30.5234), g.getCameraPosition().target);
        assertEquals("It's Me!", g.getMarkers().get(0).getTitle());
        assertEquals("46.4825!30.7233!1001", marker(g, "1001").getTitle());
        // The driver bid 1001 uses a bitmap icon, while the passenger bid 1002 uses a drawable
        // resource.
        assertNotNull(icon(marker(g, "1001"), "bitmap"));
        assertEquals(R.drawable.black_man, icon(marker(g, "1002"), "resourceId"));
        assertEquals("Поиск осуществляется в радиусе 5 км от Вашей локации", text(map, R.id.bids_found_text_view));
        JsonObject sent = lastSearch();
        assertEquals("50.4501", sent.get("lat_current").getAsString());
        assertEquals("5", sent.get("search_radius").getAsString());
        // With the default filter the app searches within 5 km, includes passenger bids and sends
        // no departure time.
        assertEquals("true", sent.get("search_fellow_taveler").getAsString());
        assertFalse(sent.has("departure_time"));

        // Taken before the tap, so the wait below needs exactly one new search and the markers
        // redrawn after it.
        int before = searches();
        map.findViewById(R.id.refresh_button).performClick();
        waitFor(() -> searches() == before + 1 && marker(g, "1002") != null);
    }

    @Test
    public void withoutLocationMapSaysSoAndSearchesAroundFallback() throws Exception {
        // Clears the fix set in AppTest, so the map has no location to start from.
        shadowOf((LocationManager) context.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        MapActivity_ map = openMap(0).get();

        assertTrue(map.getFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MessageDialogFragment
                && "Определение местоположения недоступно.".equals(f.getArguments().getString("title"))));
        // Without a fix the search is still sent, with 50.4020355 as the current latitude.
        assertEquals("50.4020355", lastSearch().get("lat_current").getAsString());
    }

    @Test
    public void failedSearchDoesNotLeaveProgressUp() throws Exception {
        MapActivity_ map = openMap(0).get();
        server.stop();

        // The dialog of the first search is remembered, so the wait needs a newer dialog, shown by
        // the refresh, that has also been dismissed.
        Dialog first = ShadowDialog.getLatestDialog();
        map.findViewById(R.id.refresh_button).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != first && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void bidCardShowsDetailsRouteAndActions() throws Exception {
        seedBidsAndLogIn();
        MapActivity_ map = openMap(2).get();
        GoogleMap g = map.getMap();

        g.performMarkerClick(marker(g, "1001"));
        View card = map.findViewById(R.id.current_bid_info);
        assertEquals(View.VISIBLE, card.getVisibility());
        int[] ids = {R.id.route_text_view, R.id.car_text_view, R.id.name_text_view, R.id.sex_text_view, R.id.number_text_view,
                R.id.place_text_view, R.id.price_for_place_text_view, R.id.age_text_view, R.id.ride_date_text_view, R.id.ride_time_text_view};
        // In the same order as ids; "Муж." comes from gender man and "200 грн" from price 200 with
        // currency uah.
        String[] shown = {"Киев - Одесса", "Opel Astra", "Ivan", "Муж.", "380501112233", "3", "200 грн", "30",
                new SimpleDateFormat("dd.MM.yyyy").format(new Date(START)), new SimpleDateFormat("HH:mm").format(new Date(START))};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], text(card, ids[i]));
        }
        // About 23 h 30 m remain to START, so the countdown reads 00д.23ч.2Xм. as long as the test
        // starts within ten minutes of class load.
        assertTrue(text(card, R.id.bid_close_time_text_view).matches("00д\\.23ч\\.2\\dм\\."));
        waitForRoute(g, new LatLng(50.45, 30.52), new LatLng(46.4825, 30.7233));
        waitFor(() -> text(card, R.id.route_expanded_text_view).equals("Киев - Одесса"));

        View details = card.findViewById(R.id.expand_container);
        card.findViewById(R.id.title_container).performClick();
        assertEquals(View.VISIBLE, details.getVisibility());
        card.findViewById(R.id.phone_button).performClick();
        Intent dial = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The card adds "+" to the stored phone 380501112233.
        assertEquals("tel:+380501112233", dial.getDataString());
        card.findViewById(R.id.avatar).performClick();
        card.findViewById(R.id.title_container).performClick();
        // Advances the main looper clock 400 ms so work delayed by the taps runs before the image
        // fragment and the collapsed details are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertNotNull(map.getFragmentManager().findFragmentByTag("IMAGE"));
        assertEquals(View.GONE, details.getVisibility());

        // Back closes the card, and the wait below needs its route gone and the markers back
        // before the same marker is tapped again.
        map.onBackPressed();
        assertEquals(View.GONE, card.getVisibility());
        // the same bid opened again draws its route again
        waitFor(() -> marker(g, "1001") != null && g.getPolylines().isEmpty());
        g.performMarkerClick(marker(g, "1001"));
        assertEquals(View.VISIBLE, card.getVisibility());
        waitForRoute(g, new LatLng(50.45, 30.52), new LatLng(46.4825, 30.7233));
    }

    @Test
    public void bidsListReturnsChosenRouteToMap() throws Exception {
        seedBidsAndLogIn();
        ActivityController<MapActivity_> c = openMap(2);
        MapActivity_ map = c.get();

        map.findViewById(R.id.bids_found_button).performClick();
        Activity list = next(map);
        // Pauses the map as Android would once the list is on top.
        c.pause();
        waitFor(() -> "Найдено заявок: 2".contentEquals(list.getTitle()));
        int before = searches();
        // The list's refresh sends one more search and must show the same count again.
        shadowOf(list).clickMenuItem(R.id.update_menu_item);
        waitFor(() -> searches() == before + 1 && "Найдено заявок: 2".contentEquals(list.getTitle()));
        ListView rows = list.findViewById(R.id.lvFindedBid);
        shadowOf(rows).populateItems();
        // Row 0 is the passenger bid 1002, Kyiv to Kharkiv.
        View row = rows.getChildAt(0);
        assertEquals("Киев - Харьков", text(row, R.id.route_text_view));

        row.findViewById(R.id.to_button).performClick();
        assertTrue(list.isFinishing());
        // Robolectric doesn't route results between screens, so the list's result code and intent
        // are handed to the map before it resumes.
        shadowOf(map).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        c.resume();
        waitForRoute(map.getMap(), new LatLng(50.46, 30.53), new LatLng(49.9935, 36.2304));
        // After the chosen route is drawn, the camera is moved to that bid's finish point.
        assertEquals(new LatLng(49.9935, 36.2304), map.getMap().getCameraPosition().target);
    }

    @Test
    public void filterIsRestoredSavedAndSentWithTheNextSearch() throws Exception {
        seedBidsAndLogIn();
        // A saved radius of 10 must come back preselected in the filter's radius spinner.
        context.getSharedPreferences("FilterPreferences", 0).edit().putInt("filtrationRadius", 10).apply();
        ActivityController<MapActivity_> c = openMap(2);
        MapActivity_ map = c.get();

        map.findViewById(R.id.btnMenu).performClick();
        // The map's menu is a popup window; its third child is the filter item.
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("Фильтры", text(menu.getChildAt(2), View.NO_ID));
        menu.getChildAt(2).performClick();
        Activity filter = next(map);
        c.pause();
        assertEquals("10", ((Spinner) filter.findViewById(R.id.radius_spinner)).getSelectedItem());
        assertTrue(((CheckBox) filter.findViewById(R.id.all_bids_check_box)).isChecked());
        ((CheckBox) filter.findViewById(R.id.customer_check_box)).performClick();
        filter.findViewById(R.id.time_from_now_check_box).performClick();
        ((Spinner) filter.findViewById(R.id.time_from_now_spinner)).setSelection(3);
        filter.findViewById(R.id.search_by_route_check_box).performClick();
        AutoCompleteTextView from = filter.findViewById(R.id.from_edittext);
        from.setText("Ки");
        // The suggestions arrive asynchronously, so the wait needs a non-empty adapter before
        // reading its first item.
        waitFor(() -> from.getAdapter() != null && from.getAdapter().getCount() > 0);
        assertEquals("Киев", from.getAdapter().getItem(0));
        from.setText("Киев");
        ((TextView) filter.findViewById(R.id.to_edittext)).setText("Одесса");
        filter.findViewById(R.id.apply_button).performClick();
        assertTrue(filter.isFinishing());

        c.resume();
        // The filter is read when the map resumes, and only 1001, a driver bid from Kyiv to Odesa,
        // matches.
        waitFor(() -> text(map, R.id.bids_found_button).equals("Заявок найдено: 1"));
        JsonObject sent = lastSearch();
        assertEquals("false", sent.get("search_fellow_taveler").getAsString());
        assertEquals("Киев", sent.get("start_point").getAsString());
        assertEquals("Одесса", sent.get("end_point").getAsString());
        // The two times differ by 86 400, i.e. 1440 after dividing by 60, so they are in seconds
        // and spinner position 3 gives 24 hours.
        long minutes = (sent.get("departure_time").getAsLong() - sent.get("current_time").getAsLong()) / 60;
        assertEquals(1440, minutes);
    }

    @Test
    public void departureTimeBoxesSwitchEachOtherAndAreRestored() throws Exception {
        // Built without the map: the filter screen works on its own and keeps its state in
        // preferences.
        Activity filter = Robolectric.buildActivity(FilterActivity_.class, FilterActivity_.intentBuilder(context).get()).setup().get();
        CheckBox soon = filter.findViewById(R.id.time_from_now_check_box);
        CheckBox all = filter.findViewById(R.id.all_bids_check_box);
        Spinner time = filter.findViewById(R.id.time_from_now_spinner);

        soon.performClick();
        assertTrue(soon.isChecked() && !all.isChecked() && time.isEnabled());
        all.performClick();
        assertTrue(all.isChecked() && !soon.isChecked() && !time.isEnabled());
        // The soon box is left checked when applying, so the state saved is soon on and all off.
        soon.performClick();
        filter.findViewById(R.id.apply_button).performClick();

        // A new instance of the screen must read back what apply saved.
        filter = Robolectric.buildActivity(FilterActivity_.class, FilterActivity_.intentBuilder(context).get()).setup().get();
        assertTrue(((CheckBox) filter.findViewById(R.id.time_from_now_check_box)).isChecked());
        assertFalse(((CheckBox) filter.findViewById(R.id.all_bids_check_box)).isChecked());
        assertTrue(filter.findViewById(R.id.time_from_now_spinner).isEnabled());
    }

    @Test
    public void hiddenBidIsNoLongerShown() throws Exception {
        seedBidsAndLogIn();
        MapActivity_ map = openMap(2).get();
        GoogleMap g = map.getMap();

        g.performMarkerClick(marker(g, "1001"));
        View card = map.findViewById(R.id.current_bid_info);
        // Hiding closes the card at once, then the map searches again and shows only the other
        // bid.
        card.findViewById(R.id.delete_button).performClick();
        assertEquals(View.GONE, card.getVisibility());
        waitFor(() -> text(map, R.id.bids_found_button).equals("Заявок найдено: 1") && marker(g, "1002") != null);
        assertNull(marker(g, "1001"));
        // The hide request carries the logged-in user 2 as idPhone, status 1 and the bid's id.
        assertEquals("{\"idPhone\":\"2\",\"status\":\"1\",\"id\":\"1001\"}",
                server.lastRequest("users.update-driver-status").get("data").toString());

        map.findViewById(R.id.bids_found_button).performClick();
        Activity list = next(map);
        // The list screen shows the same reduced count as the map.
        waitFor(() -> "Найдено заявок: 1".contentEquals(list.getTitle()));
    }
}
