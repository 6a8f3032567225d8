package com.draroria.poputchik.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

public class MapActivityIntentBuilder extends b.a.a.a.a<MapActivityIntentBuilder> {

	private Fragment fragment;
	private android.support.v4.app.Fragment supportFragment;

	public MapActivityIntentBuilder(Context context) {
		super(context,MapActivity_.class);
	}

	// Starts the activity for a result from the fragment, activity or context that is set
	@Override
	public void a(int requestCode) {
		// Precedence is support fragment, then platform fragment, then context. The result goes
		// back to whichever one started the activity.
		if (supportFragment != null) {
			supportFragment.startActivityForResult(c, requestCode);
		} else {
			if (fragment != null) {
				// The overload taking a Bundle exists only from API 16 (JELLY_BEAN) onward.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					fragment.startActivityForResult(c,requestCode,a);
				}else {
					fragment.startActivityForResult(c,requestCode);
				}
			} else {
				// A context that is not an Activity cannot receive a result, so requestCode is
				// unused there.
				if (b instanceof Activity) {
					ActivityCompat.startActivityForResult((Activity)b, c, requestCode, a);
				}else {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						b.startActivity(c,a);
					}else {
						b.startActivity(c);
					}
				}
			}
		}
	}

}
