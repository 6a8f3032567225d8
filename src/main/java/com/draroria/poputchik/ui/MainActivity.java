/*
 * Entry screen. onCreate checks for a network, then lays out the logo and wires the enter button.
 * onRegistered stores the push token and, when a password is saved, logs in at once; a finished
 * registration returns through onActivityResult with request code 1 and logs in too. login hands
 * the work to LoginRunnable on a background thread, and its handlers save the profile and open the
 * map.
 */
package com.draroria.poputchik.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.draroria.poputchik.R;
import com.draroria.poputchik.prefs.SessionPreferences;
import com.draroria.poputchik.utils.LocationHelper;
import com.draroria.poputchik.utils.RegistrationCallback;

import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MainActivity extends Activity implements RegistrationCallback {

    UserLoginPrefs session;

    SessionPreferences storage;

    private Button loginButton;

    private String deviceId;

    private ImageView logoView;

    /**
     * True only when an active network exists and reports connected; no active network gives
     * false.
     */
    private boolean isNetworkAvailable() {
        final ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onUnregistered() {
        Log.e("google", "google");
    }

    @Override
    public void onRegistered(final String key) {
        Log.v("MainActivity", "keyRegistered(key=" + key + ")");
        // The token is stored before login is called, because LoginRunnable holds until this value
        // is non-null.
        storage.getToken().put(key);

        // Logs in automatically only when the saved password is non-empty; the saved login is used
        // as it is.
        if (!TextUtils.isEmpty(session.getPassword().get())) {
            login(session.getLogin().get(), session.getPassword().get());
        }
    }

    @Override
    public void onRegistrationFailed() {
        Log.e("obtain", "obtain");
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        Log.v("MainActivity", "onActivityResult(requestCode=" + requestCode + ", resultCode=" + resultCode + ", data=" + data + ")");
        // Request code 1 is the one onReg uses, so only a successful registration supplies
        // username and password here; anything else goes to the superclass.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            final String username = data.getStringExtra("username");
            final String password = data.getStringExtra("password");
            login(username, password);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a network only the no-connection dialog is shown, and closing it finishes this
        // activity; the layout and button are never set up.
        if (!isNetworkAvailable()) {
            new NoConnectionDialogFragment().show(getFragmentManager(), "MainActivity");
        } else {
            setContentView(R.layout.activity_main);
            if (getActionBar() != null) {
                getActionBar().hide();
            }

            new LocationHelper(this);

            logoView = (ImageView) findViewById(R.id.image);

            final Configuration configuration = getResources().getConfiguration();

            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

            // In portrait the logo fills the layout; in landscape it keeps its natural width at
            // full height, centred horizontally.
            if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                logoView.setLayoutParams(params1);
            } else {
                logoView.setLayoutParams(params2);
            }

            deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

            loginButton = (Button) findViewById(R.id.btnEnter);
            loginButton.setOnClickListener(new MainEnterClickListener(this));
        }
    }

    public void onReg(View view) {
        Intent login = new Intent(MainActivity.this, RegistrationActivity_.class);
        startActivityForResult(login, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen resets the stored deleted taxi ids to an empty set.
        storage.getDeletedTaxiIds().put(new HashSet<String>());
    }

    private void login(String username, String password) {
        Log.v("MainActivity", "login(username=" + username + ")");
        LoginRunnable loginTask = new LoginRunnable(this, username, password);
        // A new single-thread executor per call; shutdown right after execute still lets the
        // queued task run, and then the thread ends.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(loginTask);
        executor.shutdown();
    }
}
