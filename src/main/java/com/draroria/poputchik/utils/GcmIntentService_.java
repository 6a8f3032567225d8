/*
 * Concrete push service that gives GcmMessageService its PushNotificationPrefs in onCreate, before
 * any intent is handled.
 */
package com.draroria.poputchik.utils;

import com.draroria.poputchik.ui.PushNotificationPrefs;

public final class GcmIntentService_ extends GcmMessageService {
    
    
 @Override
	 public void onCreate() {
	 initChatClient();
	 super.onCreate();
	 }
    
    private void initChatClient() {
		chatClient = new PushNotificationPrefs(this);
	}
    
    
}
