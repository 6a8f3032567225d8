// Stand-in for Google Play services' (Mobile Ads) AdView: a plain, empty FrameLayout that takes
// the ad request and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This accepts any request here, while Mobile Ads throws if the ad size and ad unit id are not
     * set.
     */
    public void loadAd(AdRequest request) {
    }
}
