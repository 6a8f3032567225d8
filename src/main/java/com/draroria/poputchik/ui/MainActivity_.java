/*
 * Prepares the main screen. initComponents creates the login and session preference objects and
 * registers for view changes, and onViewChanged wires the registration button. Unlike the other
 * screens, onCreate sets no layout itself. The button is therefore wired only when one of the
 * setContentView overloads runs, since each of them notifies viewInjector.
 */
package com.draroria.poputchik.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.draroria.poputchik.R;
import com.draroria.poputchik.prefs.SessionPreferences;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivity_
  extends MainActivity
  implements HasViews, OnViewChangedListener
{
  @Override
  public View findViewById(int id) {
    return super.findViewById(id);
  }

  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
  
  public static MainActivityIntentBuilder intentBuilder(Context context)
  {
    return new MainActivityIntentBuilder(context);
  }
  
  private void initComponents(Bundle savedInstanceState)
  {
    this.session = new UserLoginPrefs(this);
    this.storage = new SessionPreferences(this);
    // Takes effect only because onCreate made viewInjector the current notifier just before this
    // call.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // Looks up only the registration button; if the layout in use has no such id, no listener is
    // attached.
    View view = hasViews.findViewById(R.id.btnReg);
    if (view != null) {
      view.setOnClickListener(new MainRegisterClickListener(this));
    }
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
    initComponents(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Puts the previous notifier back after the parent onCreate, so later registrations do not
    // reach this activity.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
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
