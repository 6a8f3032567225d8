package com.draroria.poputchik.ui;

import android.util.Log;

import com.draroria.poputchik.entity.ChangeAvatarResponse;

class AvatarResponseListener implements com.a.b.u<String> {
	
	final MakeBidSecondActivity activity;
	
	AvatarResponseListener(MakeBidSecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(String s) {
		Log.v("MakeBidSecondActivity", "avatar:onResponse(s=" + s + ")");
		// Stores the returned avatar value as the profile photo, replacing the previous value.
		ChangeAvatarResponse response = new com.google.b.j().a(s, ChangeAvatarResponse.class);
		activity.userProfile.getPhoto().b(response.avatar);
	}

}
