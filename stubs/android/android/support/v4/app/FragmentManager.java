// Stand-in for the Android support library's FragmentManager (returned by
// FragmentActivity.getSupportFragmentManager()):
// a wrapper over the framework FragmentManager.
package android.support.v4.app;

public class FragmentManager {

    final android.app.FragmentManager framework;

    FragmentManager(android.app.FragmentManager framework) {
        this.framework = framework;
    }

    public Fragment findFragmentById(int id) {
        return (Fragment) framework.findFragmentById(id);
    }
}
