/*
 * Subclass of ShowPlaceActivity that reads the route points and marker settings from the launching
 * intent and sets the map layout. onCreate reads the extras, runs the parent onCreate between
 * notifier swaps, then sets activity_select_map. setIntent reads the extras again for a new
 * intent. The up arrow calls closeScreen, and other menu items go to the parent.
 */
package com.draroria.poputchik.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.draroria.poputchik.R;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShowPlaceActivity_
    extends ShowPlaceActivity
    implements HasViews
{
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }


    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
    /**
     * Callers open this screen through ShowPlaceIntentBuilder, which fills the extras read below.
     */
    public static ShowPlaceIntentBuilder intentBuilder(android.content.Context context) {
        return new ShowPlaceIntentBuilder(context);
    }

    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier oldViewInjector = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        // The extras are read first, so the points and marker settings are set before the parent
        // onCreate runs.
        initDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldViewInjector);
        // The layout is set after the parent onCreate, so views from it do not exist during that
        // call.
        setContentView(R.layout.activity_select_map);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectionHelper.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(this);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnVal;
        // The up arrow is consumed and closes the screen; any other item is passed to super.
        if (item.getItemId() == android.R.id.home) {
            returnVal = true;
            closeScreen();
        } else {
            returnVal = super.onOptionsItemSelected(item);
        }
        return returnVal;
    }

    private void initDependencies(Bundle savedInstanceState) {
        readExtras();
    }

    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras, every field keeps its earlier value.
        if (extras_!= null) {
            if (extras_.containsKey("fromLatLng")) {
                // Key names differ from field names: fromLatLng fills originLatLng, isDriver fills
                // useCarMarker, toLatLng fills destinationLatLng.
                originLatLng = (LatLng) extras_.getParcelable("fromLatLng");
            }
            if (extras_.containsKey("isDriver")) {
                // Read only when present. An intent with just isDriver=true leaves carColor and
                // both points unchanged.
                useCarMarker = extras_.getBoolean("isDriver");
            }
            if (extras_.containsKey("carColor")) {
                carColor = extras_.getInt("carColor");
            }
            if (extras_.containsKey("toLatLng")) {
                destinationLatLng = (LatLng) extras_.getParcelable("toLatLng");
            }
        }
    }

    public void setIntent(android.content.Intent intent) {
        super.setIntent(intent);
        // A new intent overrides only the keys it carries; absent keys keep the previous values.
        readExtras();
    }

}
