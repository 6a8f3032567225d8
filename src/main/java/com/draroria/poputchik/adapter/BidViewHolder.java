/*
 * Caches the child views of one bid row, so a recycled row can be rebound without repeating
 * findViewById lookups. BidsFoundAdapter.getView fills every view field right after creating the
 * holder and stores the holder as the row's tag. ExpandRouteClickListener and
 * CollapseRouteRunnable later toggle the same views through it.
 */
package com.draroria.poputchik.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class BidViewHolder {
    final BidsFoundAdapter adapter;
    /**
     * avatarImage shows the bid type icon (tinted car or client figure), while avatar below shows
     * the remote profile photo.
     */
    ImageView avatarImage;
    TextView routeText;
    ImageView avatar;
    TextView carText;
    TextView carLabelText;
    TextView nameText;
    TextView sexText;
    TextView numberText;
    TextView routeExpandedText;
    TextView routeDistrictExpandedText;
    Button fromButton;
    Button toButton;
    TextView placeText;
    TextView priceText;
    TextView rideDateText;
    TextView rideTimeText;
    TextView bidCloseTimeText;
    RelativeLayout expandContainer;
    ImageView messageButton;
    ImageView phoneButton;
    LinearLayout titleContainer;
    ImageView deleteButton;
    ImageView openedCorner;
    ImageView closedCorner;
    public TextView ageText;

    BidViewHolder(BidsFoundAdapter adapter) {
        this.adapter = adapter;
    }
}
