/*
 * Map screen that shows a Google map around the user's last known location, requests taxis near it
 * from the server, loads Directions API routes, and hosts the popup menu, sliding drawer and
 * draggable top bar. onCreate builds the map through refreshMap, then installs the listeners and
 * starts billing setup. onResume refreshes the map, schedules the periodic refresh and checks
 * purchases again; onPause stops the refresh. The small listener classes in this package each keep
 * a reference to this activity and read or write its package-private fields, notably popupMenu,
 * progressDialog, handler and billingReady.
 */
package com.draroria.poputchik.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.draroria.poputchik.R;
import com.draroria.poputchik.billing.InventoryManager;
import com.draroria.poputchik.entity.AllTaxi;
import com.draroria.poputchik.entity.GetTaxisRequest;
import com.draroria.poputchik.request.ServerRequest;
import com.draroria.poputchik.prefs.SessionPreferences;
import com.draroria.poputchik.ui.menu.MenuAbout;
import com.draroria.poputchik.ui.menu.MenuDialogs_;
import com.draroria.poputchik.ui.menu.MenuSetting_;
import com.draroria.poputchik.ui.menu.MyBidsActivity_;
import com.draroria.poputchik.utils.ActiveMessageHandler;
import com.draroria.poputchik.utils.ExpandAnimationUtils;

