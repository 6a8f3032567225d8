// Stand-in for the Android support library's FragmentActivity: a framework Activity whose
// getSupportFragmentManager() hands out a wrapper over the framework FragmentManager.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    public FragmentManager getSupportFragmentManager() {
        // This stub returns a new wrapper on each call, unlike the support library, which returns
        // the same manager every time.
        return new FragmentManager(getFragmentManager());
    }
}
