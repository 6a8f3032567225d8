/*
 * Binds a list of ride bids (AllTaxi entries) to ListView rows, filling each row's BidViewHolder
 * with route, car, contact, price, ride date and a countdown to the start. The click listeners
 * created in getView carry the bid and reach back through this adapter for its activity, list,
 * Gson instance and session preferences. Behaviour depends on the hosting activity: MapActivity
 * gets map updates from the listeners, and BidChatActivity gets rows without delete or message
 * buttons. The from/to buttons require the activity to implement RouteSelectionListener.
 */
package com.draroria.poputchik.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draroria.poputchik.R;
import com.draroria.poputchik.entity.AllTaxi;
import com.draroria.poputchik.geo.RouteDescriptionTask;
import com.draroria.poputchik.ui.BidChatActivity;
import com.draroria.poputchik.utils.CurrencyUtils;
import com.draroria.poputchik.utils.GenderUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class BidsFoundAdapter extends BaseAdapter {

    /**
     * DATE_TIME_FORMAT parses the bid's time_start string, and the other two format the parsed
     * date for display. All three are shared by every adapter instance and use the default locale
     * and time zone.
     */
    static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy");
    static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm");
    /**
     * Holds the caller's list itself, not a copy. HideBidClickListener removes entries from it
     * directly, so the caller sees those removals.
     */
    ArrayList<AllTaxi> taxis;
    Activity activity;
    LayoutInflater inflater;
    /**
     * When true, getView never inflates a layout. The caller must pass in an existing row view,
     * and it is re-scanned with findViewById on every call.
     */
    boolean compactMode;
    /**
     * Used by HideBidClickListener to serialize the hide request.
     */
    com.google.gson.Gson gson = new com.google.gson.Gson();
    /**
     * Supplies the user id and the persisted set of deleted bid ids to HideBidClickListener.
     */
    final com.draroria.poputchik.prefs.SessionPreferences prefs;
    /**
     * Prepended to each bid's avatar value when loading the photo. It is empty by default, so the
     * avatar value is used unchanged.
     */
    private String avatarUrlPrefix = "";

    public BidsFoundAdapter(Activity activity, ArrayList<AllTaxi> taxis, boolean compactMode, com.draroria.poputchik.prefs.SessionPreferences prefs) {
        this.taxis = taxis;
        this.activity = activity;
        this.compactMode = compactMode;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.prefs = prefs;
    }

    /**
     * Same as the four-argument constructor, but avatar paths are resolved against the given
     * prefix.
     */
    public BidsFoundAdapter(Activity activity, ArrayList<AllTaxi> taxis, boolean compactMode, com.draroria.poputchik.prefs.SessionPreferences prefs, String avatarUrlPrefix) {
        this(activity, taxis, compactMode, prefs);
        this.avatarUrlPrefix = avatarUrlPrefix;
    }

    @Override
    public int getCount() {
        return taxis.size();
    }

    @Override
    public Object getItem(int i) {
        return taxis.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it is not stable once entries are removed from the list.
        return i;
    }

    @Override
    public View getView(final int i, View v, ViewGroup viewGroup) {
        Log.v("BidsFoundAdapter", "getView(position="+i+", v="+v+", parent="+viewGroup+")");
        BidViewHolder h;
        // in compact mode the passed view is used as is and bound anew every time
        if (v == null || compactMode) {

            // Only the normal mode inflates; in compact mode v is the row the caller passed in.
            if (!compactMode) {
                v = inflater.inflate(R.layout.bids_found_item, null);
            }
            h = new BidViewHolder(this);
            h.avatarImage = (ImageView) v.findViewById(R.id.type_image_view);
            h.routeText = (TextView) v.findViewById(R.id.route_text_view);
            h.avatar = (ImageView) v.findViewById(R.id.avatar);
            h.carText = (TextView) v.findViewById(R.id.car_text_view);
            h.carLabelText = (TextView) v.findViewById(R.id.carLabelTextView);
            h.nameText = (TextView) v.findViewById(R.id.name_text_view);
            h.sexText = (TextView) v.findViewById(R.id.sex_text_view);
            h.numberText = (TextView) v.findViewById(R.id.number_text_view);
            h.routeExpandedText = (TextView) v.findViewById(R.id.route_expanded_text_view);
            h.routeDistrictExpandedText = (TextView) v.findViewById(R.id.route_district_expanded_text_view);
            h.fromButton = (Button) v.findViewById(R.id.from_button);
            h.toButton = (Button) v.findViewById(R.id.to_button);
            h.placeText = (TextView) v.findViewById(R.id.place_text_view);
            h.priceText = (TextView) v.findViewById(R.id.price_for_place_text_view);
            h.rideDateText = (TextView) v.findViewById(R.id.ride_date_text_view);
            h.rideTimeText = (TextView) v.findViewById(R.id.ride_time_text_view);
            h.bidCloseTimeText = (TextView) v.findViewById(R.id.bid_close_time_text_view);
            h.expandContainer = (RelativeLayout) v.findViewById(R.id.expand_container);
            h.messageButton = (ImageView) v.findViewById(R.id.message_button);
            h.phoneButton = (ImageView) v.findViewById(R.id.phone_button);
            h.titleContainer = (LinearLayout) v.findViewById(R.id.title_container);
            h.deleteButton = (ImageView) v.findViewById(R.id.delete_button);
            h.openedCorner = (ImageView) v.findViewById(R.id.opened_corener);
            h.closedCorner = (ImageView) v.findViewById(R.id.closed_corner);
            h.ageText = (TextView) v.findViewById(R.id.age_text_view);
            // Storing the holder lets the else branch below recover it when the ListView recycles
            // this row.
            v.setTag(h);
        } else {
            h = (BidViewHolder) v.getTag();
        }
        AllTaxi at = taxis.get(i);
        h.routeText.setText(at.fromStart + " - " + at.toFinish);
        h.carText.setText(at.mark + " " + at.model);
        h.nameText.setText(at.name);
        h.sexText.setText(GenderUtils.getGenderLabel(at.gender));
        h.numberText.setText(at.phone);
        // A new route description task starts on every bind, including rebinds of a recycled row,
        // and fills the two expanded route texts.
        new RouteDescriptionTask(activity, at, h.routeExpandedText, h.routeDistrictExpandedText).execute();
        h.fromButton.setText(at.fromStart);
        h.toButton.setText(at.toFinish);
        h.fromButton.setOnClickListener(new FromRouteClickListener(this, at));
        h.toButton.setOnClickListener(new ToRouteClickListener(this, at));
        h.placeText.setText(at.count);
        h.priceText.setText(at.price + " " + CurrencyUtils.getCurrencySymbol(at.currency));
        // The listener keeps both the bind-time position and the row view, because on MapActivity
        // it hides the row view itself.
        h.deleteButton.setOnClickListener(new HideBidClickListener(this, at, i, v));

        // Inside the chat screen the message button gets no listener and is shrunk to zero width
        // further down.
        if (!(activity instanceof BidChatActivity)){
            h.messageButton.setOnClickListener(new BidChatClickListener(this, at));            
        }

        try {
            Date date = DATE_TIME_FORMAT.parse(at.time_start);
            h.rideDateText.setText(DATE_FORMAT.format(date));
            h.rideTimeText.setText(TIME_FORMAT.format(date));
            // time left until the ride starts, split into days, hours and minutes
            Date now = new Date();
            // Worked example: 1 day, 2 h, 5 min and 30 s ahead is 93930 s. That gives days=1 with
            // 7530 s left, hours=2 with 330 s left, and minutes=5, printed as 01, 02 and 05 with
            // unit suffixes. Seconds are dropped. Once the start time has passed, the values come
            // out negative because integer division truncates toward zero.
            long difference = date.getTime() - now.getTime();
            difference = difference/1000;
            long days = difference/(24*3600);
            difference = difference - days*24*3600;
            long hours = difference/3600;
            difference = difference - hours*3600;
            long minutes = difference/60;
            h.bidCloseTimeText.setText(String.format("%02d\u0434.%02d\u0447.%02d\u043c.", days, hours, minutes));
        } catch (ParseException e) {
            Log.e("BidsFoundAdapter", "ParseException:", e);
        }

        // The expand listener works on the holder, not the bid, so it toggles whichever row the
        // holder currently belongs to.
        h.titleContainer.setOnClickListener(new ExpandRouteClickListener(this, h));
        h.phoneButton.setOnClickListener(new CallClickListener(this, at));
        Bitmap bitmap = null;
        // Only the types driver and client set an icon. Any other type leaves bitmap null, which
        // clears the icon and leaves the car text visibility as it was.
        if ("driver".equals(at.type)) {
            Bitmap decolorifiedCar = BitmapFactory.decodeResource(activity.getResources(), R.drawable.decolorifyed_car);
            // Takes a region one pixel narrower and shorter than the decoded car resource as the
            // bitmap to tint.
            bitmap = Bitmap.createBitmap(decolorifiedCar, 0, 0, decolorifiedCar.getWidth() - 1, decolorifiedCar.getHeight() - 1);
            Paint p = new Paint();
            // LightingColorFilter multiplies each pixel by the bid's colour and adds 1, tinting
            // the grey car. Color.parseColor throws IllegalArgumentException if at.color is not a
            // recognised colour string.
            ColorFilter filter = new LightingColorFilter(Color.parseColor(at.color), 1);
            p.setColorFilter(filter);
            Canvas canvas = new Canvas(bitmap);
            // Draws the bitmap onto itself through the filtering paint, so the tint ends up in the
            // bitmap's own pixels.
            canvas.drawBitmap(bitmap, 0, 0, p);
            h.carText.setVisibility(View.VISIBLE);
            h.carLabelText.setVisibility(View.VISIBLE);
        } else if ("client".equals(at.type)) {
            bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.black_man);
            h.carText.setVisibility(View.GONE);
            h.carLabelText.setVisibility(View.GONE);
        }
        h.avatarImage.setImageBitmap(bitmap);
        // Universal Image Loader fetches the photo from prefix plus avatar and sets it on the
        // avatar view when it arrives.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(avatarUrlPrefix + at.avatar, h.avatar);
        h.avatar.setOnClickListener(new AvatarClickListener(this, at));
        h.ageText.setText(at.dob);
        // Hides the delete button and collapses the message button in the chat screen. Because an
        // adapter's activity never changes, no other branch needs to restore these views.
        if (activity instanceof BidChatActivity) {
            h.deleteButton.setEnabled(false);
            h.deleteButton.setVisibility(View.INVISIBLE);
            ViewGroup.LayoutParams layoutParams = h.messageButton.getLayoutParams();
            layoutParams.width = 0;
            h.messageButton.setLayoutParams(layoutParams);
        }

        return v;
    }
	
}
