/*
 * Language settings screen built on BackNavigationActivity. onCreate shows
 * activity_settings_language, the home item calls close, and before API level 5 the back key is
 * routed to onBackPressed. initComponents sets nothing up and this class registers no listener, so
 * the notifier swap and the notify calls after setContentView bind nothing here.
 */
package com.draroria.poputchik.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.draroria.poputchik.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LanguageSelectionActivity_
  extends BackNavigationActivity
  implements HasViews
{
  @Override
  public View findViewById(int id) {
    return super.findViewById(id);
  }

  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
  
  public static LanguageSelectionActivityBuilder intentBuilder(Context context)
  {
    return new LanguageSelectionActivityBuilder(context);
  }
  
  /**
   * Nothing to inject, so the notifier swap around this call scopes no registration made by this
   * class.
   */
  private void initComponents(Bundle savedInstanceState) {}
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
    initComponents(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_settings_language);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Below API level 5 the first back press is sent to onBackPressed by hand, because the
    // platform does not do so there; super.onKeyDown still follows.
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
    // True only for the home item, which closes the screen; other items take the parent's answer.
    boolean handled;
    if (item.getItemId() == android.R.id.home)
    {
      close();
      handled = true;
    }
    else
    {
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
