/*
 * Base for the app tests: before each test it starts the stub server, points the app at it and
 * gives the location service a last known GPS fix, and after each test it stops the server.
 * Subclasses drive screens through waitFor, which pumps the main looper while background work
 * finishes, and next, which launches the screen another one asked for.
 */
package com.draroria.poputchik;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.draroria.poputchik.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Runs the app as a phone would: against the stub server, with a last known location. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Fresh for each test; subclasses seed data through it and read back the requests the app
     * sent.
     */
    protected StubServer server;
    protected Context context;

    @Before
    public void startPhone() throws Exception {
        server = StubServer.start().useForApp();
        context = RuntimeEnvironment.getApplication();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(50.4501);
        here.setLongitude(30.5234);
        // Set in @Before, so the fix is in place before any test builds a screen that reads it.
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Lets the main looper, the workers and the stub server run until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of idling the main looper plus a 10 ms sleep, about five seconds; the
        // sleep gives worker threads and the server time to answer.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checked once more after the loop, so a condition that never held fails here with "timed
        // out" rather than letting the test go on.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Starts, as Android would, the activity that {@code from} asked for last. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        // Consumes the recorded intent; if from started nothing it is null and the next line
        // throws NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start and resume, so the screen is live as after a real launch.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
