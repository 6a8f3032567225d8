/*
 * Handles the server's chat-partner list for MenuDialogsActivity. If the screen is paused when the
 * answer arrives, it only sets pendingRefresh and leaves the progress dialog for onResume to
 * dismiss. Otherwise it parses the JSON with the activity's shared Gson, dismisses the dialog and
 * rebuilds the activity's message list and adapter. senders holds the ids of users with new
 * messages, read from shared preferences when the load began.
 */
package com.draroria.poputchik.ui.menu;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.draroria.poputchik.R;
import com.draroria.poputchik.adapter.MessageAdapter;
import com.draroria.poputchik.entity.ListOfDialogsResponse;
import com.draroria.poputchik.entity.Message;

import java.util.ArrayList;
import java.util.Set;

class DialogsResponseCallback
    implements Response.Listener<String>
{

    private final MenuDialogsActivity activity;
    /**
     * Raw set of sender ids; membership is tested with each dialog's idUser.
     */
    private final Set senders;

    DialogsResponseCallback(MenuDialogsActivity activity, Set set) {
        this.activity = activity;
        senders = set;
    }

    @Override
    public void onResponse(String response) {
        Log.v("MenuDialogs", "onResponse(s=" + response + "); isInForground=" + activity.inForeground);
        if (!activity.inForeground) {
            activity.pendingRefresh = true;
        } else {
            activity.pendingRefresh = false;
            ListOfDialogsResponse dialogsResponse = MenuDialogsActivity.gson.fromJson(response, ListOfDialogsResponse.class);
            activity.progressDialog.dismiss();
            // With null data the progress dialog is still dismissed, but the list keeps its
            // previous adapter.
            if (dialogsResponse.data != null) {
                activity.messages = new ArrayList<Message>();
                int activeDialogCount = 0;
                ListOfDialogsResponse.Dialog dialogs[] = dialogsResponse.data;
                int k = dialogs.length;
                for (int j = 0; j < k; j++) {
                    ListOfDialogsResponse.Dialog dialog = dialogs[j];
                    // Entries whose partner id equals the current user's id are left out of the
                    // list.
                    if (!dialog.idUser.equals(activity.userSession.getUserId().get())) {
                        // Example: with senders {"7"} and dialogs from users 7 and 9, only the
                        // first is marked new, so activeDialogCount ends at 1 and the stored set
                        // is kept.
                        boolean isNewMessages = senders.contains(dialog.idUser);
                        if (isNewMessages)
                            activeDialogCount++;
                        Message newMessage = new Message(dialog.name, isNewMessages, false, null, activity.userSession.getUserId().get(), dialog.idOrder);
                        newMessage.setCreatorId(dialog.idUser);
                        activity.messages.add(newMessage);
                    }
                }

                Log.v("MenuDialogs", "activeDialogCount=" + activeDialogCount);
                // When no listed partner has new messages, the stored sender set is dropped;
                // putStringSet with null removes the key.
                if (activeDialogCount <= 0)
                    activity.getSharedPreferences("new_message", Context.MODE_PRIVATE).edit().putStringSet("senders", null).apply();
                activity.chatListView.setAdapter(new MessageAdapter(activity, activity.messages, true));
                // The empty-list text view is shown whenever the adapter has no entries.
                activity.chatListView.setEmptyView(activity.findViewById(R.id.emptyListTextView));
            }
        }
    }
}
