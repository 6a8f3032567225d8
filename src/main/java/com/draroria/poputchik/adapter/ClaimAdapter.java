/*
 * Binds a list of AllTaxi claims to rows of the claim_item layout. getView inflates a row once and
 * caches its views in a ClaimViewHolder stored as the view's tag. On every bind it fills the
 * route, count, price with currency symbol, departure time and time remaining, then attaches fresh
 * DeleteClickListener and MapClickListener objects for that row's claim. The adapter holds the
 * caller's list itself, so changes to that list appear after notifyDataSetChanged.
 */
package com.draroria.poputchik.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draroria.poputchik.R;
import com.draroria.poputchik.entity.AllTaxi;
import com.draroria.poputchik.utils.CurrencyUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ClaimAdapter extends BaseAdapter {

    /**
     * These formats are shared by every adapter instance. Each claim's time_start must match
     * yyyy-MM-dd HH:mm:ss, and it is read in the device's default time zone.
     */
    static final SimpleDateFormat dateTimeFormat;
    static final SimpleDateFormat timeFormat;

    static {
        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        timeFormat = new SimpleDateFormat("HH:mm");
    }

    LayoutInflater inflater;

    ArrayList<AllTaxi> claims;
    Activity activity;

    public ClaimAdapter(Activity activity, ArrayList<AllTaxi> claims) {
        this.activity = activity;
        this.claims = claims;
        this.inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return claims.size();
    }

    @Override
    public Object getItem(int position) {
        return claims.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClaimViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.claim_item, null);
            holder = new ClaimViewHolder(this);
            holder.fromToText = (TextView) convertView.findViewById(R.id.tvFromTo);
            holder.countText = (TextView) convertView.findViewById(R.id.tvCount);
            holder.priceText = (TextView) convertView.findViewById(R.id.tvPrice);
            holder.timeText = (TextView) convertView.findViewById(R.id.tvTime);
            holder.closeText = (TextView) convertView.findViewById(R.id.tvClose);

            holder.deleteButton = convertView.findViewById(R.id.delete_button);
            holder.showOnMapButton = convertView.findViewById(R.id.show_on_map_button);

            convertView.setTag(holder);

        } else {
            holder = (ClaimViewHolder) convertView.getTag();
        }

        AllTaxi claim = claims.get(position);

        holder.fromToText.setText(String.format("%s - %s", claim.fromStart, claim.toFinish));
        holder.countText.setText(claim.count);
        holder.priceText.setText(String.format("%s %s", claim.price, CurrencyUtils.getCurrencySymbol(claim.currency)));

        try {
            Date departmentTime = dateTimeFormat.parse(claim.time_start);
            holder.timeText.setText(timeFormat.format(departmentTime));

            Date currentTime = new Date();
            // Remaining time is split into whole days, then hours, then minutes, with each step
            // removing what the previous one took. For a departure 93,900 seconds ahead this gives
            // d=1 with 7,500 left, h=2 with 300 left, and m=5, shown as 01д.02ч.05м.
            long diff = (departmentTime.getTime() - currentTime.getTime()) / 1000;
            long d = diff / 86400;
            diff -= d * 86400;
            long h = diff / 3600;
            diff -= h * 3600;
            long m = diff / 60;
            holder.closeText.setText(String.format("%02dд.%02dч.%02dм.", d, h, m));
        } catch (ParseException e) {
            // An unparsable time fills both fields with the same notice instead of leaving the
            // text from the recycled row.
            holder.timeText.setText("Нераспознаное время");
            holder.closeText.setText("Нераспознаное время");
            e.printStackTrace();
        }

        // Listeners are replaced on every bind because rows are recycled; keeping the old ones
        // would act on the claim the view showed before.
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, claim));
        holder.showOnMapButton.setOnClickListener(new MapClickListener(this, claim));

        return convertView;
    }
}
