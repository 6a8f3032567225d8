package com.draroria.poputchik.ui;

import android.util.Log;

class AvatarErrorListener implements com.a.b.t {

	final MakeBidSecondActivity activity;
	
	AvatarErrorListener(MakeBidSecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(final com.a.b.z volleyError) {
		// Avatar failures are only logged; the bid is not affected.
		Log.v("MakeBidSecondActivity", "volleyError.networkResponse=" + volleyError.a);
	}
	
}
