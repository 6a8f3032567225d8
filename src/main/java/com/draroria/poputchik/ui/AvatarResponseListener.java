/*
 * Handles the server's reply to an avatar upload. The new avatar value is stored in the user
 * profile.
 */
package com.draroria.poputchik.ui;

import android.util.Log;

import com.draroria.poputchik.entity.ChangeAvatarResponse;

class AvatarResponseListener implements com.android.volley.Response.Listener<String> {
	
	final MakeBidSecondActivity activity;
	
	AvatarResponseListener(MakeBidSecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String s) {
		Log.v("MakeBidSecondActivity", "avatar:onResponse(s=" + s + ")");
		// Parses the raw JSON reply into a ChangeAvatarResponse.
		ChangeAvatarResponse response = new com.google.gson.Gson().fromJson(s, ChangeAvatarResponse.class);
		// onCreate passes this stored photo value to the image loader the next time the form
		// opens.
		activity.userProfile.getPhoto().put(response.avatar);
	}

}
