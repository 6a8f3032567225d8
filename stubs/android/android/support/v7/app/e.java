// Stand-in for the Android support library's v7 AppCompatActivity/ActionBarActivity (shrunk name
// e): the v4 FragmentActivity plus g() (getSupportActionBar) over the framework action bar.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class e extends FragmentActivity {

    /** getSupportActionBar(): the window's framework ActionBar, wrapped. */
    public a_2 g() {
        return new a_2(getActionBar());
    }
}
