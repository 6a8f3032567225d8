// Stand-in for the Android support library's FragmentManager (returned by FragmentActivity.f()):
// a wrapper over the framework FragmentManager.
package android.support.v4.app;

public class FragmentManager {

    final android.app.FragmentManager framework;

    FragmentManager(android.app.FragmentManager framework) {
        this.framework = framework;
    }

    /** findFragmentById(int). */
    public Fragment a(int id) {
        return (Fragment) framework.findFragmentById(id);
    }
}
