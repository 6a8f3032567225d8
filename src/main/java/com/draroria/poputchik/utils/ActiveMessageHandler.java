/*
 * Routes a push-message signal to one registered screen: the open chat first, else the dialog
 * list, else the map, which only refreshes its menu icon. A single lazily created instance
 * registers itself with EventBus, so each MessageEvent posted by GcmMessageService reaches onEvent
 * and then handleMessage. GcmMessageService also calls hasActiveScreen to choose between a system
 * notification and a plain sound and vibration.
 */
package com.draroria.poputchik.utils;

import android.os.Message;
import android.util.Log;

import com.draroria.poputchik.ui.BidChatActivity;
import com.draroria.poputchik.ui.MapActivity;
import com.draroria.poputchik.ui.menu.MenuDialogsActivity;

public class ActiveMessageHandler {

    private static ActiveMessageHandler instance;

    public static ActiveMessageHandler getInstance() {
        if (ActiveMessageHandler.instance == null) {
            ActiveMessageHandler.instance = new ActiveMessageHandler();
            de.greenrobot.event.EventBus.getDefault().register(ActiveMessageHandler.instance);
        }
        return ActiveMessageHandler.instance;
    }

    private MapActivity mapScreen = null;
    private MenuDialogsActivity dialogListScreen = null;
    private BidChatActivity dialogScreen = null;

    public void handleMessage(Message msg) {
        Log.v("ActiveMessageHandler", "handleMessage(message="+msg+")");
        Log.v("ActiveMessageHandler", "dialogActivity:"+dialogScreen+"; dialogListActivity:"+dialogListScreen+"; mapActivity="+mapScreen);
        if (dialogScreen != null) {
            dialogScreen.onPushNotification();
        } else if (dialogListScreen != null) {
            dialogListScreen.onPushNotification();
        } else if (mapScreen != null) {
            mapScreen.updateMenuIcon();
        }
    }

    /**
     * Passing null clears the chat screen, so signals fall through to lower-priority screens.
     */
    public void setDialogScreen(BidChatActivity dialogActivity) {
        this.dialogScreen = dialogActivity;
    }

    public void setMapScreen(MapActivity mapActivity) {
        this.mapScreen = mapActivity;
    }

    public void setDialogListScreen(MenuDialogsActivity dialogListActivity) {
        this.dialogListScreen = dialogListActivity;
    }

    public boolean hasActiveScreen() {
        return this.mapScreen != null || this.dialogListScreen != null || this.dialogScreen != null;
    }

    @Override
    protected void finalize() {
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * The event carries no data, so null is passed; handleMessage only logs the message argument.
     */
    public void onEvent(MessageEvent event) {
        handleMessage(null);
    }
}
