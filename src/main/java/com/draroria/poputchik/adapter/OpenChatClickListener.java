/*
 * Opens the chat for the message at the bound position. The intent to BidChatActivity_ carries
 * that message's creator_id and app_id under the same extra keys BidChatClickListener uses, and is
 * started with request code 1.
 */
package com.draroria.poputchik.adapter;

import android.content.Intent;
import android.view.View;

import com.draroria.poputchik.ui.BidChatActivity_;

class OpenChatClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final int position;

    OpenChatClickListener(MessageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent bidChatIntent = new Intent(adapter.activity, BidChatActivity_.class);
        // The message is looked up in the adapter's list at click time, not at bind time.
        bidChatIntent.putExtra("creator_id", adapter.messages.get(position).creator_id);
        bidChatIntent.putExtra("id_app", adapter.messages.get(position).app_id);

        adapter.activity.startActivityForResult(bidChatIntent, 1);
    }
}
