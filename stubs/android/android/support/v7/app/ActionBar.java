// Stand-in for the Android support library's v7 ActionBar: a wrapper over the framework
// android.app.ActionBar.
package android.support.v7.app;

import android.graphics.drawable.Drawable;

/**
 * Concrete here, while AppCompat's ActionBar is abstract.
 */
public class ActionBar {

    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void setTitle(CharSequence title) {
        bar.setTitle(title);
    }

    public void setBackgroundDrawable(Drawable background) {
        bar.setBackgroundDrawable(background);
    }

    public void setIcon(int resId) {
        bar.setIcon(resId);
    }
}
