/*
 * Adds setup and menu handling to the bid list screen. onCreate fills the user store and filter
 * preferences before the parent onCreate runs, then shows activity_finded_bid. The options menu
 * adds a refresh item, which reloads through loadTaxis, and the home item calls close. This class
 * registers no view-change listener, so its setContentView overrides bind no fields here.
 */
package com.draroria.poputchik.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.draroria.poputchik.R;
import com.draroria.poputchik.prefs.SessionPreferences;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BidsListActivity_
  extends BidListActivity
  implements HasViews
{
  @Override
  public View findViewById(int id) {
    return super.findViewById(id);
  }

  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
  
  private void initComponents(Bundle savedInstanceState)
  {
    this.userStore = new SessionPreferences(this);
    this.filterPrefs = new FilterPrefs(this);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Swapping in this instance's notifier around initComponents and the parent onCreate scopes
    // any listener registered in between to viewInjector. The previous notifier is put back
    // afterwards so that the next activity starts from it.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
    initComponents(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_finded_bid);
  }
  
  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    getMenuInflater().inflate(R.menu.menu_update, menu);
    return super.onCreateOptionsMenu(menu);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Before API level 5 the platform does not call onBackPressed for the back key, so the first
    // press (repeat count 0) is routed to it here. super.onKeyDown still runs in both branches.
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
    // Starts true so that the two matched items report as consumed; any other id returns the
    // parent's answer.
    boolean handled = true;
    int itemId = item.getItemId();
    if (itemId == R.id.update_menu_item) {
      loadTaxis();
    } else if (itemId == android.R.id.home) {
      close();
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
