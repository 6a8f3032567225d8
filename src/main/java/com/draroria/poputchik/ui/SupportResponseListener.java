/*
 * Volley success callback for a support message. It builds a chat entry from the subject read from
 * the activity at reply time and the text captured at send time. It then appends the entry to the
 * activity's list and tells the adapter to redraw.
 */
package com.draroria.poputchik.ui;

import android.util.Log;

import com.android.volley.Response;
import com.draroria.poputchik.adapter.MessageAdapter;
import com.draroria.poputchik.entity.Message;

class SupportResponseListener implements Response.Listener<String> {
    final SupportActivity activity;
    final String msg;

    SupportResponseListener(SupportActivity activity, String msg) {
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public void onResponse(String s) {
        // The server reply is only logged; its content does not change what is shown.
        Log.v("GetSupportActivity", "onResponse(s=" + s + ")");
        //add message to list
        Message newmsg = new Message("Тема: " + activity.subjectField.getText().toString() + "\n" + msg, false, true, "Доставлено", activity.preferences.getUserId().get(), null);
        // This needs mlist to be the same list the adapter wraps, which setUpChat arranges.
        activity.mlist.add(newmsg);
        ((MessageAdapter)activity.messageList.getAdapter()).notifyDataSetChanged();
    };
}
