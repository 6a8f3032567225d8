/*
 * Builds the intent for MenuDialogs_ and, in startForResult, picks a host for the launch. It
 * prefers a support fragment, then a platform fragment, then an Activity context. A plain Context
 * cannot receive a result, so it only starts the activity, and the request code is not used.
 */
package com.draroria.poputchik.ui.menu;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;

public class MenuDialogsIntentBuilder
    extends org.androidannotations.api.builder.ActivityIntentBuilder<MenuDialogsIntentBuilder>
{

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public MenuDialogsIntentBuilder(Context context) {
        super(context, MenuDialogs_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else {
            if (fragment!= null) {
                // The overload taking an options bundle exists from Jelly Bean on; earlier
                // releases launch without lastOptions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            } else {
                // ActivityCompat takes care of passing lastOptions on every platform version.
                if (context instanceof Activity) {
                    android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        context.startActivity(intent, lastOptions);
                    } else {
                        context.startActivity(intent);
                    }
                }
            }
        }
    }

}
