package com.draroria.poputchik.ui;

import android.util.Log;

class LogResponseListener implements com.a.b.u<String> {
	
	final MakeBidSecondActivity activity;
	
	LogResponseListener(MakeBidSecondActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only logs the reply; the age update uses this listener.
	 */
	@Override
	public void a(String s) {
		Log.v("MakeBidSecondActivity", "onResponse(s=" + s + ")");
	}

}
