/*
 * Sets up the support chat screen. initComponents creates the session preferences and registers
 * for view changes. Once activity_get_support is set, onViewChanged binds the contact, subject and
 * message fields and the message list, wires the send button and calls setUpChat. The notifier
 * swap in onCreate makes that registration land on this instance's viewInjector, and it is undone
 * after the parent onCreate runs.
 */
package com.draroria.poputchik.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.draroria.poputchik.R;
import com.draroria.poputchik.prefs.SessionPreferences;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GetSupportActivity_
  extends SupportActivity
  implements HasViews, OnViewChangedListener
{
  @Override
  public View findViewById(int id) {
    return super.findViewById(id);
  }

  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
  
  /**
   * Other screens call this to build the intent that opens the support screen.
   */
  public static GetSupportActivityBuilder intentBuilder(Context context)
  {
    return new GetSupportActivityBuilder(context);
  }
  
  private void initComponents(Bundle savedInstanceState)
  {
    this.preferences = new SessionPreferences(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // A field stays null when its id is absent from the layout; the send button is the only lookup
    // checked before use.
    this.contactField = ((EditText)hasViews.findViewById(R.id.email_edit_text));
    this.subjectField = ((EditText)hasViews.findViewById(R.id.message_title_edit_text));
    this.messageField = ((EditText)hasViews.findViewById(R.id.message_edit_text));
    this.messageList = ((ListView)hasViews.findViewById(R.id.chat_listview));
    View view = hasViews.findViewById(R.id.send_button);
    if (view != null) {
      view.setOnClickListener(new SupportSendClickListener(this));
    }
    // Last step, so setUpChat can rely on the fields assigned above.
    setUpChat();
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
    initComponents(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_get_support);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // The platform only maps the back key to onBackPressed from API level 5, so older versions
    // forward the first press by hand; super runs in both cases.
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
    {
      onBackPressed();
      return super.onKeyDown(keyCode, event);
    }
    return super.onKeyDown(keyCode, event);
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
