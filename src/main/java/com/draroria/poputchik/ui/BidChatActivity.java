/*
 * Chat screen for one bid between the signed-in user and the bid's creator. initBid reads the
 * creator and bid ids from the launching intent, requests the bid and then the message list.
 * sendMessage posts a message, and onPushNotification reloads the list while the screen is
 * registered with ActiveMessageHandler, which lasts from onResume until onPause. A route picked
 * from the bid comes back through onRouteChosen, which either returns it to the caller or opens
 * the map itself when the screen was started from a notification.
 */
package com.draroria.poputchik.ui;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.draroria.poputchik.entity.GetSingleBid;
import com.draroria.poputchik.entity.ListOfDialogsRequest;
import com.draroria.poputchik.entity.SendMessageRequest;
import com.draroria.poputchik.prefs.SessionPreferences;
import com.draroria.poputchik.request.ServerRequest;
import com.draroria.poputchik.utils.ActiveMessageHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class BidChatActivity extends Activity implements RouteSelectionListener {

    View listContainer;

    EditText messageInput;

    ListView messageList;

    /**
     * True only between onResume and onPause.
     */
    boolean visible;

    SessionPreferences prefs;

    PushNotificationPrefs presenter;

    boolean startedFromNotification;

    String creatorId;

    String bidId;

    com.google.gson.Gson gson = new com.google.gson.Gson();

    /**
     * Set in onCreate; picks the progress title in loadDialogs, "Загрузка" on a load versus the
     * message-sending text otherwise.
     */
    boolean firstLoad = false;

    ProgressDialogFragment progressDialog;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firstLoad = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregisters so that push notifications no longer reach onPushNotification on a paused
        // screen.
        ActiveMessageHandler.getInstance().setDialogScreen(null);
        visible = false;
        SharedPreferences preferences = getSharedPreferences("new_message", MODE_PRIVATE);
        // The set returned by getStringSet must not be changed in place, so a copy is edited and
        // written back without this creator's id.
        Set<String> senders = new HashSet<String>(preferences.getStringSet("senders", new HashSet<String>()));
        senders.remove(creatorId);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putStringSet("senders", senders);
        editor.apply();
    }

    @Override
    protected void onResume() {
        super.onResume();
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Removes the notification posted with id 1 once the chat is on screen.
        notificationManager.cancel(1);

        ActiveMessageHandler.getInstance().setDialogScreen(this);
        visible = true;
    }

    void initBid() {
        // When push data is stored, its three keys are cleared once a chat opens.
        if (presenter.getIdApp().get() != null) {
            presenter.getPushData().idAppKey().put(null).idOrderKey().put(null).addresserKey().put(null).apply();
        }

        Intent intent = getIntent();
        creatorId = intent.getStringExtra("creator_id");
        // A bid created by the current user has no other party to chat with, so the screen closes
        // at once.
        if (creatorId.equals(prefs.getUserId().get())) {
            finish();
            return;
        }

        startedFromNotification = intent.getBooleanExtra("is_started_from_notification", false);

        // Receives the bid: the first entry of MapActivity.allTaxis when the intent has no id_app,
        // otherwise whatever BidLoadListener adds when the GetSingleBid reply arrives.
        ArrayList list = new ArrayList<>(1);
        if (intent.getStringExtra("id_app") == null) {
            Log.wtf("BidChatActivity", "Because there are no id_app(Should never happen)");
            list.add(MapActivity.allTaxis.values().iterator().next());
        } else {
            bidId = intent.getStringExtra("id_app");
            BidLoadListener listener = new BidLoadListener(this, list);
            ServerRequest.sendData(listener, null, gson.toJson(new GetSingleBid(bidId)));
        }

        // The dialog request goes out right away without waiting for the bid request; on the
        // fallback path bidId is still null here.
        loadDialogs();
    }

    final void loadDialogs() {
        BidChatResponseCallback responseCallback = new BidChatResponseCallback(this);
        BidChatErrorCallback errorCallback = new BidChatErrorCallback(this);
        Log.v("BidChatActivity", "Sending dialog request");

        // A new progress fragment is shown on every call; the two callbacks receive the activity
        // and handle the reply.
        progressDialog = ProgressDialogFragment.newInstance(
                firstLoad ? "Загрузка" : "Отправка сообщения");
        progressDialog.show(getFragmentManager(), "BidChatActivity");

        // Both ids go through Long.valueOf, so the stored user id and creator_id must be numeric
        // strings.
        ServerRequest.sendData(responseCallback, errorCallback,
                gson.toJson(new ListOfDialogsRequest(Long.valueOf(prefs.getUserId().get()), Long.valueOf(creatorId), bidId)));
    }

    @Override
    public void onRouteChosen(LatLng from, LatLng to, boolean needReplaceRoute) {
        final Intent result = new Intent();

        result.putExtra("start", from);
        result.putExtra("finish", to);
        result.putExtra("center_on_start", needReplaceRoute);
        // Started from a notification there is no caller waiting for a result, so the map is
        // opened with the route; otherwise the route goes back as RESULT_OK. Both paths end in
        // finish().
        if (startedFromNotification) {
            result.setClass(this, MapActivity_.class);
            startActivity(result);
        } else {
            setResult(Activity.RESULT_OK, result);
        }

        finish();
    }

    void sendMessage() {
        String message = messageInput.getText().toString();
        if (TextUtils.isEmpty(message)) {
            Toast.makeText(this, "Сообщение пустое", Toast.LENGTH_SHORT).show();
        } else {
            // BidChatReloadCallback receives the reply; no error listener is passed.
            BidChatReloadCallback errorListener = new BidChatReloadCallback(this);
            String json = gson.toJson(new SendMessageRequest(prefs.getUserId().get(), String.valueOf(creatorId), message, bidId));
            Log.v("BidChatActivity", "messageRequest=" + json);
            ServerRequest.sendData(errorListener, null, json);
            // The input is cleared and the keyboard hidden right after the request is queued,
            // before the server answers.
            messageInput.setText("");
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(messageInput.getWindowToken(), 0);
        }
    }

    /**
     * Called through ActiveMessageHandler when a push arrives while this screen is registered;
     * reloads the whole dialog list.
     */
    public void onPushNotification() {
        Log.v("BidChatActivity", "onPushNotification()");
        loadDialogs();
    }
}