import it.sephiroth.demo.slider.widget.MultiDirectionSlidingDrawer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MapActivity extends FragmentActivity implements View.OnTouchListener, RouteSelectionListener {
	static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	/**
	 * Start point of the route being loaded. loadRoute takes it from the origin marker when one is
	 * given, otherwise from the passed start.
	 */
	LatLng origin;
	Bitmap carIcon;
	/**
	 * Set to true by loadRoute when a route download is started.
	 */
	boolean routeLoading = false;
	
	private LatLng myLocation;	
	private Button requestButton;
	/**
	 * The PeriodicRefreshTask currently posted on handler, or null before the first
	 * scheduleRefresh. It is kept so cancelRefresh can remove it.
	 */
	private Runnable refreshTask;
	ProgressDialogFragment progressDialog;
	private ImageButton menuButton;
	/**
	 * Gap between the touch's raw X and the top bar's left margin at ACTION_DOWN; onTouch uses it
	 * to move the bar with the finger.
	 */
	private int touchOffsetX;
	
	final Gson gson = new Gson();
	/**
	 * Bound to the looper of the thread that creates the activity, the main thread, so refresh
	 * tasks posted to it run on the UI thread.
	 */
	final Handler handler = new Handler();
	
	com.google.android.gms.maps.model.Marker originMarker;
	public static HashMap<String, AllTaxi> allTaxis;
	
	GoogleMap map;
	
	boolean resumed;
    /**
     * Set by BillingSetupListener when setup reports back; onResume queries purchases only while
     * this is true.
     */
    boolean billingReady;
	
    FilterPrefs settings;
    AutoUpdateSettings refreshSettings;
    
    //menu
    Button bidsFoundButton;
    private MultiDirectionSlidingDrawer drawer;
    View bidInfoView;
	
    SessionPreferences serviceClient;
	
	UserLoginPrefs authManager;
	
	PushNotificationPrefs dataHelper;
	
	int screenWidth;
    int screenHeight;
    LinearLayout topButtonBar;
    RelativeLayout bottomButtonBar;
    View topBarView;
    /**
     * The dropdown menu, or null when none exists. It is shared with MenuButtonClickListener,
     * DrawerCloseListener and MapClickListener, which dismiss it.
     */
    PopupWindow popupMenu;
    
    TextView statusText;
	
    ArrayList<AllTaxi> taxiList;
    
    /**
     * Created in onCreate and disposed in onDestroy. BillingSetupListener and onResume run
     * inventory queries through it.
     */
    InventoryManager billingHelper;
   
	/**
	 * Builds a Directions request for JSON output. The host comes from the maps.url system
	 * property when that is set, else the Google default. For origin (1.5, 2.5) and dest (3.0,
	 * 4.0), the base is followed by
	 * /maps/api/directions/json?origin=1.5,2.5&destination=3.0,4.0&sensor=false.
	 */
	private String buildDirectionsUrl(LatLng origin, LatLng dest) {
        String str_origin = "origin=" + origin.latitude + "," + origin.longitude;
        String str_dest = "destination=" +dest.latitude+","+dest.longitude;
        String sensor = "sensor=false";
        String parameters = str_origin+"&" +str_dest+ "&" +sensor;
        String output = "json";
        String url = System.getProperty("maps.url", "https://maps.googleapis.com") + "/maps/api/directions/";
        return url+output+"?"+parameters;
    }
	
	/**
	 * Replaces any pending refresh with a new PeriodicRefreshTask, first run after delayInMinutes
	 * (5 becomes 300000 ms). Cancelling first keeps a second call from leaving two self-reposting
	 * tasks running.
	 */
	private void scheduleRefresh(int delayInMinutes) {    	
		
    	if(refreshTask != null) {
    		cancelRefresh();
    	}
    	
    	refreshTask = new PeriodicRefreshTask(this, delayInMinutes);
    	handler.postDelayed(refreshTask, TimeUnit.MINUTES.toMillis(delayInMinutes));
    }
	
	/**
	 * Inflates a fresh dropdown on every call and stores it in popupMenu, replacing any earlier
	 * reference.
	 */
	void showPopupMenu(View v){
		View popupView= getLayoutInflater().inflate(R.layout.drop_down_menu, null);
		final SharedPreferences prefs = getSharedPreferences("new_message", MODE_PRIVATE);
		
		// A non-empty "senders" set in the new_message preferences switches the message entry to
		// its new-message icon.
		if(!prefs.getStringSet("senders", new HashSet<String>()).isEmpty()){
			((ImageView) popupView.findViewById(R.id.messageImage)).setImageResource(R.drawable.in_message);
		}
		
		popupMenu = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		popupMenu.setFocusable(false);
		popupMenu.setTouchable(true);
		// 170 dp converted to pixels for this screen, then rounded; at a density of 2.0 this gives
		// 340 px.
		float width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 170, getResources().getDisplayMetrics());
		popupMenu.setWidth(Math.round(width));
        // Make the menu disappear when the user clicks away.                   
        popupMenu.setOutsideTouchable(true); 
     
        // Show the menu directly under the menu button.  
        int[] pos = new int[2];
        v.getLocationOnScreen(pos);
        popupMenu.showAsDropDown(v);
	}

	/**
	 * Starts downloading a route with DownloadRouteTask. A non-null marker overrides the passed
	 * origin with the marker's current position. The chosen start is stored in the origin field
	 * before the URL is built from it.
	 */
	private void loadRoute(com.google.android.gms.maps.model.Marker originMarker, LatLng origin, LatLng destination){
		if (originMarker == null){
			this.origin = origin; 
		}else{
			this.origin = originMarker.getPosition();
		}
		
		routeLoading = true;
		String url = buildDirectionsUrl(this.origin, destination);
        DownloadRouteTask downloadTask = new DownloadRouteTask(this);
 
        // Start downloading json data from Google Directions API
        downloadTask.execute(url);
	}
	
	/**
	 * Reads the whole response body of a plain GET to strUrl into one string, line by line.
	 * readLine strips the line breaks, so they are absent from the result. Any exception while
	 * connecting or reading is logged and an empty string is returned; only closing the stream in
	 * finally can throw IOException to the caller.
	 */
	String fetchUrl(String strUrl) throws IOException{
        String data = "";
        InputStream iStream = null;
        HttpURLConnection urlConnection = null;
        try{
            URL url = new URL(strUrl);
 
            // Creating an http connection to communicate with url
            urlConnection = (HttpURLConnection) url.openConnection();
 
            // Connecting to url
            urlConnection.connect();
 
            // Reading data from url
            iStream = urlConnection.getInputStream();
 
            BufferedReader br = new BufferedReader(new InputStreamReader(iStream));

	        StringBuilder sb  = new StringBuilder();
	        String line = null;
	        
	        while ((line = br.readLine()) != null) {
	                sb.append(line);
	        }

	        data = sb.toString();

	        br.close();
        }catch(Exception e){
            Log.d("MapActivity", e.toString());
        }finally{
            if (iStream != null) {
                iStream.close();
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return data;     
	}
	
	/**
	 * Asks the server for taxis around myLocation with the current filter settings, and does
	 * nothing while no location is known. It adds a marker at the user's position, shows a
	 * progress dialog only if none is open, and sends the request as JSON through ServerRequest;
	 * TaxiListCallback and TaxiRequestErrorListener handle the reply.
	 */
	final void requestTaxis(boolean fromAutoUpdate) {
    	
    	if(myLocation == null) {
    		return;
    	}
    	
    	map.addMarker(new MarkerOptions().position(new LatLng(myLocation.latitude, myLocation.longitude)).title("It's Me!"));    	
    	
    	TaxiListCallback callback = new TaxiListCallback(this);
    	TaxiRequestErrorListener errorListener = new TaxiRequestErrorListener(this);
    	
    	// An open dialog is reused rather than stacked. TaxiRequestErrorListener dismisses it and
    	// nulls the field, so a later call shows a new one.
    	if(progressDialog == null) {
    		
    		if(fromAutoUpdate) {
    			progressDialog = ProgressDialogFragment.newInstance("Автообновление");
    		} else {
    			progressDialog = ProgressDialogFragment.newInstance("Идет обновление");
    		}
    		
    		progressDialog.show(getFragmentManager(), "MapActivity");
    	}
    	
    	// The departure cutoff is now plus the configured minutes; a setting of 30 gives the
    	// moment 30 minutes ahead.
    	int minutesToDeparture = settings.getMinutesToDeparture().get();
    	GregorianCalendar minutesToDepartureTime = new GregorianCalendar();
    	minutesToDepartureTime.add(Calendar.MINUTE, minutesToDeparture); 
    	
    	// Times are sent as Unix seconds (milliseconds / 1000). The time cutoff is null unless
    	// time filtering is on, and the from and to locations are null unless search by route is
    	// on.
    	GetTaxisRequest request = new GetTaxisRequest(String.valueOf(myLocation.latitude),
    			String.valueOf(myLocation.longitude),
    			String.valueOf(System.currentTimeMillis() / 1000),
    			settings.getFilterByTime().get() ? String.valueOf(minutesToDepartureTime.getTimeInMillis() / 1000) : null,
    			String.valueOf(settings.getFiltrationRadius().get()),
    			settings.getSearchByRoute().get() ? settings.getFromLocation().get() : null,
    			settings.getSearchByRoute().get() ? settings.getToLocation().get() : null,
    		    		
				String.valueOf(settings.getShouldShowDrivers().get()),	
				String.valueOf(settings.getShouldShowCustomers().get())
				
    			);
    	String requestBody = gson.toJson(request);
    	ServerRequest.sendData(callback, errorListener, requestBody);
    }
	
	/**
	 * Needs both map and myLocation to be non-null; moves the camera straight to zoom level 14 on
	 * the user.
	 */
	private void centerMap() {
		CameraUpdate locationUpdate = CameraUpdateFactory.newLatLngZoom(myLocation, 14);
		map.moveCamera(locationUpdate);
	}
	
	/**
	 * Because PeriodicRefreshTask reposts the same instance, removing it here also ends the repeat
	 * loop.
	 */
	private void cancelRefresh() {
    	handler.removeCallbacks(refreshTask);
    }
	
	/**
	 * Keeps the current zoom and centres on start when it is the user's position, otherwise on
	 * end. It then loads the route with no marker, so start becomes the origin.
	 */
	@Override
	public void onRouteChosen(LatLng start, LatLng end, boolean startIsMyPos) {
		
		CameraPosition cameraPosition = new CameraPosition.Builder()
        .target(startIsMyPos ? start : end)                   // Sets the center of the map
        .zoom(map.getCameraPosition().zoom)                // Sets the zoom
        .bearing(0)                        // Sets the orientation of the camera to north
        .tilt(25)                       // Sets the tilt of the camera to 25 degrees
        .build(); 
		map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
		 
		loadRoute(null, start, end);
	}
	
	/**
	 * Takes one of two paths. The first call, while map is null, obtains and configures the map,
	 * finds a location and installs the click listeners, but requests no taxis. Later calls clear
	 * all markers and routes from the map and request taxis again. Both paths then set the status
	 * text from the filtration radius.
	 */
	public void refreshMap(boolean fromAutoUpdate) {
		
		
		if(map == null) {
			// Get a handle to the Map Fragment
			map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
			map.setPadding(0, 200, 4, 0);
			map.getUiSettings().setZoomControlsEnabled(true);

			map.getUiSettings().d(false);
			map.getUiSettings().setCompassEnabled(false);
			map.getUiSettings().setMyLocationButtonEnabled(false);
			
			map.setMyLocationEnabled(true);
			map.setOnMapClickListener(new MapClickListener(this));
			
	        if(map != null){
	        	
	        	Location location = findLastLocation();
	        	
	        	if(location != null) {
	        		myLocation = new LatLng(location.getLatitude(), location.getLongitude());
		        	centerMap();
		        } else {	        		        	
		        	
		        	MessageDialogFragment.newInstance("Определение местоположения недоступно.").show(getFragmentManager(), "MapActivity");
		        	
		        	// Without a last known location, the user is told positioning is unavailable
		        	// and a fixed default coordinate is used, so requestTaxis no longer returns
		        	// early.
		        	this.myLocation = new LatLng(50.4020355, 30.5326905);
		        }
	        	
	        	// The marker listener keeps the fromAutoUpdate value of this first call only,
	        	// since later calls skip this branch.
	        	map.setOnMarkerClickListener(new MarkerClickListener(this, fromAutoUpdate));
	        }
		} else {
			map.clear();
			requestTaxis(fromAutoUpdate);
		}
       
        int filtrationRadius = settings.getFiltrationRadius().get();
        
        // A radius of 666 selects the whole-map status message; any other value is shown as a
        // radius in km.
        if(filtrationRadius == 666) {
        	statusText.setText("Поиск осуществляется по всей карте");
        } else {
        	statusText.setText("Поиск осуществляется в радиусе " + filtrationRadius + " км от Вашей локации");
        }
	}
	
	/**
	 * animateToggle flips the drawer's state, so this closes it only when it is open.
	 */
	void closeDrawer(){
		drawer.animateToggle();
	}
	
	void reloadMap(){
		refreshMap(false);
	}
	
	/**
	 * Switches the menu button to the new-message icon; onResume sets the plain icon back when no
	 * senders are stored.
	 */
	public void updateMenuIcon(){	
		ImageView menuImage = (ImageView) findViewById(R.id.btnMenu);
		menuImage.setImageResource(R.drawable.map_dots_new_message);
	}
	
	public GoogleMap getMap() {
		return map;
	}
	
	/**
	 * Returns a cached fix, preferring the network provider and asking GPS only when the network
	 * gave none. It returns null when both providers are off or neither has a fix, and never
	 * requests a fresh location. Exceptions, such as a missing location permission, are printed,
	 * and whatever was found so far is returned.
	 */
	public Location findLastLocation() {			
		Location netLoc = null;
        
        try {
        	LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            boolean isGPSEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

            // getting network status
            boolean isNetworkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (!isGPSEnabled && !isNetworkEnabled) {
            
            } else {
                    if (isNetworkEnabled) {
                            Log.d("Network", "Network Enabled");
                            if (lm != null) {
                                    netLoc = lm
                                                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                                    
                            }
                    }
                    // if GPS Enabled get lat/long using GPS Services
                    if (isGPSEnabled && netLoc == null) {                    	
                            Log.d("GPS", "GPS Enabled");
                            if (lm != null) {
                                    netLoc = lm
                                                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                                    
                            }
                    }
            }
	
        } catch (Exception e) {
                e.printStackTrace();
        }
        
        return netLoc;
	}
	
	/**
	 * Treats every request code alike: any OK result that carries an intent is read as a route
	 * choice with "start" and "finish" points. center_on_start defaults to true.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {		
        Log.v("MapActivity", "onActivityResult(requestCode=" + requestCode + ", resultCode=" + resultCode + ", data=" + resultIntent + ")");        
        
        if(resultCode == RESULT_OK && resultIntent != null) {
            LatLng from = resultIntent.getParcelableExtra("start");
            LatLng to = resultIntent.getParcelableExtra("finish");
            boolean startIsMyPos = resultIntent.getBooleanExtra("center_on_start", true);
            
            onRouteChosen(from, to, startIsMyPos);
        }
              
    }
    
    /**
     * When the bid info panel is visible, Back closes it instead of leaving the screen. The expand
     * container collapses, HideBidInfoTask resets the panel 350 ms later, the zoom controls come
     * back and the map is reloaded.
     */
    @Override
    public void onBackPressed() {
    	
    	if(bidInfoView != null && bidInfoView.getVisibility() == View.VISIBLE) {
    		
    		View container = bidInfoView.findViewById(R.id.expand_container);    		
    		ExpandAnimationUtils.collapse(this, container);
    		container.postDelayed(new HideBidInfoTask(this), 350);
    		
    		bidInfoView.setVisibility(View.GONE);
    		
    		map.getUiSettings().setZoomControlsEnabled(true);
    		refreshMap(false);
    	} else {
    		super.onBackPressed();
    	}
    }
	
	/**
	 * Passes the coordinates as strings. Request code 1 is also used by onMyBid and the messages
	 * menu, and onActivityResult does not tell them apart.
	 */
	public void onBidsFoundButtonClick(View view) {		
		Intent intent = new Intent(this, BidsListActivity_.class);
		intent.putExtra("lat",String.valueOf(myLocation.latitude));
		intent.putExtra("lng", String.valueOf(myLocation.longitude));
		startActivityForResult(intent, 1);
	}	
		
	@Override
    protected void onCreate(Bundle savedInstanceState) {    	    	
        
        super.onCreate(savedInstanceState);
        carIcon = BitmapFactory.decodeResource(this.getResources(),R.drawable.decolorifyed_car);
        setContentView(R.layout.activity_map);
        
        if(getActionBar() != null) {
        	getActionBar().hide();
        }

        AdView mAdView = (AdView) findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());
        
        Display display = getWindowManager().getDefaultDisplay();
	    Point size = new Point();
	    display.getSize(size);
	    screenWidth = size.x;
	    screenHeight = size.y;
        
        topButtonBar = (LinearLayout) findViewById(R.id.top_button_bar);
        bottomButtonBar = (RelativeLayout)findViewById(R.id.rlBottomButton);
        bidInfoView = findViewById(R.id.current_bid_info);
        
        setTitle("");
        
        
        topBarView = findViewById(R.id.top_button_bar);
        topButtonBar.setOnTouchListener(this);
        
         // Gives the top bar fresh RelativeLayout params, which onTouch later casts and edits to
         // slide the bar.
         RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        
        topButtonBar.setLayoutParams(layoutParams);
        
        
        bidsFoundButton = (Button) findViewById(R.id.bids_found_button);
        
        //bid on taxi
        requestButton = (Button)findViewById(R.id.btnRequest) ;
        requestButton.setOnClickListener(new MakeBidButtonListener(this));
                
        // Must run before the route-intent block below, because this call is what creates map,
        // which that block uses.
        refreshMap(false);
        
        //right menu
        menuButton = (ImageButton) findViewById(R.id.btnMenu);
                
       	menuButton.setOnClickListener(new MenuButtonClickListener(this));
                
        if(savedInstanceState != null) {
        	// A restored location replaces the one refreshMap just set; a saved null clears it.
        	myLocation = savedInstanceState.getParcelable("LatLng");
        }
        
        //sliding drawer menu
        ImageView handle = (ImageView) findViewById(R.id.handle);
        
        drawer = (MultiDirectionSlidingDrawer)findViewById(R.id.drawer);
        drawer.unlock();
        
        drawer.setOnDrawerCloseListener(new DrawerCloseListener(this));
	        
        Intent intent = getIntent();
        // When started with route extras, centres the camera at zoom 14 on the start or finish and
        // loads the route. This is onRouteChosen with a fixed zoom.
        if(intent.getParcelableExtra("start") != null) {
        	
        	LatLng from = intent.getParcelableExtra("start");
            LatLng to = intent.getParcelableExtra("finish");
            boolean startIsMyPos = intent.getBooleanExtra("center_on_start", true);
            
            CameraPosition cameraPosition = new CameraPosition.Builder()
            .target(startIsMyPos ? from : to)                   // Sets the center of the map
            .zoom(14.0F)                // Sets the zoom
            .bearing(0)                        // Sets the orientation of the camera to north
            .tilt(25)                       // Sets the tilt of the camera to 25 degrees
            .build(); 
            map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            
            loadRoute(null, from, to);
        }
        
        billingHelper = new InventoryManager(this, "YOUR_BASE64_PUBLIC_KEY");
        // BillingSetupListener receives the setup result and continues with the purchase query.
        billingHelper.startSetup(new BillingSetupListener(this));
        
    }

	@Override
	protected void onDestroy() {		
		super.onDestroy();
		
		if(billingHelper != null) {
            billingHelper.dispose();
        }
        billingHelper = null;
		}
    
	public void onFilter(View view) {
		FilterActivity_.intentBuilder(this).start();
	}

	//popup menu actions..
	public void onMenuAbout(View view){
		startActivity(new Intent(this, MenuAbout.class));
	}
	
	public void onMenuExit(View view){
		// Clears the stored password before returning to MainActivity_ and finishing this screen.
		authManager.getPassword().put(null);
		MainActivity_.intentBuilder(this).start();
		finish();
		
	}
	
	public void onMenuMessage(View view){
		MenuDialogs_.intentBuilder(this).startForResult(1);
		
	}
	
	public void onMenuSetting(View view) {
		MenuSetting_.intentBuilder(this).start();
	
	}
	
	public void onMenuSupport(View view) {
		GetSupportActivity_.intentBuilder(this).start();
	}
	
	public void onMyBid(View view) {
		Intent intent = new Intent(this, MyBidsActivity_.class);
		intent.putExtra("lat",String.valueOf(myLocation.latitude));
		intent.putExtra("lng", String.valueOf(myLocation.longitude));
		startActivityForResult(intent, 1);
	}
	

	
	/**
	 * Stops the refresh loop and detaches from ActiveMessageHandler while hidden. billingReady stays
	 * set once BillingSetupListener has run, so every later onResume re-queries inventory.
	 */
	@Override
	protected void onPause() {	
		super.onPause();			
		cancelRefresh();
		
		if(popupMenu != null)
        	popupMenu.dismiss();
		    
		ActiveMessageHandler.getInstance().setMapScreen(null);
	}
    
    /**
     * Reloads the map and, if auto-update is on, restarts the periodic refresh with the configured
     * delay, matching the cancel in onPause. It reattaches to ActiveMessageHandler and sets the
     * menu icon from the stored message senders. Once billing is ready, it queries purchases again
     * so the ad can be hidden.
     */
    @Override
	protected void onResume() {	
		super.onResume();
		
		 refreshMap(false);
		 
		 if(refreshSettings.getShouldAutoUpdate().get()) {
	    	scheduleRefresh(refreshSettings.getDelayInMinutes().get());
		 }	  
		 
		 ActiveMessageHandler.getInstance().setMapScreen(this);
		 
		ImageView menuImage = (ImageView) findViewById(R.id.btnMenu);
        
		final SharedPreferences prefs = getSharedPreferences("new_message", MODE_PRIVATE);
				
		if(prefs.getStringSet("senders", new HashSet<String>()).isEmpty()) {
			menuImage.setImageResource(R.drawable.map_dots);
		} else {			
			menuImage.setImageResource(R.drawable.map_dots_new_message);
		}
		
		resumed = true;	 
		
		Log.v("MapActivity", "isIabS");
        if(billingReady) {
        	List<String> additionalSkuList = new ArrayList<String> (1);  
        	additionalSkuList.add("ads_disabling");
        	billingHelper.queryInventoryAsync(true, additionalSkuList, new MapBillingInventoryListener(this));
       	
        }
	}
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {    	
    	// Saved so onCreate can restore the location after the activity is recreated.
    	outState.putParcelable("LatLng", myLocation);
    	super.onSaveInstanceState(outState);    	
    }
	
    /**
     * Lets the top button bar be dragged sideways. ACTION_DOWN records the offset between the
     * finger and the left margin. On ACTION_MOVE, a position at or right of zero pins the margin
     * at 0; otherwise the margin becomes X minus the screen width. With width 1080, a down at
     * X=500 on margin 0 gives offset 500; moving to X=300 yields -200, so the margin becomes 300 -
     * 1080 = -780. Every event is consumed.
     */
    @Override
	public boolean onTouch(View view, MotionEvent event) {	
		final int X = (int) event.getRawX();
	    final int Y = (int) event.getRawY();
	    
		// Masking drops the pointer-index bits, so multi-touch events match the plain action
		// codes.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
	        case MotionEvent.ACTION_DOWN:
	            
	            RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
	            touchOffsetX = (int) (X - lParams.leftMargin);
	            
	            break;
	        case MotionEvent.ACTION_MOVE :
	        	
	        	lParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
	            lParams.leftMargin = (int) (X - touchOffsetX);
	            if( X - touchOffsetX >= 0) {
	            	lParams.leftMargin = 0;
		            topButtonBar.setLayoutParams(lParams);
		            
		        } else {
		        	lParams.leftMargin =(int) (X - screenWidth);
		        	topButtonBar.setLayoutParams(lParams);
		        	}
	       break;        
	           
	        }        
	       
	        bottomButtonBar.invalidate();
	        topButtonBar.invalidate();
	        
	        return true;
	}
}
