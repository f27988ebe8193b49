/*
 * Lets the user pick where searches are centred, either from the device's current GPS fix or from
 * a named city, and stores the choice in QuickstartPreferences before closing. onCreate builds a
 * fixed grid of city tiles, starts a request that fills a searchable spinner with more city names,
 * and restores the GPS switch from the saved switch state. visibleProceedButton and the spinner
 * listener both write selectedCity, which Save sends to a lookup endpoint for latitude and
 * longitude when the switch is off. With the switch on, Save reads a fix through
 * getCurrentLocation, which itself writes coordinates and switch state to preferences. A
 * GoogleApiClient is connected in onStart and disconnected in onStop so that setHighAccuracy can
 * ask the user to raise the location mode.
 */
package com.jalvodex.millioncenters.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.Network.EqualSpacingItemDecoration;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.GPSTracker;
import com.jalvodex.millioncenters.Utility.GpsUtils;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.Utility.SearchableSpinner;
import com.jalvodex.millioncenters.adapter.IwantRecyclerViewAdapter;
import com.jalvodex.millioncenters.model.CityModel;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IwantSearchActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener  {

    /**
     * A new dialog is created on every Save tap and stored here, so the network callbacks dismiss
     * whichever dialog this field holds when they run.
     */
    ProgressDialog progressDialog;

    ConstraintLayout constraint_layout;
    FrameLayout background_change;
    ScrollView scroll;

    RecyclerView particular_city_recyclerview;
    SearchableSpinner selected_city_spinner;
    List<String> cityresponselist;
    Button save_seeker;
    Switch gps_switch;
    ImageView back_icon;
    /**
     * An empty string means no city is chosen, and Save shows a toast instead of sending a request
     * while it stays empty.
     */
    String selectedCity = "";
    GPSTracker gpsTracker;

    /**
     * These stay 0.0 until a location fix is read. getCurrentLocation and the GPS callbacks
     * overwrite them with each fix they receive.
     */
    double latitude = 0.0, longitude = 0.0;

    List<CityModel> cityModelList;
    IwantRecyclerViewAdapter iwantRecyclerViewAdapter;

    private static final int PERMISSION_REQUEST_CODE = 1000;

    boolean networkFlag = false;


    /**
     * Set by each GpsUtils status callback and by onActivityResult. Each callback also branches
     * directly on its own argument.
     */
    boolean isGPS = false;

    /**
     * Holds the saved switch state. This class writes "1" after a GPS fix is stored and writes an
     * empty string when a city is saved or permission is missing.
     */
    String switchState;

    private Location mLastLocation;
    GoogleApiClient mGoogleApiClient;

    /**
     * The city name saved by an earlier city-mode Save. Turning on GPS mode clears it.
     */
    String selected_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_iwant_search);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Preferred Search Location");


        // Read before the tile list is built, so that a saved city which is not one of the fixed
        // tiles can be added as its own tile.
        selected_data = QuickstartPreferences.getSwitchSelectStateName(IwantSearchActivity.this);

        cityModelList = new ArrayList<>();

        // The last tile, "Find Your City", does not name a city. visibleProceedButton treats it as
        // a request to show the spinner.
        cityModelList.add(new CityModel("Delhi", R.drawable.delhi));
        cityModelList.add(new CityModel("Noida", R.drawable.noida));
        cityModelList.add(new CityModel("Faridabad", R.drawable.faridabad));
        cityModelList.add(new CityModel("Gurugram", R.drawable.grugram));
        cityModelList.add(new CityModel("Find Your City", R.drawable.none));


        // A saved city that matches no tile, ignoring case, is inserted at index 0 so it shows
        // first. Example: a saved "Pune" gives Pune, Delhi, Noida, Faridabad, Gurugram, Find Your
        // City, while a saved "delhi" adds nothing.
        if (!selected_data.equals("")){

            boolean matchfound=false;

            for (CityModel cityModel : cityModelList) {
                if (cityModel.getName().equalsIgnoreCase(selected_data)) { matchfound = true; }
            }

            if (!matchfound)
            { cityModelList.add(0,new CityModel(selected_data, R.drawable.grugram)); }


        }



        constraint_layout = findViewById(R.id.constraint_layout);
        background_change = findViewById(R.id.background_change);
        scroll = findViewById(R.id.scroll);
        particular_city_recyclerview = findViewById(R.id.particular_city_recyclerview);
        back_icon = findViewById(R.id.back_icon);
        selected_city_spinner = findViewById(R.id.selected_city_spinner);
        save_seeker = findViewById(R.id.save_seeker);
        gps_switch = findViewById(R.id.gps_switch);

        // In onCreate this tracker is read only for its isGPSEnabled field. getCurrentLocation
        // builds a fresh tracker on each call.
        gpsTracker = new GPSTracker(this);

        switchState = QuickstartPreferences.getSwitchState(IwantSearchActivity.this);
        Log.d("ghjk", switchState);

        particular_city_recyclerview = findViewById(R.id.particular_city_recyclerview);
        particular_city_recyclerview.setHasFixedSize(true);
        // Two columns, so the five fixed tiles fill three rows, with the last row half full.
        particular_city_recyclerview.setLayoutManager(new GridLayoutManager(IwantSearchActivity.this, 2));
        // Spacing of 14 is applied between grid items on every side by the GRID mode of the
        // decoration.
        particular_city_recyclerview.addItemDecoration(new EqualSpacingItemDecoration(14, EqualSpacingItemDecoration.GRID));

        iwantRecyclerViewAdapter = new IwantRecyclerViewAdapter(IwantSearchActivity.this, cityModelList);
        particular_city_recyclerview.setAdapter(iwantRecyclerViewAdapter);


        // Must run here, because onStart calls connect on the client and would find it null
        // otherwise.
        googleClient();


        // Starts an asynchronous request. The spinner is filled later, when the response arrives,
        // and not before onCreate returns.
        getCity();




        // GPS mode is restored only when the saved state is "1" and GPS is enabled right now.
        // Otherwise the switch starts off, even if GPS mode was saved last time.
        if (switchState.equals("1") && gpsTracker.isGPSEnabled){

            // The checked-change listener is attached further down, so setting the switch here
            // does not run its GPS flow.
            gps_switch.setChecked(true);
            particular_city_recyclerview.setVisibility(View.VISIBLE);
            background_change.setVisibility(View.VISIBLE);


            // In GPS mode the background_change overlay takes the clicks instead of
            // constraint_layout.
            constraint_layout.setClickable(false);
            background_change.setClickable(true);
            // Clearing the saved city name means that, on the next launch, the earlier city is not
            // inserted as an extra tile.
            QuickstartPreferences.setSwitchSelectStateName(IwantSearchActivity.this,"");
            iwantRecyclerViewAdapter.notifyDataSetChanged();

        }else {

            gps_switch.setChecked(false);

            particular_city_recyclerview.setVisibility(View.VISIBLE);
            background_change.setVisibility(View.GONE);

            constraint_layout.setClickable(true);
            background_change.setClickable(false);
        }


        // The GPS request below runs only when permission is granted, GPS is enabled and the
        // switch was restored as checked.
        if (checkPermission()){

            if (gpsTracker.isGPSEnabled){

                if (gps_switch.isChecked()){

                    if (checkPermission()){


                        // The switch state is saved as "1" before any fix has arrived, so it stays
                        // "1" even if the later location read returns null.
                        QuickstartPreferences.setSwitchState(IwantSearchActivity.this, "1");

                        GpsUtils gpsUtils = new GpsUtils(this);
                        // turnGPSOn reports through gpsStatus. On true, a fix is read only in
                        // high-accuracy mode. Any other mode leads to setHighAccuracy, which asks
                        // the user through a settings dialog.
                        gpsUtils.turnGPSOn(new GpsUtils.onGpsListener() {
                            @Override
                            public void gpsStatus(boolean isGPSEnable) {
                                isGPS = isGPSEnable;

                                if (isGPS) {

                                    if (checkHighAccuracy()){

                                        mLastLocation = getCurrentLocation();

                                        if (mLastLocation != null) {
                                            latitude = mLastLocation.getLatitude();
                                            longitude = mLastLocation.getLongitude();

                                        }

                                    }else {
                                        setHighAccuracy();
                                    }



                                }else {
                                    Toast.makeText(IwantSearchActivity.this,"Please check your Location",Toast.LENGTH_SHORT).show();
                                }

                                Log.e("gps status-----", "" + isGPSEnable);
                            }
                        });

                    }else {
                        requestPermission();
                    }

                }else {

                    particular_city_recyclerview.setVisibility(View.VISIBLE);
                    background_change.setVisibility(View.GONE);

                    constraint_layout.setClickable(true);
                    background_change.setClickable(false);
                }


            }else {

                // With GPS off the overlay is shown, but the switch and the click settings keep
                // the values chosen above.
                particular_city_recyclerview.setVisibility(View.VISIBLE);
                background_change.setVisibility(View.VISIBLE);

            }


        }else {

            // Without permission and with GPS on, the switch is forced off and the saved state
            // cleared, so the next launch starts in city mode.
            if (gpsTracker.isGPSEnabled){

                gps_switch.setChecked(false);
                QuickstartPreferences.setSwitchState(IwantSearchActivity.this,"");

            }

        }




        // Reacts only to changes made after onCreate set the initial state, which in practice
        // means user toggles.
        gps_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //  Code to execute when Switch state changed
                if (isChecked) {


                    particular_city_recyclerview.setVisibility(View.VISIBLE);
                    background_change.setVisibility(View.VISIBLE);


                    constraint_layout.setClickable(false);
                    background_change.setClickable(true);


                    // Turning GPS mode on drops the saved city name, so it is not added as an
                    // extra tile on the next launch.
                    QuickstartPreferences.setSwitchSelectStateName(IwantSearchActivity.this,"");
                    iwantRecyclerViewAdapter.notifyDataSetChanged();

                    // The internet check comes first. Without a connection the overlay is still
                    // shown, but no GPS request is made.
                    if (GPSTracker.isConnectingToInternet(IwantSearchActivity.this)) {

                        if (checkPermission()) {


                            GpsUtils gpsUtils = new GpsUtils(IwantSearchActivity.this);
                            gpsUtils.turnGPSOn(new GpsUtils.onGpsListener() {
                                @Override
                                public void gpsStatus(boolean isGPSEnable) {
                                    isGPS = isGPSEnable;

                                    if (isGPS) {

                                        if (checkHighAccuracy()){

                                            mLastLocation = getCurrentLocation();

                                            if (mLastLocation != null) {
                                                latitude = mLastLocation.getLatitude();
                                                longitude = mLastLocation.getLongitude();


                                            }

                                        }else {
                                            setHighAccuracy();
                                        }



                                    }else {
                                        Toast.makeText(IwantSearchActivity.this,"Please check your Location",Toast.LENGTH_SHORT).show();
                                    }

                                    Log.e("gps status-----", "" + isGPSEnable);
                                }
                            });

                        }else {

                            requestPermission();
                        }


                    } else {

                        Toast.makeText(IwantSearchActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }

                } else {

                    // Turning the switch off only hides the overlay. Click settings and saved
                    // preferences stay as they were until Save runs in city mode.
                    particular_city_recyclerview.setVisibility(View.VISIBLE);
                    background_change.setVisibility(View.GONE);
                }
            }
        });


        // Filled by getCity. This listener runs for the automatic first selection as well as for
        // user picks.
        selected_city_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                // A spinner pick overwrites any tile pick, because both write selectedCity. Whichever
                // happened last is what Save sends.
                selectedCity = parentView.getItemAtPosition(position).toString();
                Log.d("onItemSelected_city: ", selectedCity);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }

        });

        save_seeker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is not cancelable, so each path below has to dismiss it itself.
                progressDialog = new ProgressDialog(IwantSearchActivity.this);
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.show();


                // GPS mode uses only the device fix and makes no network request.
                if (gps_switch.isChecked()){

                    mLastLocation = getCurrentLocation();

                    if (mLastLocation != null) {
                        latitude = mLastLocation.getLatitude();
                        longitude = mLastLocation.getLongitude();

                        // Doubles are stored by string concatenation. Example: 28.6139 becomes the
                        // string "28.6139".
                        QuickstartPreferences.setSaveLatitude(IwantSearchActivity.this, "" + latitude);
                        QuickstartPreferences.setSaveLongitude(IwantSearchActivity.this, "" + longitude);

                        QuickstartPreferences.setSwitchState(IwantSearchActivity.this, "1");

                        // The activity closes only when neither stored coordinate is the string
                        // "0.0".
                        if (!QuickstartPreferences.getSaveLatitude(IwantSearchActivity.this).equals("0.0")
                                && !QuickstartPreferences.getSaveLongitude(IwantSearchActivity.this).equals("0.0")){

                            progressDialog.dismiss();


                            finish();
                        }

                    }else {

                        // A second read is tried. If it succeeds, getCurrentLocation still stores
                        // the coordinates and sets the switch state, but the user has to tap Save
                        // again to close the screen.
                        mLastLocation = getCurrentLocation();
                        progressDialog.dismiss();
                        Toast.makeText(IwantSearchActivity.this,"Please check your Location",Toast.LENGTH_SHORT).show();
                    }


                }else{


                    // City mode needs a name from a tile or the spinner. "Find Your City" counts
                    // as no name.
                    if (!selectedCity.equals("")){

                        // The name is saved before the lookup, so it is kept as the tile choice
                        // even when the request fails.
                        QuickstartPreferences.setSwitchSelectStateName(IwantSearchActivity.this,selectedCity);

                        // Uri.encode percent-encodes the name. Example: "New Delhi" is sent as
                        // city=New%20Delhi.
                        String UPDATE_URL = "https://www.service.example/index.php/ApiData/frontend/getcitylatlong/?city="+Uri.encode(selectedCity);
                        String url = UPDATE_URL.replace(" ", "%20");

                        Log.d("upade_activity_url", url);

                        // A POST with no body. The city travels only in the query string.
                        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null,
                                new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject response) {

                                        Log.d("update_activity_res", response.toString());

                                        try {
                                            // The response is re-parsed from its string form. A
                                            // missing "status", "latitude" or "longitude" key
                                            // throws JSONException, which is printed and the
                                            // dialog is dismissed.
                                            JSONObject jsonObject = new JSONObject(response.toString());

                                            // Each value is read as a string and stored exactly as
                                            // returned, with no numeric check.
                                            String success_status = jsonObject.getString("status");

                                            String latitude = jsonObject.getString("latitude");
                                            String longitude = jsonObject.getString("longitude");

                                            // Preferences change only when status is "1". Any
                                            // other status only dismisses the dialog, so the user
                                            // can choose again.
                                            if (success_status.equals("1")){

                                                QuickstartPreferences.setSaveLatitude(IwantSearchActivity.this, latitude);
                                                QuickstartPreferences.setSaveLongitude(IwantSearchActivity.this, longitude);
                                                QuickstartPreferences.setUserCity(IwantSearchActivity.this, selectedCity);
                                                // An empty switch state marks city mode for the next
                                                // launch of this screen.
                                                QuickstartPreferences.setSwitchState(IwantSearchActivity.this, "");

                                                progressDialog.dismiss();

                                                finish();

                                            } else {
                                                progressDialog.dismiss();
                                            }





                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            progressDialog.dismiss();
                                        }
                                    }
                                }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Log.d("update_activity_error", error.toString());

                                progressDialog.dismiss();

                            }
                        });

                        // Volley sends the request off the main thread and delivers both callbacks
                        // back on the main thread, so they can touch the dialog and finish the
                        // activity.
                        AppController.getInstance().addToRequestQueue(jsonObjectRequest);


                    }else {

                        // Reached when no tile or spinner pick has set a name, or when "Find Your
                        // City" was the last tile chosen.
                        Toast.makeText(IwantSearchActivity.this,"Please select your location",Toast.LENGTH_SHORT).show();

                        progressDialog.dismiss();

                    }


                }


            }
        });




    }

    /**
     * Takes a tile's city name as the pending choice. Example: "Noida" sets selectedCity to
     * "Noida" and hides the spinner, while "find your city" clears selectedCity and shows the
     * spinner.
     */
    public void visibleProceedButton(String data)
    {

        selectedCity = data;

        if (selectedCity.equalsIgnoreCase("Find Your City"))
        {
            selectedCity = "";

            selected_city_spinner.setVisibility(View.VISIBLE);
            // Scrolls to the bottom so the newly shown spinner comes into view.
            scroll.fullScroll(View.FOCUS_DOWN);
        }else {

            selected_city_spinner.setVisibility(View.GONE);


        }

    }


    /**
     * Expects a response of the form {"cities":[{"city":name}, ...]}. The list is created fresh on
     * each call, so names are never added twice across calls.
     */
    private void getCity() {


        cityresponselist = new ArrayList<>();

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://www.service.example/index.php/ApiData/frontend/getothercity/", null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {



                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            JSONArray jsonArray = jsonObject.getJSONArray("cities");

                            // If an entry lacks "city", the loop stops with the names read so far
                            // and the adapter below is never set, so the spinner stays empty.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject city = jsonArray.getJSONObject(i);
                                cityresponselist.add(city.getString("city"));


                            }

                            if (cityresponselist != null) {
                                // A plain one-line text row for each city, in the order the server
                                // returned them.
                                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(IwantSearchActivity.this, android.R.layout.simple_list_item_1, cityresponselist);
                                selected_city_spinner.setAdapter(arrayAdapter);
                                // Selecting index 0 fires onItemSelected, which sets selectedCity to the
                                // first city once the list loads. This happens even if the user
                                // has not touched the spinner.
                                selected_city_spinner.setSelection(0);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Errors are only logged, so the spinner stays empty and city mode relies on the
                // tiles.
                Log.d("get_cate_errror", error.toString());

            }
        });


        AppController.getInstance().addToRequestQueue(jsonObjectRequest);

    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action-bar up arrow closes the screen without saving anything.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Checks only fine location. A grant of coarse location alone still makes this return false.
     */
    private boolean checkPermission() {
        return ContextCompat.checkSelfPermission(IwantSearchActivity.this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK marks GPS as available.
        if (resultCode == RESULT_OK && requestCode == 1) {
            isGPS = true;

            Log.e("aaya", "locatiuon   " + isGPS);
        }
    }


    /**
     * Asks for fine location under PERMISSION_REQUEST_CODE, and onRequestPermissionsResult handles
     * the answer. The same request is made whether or not a rationale is advised.
     */
    private void requestPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(IwantSearchActivity.this,
                Manifest.permission.ACCESS_FINE_LOCATION)) {

            ActivityCompat.requestPermissions(IwantSearchActivity.this, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION
            }, PERMISSION_REQUEST_CODE);

        } else {
            ActivityCompat.requestPermissions(IwantSearchActivity.this, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION
            }, PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * On a grant this repeats the GPS flow of the switch listener, also storing the fix and switch
     * state itself. A denial or an empty result changes nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {


        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
// If request is cancelled, the result arrays are empty.

                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {


                    // Without internet the grant is kept, but no location is read until the switch
                    // is toggled again or the screen reopens.
                    if (GPSTracker.isConnectingToInternet(IwantSearchActivity.this)) {

                        if (checkPermission()) {

                            GpsUtils gpsUtils = new GpsUtils(this);
                            gpsUtils.turnGPSOn(new GpsUtils.onGpsListener() {
                                @Override
                                public void gpsStatus(boolean isGPSEnable) {
                                    isGPS = isGPSEnable;

                                    if (isGPS) {

                                        if (checkHighAccuracy()){

                                            mLastLocation = getCurrentLocation();


                                            if (mLastLocation != null) {
                                                latitude = mLastLocation.getLatitude();
                                                longitude = mLastLocation.getLongitude();

                                                QuickstartPreferences.setSaveLatitude(IwantSearchActivity.this, "" + latitude);
                                                QuickstartPreferences.setSaveLongitude(IwantSearchActivity.this, "" + longitude);

                                                QuickstartPreferences.setSwitchState(IwantSearchActivity.this, "1");
                                            }

                                        }else {
                                            setHighAccuracy();
                                        }



                                    }else {
                                        Toast.makeText(IwantSearchActivity.this,"Please check your Location",Toast.LENGTH_SHORT).show();
                                    }

                                    Log.e("gps status-----", "" + isGPSEnable);
                                }
                            });

                        } else {

                            requestPermission();
                        }


                    } else {

                        Toast.makeText(IwantSearchActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();

                    }

                }
                break;
        }
    }


    @Override
    protected void onStart() {
        // The client must be connected before setHighAccuracy uses it with SettingsApi.
        // googleClient runs in onCreate, so the client exists by the time onStart runs.
        mGoogleApiClient.connect();
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Pairs with the connect in onStart, so the client is only connected while the activity is
        // visible.
        mGoogleApiClient.disconnect();
        super.onStop();
    }



    /**
     * Builds the client at most once. The null check stops a second call from replacing a client
     * that may already be connected.
     */
    public void googleClient() {

        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }

    }

    /**
     * No code waits on these connection events. setHighAccuracy uses the client without checking
     * that it has connected.
     */
    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }


    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }



    @Override
    protected void onResume() {
        super.onResume();


    }



    /**
     * Returns true only in LOCATION_MODE_HIGH_ACCURACY. Battery-saving and device-only modes both
     * count as false. If the setting cannot be read, the mode stays LOCATION_MODE_OFF and the
     * result is false.
     */
    public boolean checkHighAccuracy() {


        int locationMode = Settings.Secure.LOCATION_MODE_OFF;
        String locationProviders;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                locationMode = Settings.Secure.getInt(getApplicationContext().getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }

            if (locationMode == Settings.Secure.LOCATION_MODE_OFF) {
                return false;
            } else return locationMode == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY;


        } else {
            // Before KitKat there is no location mode, so any non-empty list of allowed providers
            // counts as high accuracy.
            locationProviders = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }


    }

    /**
     * Asks Play services whether the settings meet a high-accuracy request with a 30-second
     * interval and a 5-second fastest interval. The request only describes the needed settings and
     * starts no location updates.
     */
    public void setHighAccuracy() {

        final LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(30 * 1000);
        locationRequest.setFastestInterval(5 * 1000);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        // With setAlwaysShow(true), the settings dialog offers no "never" choice.
        builder.setAlwaysShow(true);


        //noinspection deprecation
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                final LocationSettingsStates state = result.getLocationSettingsStates();

                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:

                        Log.e("accuracy", "success");

                        // Shown when the settings already meet the request, without any dialog.
                        Toast.makeText(IwantSearchActivity.this, "accuracy set", Toast.LENGTH_LONG).show();
                        break;

                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:

                        try {

                            Log.e("accuracy", "success111111");
                            // Opens the system dialog to change the settings. Its result goes to
                            // onActivityResult under request code 1000.
                            status.startResolutionForResult(IwantSearchActivity.this, 1000);
                        } catch (IntentSender.SendIntentException e) {
//                           Ignore the error.
                        }
                        break;

                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // Location settings are not satisfied. However, we have no way to fix the
                        // settings so we won't show the dialog.
                        Log.e("accuracy", "success22222222");
                        break;
                }
            }
        });
    }


    /**
     * Reads a fix from a new tracker. On success it stores both coordinates as strings and sets
     * the switch state to "1". On null it reads once more and returns that second result without
     * storing anything, so callers must still check for null.
     */
    public Location getCurrentLocation() {

        // fetch location object
        GPSTracker gpsTracker = new GPSTracker(this);
        mLastLocation = gpsTracker.getLocation();


        if (mLastLocation != null) {


            latitude = mLastLocation.getLatitude();
            longitude = mLastLocation.getLongitude();

            QuickstartPreferences.setSaveLatitude(IwantSearchActivity.this, "" + latitude);
            QuickstartPreferences.setSaveLongitude(IwantSearchActivity.this, "" + longitude);

            QuickstartPreferences.setSwitchState(IwantSearchActivity.this, "1");


        } else {

            mLastLocation = gpsTracker.getLocation();

        }


        // return location object
        return mLastLocation;
    }

}
