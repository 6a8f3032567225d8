/*
 * Builds the intent that opens LanguageSelectionActivity_ and starts it for a result from the host
 * the builder holds. startForResult checks the support fragment, then the platform fragment, then
 * the context. It forwards lastOptions only where the chosen call and the device's API level allow
 * it.
 */
package com.draroria.poputchik.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class LanguageSelectionActivityBuilder
    extends ActivityIntentBuilder<LanguageSelectionActivityBuilder>
{

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public LanguageSelectionActivityBuilder(Context context) {
        super(context, LanguageSelectionActivity_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        // A set support fragment takes precedence, and its call ignores lastOptions.
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else {
            if (fragment!= null) {
                // Options are accepted by Fragment.startActivityForResult only from API 16 (Jelly
                // Bean), so earlier levels use the plain overload.
                if (VERSION.SDK_INT >= VERSION_CODES.JELLY_BEAN) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            } else {
                // An Activity context gets a real result through ActivityCompat. Any other context
                // can only start the screen, so no result with requestCode comes back.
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
