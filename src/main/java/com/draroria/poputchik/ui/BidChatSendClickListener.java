/*
 * Forwards a click on its view to sendMessage on the BidChatActivity_ it was built with.
 */
package com.draroria.poputchik.ui;

import android.view.View;

class BidChatSendClickListener implements View.OnClickListener {
	final BidChatActivity_ activity;
	BidChatSendClickListener(BidChatActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendMessage();
	}
}
