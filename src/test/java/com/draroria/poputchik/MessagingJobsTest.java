/*
 * Covers the messaging screens against the stub server: the user's own bids, the chat about one
 * bid, the dialog list, push messages and support. seed registers three users, four bids and three
 * chat messages, then stores the login for Anna; helpers open screens through their controllers so
 * the screen being left is paused as on a phone. push runs the whole delivery path: the server's
 * recorded push goes out as a broadcast, then the service that broadcast starts is run by hand.
 * What a push does depends on which screens are registered with ActiveMessageHandler.
 */
package com.draroria.poputchik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.RingtoneManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.draroria.poputchik.stubserver.Backend;
import com.draroria.poputchik.ui.BidChatActivity_;
import com.draroria.poputchik.ui.MapActivity_;
import com.draroria.poputchik.utils.ActiveMessageHandler;
import com.draroria.poputchik.utils.GcmIntentService_;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Issue 10: my bids, chat with a bid's author, dialogs, push messages, support. */
public class MessagingJobsTest extends AppTest {

    // Users 1 Anna (logged in), 2 Boris, 3 Clara; bids 1001 Anna→Lviv, 1002 Anna past, 1003 Anna driver→Odesa,
    // 1004 Boris driver→Lviv. Chats: Boris–Anna on 1004, Clara→Anna on 1001.
    private final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    @Before
    public void seed() {
        ActiveMessageHandler screens = ActiveMessageHandler.getInstance(); // a process-wide singleton
        // The singleton outlives a test, so screens registered by an earlier one are cleared and a
        // push starts with no open screen.
        screens.setMapScreen(null);
        screens.setDialogListScreen(null);
        screens.setDialogScreen(null);
        // Gives the media player shadow 500 ms of content for the default notification sound, so
        // playing it on a push has data to use.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, // the phone's notification sound
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)), new ShadowMediaPlayer.MediaInfo(500, 0));
        String[] names = {"Anna", "Boris", "Clara"};
        for (int i = 0; i < 3; i++) {
            // Phones 380500, 380501 and 380502 for Anna, Boris and Clara; the login below uses
            // 380500.
            server.call("{\"action\":\"users.reg\",\"data\":{\"token\":\"0\",\"phone\":\"38050" + i + "\",\"password\":\"pw\",\"name\":\""
                    + names[i] + "\",\"gender\":\"man\",\"age\":\"30\"}}");
        }
        // The day offsets put the second bid one day in the past and the others in the future,
        // which decides the My bids list.
        bid("1", "people", "Anna", "Львов", "49.84", "24.03", 2);
        bid("1", "people", "Anna", "Житомир", "50.25", "28.66", -1);
        bid("1", "driver", "Anna", "Одесса", "46.48", "30.72", 3);
        bid("2", "driver", "Boris", "Львов", "49.84", "24.03", 1);
        // Two messages on Boris's bid and one from Clara on Anna's bid 1001 give two dialogs.
        chat("2", "1", "1004", "Hi, Anna");
        chat("1", "2", "1004", "Fine, thanks");
        chat("3", "1", "1001", "Is a seat free?");
        server.call("{\"action\":\"users.auth\",\"data\":{\"phone\":\"380500\",\"token\":\"tokA\",\"password\":\"pw\"}}");
        // commit() writes synchronously, so the first screen reads the login at once; the photo is
        // the avatar the server stored for the first user.
        context.getSharedPreferences("Holder", 0).edit().putString("token", "tokA") // what the login stores
                .putString("user_id", "1").putString("phone", "380500").putString("name", "Anna").putString("gender", "man")
                .putString("photo", server.users().get(0).avatar()).putString("dateOfBirth", "30").commit();
    }

    private void bid(String userId, String kind, String name, String to, String lat, String lng, int days) {
        // days times one day in ms, e.g. -1 gives a date 24 hours ago.
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + days * 86400000L));
        // For a driver the "type" string is closed early to add car fields; a passenger bid is
        // sent as "client".
        server.call("{\"action\":\"users.create-" + kind + "-status\",\"data\":{\"type\":\""
                + ("driver".equals(kind) ? "driver\",\"color\":\"#FF0000\",\"mark\":\"Lada\",\"model\":\"2107" : "client")
                + "\",\"id\":\"" + userId + "\",\"latStart\":\"50.45\",\"lngStart\":\"30.52\",\"latFinish\":\"" + lat
                + "\",\"lngFinish\":\"" + lng + "\",\"name\":\"" + name
                + "\",\"fromStart\":\"Киев\",\"toFinish\":\"" + to + "\",\"date\":\"" + date
                + "\",\"gender\":\"man\",\"phone\":\"380500000000\",\"currency\":\"uah\",\"price\":\"300\",\"count\":\"2\"}}");
    }

    private void chat(String from, String to, String bidId, String text) {
        server.call("{\"action\":\"users.chat-people\",\"data\":{\"addresser\":\"" + from + "\",\"addressee\":\"" + to
                + "\",\"text\":\"" + text + "\",\"idOrder\":\"" + bidId + "\"}}");
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Remembered so open() can pause this screen when it starts another one.
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /** The map as the login opens it, once its search is shown. */
    private MapActivity_ map() throws Exception {
        MapActivity_ map = start(MapActivity_.class, new Intent(context, MapActivity_.class));
        // Only the prefix is checked, since the count differs between tests.
        waitFor(() -> ((TextView) map.findViewById(R.id.bids_found_button)).getText().toString().startsWith("Заявок найдено"));
        return map;
    }

    /** Starts, as Android would, the screen {@code from} asked for: {@code from} pauses first. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(Activity from) throws Exception {
        // Paused before the next screen starts, in the order Android uses.
        controllers.get(from).pause();
        Intent intent = shadowOf(from).getNextStartedActivity();
        return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** Taps item {@code index} of the map's drop-down menu and opens the screen it starts. */
    private <T extends Activity> T menu(MapActivity_ map, int index) throws Exception {
        map.findViewById(R.id.btnMenu).performClick();
        // The map's drop-down is the latest popup window; index selects its item (0 my bids, 1
        // dialogs, 4 support in these tests).
        ViewGroup items = (ViewGroup) shadowOf((Application) context).getLatestPopupWindow().getContentView();
        items.getChildAt(index).performClick();
        return open(map);
    }

    private static View row(ListView list, int index) {
        // Lays out the adapter's rows so getChildAt finds them; without this the list has no
        // children.
        shadowOf(list).populateItems();
        return list.getChildAt(index);
    }

    private static String msg(ListView list, int index) {
        return text(row(list, index), R.id.message_text);
    }

    private static boolean isNew(ListView list, int index) {
        return row(list, index).findViewById(R.id.indicator_image_view).getVisibility() == View.VISIBLE;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    private static int count(ListView list) {
        // -1 while no adapter is set, so no wait for a count passes before the list is filled.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    /** A user sends a chat message; its push reaches the app as the push service delivers it. */
    private void push(String from, String bidId, String text) {
        chat(from, "1", bidId, text);
        // The push the server recorded for the message just sent; it is always the last one.
        Backend.Push p = server.pushes().get(server.pushes().size() - 1);
        // The same action and fields as a push from the push service, addressed to this package.
        context.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(context.getPackageName())
                .putExtra("message", p.message()).putExtra("id_order", p.idOrder()).putExtra("addresser", p.addresser()));
        // Lets the receiver run, which starts the service whose intent is read below.
        idle();
        // Started services are only recorded, so the service is built from that intent and given
        // one command here.
        Robolectric.buildIntentService(GcmIntentService_.class, shadowOf((Application) context).getNextStartedService())
                .create().startCommand(0, 1);
    }

    private static int color(Drawable shape) {
        // Compares icons by their fill colour, since the drawables themselves are separate
        // instances.
        return ((GradientDrawable) shape).getColor().getDefaultColor();
    }

    @Test
    public void myBidsListsFutureOnesShowsOneOnMapAndDeletesAfterConfirmation() throws Exception {
        // Item 0 of the menu is My bids.
        Activity mine = menu(map(), 0);
        ListView list = (ListView) mine.findViewById(R.id.lvClaim);
        waitFor(() -> count(list) == 2); // the past bid and Boris's are not listed
        assertEquals("Киев - Одесса", text(row(list, 0), R.id.tvFromTo));
        assertEquals("Киев - Львов", text(row(list, 1), R.id.tvFromTo));

        // Row 0 is 1003, Kyiv to Odesa; its map marks the start and draws the route to the finish.
        row(list, 0).findViewById(R.id.show_on_map_button).performClick();
        Activity place = next(mine);
        GoogleMap placeMap = ((SupportMapFragment) place.getFragmentManager().findFragmentById(R.id.selectMap)).getMap();
        waitFor(() -> !placeMap.getPolylines().isEmpty());
        assertEquals(new LatLng(50.45, 30.52), placeMap.getMarkers().get(0).getPosition());
        List<LatLng> route = placeMap.getPolylines().get(0).getPoints();
        LatLng end = route.get(route.size() - 1);
        assertEquals(46.48, end.latitude, 1e-4);
        assertEquals(30.72, end.longitude, 1e-4);

        row(list, 1).findViewById(R.id.delete_button).performClick();
        idle();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Удалить заявку?", shadowOf(confirm).getTitle().toString());
        // Cancelling must send no delete request.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertNull(server.lastRequest("users.delete-my-claim"));

        row(list, 1).findViewById(R.id.delete_button).performClick();
        idle();
        // Confirming deletes 1001 on the server and leaves only 1003 in the list.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> count(list) == 1);
        // bids().get(0) is the first bid seeded, 1001.
        assertTrue(server.bids().get(0).deleted());
        JsonObject sent = server.lastRequest("users.delete-my-claim").getAsJsonObject("data");
        assertEquals("1001", sent.get("id_claim").getAsString());
        assertEquals("Киев - Одесса", text(row(list, 0), R.id.tvFromTo));

        server.stop(); // no network: the progress goes and the user is told
        row(list, 0).findViewById(R.id.delete_button).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Проблема с сетью".equals(ShadowToast.getTextOfLatestToast()));
        // Looked up by that tag, the progress fragment must be gone after the failure.
        assertNull(mine.getFragmentManager().findFragmentByTag("DeleteMyBidDialogFragme"));
    }

    @Test
    public void bidCardOpensChatWithThisBidsMessagesAndSendsOne() throws Exception {
        MapActivity_ map = map();
        GoogleMap gmap = ((SupportMapFragment) map.getFragmentManager().findFragmentById(R.id.map)).getMap();
        // Boris's bid 1004 is picked by its title suffix.
        Marker boris = gmap.getMarkers().stream().filter(m -> m.getTitle() != null && m.getTitle().endsWith("!1004")).findFirst().get();
        gmap.performMarkerClick(boris);
        map.findViewById(R.id.current_bid_info).findViewById(R.id.message_button).performClick();
        // The card's message button opens the chat for that bid and its author.
        BidChatActivity_ chat = open(map);

        ListView messages = (ListView) chat.findViewById(R.id.chat_listview);
        View card = chat.findViewById(R.id.bid_listview);
        // Both the messages and the author's card are filled asynchronously, so the wait covers
        // both.
        waitFor(() -> count(messages) == 2 && "Boris".equals(text(card, R.id.name_text_view)));
        assertEquals("Киев - Львов", text(card, R.id.route_text_view));
        ImageView avatar = (ImageView) card.findViewById(R.id.avatar);
        waitFor(() -> avatar.getDrawable() != null); // loaded from the author's avatar URL
        assertEquals("Hi, Anna", msg(messages, 0)); // an "n" stays an n
        assertEquals("Fine, thanks", msg(messages, 1));

        type(chat, R.id.message_edit_text, "See you at nine");
        chat.findViewById(R.id.send_button).performClick();
        waitFor(() -> count(messages) == 3);
        assertEquals("See you at nine", msg(messages, 2));
        // A message sent from this chat goes from Anna (1) to the bid's author Boris (2) about bid
        // 1004.
        JsonObject sent = server.lastRequest("users.chat-people").getAsJsonObject("data");
        assertEquals("1 2 1004", sent.get("addresser").getAsString() + " " + sent.get("addressee").getAsString() + " "
                + sent.get("idOrder").getAsString());
    }

    @Test
    public void dialogListMarksNewOnesOpensAChatAndDeletesOne() throws Exception {
        // Marks sender 3 as having unread messages before the list is read.
        context.getSharedPreferences("new_message", 0).edit().putStringSet("senders", Set.of("3")).commit();
        Activity dialogs = menu(map(), 1);
        ListView list = (ListView) dialogs.findViewById(R.id.chatListView);
        waitFor(() -> count(list) == 2);
        // Each dialog row shows the other user's name in its message text; Clara's is first and
        // marked new, Boris's is not.
        assertEquals("Clara", msg(list, 0));
        assertTrue(isNew(list, 0));
        assertEquals("Boris", msg(list, 1));
        assertFalse(isNew(list, 1));

        row(list, 0).findViewById(R.id.delete_button).performClick();
        // The row goes from the list at once, before the server answers; the request follows
        // asynchronously.
        assertEquals(1, count(list));
        assertEquals("Boris", msg(list, 0));
        // Deleting the dialog sends the bid id 1001 that Clara's chat is about.
        waitFor(() -> server.lastRequest("users.delete-dialogs") != null);
        assertEquals("1001", server.lastRequest("users.delete-dialogs").getAsJsonObject("data").get("idOrder").getAsString());

        row(list, 0).findViewById(R.id.message_bg).performClick();
        BidChatActivity_ chat = open(dialogs);
        ListView messages = (ListView) chat.findViewById(R.id.chat_listview);
        waitFor(() -> count(messages) == 2);
        assertEquals("Hi, Anna", msg(messages, 0));
    }

    @Test
    public void pushWithNoScreenOpenPostsANotificationThatOpensTheChat() throws Exception {
        // With no screen registered, the push is shown as a notification.
        push("3", "1001", "Are you there?");

        NotificationManager nm = context.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Вам сообщение: Are you there?", shadowOf(notification).getContentText().toString());
        // Starts the chat from the intent saved in the notification's content intent.
        BidChatActivity_ chat = start(BidChatActivity_.class, shadowOf(notification.contentIntent).getSavedIntent());
        ListView messages = (ListView) chat.findViewById(R.id.chat_listview);
        waitFor(() -> count(messages) == 2);
        assertEquals("Are you there?", msg(messages, 1));
        // Opening the chat clears the notification.
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
    }

    @Test
    public void pushSeenLaterLeadsFromTheMapSearchThroughTheDialogListToItsChat() throws Exception {
        push("3", "1001", "Are you there?");
        // After the unseen push, the map passes straight on to the dialog list, and that list on
        // to Clara's chat.
        Activity dialogs = open(map());
        BidChatActivity_ chat = open(dialogs);
        assertEquals("3", chat.getIntent().getStringExtra("creator_id"));
        ListView messages = (ListView) chat.findViewById(R.id.chat_listview);
        waitFor(() -> count(messages) == 2);
        assertEquals("Are you there?", msg(messages, 1));
        // A second map opened afterwards starts no screen, so the redirect is not repeated.
        assertNull(shadowOf(map()).getNextStartedActivity());
    }

    @Test
    public void pushMarksTheMapMenuAndReloadsTheOpenDialogListOrChat() throws Exception {
        MapActivity_ map = map();
        ImageView menuIcon = (ImageView) map.findViewById(R.id.btnMenu);
        push("2", "1004", "Are you coming?");
        // While the map is registered, a push turns its menu icon to the new-message dots.
        assertEquals(color(context.getDrawable(R.drawable.map_dots_new_message)), color(menuIcon.getDrawable()));

        Activity dialogs = menu(map, 1);
        ListView list = (ListView) dialogs.findViewById(R.id.chatListView);
        waitFor(() -> count(list) == 2);
        // Boris's dialog has the latest message, so Clara's row is second and not marked new.
        assertEquals("Clara", msg(list, 1));
        assertFalse(isNew(list, 1));
        push("3", "1001", "Hello?");
        // Clara's new message moves her row to the top and marks it new.
        waitFor(() -> "Clara".equals(msg(list, 0)));
        assertTrue(isNew(list, 0));

        // Row 1 is now Boris's dialog, with its three messages.
        row(list, 1).findViewById(R.id.message_bg).performClick();
        BidChatActivity_ chat = open(dialogs);
        ListView messages = (ListView) chat.findViewById(R.id.chat_listview);
        waitFor(() -> count(messages) == 3);
        push("2", "1004", "Answer me");
        // While the chat is open, a push for it adds the message to the open list.
        waitFor(() -> count(messages) == 4);
        assertEquals("Answer me", msg(messages, 3));
        // Pushes reaching an open map, list or chat post no notification.
        assertTrue(shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
    }

    @Test
    public void supportSendsTheMessageAndShowsItDelivered() throws Exception {
        // Item 4 of the menu is support.
        Activity support = menu(map(), 4);
        type(support, R.id.email_edit_text, "anna@example.com");
        type(support, R.id.message_title_edit_text, "Payment");
        type(support, R.id.message_edit_text, "How do I pay?");
        support.findViewById(R.id.send_button).performClick();

        ListView list = (ListView) support.findViewById(R.id.chat_listview);
        waitFor(() -> count(list) == 2);
        // Row 1 is the message sent; its subject and body are joined under "Тема: ", and it is
        // marked delivered once the server accepts it.
        assertEquals("Тема: Payment\nHow do I pay?", msg(list, 1));
        assertEquals("Доставлено", text(row(list, 1), R.id.sendStatus));
        Backend.SupportMessage sent = server.supportMessages().get(0);
        assertEquals(List.of("anna@example.com", "Payment", "How do I pay?"), List.of(sent.from(), sent.subject(), sent.message()));
    }
}
