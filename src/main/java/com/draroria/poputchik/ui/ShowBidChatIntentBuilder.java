/*
 * Builds the launch intent for BidChatActivity_ and starts it. startForResult tries a support
 * fragment, then a platform fragment, then an Activity context, and otherwise uses any context.
 * Only the first three paths can deliver a result, so the last one starts the chat without one.
 */
package com.draroria.poputchik.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

public class ShowBidChatIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<ShowBidChatIntentBuilder> {

	private android.app.Fragment fragment;
	private android.support.v4.app.Fragment supportFragment;

	public ShowBidChatIntentBuilder(Context context) {
		super(context, BidChatActivity_.class);
	}

	@Override
	public void startForResult(int requestCode) {
	if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            // Launch options need JELLY_BEAN or newer, so older versions start without them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                fragment.startActivityForResult(intent, requestCode);
            }
        } else if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                context.startActivity(intent, lastOptions);
		    } else {
			    context.startActivity(intent);
		    }
		}
	}

}
