/*
 * Wires the filter screen. initComponents creates the filter preferences and registers this object
 * for view changes. Setting activity_filter then triggers onViewChanged, which binds the check
 * boxes, spinners and route fields, attaches their listeners and calls restoreFilters. The
 * notifier is swapped in before initComponents so the registration lands on this instance's
 * viewInjector, and it is restored after the parent onCreate. The options menu adds a check mark
 * item that calls saveFilters, and the home item calls close.
 */
package com.draroria.poputchik.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.draroria.poputchik.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FilterActivity_
  extends FilterActivity
  implements HasViews, OnViewChangedListener
{
  @Override
  public View findViewById(int id) {
    return super.findViewById(id);
  }

  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
  
  public static ShowFilterIntentBuilder intentBuilder(Context context)
  {
    return new ShowFilterIntentBuilder(context);
  }
  
  private void initComponents(Bundle savedInstanceState)
  {
    this.filterPrefs = new FilterPrefs(this);
    // Must run while viewInjector is the current notifier, which onCreate arranges; otherwise
    // onViewChanged would not be called for this activity.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // A missing id leaves its field null. The four listener hookups below check for that, but
    // restoreFilters receives whatever was found.
    this.timeFromNowCheckBox = ((CheckBox)hasViews.findViewById(R.id.time_from_now_check_box));
    this.customersCheckBox = ((CheckBox)hasViews.findViewById(R.id.customer_check_box));
    this.routeCheckBox = ((CheckBox)hasViews.findViewById(R.id.search_by_route_check_box));
    this.fromEdit = ((AutoCompleteTextView)hasViews.findViewById(R.id.from_edittext));
    this.radiusSpinner = ((Spinner)hasViews.findViewById(R.id.radius_spinner));
    this.timeSpinner = ((Spinner)hasViews.findViewById(R.id.time_from_now_spinner));
    this.driversCheckBox = ((CheckBox)hasViews.findViewById(R.id.driver_check_box));
    this.allBidsCheckBox = ((CheckBox)hasViews.findViewById(R.id.all_bids_check_box));
    this.toEdit = ((AutoCompleteTextView)hasViews.findViewById(R.id.to_edittext));
    View view = hasViews.findViewById(R.id.apply_button);
    if (view != null) {
      view.setOnClickListener(new FilterSaveClickListener(this));
    }
    if (this.routeCheckBox != null) {
      this.routeCheckBox.setOnCheckedChangeListener(new FilterRouteCheckedListener(this));
    }
    if (this.timeFromNowCheckBox != null) {
      this.timeFromNowCheckBox.setOnCheckedChangeListener(new TimeFilterCheckedListener(this));
    }
    if (this.allBidsCheckBox != null) {
      this.allBidsCheckBox.setOnCheckedChangeListener(new AllBidsCheckedListener(this));
    }
    if (this.radiusSpinner != null) {
      this.radiusSpinner.setOnItemSelectedListener(new RadiusSpinnerListener(this));
    }
    // Runs after the listeners are attached, so any widget state that restoreFilters changes
    // reaches those listeners the same way user input would.
    restoreFilters();
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
    initComponents(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout is what triggers onViewChanged through the override below; no view fields
    // are bound before this line.
    setContentView(R.layout.activity_filter);
  }
  
  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    getMenuInflater().inflate(R.menu.menu_check_mark, menu);
    return super.onCreateOptionsMenu(menu);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Before API level 5 the back key is not routed to onBackPressed by the platform, so the first
    // press is forwarded here; super still runs afterwards.
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
    {
      onBackPressed();
      return super.onKeyDown(keyCode, event);
    }
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    // True for the home and apply items; any other id takes the parent's result.
    boolean handled = true;
    int itemId = item.getItemId();
    if (itemId == android.R.id.home) {
      close();
    } else if (itemId == R.id.apply_menu_item) {
      saveFilters();
    } else {
      handled = super.onOptionsItemSelected(item);
    }
    return handled;
  }
  
  @Override
  public void setContentView(int layoutResId)
  {
    super.setContentView(layoutResId);
    this.viewInjector.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewInjector.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams layoutParams)
  {
    super.setContentView(view, layoutParams);
    this.viewInjector.notifyViewChanged(this);
  }
}
