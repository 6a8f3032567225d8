package com.draroria.poputchik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LauncherTest extends AppTest {

    @Test
    public void launcherShowsStartScreen() throws Exception {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> main = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(main, launcher).setup().get();

        assertTrue(activity.findViewById(R.id.btnEnter) instanceof Button);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnReg).getVisibility());
    }
}
