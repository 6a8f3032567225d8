// Stand-in for the Android support library's NotificationCompat.BigTextStyle (shrunk name be):
// a wrapper over the framework Notification.BigTextStyle.
package android.support.v4.app;

import android.app.Notification;

public class be {

    final Notification.BigTextStyle style = new Notification.BigTextStyle();

    /** bigText(CharSequence). */
    public be a(CharSequence text) {
        style.bigText(text);
        return this;
    }
}
