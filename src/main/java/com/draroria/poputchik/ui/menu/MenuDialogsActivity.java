/*
 * Lists the signed-in user's chat partners and can open a stored chat right away. onResume
 * registers the screen with ActiveMessageHandler and calls loadDialogs, which shows a progress
 * dialog and requests the partner list. DialogsResponseCallback then fills messages and
 * chatListView. inForeground and pendingRefresh are shared with that callback to record whether a
 * response arrived while the screen was paused. The MenuDialogs_ subclass assigns userSession and
 * dialogStore before this onCreate runs.
 */
package com.draroria.poputchik.ui.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ListView;

import com.draroria.poputchik.R;
import com.draroria.poputchik.prefs.SessionPreferences;
import com.draroria.poputchik.entity.Message;
import com.draroria.poputchik.request.ServerRequest;
import com.draroria.poputchik.ui.BidChatActivity_;
import com.draroria.poputchik.ui.ProgressDialogFragment;
import com.draroria.poputchik.ui.PushNotificationPrefs;
import com.draroria.poputchik.utils.ActiveMessageHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class MenuDialogsActivity
        extends android.support.v7.app.AppCompatActivity
{
    /**
     * Shared by DialogsResponseCallback to parse the server's JSON.
     */
    static final com.google.gson.Gson gson = new com.google.gson.Gson();
    ArrayList<Message> messages;
    ListView chatListView;

    PushNotificationPrefs dialogStore;
    SessionPreferences userSession;

    ProgressDialogFragment progressDialog;
    /**
     * False after onPause; onResume sets it to true only after starting a new load.
     */
    boolean inForeground;
    /**
     * Set by the callback when a response arrives while paused, and read in onResume.
     */
    boolean pendingRefresh;

    private void loadDialogs()
    {
        Log.v("MenuDialogs", "update()");
        // A missing key yields an empty set, so no dialog is marked new.
        final Set<String> senders = getSharedPreferences("new_message", MODE_PRIVATE).getStringSet("senders", new HashSet<String>());
        DialogsResponseCallback callback = new DialogsResponseCallback(this, senders);

        chatListView = ((ListView)findViewById(R.id.chatListView));
        progressDialog = ProgressDialogFragment.newInstance("Загрузка");
        // Dismissed by the callback, or by onResume when the response arrived while paused.
        progressDialog.show(getFragmentManager(), "MenuDialogs");
        Log.v("MenuDialogs", "Showing dialog");
        // The response goes to callback, and no error listener is passed.
        ServerRequest.getChatPeople(userSession.getUserId().get(), callback, null);
    }

    public void onPushNotification()
    {
        Log.v("MenuDialogs", "onPushNotification()");
        loadDialogs();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        Log.v("MenuDialogs", "onActivityResult(requestCode=" + requestCode + ", resultCode=" + resultCode + ", data=" + data + ")");
        switch (requestCode) {
            // Code 1 is the chat opened from onCreate; an OK result is passed up with its data,
            // and this screen closes.
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Диалоги");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_menu_dialogs);

        String creatorId = dialogStore.getAddresser().get();
        String idApp = dialogStore.getIdOrder().get();
        // A non-empty stored addresser makes the chat for that sender and order open for result 1
        // on top of this list.
        if (!TextUtils.isEmpty(creatorId)) {
            Intent intent = BidChatActivity_.intentBuilder(this).get();
            intent.putExtra("id_app", idApp);
            intent.putExtra("creator_id", creatorId);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Clears the registration so the handler no longer points at this paused screen.
        ActiveMessageHandler.getInstance().setDialogListScreen(null);
        inForeground = false;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        ActiveMessageHandler.getInstance().setDialogListScreen(this);
        // The dialog of a load answered while paused is still up; it goes before the new load.
        if (pendingRefresh)
            progressDialog.dismiss();
        // A fresh load starts on every resume, including the first.
        loadDialogs();
        inForeground = true;
    }
}
