// Stand-in for the Android support library's Fragment: the framework Fragment, whose
// startActivityForResult(Intent,int) the app's intent builders call.
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
