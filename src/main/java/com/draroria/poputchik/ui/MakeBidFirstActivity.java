/*
 * First step of posting a bid. It collects the route, departure date and time, seat count, price
 * and currency, validates them and passes them on to MakeBidSecondActivity_. Route points come
 * back from map-picking screens through onActivityResult, which stores the coordinates as strings
 * and fills the city fields. Request codes 0, 1 and 2 mean both points, start only and end only.
 * submitBid launches the second step with request code 3, and an OK result for that code closes
 * this screen too. Typing a city name never sets coordinates, so validation keeps failing until a
 * point is picked.
 */
package com.draroria.poputchik.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.draroria.poputchik.R;
import com.draroria.poputchik.adapter.CityAutocompleteWatcher;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MakeBidFirstActivity
        extends android.support.v7.app.AppCompatActivity {

    private static final String TAG = "MakeBidFirstActivity";

    private Spinner countSpinner;
    private Spinner currencySpinner;
    private EditText priceEditText;
    private ImageButton fromToButton;

    CheckBox driverCheckBox;
    CheckBox customerCheckBox;

    private AutoCompleteTextView fromEditText;
    private AutoCompleteTextView toEditText;

    TextView dateTextView;
    TextView timeTextView;

    /**
     * Decimal strings made with String.valueOf. They stay null until onActivityResult receives a
     * point, and validateRoutePoint reads null as not picked.
     */
    String latStart;
    String lngStart;
    String latFinish;
    String lngFinish;

    /**
     * Created in onCreate with the current moment; its millisecond value is sent as the date
     * extra.
     */
    Calendar calendar;

    String bidOf = "driver";

    SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    /**
     * Starts false, so submitBid fails and the time label turns red until something sets this
     * flag.
     */
    protected boolean timeSelected = false;

    /**
     * Returns true when the field is empty, after setting an error on it. True means an error
     * here, as in the other checks, so submitBid can OR the results together.
     */
    private boolean validateNotEmpty(EditText editText) {
        CharSequence s = editText.getText();
        if (TextUtils.isEmpty(s)) {
            editText.setError("Это поле не может быть пустым!");
            return true;
        }
        return false;
    }

    /**
     * Same test as validateNotEmpty, also failing while the field's point is not picked on the map,
     * with a message asking for points on the map.
     */
    private boolean validateRoutePoint(EditText editText, String pointLatitude) {
        CharSequence s = editText.getText();
        if (TextUtils.isEmpty(s) || pointLatitude == null) {
            editText.setError("Укажите точки на карте.");
            return true;
        }
        return false;
    }

    /**
     * Set no errors.
     */
    private void clearError(EditText editText) {
        if (editText.getError() != null) {
            editText.setError(null);
        }
    }

    // if time of departure is wrong highlight it
    private boolean highlightTimeError() {
        if (!timeSelected) {
            timeTextView.setTextColor(Color.RED);
            return true;
        }
        return false;
    }

    final void submitBid() {
        // Uses |= rather than || so that every check runs and each faulty field gets its own
        // marker. For example, an empty price and an unpicked start point both return true, and
        // both fields show errors under a single dialog.
        boolean hasErrors = false;
        hasErrors |= validateRoutePoint(fromEditText, latStart);
        hasErrors |= validateRoutePoint(toEditText, latFinish);
        hasErrors |= validateNotEmpty(priceEditText);
        hasErrors |= highlightTimeError();
        if (hasErrors) {
            final MessageDialogFragment newFragment = MessageDialogFragment
                    .newInstance("Заполните все поля");
            newFragment.show(getFragmentManager(), TAG);
            return;
        }

        // Each extra goes under a fixed key; coordinates are sent as strings and the date as epoch
        // milliseconds.
        Intent intent = new Intent(MakeBidFirstActivity.this,
                MakeBidSecondActivity_.class);

        intent.putExtra("bidOf", bidOf);
        intent.putExtra("fromStart", fromEditText.getText().toString());
        intent.putExtra("toFinish", toEditText.getText().toString());
        intent.putExtra("latStart", latStart);
        intent.putExtra("lngStart", lngStart);
        intent.putExtra("latFinish", latFinish);
        intent.putExtra("lngFinish", lngFinish);
        intent.putExtra("date", calendar.getTimeInMillis());
        // The seat count is sent as the spinner item's text, and the price as the raw typed text,
        // checked only for being non-empty.
        intent.putExtra("count", countSpinner.getSelectedItem().toString());
        intent.putExtra("price", priceEditText.getText().toString());
        // The currency code follows the spinner position: 0 gives uah, 1 gives rub and 2 gives
        // usd.
        switch (currencySpinner.getSelectedItemPosition()) {
            case 0:
                intent.putExtra("currency", "uah");
                break;
            case 1:
                intent.putExtra("currency", "rub");
                break;
            case 2:
                intent.putExtra("currency", "usd");
                break;
        }
        // Request code 3 brings the result back to the case in onActivityResult that finishes this
        // screen.
        startActivityForResult(intent, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results change nothing, so points picked earlier are kept.
        if (resultCode == Activity.RESULT_OK) {
            String cityFrom;
            String cityTo;
            LatLng temppos;

            // включаем поля ввода
            fromEditText.setEnabled(true);
            toEditText.setEnabled(true);
            // Codes outside 0 to 3 match no case, leaving only the re-enabled fields and the price
            // focus.
            switch (requestCode) {
                /**
                 * Process 2 points.
                 */
                case 0:
                    cityFrom = data.getStringExtra("cityFrom");

                    temppos = data.getParcelableExtra("latLngFrom");
                    // Both coordinates are stored before the names are checked, so the points
                    // count as picked even when a name comes back missing.
                    latStart = String.valueOf(temppos.latitude);
                    lngStart = String.valueOf(temppos.longitude);

                    cityTo = data.getStringExtra("cityTo");

                    temppos = data.getParcelableExtra("latLngTo");
                    latFinish = String.valueOf(temppos.latitude);
                    lngFinish = String.valueOf(temppos.longitude);

                    Log.v(TAG,"cityFrom="+ TextUtils.isEmpty(cityFrom) +"; cityTo="+ TextUtils.isEmpty(cityTo));
                    Log.v(TAG, "cityFrom="+ cityFrom +"; cityTo="+ cityTo);

                    // A literal "null" string is treated as no name, so it never lands in the
                    // field. For example, cityFrom "null" becomes null, the from field gets an
                    // error, and the warning dialog below appears.
                    if (null != cityFrom && cityFrom.equals("null")) {
                        cityFrom = null;
                    }
                    if (null != cityFrom) {
                        fromEditText.setText(cityFrom);
                        clearError(fromEditText);
                    } else {
                        fromEditText.setError("Укажите точки на карте");
                    }

                    if (null != cityTo && cityTo.equals("null")) {
                        cityTo = null;
                    }
                    if (null != cityTo) {
                        toEditText.setText(cityTo);
                        clearError(toEditText);
                    } else {
                        toEditText.setError("");
                    }

                    Log.v(TAG, "cityFrom="+ cityFrom +"; cityTo="+ cityTo);

                    // show warning to enter city names
                    if (TextUtils.isEmpty(cityFrom) || TextUtils.isEmpty(cityTo)) {
                        // Asks the user to type the missing names by hand; the coordinates above
                        // are already kept.
                        MessageDialogFragment.newInstanceWithMessage("Внимание", "Заполните вручную названия выбранных населенных пунктов")
                                .show(getFragmentManager(), TAG);
                    }
                    break;
                /**
                 * Process start point.
                 */
                case 1:
                    cityFrom = data.getStringExtra("cityFrom");
                    // Unlike case 0, the name is written as received, even when empty, and the
                    // error is cleared; the dialog below then asks for the route to be picked
                    // again.
                    fromEditText.setText(cityFrom);
                    clearError(fromEditText);

                    temppos = data.getParcelableExtra("latLngFrom");
                    latStart = String.valueOf(temppos.latitude);
                    lngStart = String.valueOf(temppos.longitude);

                    if (TextUtils.isEmpty(cityFrom)) {
                        MessageDialogFragment.newInstance("Еще раз укажите Ваш маршрут на карте.")
                                .show(getFragmentManager(), TAG);
                    }
                    break;
                /**
                 * Process end point.
                 */
                case 2:
                    cityTo = data.getStringExtra("cityTo");
                    // Same steps as case 1, applied to the end point.
                    toEditText.setText(cityTo);
                    clearError(toEditText);

                    temppos = data.getParcelableExtra("latLngTo");
                    latFinish = String.valueOf(temppos.latitude);
                    lngFinish = String.valueOf(temppos.longitude);

                    if (TextUtils.isEmpty(cityTo)) {
                        MessageDialogFragment.newInstance("Еще раз укажите Ваш маршрут на карте.")
                                .show(getFragmentManager(), TAG);
                    }
                    break;
                case 3:
                    // The second step returned OK, so this screen closes as well.
                    finish();
                    break;
            } // end switch (requestCode)
            // Runs for every OK result, case 3 included.
            priceEditText.requestFocus();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_make_bid);

        setTitle("Разместить заявку");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        countSpinner = (Spinner) findViewById(R.id.spCountPlace);
        currencySpinner = (Spinner) findViewById(R.id.spValute);
        driverCheckBox = (CheckBox) findViewById(R.id.driver_check_box);
        customerCheckBox = (CheckBox) findViewById(R.id.customer_check_box);
        driverCheckBox.setOnCheckedChangeListener(new BidOfDriverCheckListener(this));
        customerCheckBox.setOnCheckedChangeListener(new BidOfPeopleCheckListener(this));

        fromEditText = (AutoCompleteTextView) findViewById(R.id.etFrom);
        // Each city field gets its own CityAutocompleteWatcher, bound to that field.
        fromEditText.addTextChangedListener(new CityAutocompleteWatcher(fromEditText, this));

        toEditText = (AutoCompleteTextView) findViewById(R.id.etTo);
        toEditText.addTextChangedListener(new CityAutocompleteWatcher(toEditText, this));

        fromToButton = (ImageButton) findViewById(R.id.fromToButton);
        fromToButton.setOnClickListener(new OpenPlaceSelectionListener(this));

        findViewById(R.id.from_location_mover_button)
                .setOnClickListener(new StartPlaceClickListener(this));

        findViewById(R.id.to_location_mover_button)
                .setOnClickListener(new FinishPlaceClickListener(this));

        calendar = Calendar.getInstance();

        dateTextView = (TextView) findViewById(R.id.date_of_departure);
        // Only the date label is prefilled from the current moment; the time label keeps its
        // layout text here.
        dateTextView.setText("Дата выезда: "+ dateFormat.format(calendar.getTime()));
        dateTextView.setOnClickListener(new DatePickerClickListener(this));

        timeTextView = (TextView) findViewById(R.id.time_of_departure);
        timeTextView.setOnClickListener(new TimePickerClickListener(this));

        priceEditText = (EditText) findViewById(R.id.etPrice);

        Button thisBtn = (Button) findViewById(R.id.btnNext);
        thisBtn.setOnClickListener(new SubmitBidClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_right_arrow, menu);
        // Returning true makes the inflated arrow menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home: {
                finish();
                break;
            }
            // make bid
            case R.id.apply_menu_item: {
                submitBid();
                break;
            }
        }
        // Both handled items still fall through to the parent, and the caller gets the parent's
        // return value.
        return super.onOptionsItemSelected(item);
    }

}
