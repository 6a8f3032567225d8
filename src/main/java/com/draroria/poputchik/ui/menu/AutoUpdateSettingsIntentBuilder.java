package com.draroria.poputchik.ui.menu;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;

public class AutoUpdateSettingsIntentBuilder
    extends b.a.a.a.a_2<AutoUpdateSettingsIntentBuilder>
{

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public AutoUpdateSettingsIntentBuilder(Context context) {
        super(context, AutoUpdateSettingsActivity_.class);
    }

    @Override
    public void a(int requestCode) {
        if (supportFragment!= null) {
            supportFragment.a(c, requestCode);
        } else {
            if (fragment!= null) {
                // The overload taking an options Bundle exists from API 16. Older releases fall
                // back to the two-argument call.
                if (Build.VERSION.SDK_INT >= 16) {
                    fragment.startActivityForResult(c, requestCode, a);
                } else {
                    fragment.startActivityForResult(c, requestCode);
                }
            } else {
                if (b instanceof Activity) {
                    android.support.v4.app.a_2.a(((Activity) b), c, requestCode, a);
                } else {
                    if (Build.VERSION.SDK_INT >= 16) {
                        b.startActivity(c, a);
                    } else {
                        b.startActivity(c);
                    }
                }
            }
        }
    }

}
