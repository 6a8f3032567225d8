/*
 * Opens the phone dialer with a bid's number filled in. The stored phone is prefixed with tel:+,
 * so 12345 becomes tel:+12345, and ACTION_DIAL shows the number without placing the call.
 */
package com.draroria.poputchik.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.draroria.poputchik.entity.AllTaxi;

class CallClickListener implements View.OnClickListener {
    final BidsFoundAdapter adapter;
    final AllTaxi at;

    CallClickListener(BidsFoundAdapter adapter, AllTaxi at) {
        this.adapter = adapter;
        this.at = at;
    }

    @Override
    public void onClick(View view) {
        String url = "tel:+" + at.phone;
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse(url));
        adapter.activity.startActivity(intent);
    }
}
