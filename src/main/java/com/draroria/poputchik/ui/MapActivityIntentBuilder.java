/*
 * Builds intents that open MapActivity_. For result requests it chooses the launcher in a fixed
 * order: a support fragment, then a platform fragment, then an Activity context.
 */
package com.draroria.poputchik.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

public class MapActivityIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<MapActivityIntentBuilder> {

	private Fragment fragment;
	private android.support.v4.app.Fragment supportFragment;

	public MapActivityIntentBuilder(Context context) {
		super(context,MapActivity_.class);
	}

	// Starts the activity for a result from the fragment, activity or context that is set
	@Override
	public void startForResult(int requestCode) {
		if (supportFragment != null) {
			supportFragment.startActivityForResult(intent, requestCode);
		} else {
			if (fragment != null) {
				// Launch options are passed only on Jelly Bean and later, the API level where the
				// options overload was added.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					fragment.startActivityForResult(intent,requestCode,lastOptions);
				}else {
					fragment.startActivityForResult(intent,requestCode);
				}
			} else {
				if (context instanceof Activity) {
					ActivityCompat.startActivityForResult((Activity)context, intent, requestCode, lastOptions);
				}else {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						context.startActivity(intent,lastOptions);
					}else {
						context.startActivity(intent);
					}
				}
			}
		}
	}

}
