/*
 * Caches a claim row's looked-up views so that ClaimAdapter.getView finds them through the row's
 * tag instead of calling findViewById on each bind.
 */
package com.draroria.poputchik.adapter;

import android.view.View;
import android.widget.TextView;

class ClaimViewHolder {
    final ClaimAdapter adapter;

    TextView fromToText;
    TextView countText;
    TextView priceText;
    TextView timeText;
    TextView closeText;

    View deleteButton;
    View showOnMapButton;

    ClaimViewHolder(ClaimAdapter adapter) {
        this.adapter = adapter;
    }
}
