/*
 * Turns the server's dialog list into chat messages for the activity. It clears firstLoad and does
 * no further work once the activity is not visible. It keeps only messages whose idOrder equals
 * bidId, then shows them scrolled to the last one.
 */
package com.draroria.poputchik.ui;

import android.util.Log;

import com.android.volley.Response;
import com.draroria.poputchik.adapter.MessageAdapter;
import com.draroria.poputchik.entity.DialogResponse;
import com.draroria.poputchik.entity.Message;

import java.util.ArrayList;

class BidChatResponseCallback implements Response.Listener<String> {

	final BidChatActivity activity;

	BidChatResponseCallback(BidChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String s) {
		Log.v("BidChatActivity", "onResponse(s="+s+")");
		activity.firstLoad = false;
		// When the activity is not visible, this returns before the dialog is dismissed or the
		// reply is parsed.
		if (!activity.visible) {
			return;
		}
		activity.progressDialog.dismiss();
		DialogResponse response = activity.gson.fromJson(s, DialogResponse.class);
		if(response.data!=null){
			ArrayList<Message> messages = new ArrayList<Message>();
			for (DialogResponse.Message message : response.data) {
				if(!message.idOrder.equals(activity.bidId)){
					continue;
				}
				// A literal backslash followed by n becomes a real line break, so a reply text of
				// a\nb shows as two lines.
				String messageBody = message.message.replace("\\n", "\n");
				// A message counts as the user's own when its addresser equals the stored user id.
				messages.add(new Message(messageBody, false, activity.prefs.getUserId().get().equals(message.addresser), null,
						activity.prefs.getUserId().get(), null));
			}
			activity.messageList.setAdapter(new MessageAdapter(activity,messages, false));
			// This selects the last position; with zero messages the position passed is -1.
			activity.messageList.setSelection(activity.messageList.getAdapter().getCount() - 1);
		}
	}
}
