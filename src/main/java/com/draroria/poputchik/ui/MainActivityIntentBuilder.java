/*
 * Starts MainActivity_ for a result from whichever caller the builder holds.
 */
package com.draroria.poputchik.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;

public class MainActivityIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<MainActivityIntentBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public MainActivityIntentBuilder(Context context) {
        super(context, MainActivity_.class);
    }

    /**
     * Tries the support fragment first, then the framework fragment, then an Activity context. A
     * plain context has no way to return a result, so it only starts the activity and requestCode
     * is dropped. Option bundles are passed only on Jelly Bean and later, where the overloads that
     * take them exist.
     */
    @Override
    public void startForResult(final int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                fragment.startActivityForResult(intent, requestCode);
            }
        } else if (context instanceof Activity) {
            android.support.v4.app.ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                context.startActivity(intent, lastOptions);
            } else {
                context.startActivity(intent);
            }
        }
    }
}
