// Stand-in for the Android support library's v7 AppCompatActivity: the v4 FragmentActivity plus
// getSupportActionBar() over the framework action bar.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {

    /** The window's framework ActionBar, wrapped. */
    public ActionBar getSupportActionBar() {
        // This never returns null here, unlike AppCompat, which returns null when the activity has
        // no action bar.
        return new ActionBar(getActionBar());
    }
}
