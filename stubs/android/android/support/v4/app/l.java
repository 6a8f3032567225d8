// Stand-in for the Android support library's DialogFragment (shrunk name l): the framework
// DialogFragment, with onCreateDialog handing on to c(Bundle).
package android.support.v4.app;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

public class l extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return c(savedInstanceState);
    }

    /** onCreateDialog(Bundle), overridden by the app's pickers. */
    public Dialog c(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    /** getActivity(). */
    public final Activity h() {
        return getActivity();
    }

    /** show(FragmentManager, String). */
    public void a(FragmentManager manager, String tag) {
        show(manager.framework, tag);
    }
}
