/*
 * Builds the intent that opens GetSupportActivity_ and launches it for a result from whichever
 * host the builder holds. startForResult tries the support fragment first, then the platform
 * fragment, then the context itself. It passes the stored launch options only where both the
 * method and the API level accept them.
 */
package com.draroria.poputchik.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class GetSupportActivityBuilder
    extends ActivityIntentBuilder<GetSupportActivityBuilder>
{

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public GetSupportActivityBuilder(Context context) {
        super(context, GetSupportActivity_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        // A support fragment wins when set, and this call drops lastOptions.
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else {
            if (fragment!= null) {
                // The platform Fragment overload that takes options exists only from API 16 (Jelly
                // Bean), so older devices launch without them.
                if (VERSION.SDK_INT >= VERSION_CODES.JELLY_BEAN) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            } else {
                // Only an Activity can deliver a result back. Any other context just starts the
                // screen, so requestCode is lost.
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    if (VERSION.SDK_INT >= VERSION_CODES.JELLY_BEAN) {
                        context.startActivity(intent, lastOptions);
                    } else {
                        context.startActivity(intent);
                    }
                }
            }
        }
    }

}
