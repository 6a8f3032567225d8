/*
 * Toggles a bid row between its compact title and the expanded route section, reaching the views
 * through the row's BidViewHolder. The current state is read from expandContainer.isShown(), so no
 * separate flag has to be kept in sync.
 */
package com.draroria.poputchik.adapter;

import android.view.View;

import com.draroria.poputchik.ui.MapActivity;
import com.draroria.poputchik.utils.ExpandAnimationUtils;

/**
 * Expands or collapses a row's route section. On MapActivity it also hides the map's zoom
 * controls on expand and shows them on collapse.
 */
class ExpandRouteClickListener implements View.OnClickListener {
    final BidsFoundAdapter adapter;
    final BidViewHolder holder;

    ExpandRouteClickListener(BidsFoundAdapter adapter, BidViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // isShown() is true only when the container and all its ancestors are visible and
        // attached.
        if (holder.expandContainer.isShown()) {
            ExpandAnimationUtils.collapse(adapter.activity, holder.expandContainer);
            // The 350 ms delay lets the collapse animation play before CollapseRouteRunnable sets
            // the views to GONE.
            holder.expandContainer.postDelayed(new CollapseRouteRunnable(this), 350);
            if (adapter.activity instanceof MapActivity) {
                ((MapActivity) adapter.activity).getMap().getUiSettings().setZoomControlsEnabled(true);
            }
        } else {
            // The views are made visible before the expand animation starts, so the animation runs
            // on a shown container.
            holder.expandContainer.setVisibility(View.VISIBLE);
            holder.messageButton.setVisibility(View.VISIBLE);
            holder.phoneButton.setVisibility(View.VISIBLE);
            holder.openedCorner.setVisibility(View.VISIBLE);
            holder.closedCorner.setVisibility(View.GONE);
            ExpandAnimationUtils.expand(adapter.activity, holder.expandContainer);
            if (adapter.activity instanceof MapActivity) {
                ((MapActivity) adapter.activity).getMap().getUiSettings().setZoomControlsEnabled(false);
            }
        }
    }
}
