// Stand-in for the Android support library's v7 ActionBar (shrunk name a_2): a wrapper over the
// framework android.app.ActionBar.
package android.support.v7.app;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;

public class a_2 {

    private final ActionBar bar;

    a_2(ActionBar bar) {
        this.bar = bar;
    }

    /** setDisplayHomeAsUpEnabled(boolean). */
    public void a(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** setTitle(CharSequence). */
    public void a(CharSequence title) {
        bar.setTitle(title);
    }

    /** setBackgroundDrawable(Drawable). */
    public void a(Drawable background) {
        bar.setBackgroundDrawable(background);
    }

    /** setIcon(int). */
    public void a(int resId) {
        bar.setIcon(resId);
    }
}
