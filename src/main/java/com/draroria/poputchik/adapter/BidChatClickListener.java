/*
 * Opens the chat screen for one listed bid. On click it builds an intent to BidChatActivity_
 * carrying the bid's id_app and the creator's id, then starts it for a result.
 */
package com.draroria.poputchik.adapter;

import android.content.Intent;
import android.view.View;

import com.draroria.poputchik.entity.AllTaxi;
import com.draroria.poputchik.ui.BidChatActivity_;

class BidChatClickListener implements View.OnClickListener {
    final BidsFoundAdapter adapter;
    final AllTaxi at;

    BidChatClickListener(BidsFoundAdapter adapter, AllTaxi at) {
        this.adapter = adapter;
        this.at = at;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, BidChatActivity_.class);
        intent.putExtra("id_app", at.id_app);
        intent.putExtra("creator_id", at.id);
        // Request code 1 is the same one OpenChatClickListener uses, so the caller's
        // onActivityResult handles both ways of entering a chat alike.
        adapter.activity.startActivityForResult(intent, 1);
    }
}
