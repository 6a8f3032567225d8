/*
 * Exercises the settings and About screens reached from the map's popup menu. It measures map
 * activity by counting the users.search_companion requests the server recorded. The map controller
 * is kept in a field so that helpers can pause it when a menu screen opens and resume it on
 * return, which triggers one search. Auto-update timing is checked by advancing the main looper's
 * clock with idleFor. The billing tests change item ownership through PlayStore.setOwned, and
 * resetStore undoes that after every test.
 */
package com.draroria.poputchik.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.vending.billing.PlayStore;
import com.draroria.poputchik.AppTest;
import com.draroria.poputchik.R;
import com.draroria.poputchik.ui.menu.AutoUpdateSettingsActivity_;
import com.draroria.poputchik.ui.menu.MenuAbout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Issue 11: settings (auto update, language) and About (remove ads, agreement, rate). */
public class SettingsAboutTest extends AppTest {
    /**
     * The map controller is set by startMap; every helper reads it, so startMap must run first in
     * each test.
     */
    ActivityController<MapActivity_> map;

    @After
    public void resetStore() {
        // Ownership set through the static setOwned would otherwise carry into later tests and
        // hide their banners.
        PlayStore.setOwned("ads_disabling", false);
    }

    @Test
    public void autoUpdateIsSavedAndMapSearchesAgainAfterInterval() throws Exception {
        startMap();
        Activity auto = openAutoUpdate();
        ((Spinner) auto.findViewById(R.id.on_off_spinner)).setSelection(0);
        ((Spinner) auto.findViewById(R.id.interval_spinner)).setSelection(1); // "10 минут"
        // Position 0 of on_off_spinner is on and position 1 of interval_spinner is ten minutes, as
        // the stored prefs asserted next show.
        auto.findViewById(R.id.apply_button).performClick();
        assertTrue(auto.isFinishing());
        SharedPreferences prefs = context.getSharedPreferences("AutoUpdatePreferences", 0);
        assertTrue(prefs.getBoolean("shouldAutoUpdate", false));
        assertEquals(10, prefs.getInt("delayInMinutes", 0));

        // Worked timing, where n is the count after returning. After 9 minutes the count is still
        // n; 1 more minute (10 in all) gives n+1, and 10 more gives n+2.
        int searches = returnToMap();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(9));
        // settle lets any background search reach the server before the assertion that none
        // happened.
        settle();
        assertEquals(searches, searches());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        waitFor(() -> searches() == searches + 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        waitFor(() -> searches() == searches + 2);
    }

    @Test
    public void autoUpdateScreenShowsSavedChoiceAndOffStopsSearching() throws Exception {
        // The prefs are written before the map starts, so both the map and the settings screen
        // read 15 minutes and on.
        context.getSharedPreferences("AutoUpdatePreferences", 0).edit()
                .putBoolean("shouldAutoUpdate", true).putInt("delayInMinutes", 15).commit();
        startMap();
        Activity auto = openAutoUpdate();
        Spinner onOff = auto.findViewById(R.id.on_off_spinner);
        Spinner interval = auto.findViewById(R.id.interval_spinner);
        assertEquals(0, onOff.getSelectedItemPosition());
        assertEquals("15 минут", interval.getSelectedItem());
        // Position 1 is off. After applying it, 30 idle minutes must bring no new search.
        onOff.setSelection(1);
        auto.findViewById(R.id.apply_button).performClick();

        int searches = returnToMap();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        settle();
        assertEquals(searches, searches());
    }

    @Test
    public void languageOpensItsScreen() throws Exception {
        startMap();
        Activity settings = openMenu("Настройки");
        settings.findViewById(R.id.language_button).performClick();
        Activity language = next(settings);
        assertTrue(language instanceof LanguageSelectionActivity_);
        assertTrue(texts(language.getWindow().getDecorView()).contains("Язык приложения: русский"));
    }

