package com.draroria.poputchik.adapter;

import android.util.Log;

/**
 * Only logs the reply; the list does not depend on it.
 */
class HideBidResponseListener implements com.a.b.u<String> {
    final HideBidClickListener parent;

    HideBidResponseListener(HideBidClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(String s) {
        Log.v("BidsFoundAdapter", "onResponse(s="+s+")");
    }
}
