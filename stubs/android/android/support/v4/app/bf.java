// Stand-in for the Android support library's NotificationCompat.Builder (shrunk name bf): a
// wrapper over the framework Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class bf {

    private final Notification.Builder builder;

    public bf(Context context) {
        builder = new Notification.Builder(context);
    }

    /** setSmallIcon(int). */
    public bf a(int icon) {
        builder.setSmallIcon(icon);
        return this;
    }

    /** setLargeIcon(Bitmap). */
    public bf a(Bitmap icon) {
        builder.setLargeIcon(icon);
        return this;
    }

    /** setContentTitle(CharSequence). */
    public bf a(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    /** setStyle(BigTextStyle). */
    public bf a(be style) {
        builder.setStyle(style.style);
        return this;
    }

    /** setContentIntent(PendingIntent). */
    public bf a(PendingIntent intent) {
        builder.setContentIntent(intent);
        return this;
    }

    /** setContentText(CharSequence). */
    public bf b(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    /** setDefaults(int). */
    public bf b(int defaults) {
        builder.setDefaults(defaults);
        return this;
    }

    /** build(). */
    public Notification a() {
        return builder.build();
    }
}
