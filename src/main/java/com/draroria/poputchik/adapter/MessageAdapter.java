/*
 * Binds a list of chat messages to message_list_item2 rows, reusing each row's MessageViewHolder.
 * Each row picks the in or out bubble by isInbox, shows the indicator when state is true, and
 * shows the send status text. In editable mode, tapping the bubble opens that message's chat
 * through OpenChatClickListener. Otherwise the delete button is hidden and the background greyed.
 * Every row's delete button gets a DeleteMessageClickListener, which edits messages and calls
 * notifyDataSetChanged on this adapter.
 */
package com.draroria.poputchik.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.draroria.poputchik.R;
import com.draroria.poputchik.entity.Message;

import java.util.ArrayList;

public class MessageAdapter extends BaseAdapter {
	
	Activity activity;
	LayoutInflater inflater;
	boolean editable = false;
	/**
	 * Holds the caller's list itself; DeleteMessageClickListener removes entries from it.
	 */
	ArrayList<Message> messages;
	
	
	public MessageAdapter(Activity activity, ArrayList<Message> taxis, boolean editable) {
		
		this.activity = activity;
		this.messages = taxis;
		this.editable = editable;
		this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so it shifts when a message is deleted.
		return position;
	}

	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		MessageViewHolder holder;


		// Inflate and cache views only for a new row; a recycled row brings its holder as its tag.
		if(v==null) { 
			
			v = inflater.inflate(R.layout.message_list_item2, null);
			
			holder = new MessageViewHolder(this);
			
			holder.messageBg = (ImageView) v.findViewById(R.id.message_bg);
			holder.messageText = (TextView) v.findViewById(R.id.message_text);
			holder.indicatorImage = (ImageView) v.findViewById(R.id.indicator_image_view);
			holder.deleteButton = (Button) v.findViewById(R.id.delete_button);
			holder.sendStatusText = (TextView) v.findViewById(R.id.sendStatus);
            holder.messageBackground = v.findViewById(R.id.message_background_relative_layout);
			
			v.setTag(holder);
		} else {
			holder = (MessageViewHolder) v.getTag();
		}

		Message message = messages.get(position);
		
		if (message.isInbox) {

            holder.messageBg.setBackgroundResource(R.drawable.message_in);
			
		} else {

            holder.messageBg.setBackgroundResource(R.drawable.message_out);
		}

		// editable is fixed at construction, so every row of one adapter takes the same branch,
		// and nothing set here needs undoing on recycled rows.
		if (editable) {
			holder.messageBg.setOnClickListener(new OpenChatClickListener(this, position));
		
		} else {
			
			holder.deleteButton.setVisibility(View.INVISIBLE);
            holder.messageBackground.setBackgroundColor(activity.getResources().getColor(R.color.white_grey));
		}
		
		if (message.state) {
			
			holder.indicatorImage.setVisibility(View.VISIBLE);
			
		} else {
			
			holder.indicatorImage.setVisibility(View.INVISIBLE);
		}
		
		// A null status is shown as an empty string, so a recycled row does not keep the previous
		// message's status.
		if (message.sendStatus != null) {
			
			holder.sendStatusText.setText(message.sendStatus);
			
		} else {
			
			holder.sendStatusText.setText("");
		}
		
		holder.messageText.setText(message.text);
		
		// Set in both modes, but in non-editable mode the button is invisible and cannot be
		// tapped.
		holder.deleteButton.setOnClickListener(new DeleteMessageClickListener(this, position));
		
		return v;
		
	}
	
}
