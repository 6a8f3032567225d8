/*
 * Caches one message row's views. MessageAdapter.getView fills it when inflating a row and stores
 * it as the row's tag for reuse.
 */
package com.draroria.poputchik.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class MessageViewHolder {
    final MessageAdapter adapter;
    ImageView messageBg;
    TextView messageText;
    ImageView indicatorImage;
    Button deleteButton;
    TextView sendStatusText;
    View messageBackground;

    MessageViewHolder(MessageAdapter adapter) {
        this.adapter = adapter;
    }
}
