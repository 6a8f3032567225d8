/*
 * Subclass of PlaceSelectionActivity that reads the start and end points from the launching
 * intent, sets the map layout and maps menu items to its actions. onCreate reads the extras, runs
 * the parent onCreate between notifier swaps, then sets activity_select_map. setIntent reads the
 * extras again, so a new intent updates the points. The options menu adds a check-mark item that
 * confirms the selection, while the up arrow closes the screen.
 */
package com.draroria.poputchik.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.draroria.poputchik.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.SdkVersionHelper;

public final class PlaceSelectionActivity_
    extends PlaceSelectionActivity
    implements HasViews
{
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }


    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
    /**
     * Callers start the screen through PlaceSelectionIntentBuilder instead of building the intent
     * by hand.
     */
    public static PlaceSelectionIntentBuilder intentBuilder(android.content.Context context) {
        return new PlaceSelectionIntentBuilder(context);
    }

    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier oldViewInjector = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        // The extras are read before the parent onCreate, so fromExtraLatLng and toExtraLatLng are
        // already set when it runs.
        initDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldViewInjector);
        // The layout is set after the parent onCreate, so code in that onCreate cannot yet find
        // views from activity_select_map.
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

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_check_mark, menu);
        // The menu is inflated first, then super may add its own items.
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnVal;
        // Returns true for both handled items so the event is consumed; any other item goes to
        // super.
        if (item.getItemId() == android.R.id.home) {
            returnVal = true;
            closeScreen();
        } else {
            if (item.getItemId() == R.id.apply_menu_item) {
                returnVal = true;
                confirmPoints();
            } else {
                returnVal = super.onOptionsItemSelected(item);
            }
        }
        return returnVal;
    }

    private void initDependencies(Bundle savedInstanceState) {
        readLocationExtras();
    }

    private void readLocationExtras() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras at all, both points keep their current values.
        if (extras_!= null) {
            // Each key is copied only when present. An intent carrying only toExtraLatLng leaves
            // fromExtraLatLng unchanged.
            if (extras_.containsKey("fromExtraLatLng")) {
                fromExtraLatLng = (LatLng) extras_.getParcelable("fromExtraLatLng");
            }
            if (extras_.containsKey("toExtraLatLng")) {
                toExtraLatLng = (LatLng) extras_.getParcelable("toExtraLatLng");
            }
        }
    }

    public void setIntent(android.content.Intent intent) {
        super.setIntent(intent);
        // Re-reading here lets a replacement intent update the points. Keys missing from it do not
        // clear the old ones.
        readLocationExtras();
    }

}
