/*
 * Deletes a chat dialog from the message list. On click it sends a DeleteDialogRequest with the
 * message's app_id to the server, then removes the entry locally and refreshes the list.
 */
package com.draroria.poputchik.adapter;

import android.view.View;

import com.draroria.poputchik.entity.DeleteDialogRequest;
import com.draroria.poputchik.request.ServerRequest;

class DeleteMessageClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final int position;

    DeleteMessageClickListener(MessageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        ServerRequest.sendData(new DeleteMessageResponseListener(this), null, gson.toJson(new DeleteDialogRequest(adapter.messages.get(position).app_id)));

        // The position was captured at bind time. Local removal does not wait for or depend on the
        // server reply.
        adapter.messages.remove(position);
        adapter.notifyDataSetChanged();
    }
}