    @Test
    public void removeAdsIsRefusedByStoreAndMapKeepsBanner() throws Exception {
        startMap();
        MenuAbout about = (MenuAbout) openMenu("О приложении");
        // A decline from the store must show its message in a toast, and the map must keep its
        // banner on return.
        settle(); // the store connection is set up
        about.findViewById(R.id.turn_ads_off_button).performClick();
        settle();
        assertEquals("Покупка не произведена: Payment declined: no payment method on this device",
                ShadowToast.getTextOfLatestToast());
        about.finish();
        map.resume();
        settle();
        assertEquals(View.VISIBLE, map.get().findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void mapHidesBannerWhenStoreReportsItemOwned() throws Exception {
        startMap();
        // The banner starts visible only once billing has answered; billingReady gates the first
        // check.
        waitFor(() -> map.get().billingReady);
        settle();
        View banner = map.get().findViewById(R.id.adView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Owned while the user is away from the map (About): the map hides it on return.
        map.pause();
        PlayStore.setOwned("ads_disabling", true);
        map.resume();
        waitFor(() -> banner.getVisibility() == View.GONE);
        // A map started while it is owned hides it from the start.
        MapActivity_ second = Robolectric.buildActivity(MapActivity_.class,
                new Intent(context, MapActivity_.class)).setup().get();
        waitFor(() -> second.findViewById(R.id.adView).getVisibility() == View.GONE);
    }

    @Test
    public void userAgreementOpensItsScreen() throws Exception {
        startMap();
        Activity about = openMenu("О приложении");
        about.findViewById(R.id.userAgreementTextView).performClick();
        Activity agreement = next(about);
        assertTrue(agreement instanceof UserAgreementActivity);
        assertTrue(texts(agreement.getWindow().getDecorView()).contains("Пользовательское соглашение"));
    }

    @Test
    public void rateOpensStorePageOfThisApp() throws Exception {
        startMap();
        Activity about = openMenu("О приложении");
        about.findViewById(R.id.rate_application_button).performClick();
        Intent intent = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("market://details?id=com.draroria.poputchik"), intent.getData());
    }

    private void startMap() throws Exception {
        map = Robolectric.buildActivity(MapActivity_.class, new Intent(context, MapActivity_.class)).setup();
        // Waiting for the first search means every later count starts from 1.
        waitFor(() -> searches() == 1);
    }

    /** Taps the menu button, then the row with this text; the map pauses under the new screen. */
    private Activity openMenu(String row) throws Exception {
        // A row matches when its concatenated text equals the label exactly; pausing the map then
        // mimics the new screen covering it.
        map.get().findViewById(R.id.btnMenu).performClick();
        ViewGroup rows = (ViewGroup) map.get().popupMenu.getContentView();
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).equals(row)) {
                rows.getChildAt(i).performClick();
            }
        }
        map.pause();
        return next(map.get());
    }

    private Activity openAutoUpdate() throws Exception {
        Activity settings = openMenu("Настройки");
        settings.findViewById(R.id.auto_update_button).performClick();
        Activity auto = next(settings);
        assertTrue(auto instanceof AutoUpdateSettingsActivity_);
        // The settings screen is closed so that only the auto-update screen sits above the map.
        settings.finish();
        return auto;
    }

    /** Back on the map: it searches once on resume; returns the number of searches so far. */
    private int returnToMap() throws Exception {
        // before + 1 is returned instead of calling searches() again, so a search that lands after
        // the wait is not counted as the baseline.
        int before = searches();
        map.resume();
        waitFor(() -> searches() == before + 1);
        return before + 1;
    }

    private int searches() {
        // Every request recorded in the test is counted, including those from earlier screens, so
        // callers compare with a saved count.
        return (int) server.requests().stream().filter(r -> "users.search_companion".equals(r.action())).count();
    }

    /**
     * Twenty rounds of idling plus a 10 ms sleep give roughly 200 ms for work on other threads to
     * post back and run.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * A TextView gives its own text, a ViewGroup gives its children's texts joined depth-first
     * with no separator, and any other view gives "". For example, children reading "ab" and "cd"
     * give "abcd".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
