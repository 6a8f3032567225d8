/*
 * Builds the launch intent for ShowPlaceActivity_. The setters put the start and end LatLng, a
 * driver flag and a car colour int under fromLatLng, toLatLng, isDriver and carColor, and each
 * returns this builder for chaining. startForResult sends the intent as it stands, so all extras
 * must be set before calling it.
 */
package com.draroria.poputchik.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.google.android.gms.maps.model.LatLng;

public class ShowPlaceIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<ShowPlaceIntentBuilder> {

	private android.app.Fragment fragment;
	private android.support.v4.app.Fragment supportFragment;

	public ShowPlaceIntentBuilder(Context context) {
		super(context, ShowPlaceActivity_.class);
	}

	public ShowPlaceIntentBuilder setFromLatLng(LatLng fromLatLng) {
		return super.extra("fromLatLng", fromLatLng);
	}

	public ShowPlaceIntentBuilder setDriver(boolean driver) {
		return super.extra("isDriver", driver);
	}

	@Override
	public void startForResult(int requestCode) {
	// The order of choice is support fragment, platform fragment, Activity context through
	// ActivityCompat, then a plain context that cannot return a result.
	if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                fragment.startActivityForResult(intent, requestCode);
            }
        } else if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
            // Launch options need JELLY_BEAN or newer; older versions drop them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                context.startActivity(intent, lastOptions);
		    } else {
			    context.startActivity(intent);
		    }
		}
	}

	public ShowPlaceIntentBuilder setCarColor(int carColor) {
		return super.extra("carColor", carColor);
	}

	public ShowPlaceIntentBuilder setToLatLng(LatLng toLatLng) {
		return super.extra("toLatLng", toLatLng);
	}

}
