package com.draroria.poputchik.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;

public class MainActivityIntentBuilder extends b.a.a.a.a_2<MainActivityIntentBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public MainActivityIntentBuilder(Context context) {
        super(context, MainActivity_.class);
    }

    @Override
    public void a(final int requestCode) {
        if (supportFragment != null) {
            supportFragment.a(c, requestCode);
        } else if (fragment != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                fragment.startActivityForResult(c, requestCode, a);
            } else {
                fragment.startActivityForResult(c, requestCode);
            }
        } else if (b instanceof Activity) {
            android.support.v4.app.a_2.a((Activity) b, c, requestCode, a);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                b.startActivity(c, a);
            } else {
                b.startActivity(c);
            }
        }
    }
}
