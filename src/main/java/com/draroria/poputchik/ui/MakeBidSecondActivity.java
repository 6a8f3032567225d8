/*
 * Second step of placing a bid, as either a passenger or a driver. onCreate reads the route, date,
 * count, price and currency from the intent extras, then fills the form from the profile and car
 * preferences. doBid validates the form, saves values back to preferences, and sends the bid with
 * a progress dialog; the bid listeners dismiss that dialog. It also uploads a chosen avatar and
 * the selected age. Picking a photo runs AvatarClickListener, PhotoSourceDialog, pickFromCamera or
 * pickFromGallery, onActivityResult, imageChooser.submit, onImageChosen and ChosenImageRunnable,
 * in that order.
 */
package com.draroria.poputchik.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.draroria.poputchik.R;
import com.draroria.poputchik.prefs.SessionPreferences;
import com.draroria.poputchik.entity.ChangeAgeRequest;
import com.draroria.poputchik.entity.ChangeAvatarRequest;
import com.draroria.poputchik.request.ServerRequest;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class MakeBidSecondActivity extends android.support.v7.app.AppCompatActivity implements com.kbeanie.imagechooser.api.ImageChooserListener  {

	/**
	 * The position of the selected entry is saved as the car colour number, and its text, such as
	 * "#FF0000" at index 1, is sent as colorName.
	 */
	private static final String[] COLOR_HEX_VALUES = {
				"#000000",
				"#FF0000",
				"#0000FF",
				"#00FF00",
				"#FFFF00",
				"#A52A2A",
				"#808080",
				"#FFFFFF",
				"#C0C0C0",
				"#FFA500",
				"#87CEEB",
				"#006400",
	};

	/**
	 * Read in onCreate to prefill mark, model and colour, and written back in doBid.
	 */
	public CarAutofillPrefs carInfo;
	Spinner genderSpinner;
	EditText nameField;
	LinearLayout driverLayout;
	TextView phoneView;
	EditText markField;
	EditText modelField;
	Spinner colorSpinner;
	Spinner ageSpinner;
	ImageView avatarView;
	String carMark;
	String carModel;
	String colorName;
	String passengerName;
	String passengerPhone;
	String passengerGender;
	/**
	 * Set by the chooser calls and by ChosenImageRunnable; a non-null value makes doBid upload the
	 * image.
	 */
	String photoPath;
	SessionPreferences userProfile;
	/**
	 * Built with this activity at construction and shown by AvatarClickListener.
	 */
	PhotoSourceDialog photoSourceDialog = new PhotoSourceDialog(this);
	/**
	 * "people" hides the driver section and skips car validation; any other value is sent as a
	 * driver bid.
	 */
	String bidOf;
	String fromStart,toFinish;
	String latStart, lngStart, latFinish, lngFinish, count, price, currency;
	/**
	 * Epoch milliseconds from the "date" extra. Bundle.getLong gives 0 if the extra is missing.
	 */
	long bidDate;
	
	/**
	 * HH is the 24-hour clock, so an afternoon hour prints as 14, not 02. The device's default
	 * time zone applies.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	/**
	 * Null until doBid first runs. The four bid listeners dismiss it.
	 */
	ProgressDialogFragment loadingDialog;
	
	/**
	 * Replaced on each pick, and it must still be set when onActivityResult forwards the result.
	 */
	private com.kbeanie.imagechooser.api.ImageChooserManager imageChooser;

	private boolean ready = true;
	com.google.gson.Gson gson = new com.google.gson.Gson();


	/**
	 * Returns true when the field is empty and shows an error on it. MarkFocusListener and
	 * ModelFocusListener clear that error on focus.
	 */
	private boolean checkEmpty(EditText field) {
		boolean hasError = TextUtils.isEmpty(field.getText());

		if (hasError) {
			field.setError("Это поле не может быть пустым!");
		}

		return hasError;
	}

	/**
	 * Example: for a driver bid with both car fields empty, each check marks its field (true |
	 * true), the negation is false, and nothing is sent. For "people", validation is skipped.
	 */
	public void doBid(View v) {
		// non-short-circuit "|" so both empty car fields get marked
		if (bidOf.equals("people") || !(checkEmpty(markField) | checkEmpty(modelField))) {
			passengerName = nameField.getText().toString();
			// Gender and phone come from the profile, not the widgets, and are written back
			// unchanged.
			passengerGender = userProfile.getGender().get();
			passengerPhone = userProfile.getPhone().get();
			carMark = markField.getText().toString();
			carModel = modelField.getText().toString();
			colorName = colorSpinner.getSelectedItem().toString();
			// Car fields are saved even for passenger bids.
			carInfo.edit()
			.getCarMark().put(carMark)
			.getCarModel().put(carModel)
			.getColorNumber().put(colorSpinner.getSelectedItemPosition())
			.apply();

			userProfile.getName().put(passengerName);
			userProfile.getPhone().put(passengerPhone);
			userProfile.getGender().put(passengerGender);

			// Arguments are positional, and the two calls order them differently. The people call
			// ends with currency, price, count. The driver call passes count, price, then gender,
			// phone, currency.
			if (bidOf.equals("people")) {
				com.android.volley.Response.Listener<String> sListener = new BidCreatedListener(this);
				com.android.volley.Response.ErrorListener errorListener = new BidCreateErrorListener(this);
				loadingDialog = ProgressDialogFragment.newInstance("Пожалуйста подождите");
				loadingDialog.show(getFragmentManager(), "asdf");
				
				ServerRequest.createPeopleStatus(userProfile.getUserId().get(), latStart, latFinish,
						lngStart, lngFinish, passengerName, fromStart, toFinish,
						dateFormat.format(new Date(bidDate)), passengerGender, passengerPhone, currency, price, 
						count, sListener, errorListener);
			} else {
				com.android.volley.Response.Listener<String> sListener = 
						new BidSuccessListener(this);
				
				com.android.volley.Response.ErrorListener errorListener = 
						new BidErrorListener(this);
				
				loadingDialog = ProgressDialogFragment.newInstance("Пожалуйста подождите");
				loadingDialog.show(getFragmentManager(), "asdf");
				
				ServerRequest.createDriverStatus(userProfile.getUserId().get(), latStart,
						this.latFinish, lngStart, lngFinish, colorName, carMark,
						carModel, passengerName, fromStart, toFinish, dateFormat.format(new Date(bidDate)), 
						count, price, passengerGender, passengerPhone, currency, sListener, errorListener);
			}
			
		

			// The avatar upload is independent of the bid request and runs in parallel with it.
			if (photoPath != null) {
				com.android.volley.Response.Listener<String> responseListener = 
						new AvatarResponseListener(this);
				
				com.android.volley.Response.ErrorListener errorListener = 
						new AvatarErrorListener(this);
				
				ChangeAvatarRequest request = new ChangeAvatarRequest(
						userProfile.getToken().get(),
						"data:image/jpeg;base64," + encodeImage(photoPath));
				
				ServerRequest.sendData(responseListener, errorListener, gson.toJson(request));
			}

			// Sent on every successful validation with no error listener. The profile then stores
			// the same age string, which onCreate searches for later.
			ChangeAgeRequest request = new ChangeAgeRequest(userProfile.getToken().get(), ageSpinner.getSelectedItem().toString());
			ServerRequest.sendData(new LogResponseListener(this), null, gson.toJson(request));
			userProfile.getDateOfBirth().put(ageSpinner.getSelectedItem().toString());
			
			Log.v("MakeBidSecondActivity", "Normal finish 1");
			// The result is set before any server reply arrives. Only the success listeners or the
			// home button finish the activity.
			setResult(RESULT_OK);
		}
	}
	
	/**
	 * 294 is the request code that onActivityResult matches for this path. If choose() throws, the
	 * exception is printed and photoPath keeps its old value.
	 */
	void pickFromCamera() {
		imageChooser = new com.kbeanie.imagechooser.api.ImageChooserManager(this, 294, "myfolder", true);
		imageChooser.setImageChooserListener(this);
		
		try {
			photoPath = imageChooser.choose();
			Log.v("MakeBidSecondActivity", "photoPath=" + photoPath);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	void pickFromGallery() {
		// 291 is the gallery request code matched in onActivityResult.
		imageChooser = new com.kbeanie.imagechooser.api.ImageChooserManager(this, 291, "myfolder", true);
		imageChooser.setImageChooserListener(this);
		
		try {
			photoPath = imageChooser.choose();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled picks and unrelated request codes are ignored. submit() leads the chooser to
		// call onImageChosen or onError.
		if (resultCode == RESULT_OK) { 
			if (requestCode == 294 || requestCode == 291) {
				imageChooser.submit(requestCode, data);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_second_bid);
		android.support.v7.app.ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle("Разместить заявку. Шаг2");

		// The launching intent must carry extras, and "bidOf" must be present because equals is
		// called on it; missing strings come back as null.
		bidOf = getIntent().getExtras().getString("bidOf");
		fromStart = getIntent().getExtras().getString("fromStart");
		toFinish = getIntent().getExtras().getString("toFinish");
		latStart = getIntent().getExtras().getString("latStart");
		lngStart = getIntent().getExtras().getString("lngStart");
		latFinish = getIntent().getExtras().getString("latFinish");
		lngFinish = getIntent().getExtras().getString("lngFinish");
		bidDate = getIntent().getExtras().getLong("date");
		count = getIntent().getExtras().getString("count");
		price = getIntent().getExtras().getString("price");
		currency = getIntent().getExtras().getString("currency");

		driverLayout = (LinearLayout) findViewById(R.id.llDriver);
		if (bidOf.equals("people") && bidOf != null) {
			driverLayout.setVisibility(View.GONE);
		}

		nameField = (EditText) findViewById(R.id.etName);
		// Prefilled from the profile. NameFieldTouchListener consumes touches, so the field does
		// not react to taps.
		nameField.setText(userProfile.getName().get());
		nameField.setOnTouchListener(new NameFieldTouchListener(this));
		
		markField = (EditText) findViewById(R.id.etMark);
		markField.setText(carInfo.getCarMark().get());
		markField.setOnFocusChangeListener(new MarkFocusListener(this));

		modelField = (EditText) findViewById(R.id.etModel);
		modelField.setText(carInfo.getCarModel().get());
		modelField.setOnFocusChangeListener(new ModelFocusListener(this));

		colorSpinner = (Spinner) findViewById(R.id.color_spinner);
		ArrayAdapter<String> colorAdapter = new ArrayAdapter<String>(this,
				R.layout.color_spinner_item, COLOR_HEX_VALUES);
		colorSpinner.setAdapter(colorAdapter);
		// Restores the colour index that doBid saved.
		colorSpinner.setSelection(carInfo.getColorNumber().get());

		genderSpinner = (Spinner) findViewById(R.id.spinGender);
		// Position 1 is chosen for "woman"; any other value leaves the default position.
		if ("woman".equals(userProfile.getGender().get())) {
			genderSpinner.setSelection(1);
		}

		genderSpinner.setOnTouchListener(new GenderSpinnerTouchListener(this));

		// Looks up the stored age among R.array.ages and uses the returned index as the spinner
		// position.
		int age = Arrays.binarySearch(
				this.getResources().getStringArray(R.array.ages),
				userProfile.getDateOfBirth().get());

		ageSpinner.setSelection(age);

		String phone = userProfile.getPhone().get();

		phoneView = (TextView) findViewById(R.id.phoneNumber);
		// The stored phone has no leading "+", so one is added for display.
		phoneView.setText("+" + phone);
		phoneView.setOnTouchListener(new PhoneTouchListener(this));

		avatarView = (ImageView) findViewById(R.id.ivAvatar);
		// AvatarLoadingListener shows the default avatar while the stored photo loads.
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(
				userProfile.getPhoto().get(), avatarView,
				new AvatarLoadingListener(this)
				);
		
		avatarView.setOnClickListener(new AvatarClickListener(this));

	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow finishes without calling setResult.
		if (item.getItemId() == android.R.id.home) {
			Log.v("MakeBidSecondActivity", "Normal finish 2");
			finish();
		}

		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Returns null for a null or empty path. Otherwise it decodes the file, compresses it to JPEG
	 * at quality 80, and base64-encodes the bytes with NO_WRAP so the string has no line breaks
	 * inside the JSON.
	 */
	private static String encodeImage(String path)
	{
		if (path == null || path.equals(""))
		{
			return null;
		}
		
		Bitmap bmp = BitmapFactory.decodeFile(path);
        ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
        bmp.compress(Bitmap.CompressFormat.JPEG, 80, baos); 
        byte[] b = baos.toByteArray(); 
        return Base64.encodeToString(b, Base64.NO_WRAP);
	}

	@Override
	public void onError(String reason) {
		Log.v("MakeBidSecondActivity", "onError(reason=" + reason + ")");
	}

	@Override
	public void onImageChosen(com.kbeanie.imagechooser.api.ChosenImage image) {
		Log.v("MakeBidSecondActivity", "onImageChosen(image=" + image + ")");
		// Posted to the UI thread because ChosenImageRunnable changes avatarView.
		runOnUiThread(new ChosenImageRunnable(this, image));
	}

}
