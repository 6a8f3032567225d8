/*
 * Screen that lists the user's bids. onCreate sets up the layout and action bar and calls
 * loadBids, which shows a progress dialog and sends the request with a BidsResponseHandler that
 * later fills the list. The resumed flag is set true in onResume and false in onPause, and it
 * tells the handler whether it may dismiss the dialog.
 */
package com.draroria.poputchik.ui.menu;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.google.gson.Gson;
import com.draroria.poputchik.R;
import com.draroria.poputchik.request.ServerRequest;
import com.draroria.poputchik.entity.AllTaxi;
import com.draroria.poputchik.prefs.SessionPreferences;
import com.draroria.poputchik.ui.ProgressDialogFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class MyBidsActivity extends AppCompatActivity {

    ArrayList<AllTaxi> taxis;
    SessionPreferences session;
    ProgressDialogFragment progressDialog;
    boolean resumed;
    Gson gson = new Gson();

    /**
     * Static and shared with BidsResponseHandler, which parses each trip's time_start with it.
     */
    static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public void loadBids() {
        progressDialog = ProgressDialogFragment.newInstance("Идет загрузка");
        progressDialog.show(getFragmentManager(), "MyBidsActivity");
        BidsResponseHandler responseHandler = new BidsResponseHandler(this);
        ServerRequest.getMyClaim(session.getToken().get(), responseHandler, null);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_my_bid);
        getSupportActionBar().setTitle("Мои заявки");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        loadBids();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item is consumed with no action.
        if (id == R.id.action_settings) {
            return true;
        }
        // The up arrow closes this screen, and the item is still passed on to the superclass.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }
}
