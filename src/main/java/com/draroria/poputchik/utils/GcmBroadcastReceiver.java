/*
 * Forwards each received push intent to GcmIntentService_ by setting that explicit component and
 * starting it as a wakeful service.
 */
package com.draroria.poputchik.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

/**
 * Class used to receive GCM notifications
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.v("GcmBroadcastReceiver", "onReceive(context="+context+", intent="+intent+")");
		ComponentName comp = new ComponentName(context.getPackageName(),
				GcmIntentService_.class.getName());
        // startWakefulService holds a wake lock until GcmMessageService.onHandleIntent calls
        // completeWakefulIntent.
        startWakefulService(context, (intent.setComponent(comp)));
        setResultCode(Activity.RESULT_OK);
    }

}
