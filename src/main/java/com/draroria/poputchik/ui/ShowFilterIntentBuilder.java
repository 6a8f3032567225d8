package com.draroria.poputchik.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

/**
 * Launches FilterActivity_ with no extras of its own.
 */
public class ShowFilterIntentBuilder extends b.a.a.a.a_2<ShowFilterIntentBuilder> {

	private android.app.Fragment fragment;
	private android.support.v4.app.Fragment supportFragment;

	public ShowFilterIntentBuilder(Context context) {
		super(context, FilterActivity_.class);
	}

	/**
	 * Dispatch order is support fragment, platform fragment, Activity, then Context. The Context
	 * path drops requestCode, so no result returns.
	 */
	@Override
	public void a(int requestCode) {
	if (supportFragment != null) {
            supportFragment.startActivityForResult(c, requestCode);
        } else if (fragment != null) {
            // The Bundle overload exists only from API level 16.
            if (Build.VERSION.SDK_INT >= 16) {
                fragment.startActivityForResult(c, requestCode, a);
            } else {
                fragment.startActivityForResult(c, requestCode);
            }
        } else if (b instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) b), c, requestCode, a);
        } else {
            if (Build.VERSION.SDK_INT >= 16) {
                b.startActivity(c, a);
		    } else {
			    b.startActivity(c);
		    }
		}
	}

}
