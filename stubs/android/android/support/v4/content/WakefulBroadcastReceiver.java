// Stand-in for the Android support library's WakefulBroadcastReceiver: a BroadcastReceiver that starts a service with the intent and later marks that intent complete.
// It keeps no wake lock; it only tracks which started intents are still pending.
package android.support.v4.content;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

public abstract class WakefulBroadcastReceiver extends BroadcastReceiver {

    private static final String EXTRA_ID = "android.support.content.wakelockid";
    private static final Set<Integer> pending = new HashSet<>();
    private static int nextId = 1;

    /** Starts the service, returns its component or null. */
    public static ComponentName startWakefulService(Context context, Intent intent) {
        int id;
        synchronized (pending) {
            id = nextId++;
            pending.add(id);
        }
        intent.putExtra(EXTRA_ID, id);
        ComponentName component = context.startService(intent);
        if (component == null) {
            synchronized (pending) {
                pending.remove(id);
            }
        }
        return component;
    }

    /** True when the intent was started by startWakefulService and still pending. */
    public static boolean completeWakefulIntent(Intent intent) {
        int id = intent.getIntExtra(EXTRA_ID, 0);
        if (id == 0) {
            return false;
        }
        synchronized (pending) {
            // An id already completed returns false here, unlike the support library, which
            // returns true for any intent carrying an id.
            return pending.remove(id);
        }
    }
}
