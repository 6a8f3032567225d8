/*
 * Binds the bid chat screen. On creation it builds the session preferences and the presenter,
 * registers for view changes, and then sets activity_bid_chat. Setting the layout goes through the
 * setContentView override below, which fires onViewChanged. That method looks up the message list,
 * the input field and the list container, wires the send button and calls initBid. onCreate
 * installs this instance's notifier before initComponents so that the registration lands on
 * viewInjector, and it restores the previous notifier after the parent onCreate.
 */
package com.draroria.poputchik.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.draroria.poputchik.R;
import com.draroria.poputchik.prefs.SessionPreferences;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BidChatActivity_
  extends BidChatActivity
  implements HasViews, OnViewChangedListener
{
  @Override
  public View findViewById(int id) {
    // Plain delegation that lets the activity satisfy HasViews, so it can be passed to
    // onViewChanged as the source of views.
    return super.findViewById(id);
  }

  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
  
  /**
   * Other screens call this to build the intent that opens this activity.
   */
  public static ShowBidChatIntentBuilder intentBuilder(Context context)
  {
    return new ShowBidChatIntentBuilder(context);
  }
  
  private void initComponents(Bundle savedInstanceState)
  {
    this.prefs = new SessionPreferences(this);
    this.presenter = new PushNotificationPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // An id missing from the current layout leaves its field null; in this method only the send
    // button is null-checked before use.
    this.messageList = ((ListView)hasViews.findViewById(R.id.chat_listview));
    this.messageInput = ((EditText)hasViews.findViewById(R.id.message_edit_text));
    this.listContainer = hasViews.findViewById(R.id.bid_listview);
    View view = hasViews.findViewById(R.id.send_button);
    if (view != null) {
      view.setOnClickListener(new BidChatSendClickListener(this));
    }
    // Runs last so that initBid sees the fields bound above.
    initBid();
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
    initComponents(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_bid_chat);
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
