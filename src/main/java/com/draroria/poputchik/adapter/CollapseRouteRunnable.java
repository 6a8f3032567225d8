/*
 * Finishes collapsing a bid row once the collapse animation has had time to play.
 * ExpandRouteClickListener posts it 350 ms after starting the animation. It hides the expanded
 * section and the message and phone buttons, and swaps the corner icons back, the reverse of the
 * expand branch.
 */
package com.draroria.poputchik.adapter;

import android.view.View;

class CollapseRouteRunnable implements Runnable {
    final ExpandRouteClickListener parent;

    CollapseRouteRunnable(ExpandRouteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.holder.expandContainer.setVisibility(View.GONE);
        parent.holder.messageButton.setVisibility(View.GONE);
        parent.holder.phoneButton.setVisibility(View.GONE);
        parent.holder.closedCorner.setVisibility(View.VISIBLE);
        parent.holder.openedCorner.setVisibility(View.GONE);
    }
}
