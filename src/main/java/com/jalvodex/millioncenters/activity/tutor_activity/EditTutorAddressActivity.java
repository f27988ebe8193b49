/*
 * Lets a tutor edit their coaching type and address, starting from the basic info and detail items
 * passed in the launching intent, and posts the result to the server. The country spinner loads
 * first, and choosing a country starts one of two chains of network lookups in which each response
 * rebuilds the next spinner. For India the chain is state names, then cities, then localities,
 * then a zip code lookup. For other countries it is states by country ISO, then cities by country
 * and state ISO, with the locality typed by hand. The current_* fields hold the running selection
 * that every listener shares and that onClick sends.
 */
package com.jalvodex.millioncenters.activity.tutor_activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.Utility.SearchableSpinner;
import com.jalvodex.millioncenters.model.AllcountryData.AllCountryResponse;
import com.jalvodex.millioncenters.model.AllcountryData.CountrydataItem;
import com.jalvodex.millioncenters.model.CountryCityData.CountryCityResponse;
import com.jalvodex.millioncenters.model.CountryCityData.StatedataItem;
import com.jalvodex.millioncenters.model.centerUserDetails.Basicinfo;
import com.jalvodex.millioncenters.model.centerUserDetails.DetailinfoItem;
import com.jalvodex.millioncenters.model.countryStateData.CountryStateResponse;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditTutorAddressActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Comes from the launching intent and supplies the saved teaching type, state, country and
     * zip.
     */
    Basicinfo basicinfo;
    /**
     * Only the first item is read, for the saved service city and locality.
     */
    List<DetailinfoItem> detailinfo;
    /**
     * Holds the saved teaching type at start and is replaced by each coaching-type selection;
     * onClick sends it as coaching_type.
     */
    String tutor_user_type;
    Spinner tutor_spinner;
    LinearLayout tutor_address_layout;
    /**
     * The running selection: seeded from the saved data, overwritten by the spinner listeners, and
     * sent by onClick as it stands when the button is pressed.
     */
    String current_state, current_city, current_locality;
    Spinner center_spinner_locality;
    SearchableSpinner center_spinner_city;
    SearchableSpinner center_spinner_state;
    SearchableSpinner center_country_spinner;
    /**
     * Plain string lists for the India path; each response rebuilds its list with a placeholder at
     * index 0.
     */
    List localityList, cityList, stateList;

    EditText enter_zipCode, center_edit_locality;

    Button tutor_address_button;
    /**
     * The saved locality split on commas; only index 0 is used, to prefill the hand-typed locality
     * field. For example, "A,B" gives "A".
     */
    String[] localities;
    /**
     * Shared by the country load and the submit; each creates a new dialog, and that request's
     * response or error listener dismisses it.
     */
    ProgressDialog progressDialog;

    /**
     * States for the non-India path; kept as a field because the state listener indexes it by
     * spinner position.
     */
    List<com.jalvodex.millioncenters.model.countryStateData.StatedataItem> countrydataStateItemList;

    /**
     * Cities for the non-India path, filled from the city response model.
     */
    List<StatedataItem> countrydataCityItemList;

    /**
     * Countries from the server plus a placeholder at index 0; the country listener indexes it by
     * spinner position.
     */
    List<CountrydataItem> countrydataItemList;

    String current_country;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_tutor_address);

        Intent intent = getIntent();
        basicinfo = (Basicinfo) intent.getSerializableExtra("center_basic_data");
        detailinfo = (List<DetailinfoItem>) intent.getSerializableExtra("center_details");

        // Requires both extras and at least one detail item; the first item's service city and
        // locality seed the initial selections.
        tutor_user_type = basicinfo.getTeaching_type();
        current_state = basicinfo.getState();
        current_country = basicinfo.getCountry();
        current_city = detailinfo.get(0).getService_city();
        current_locality = detailinfo.get(0).getService_locality();
        // If the saved locality has no comma, the array holds the whole string as its only
        // element.
        localities = current_locality.split(",");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Coaching Type");

        tutor_address_layout = findViewById(R.id.tutor_address_layout);
        tutor_spinner = findViewById(R.id.center_tutor_spinner);
        center_spinner_locality = findViewById(R.id.center_spinner_locality);
        center_spinner_city = findViewById(R.id.center_spinner_city);
        center_spinner_state = findViewById(R.id.center_spinner_state);
        center_country_spinner = findViewById(R.id.spinner_country);
        tutor_address_button = findViewById(R.id.tutor_address_button);

        enter_zipCode = findViewById(R.id.enter_zipCode);
        center_edit_locality = findViewById(R.id.center_edit_locality);

        // The activity itself handles the submit button in onClick.
        tutor_address_button.setOnClickListener(this);

        // Queues the country load; its response arrives later and fills the country spinner, which
        // starts the rest of the chain.
        getCountryData();


        List<String> tutor_user_type_list = new ArrayList<>();
        // These strings are both the labels shown and the exact values sent when chosen,
        // surrounding spaces included.
        tutor_user_type_list.add("At Student’s Home (Private)");
        tutor_user_type_list.add(" At Tutors Home ");
        tutor_user_type_list.add(" At Center ");

        tutor_user_type_list.add("Online");
        tutor_user_type_list.add("All");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, tutor_user_type_list);// Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);// attaching data adapter to spinner
        tutor_spinner.setAdapter(dataAdapter);

        if (tutor_user_type != null){
            // getPosition compares with equals, so the saved type must match an entry exactly,
            // spaces included; it returns -1 when nothing matches.
            int selectionPosition = dataAdapter.getPosition(tutor_user_type);
            tutor_spinner.setSelection(selectionPosition);
        }

        tutor_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each choice replaces the value onClick will send.
                tutor_user_type = parent.getItemAtPosition(position).toString();

                // No address is needed for online tutoring or teaching at the student's home
                if (tutor_user_type.equals("Online")) {
                    tutor_address_layout.setVisibility(View.GONE);
                } else if (tutor_user_type.equals("At Student’s Home (Private)")) {
                    tutor_address_layout.setVisibility(View.GONE);
                } else {
                    tutor_address_layout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void getCountryData() {
        // A GET with no body; on success Gson maps the JSON to the country model and the list goes
        // to setCountryAdapter, which also installs the listener that drives the rest of the form.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, "https://www.learnportal.example/index.php/ApiData/frontend/getcountryapidata", null, response -> {
            progressDialog.dismiss();

            AllCountryResponse allCountryResponse = new Gson().fromJson(response.toString(), AllCountryResponse.class);

            countrydataItemList = allCountryResponse.getCountrydata();
            setCountryAdapter(countrydataItemList);

        }, error -> {
            error.printStackTrace();
            progressDialog.dismiss();
        });

        AppController.getInstance().addToRequestQueue(jsonObjectRequest);

        // The dialog is assigned right after the request is queued; both listeners dismiss it, so
        // it has to exist by the time either one runs.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

    }

    /**
     * Inserts a "Select Country" placeholder at index 0, which shifts every server item by one.
     * The list is changed in place, and the field countrydataItemList is the same list, so the
     * listener's position indexes line up with the adapter.
     */
    private void setCountryAdapter(List<CountrydataItem> countrydataItemList) {
        CountrydataItem defaultCountryItem = new CountrydataItem("Select Country");
        countrydataItemList.add(0, defaultCountryItem);
        ArrayAdapter<CountrydataItem> countryAdapter = new ArrayAdapter<CountrydataItem>(this, android.R.layout.simple_spinner_item, countrydataItemList);
        countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        center_country_spinner.setAdapter(countryAdapter);

        // The loop checks every entry, so if names repeat, the last match wins; with no match,
        // setSelection is never called here.
        for (int i = 0; i < countrydataItemList.size(); i++) {
            if (countrydataItemList.get(i).getCountryName().equals(current_country)) {
                center_country_spinner.setSelection(i);
            }
        }


        center_country_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                Log.d("HDBH1232222", countrydataItemList.get(position).getCountryName());

                // The name is stored for the submit; the ISO code is used only to fetch states for
                // countries other than India.
                current_country = countrydataItemList.get(position).getCountryName();
                String countryISO = countrydataItemList.get(position).getCountryIso();


                Log.d("TAG", "onItemSelected: ." + current_country);

                // India uses its own state/city/locality lookup, other countries enter the locality by hand
                if (countrydataItemList.get(position).getCountryName().equals("India")) {
                    center_spinner_locality.setVisibility(View.VISIBLE);
                    center_edit_locality.setVisibility(View.GONE);
                    getStateData();

                } else {

                    getCountrystatedata(countryISO);
                    center_spinner_locality.setVisibility(View.GONE);
                    center_edit_locality.setVisibility(View.VISIBLE);

                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Looks up the zip code for a locality. When status is "1", the zip field is overwritten; any
     * other status leaves the field unchanged. A missing key raises JSONException, which is only
     * printed.
     */
    private void getZipcode(String locality) {

        String GET_zipcode_url = "https://www.learnportal.example/index.php/ApiData/frontend/getpincode/?locality="+Uri.encode(locality);
        // The locality is percent-encoded, so reserved characters such as '&' or '#' stay in
        // the value.
        GET_zipcode_url = GET_zipcode_url.replace(" ", "%20");

        Log.d("city_url", GET_zipcode_url);

        // A POST whose parameters are all in the query string, with a null body.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, GET_zipcode_url, null, response -> {
            Log.d("locality_data_response", response.toString());

            try {
                JSONObject jsonObject = new JSONObject(response.toString());

                String status = jsonObject.getString("status");
                String zipcode = jsonObject.getString("zipcode");


                if (status.equals("1")){

                    enter_zipCode.setText(zipcode);

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            Log.d("locality_data_error", error.toString());

        });

        AppController.getInstance().addToRequestQueue(jsonObjectRequest);




    }

    /**
     * Fetches the states for one country ISO code and passes them to setCountryStateAdapter; a
     * failure is only printed, and the state spinner keeps whatever it showed before.
     */
    private void getCountrystatedata(String code) {

        String cCountrydata= "https://www.learnportal.example/index.php/ApiData/frontend/getstateapidata?ciso="+code;
        Log.d("cCountrydata",cCountrydata);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, cCountrydata, null, response -> {
            Log.d("TAG", "onResponse: "+response.toString());

            Gson gson = new Gson();

            CountryStateResponse countryStateResponse = gson.fromJson(response.toString(), CountryStateResponse.class);
            // Stored in the field so the state listener can index it by position.
            countrydataStateItemList = countryStateResponse.getStatedata();



            Log.d("reqbhhjhbc1223", countrydataStateItemList.toString());

            setCountryStateAdapter(countrydataStateItemList);

        }, error -> {
            error.printStackTrace();
        });

        AppController.getInstance().addToRequestQueue(jsonObjectRequest);

    }

    /**
     * Follows the country spinner's pattern: a placeholder at index 0 shifts every server item by
     * one, the saved state name picks the initial position, and the listener set here replaces any
     * listener set by setStateAdapter.
     */
    private void setCountryStateAdapter(List<com.jalvodex.millioncenters.model.countryStateData.StatedataItem> countrydataStateItemList) {

        com.jalvodex.millioncenters.model.countryStateData.StatedataItem defaultStateItem = new com.jalvodex.millioncenters.model.countryStateData.StatedataItem("Select State");
        countrydataStateItemList.add(0, defaultStateItem);


        Log.d("hgasadgashdg", countrydataStateItemList.toString());
        ArrayAdapter<com.jalvodex.millioncenters.model.countryStateData.StatedataItem> stateAdapter = new ArrayAdapter<com.jalvodex.millioncenters.model.countryStateData.StatedataItem>(this, android.R.layout.simple_dropdown_item_1line, countrydataStateItemList);
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        center_spinner_state.setAdapter(stateAdapter);

        for (int i = 0; i < countrydataStateItemList.size(); i++){
            // Matching uses the exact state name, so a case or spelling difference from the saved
            // value leaves the selection unset.
            if (countrydataStateItemList.get(i).getStateName().equals(current_state)){
                center_spinner_state.setSelection(i);
            }
        }

        center_spinner_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d("HDBH1232222", countrydataStateItemList.get(position).getStateName());

                // Each state item carries its own ISO and its country's ISO, so the city lookup
                // needs nothing from the country spinner.
                current_state = countrydataStateItemList.get(position).getStateName();
                String stateISO = countrydataStateItemList.get(position).getStateIso();
                String countryISO = countrydataStateItemList.get(position).getCountryIso();






                Log.d("TAG", "onItemSelected: ." + current_state);
                Log.d("TAG", "onItemSelected1:" + stateISO);
                Log.d("TAG", "onItemSelected2:" + countryISO);



                  // Fires on every state selection, each time replacing the city spinner's adapter
                  // and listener with the response.
                  getCountryCitystatedata(countryISO, stateISO);


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



    }

    /**
     * Fetches cities for a country and state ISO pair; both codes go into the query string, and
     * the response fills countrydataCityItemList.
     */
    private void getCountryCitystatedata(String code, String stateCode) {
        String cCountrydata= "https://www.learnportal.example/index.php/ApiData/frontend/getcityapidata?ciso="+code+"&siso="+stateCode;

        Log.d("Country_CITY_data",cCountrydata);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, cCountrydata, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("TAG", "onResponse1: "+response.toString());


                Gson gson = new Gson();

                CountryCityResponse countryCityResponse = gson.fromJson(response.toString(), CountryCityResponse.class);
                // The city response exposes its list through getStatedata; each item is a city
                // entry read with getCity.
                countrydataCityItemList = countryCityResponse.getStatedata();



                Log.d("reqbhhjhbc1223",countrydataCityItemList.toString());

                setCountryCityAdapter(countrydataCityItemList);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();

            }
        });

        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Builds the city spinner for the non-India path; a placeholder at index 0 shifts the server
     * items, and the saved city is matched through getCity.
     */
    private void setCountryCityAdapter(List<StatedataItem> countrydataCityItemList) {


        StatedataItem defaultCityItem = new StatedataItem("Select City");
        countrydataCityItemList.add(0, defaultCityItem);




        ArrayAdapter<StatedataItem> cityAdapter = new ArrayAdapter<StatedataItem>(this, android.R.layout.simple_spinner_item, countrydataCityItemList);
        cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        center_spinner_city.setAdapter(cityAdapter);

        for (int i = 0; i < countrydataCityItemList.size(); i++){
            if (countrydataCityItemList.get(i).getCity().equals(current_city)){
                center_spinner_city.setSelection(i);
            }
        }

        center_spinner_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // This uses the item's toString, which may differ from getCity used for matching
                // above.
                current_city = parent.getItemAtPosition(position).toString();

                // Runs on every city selection, overwriting anything typed in the locality and zip
                // fields with the first saved locality piece and the saved zip.
                center_edit_locality.setText(localities[0]);
                enter_zipCode.setText(basicinfo.getZip());

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Step three of the India path: fetches localities for a city name, builds localityList with
     * "Select locality" at index 0 followed by each entry's locality field in server order, then
     * rebuilds the spinner.
     */
    private void getLocalityData(String citiName) {
        String GET_locality_url = "https://www.learnportal.example/index.php/ApiData/frontend/getlocality/?city="+Uri.encode(citiName);
        GET_locality_url = GET_locality_url.replace(" ", "%20");

        Log.d("city_url", GET_locality_url);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, GET_locality_url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("locality_data_response", response.toString());

                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    JSONArray localityArray = jsonObject.getJSONArray("localities");
                    // A new list for each response, so the listener always indexes the list the
                    // current adapter shows.
                    localityList = new ArrayList<>();
                    localityList.add(0, "Select locality");

                    for (int i = 0; i < localityArray.length(); i++) {
                        JSONObject localityObject = localityArray.getJSONObject(i);
                        String localityName = localityObject.getString("locality");

                        localityList.add(localityName);
                    }

                    setLocalityAdapter();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, error -> {
            Log.d("locality_data_error", error.toString());

        });

        AppController.getInstance().addToRequestQueue(jsonObjectRequest);

    }

    /**
     * Shows localityList in the locality spinner and preselects the saved locality when it is
     * present.
     */
    private void setLocalityAdapter() {
        ArrayAdapter<String> localityAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, localityList);
        localityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        center_spinner_locality.setAdapter(localityAdapter);

        if (current_locality!= null){
            // getPosition matches the whole of current_locality, not its first comma piece, and
            // returns -1 when nothing matches.
            int selectionPosition = localityAdapter.getPosition(current_locality);
            center_spinner_locality.setSelection(selectionPosition);
        }

        center_spinner_locality.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every selection, index 0 included, stores the name for onClick and requests its
                // zip, which lands in enter_zipCode.
                current_locality = localityList.get(position).toString();
                getZipcode(current_locality);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Step two of the India path: fetches the cities for a state name, builds cityList with
     * "Select city" at index 0, then rebuilds the city spinner.
     */
    private void getCityData(String stateName) {

        String GET_city_url = "https://www.learnportal.example/index.php/ApiData/frontend/getcity/?state="+Uri.encode(stateName);
        GET_city_url = GET_city_url.replace(" ", "%20");

        Log.d("city_url", GET_city_url);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, GET_city_url, null, response -> {
            Log.d("locality_data_response", response.toString());

            try {
                JSONObject jsonObject = new JSONObject(response.toString());
                JSONArray cityArray = jsonObject.getJSONArray("cities");
                cityList = new ArrayList<>();
                // The placeholder keeps index 0, so server cities start at index 1.
                cityList.add(0, "Select city");

                for (int i = 0; i < cityArray.length(); i++) {
                    JSONObject cityObject = cityArray.getJSONObject(i);
                    String cityName = cityObject.getString("city");

                    cityList.add(cityName);
                }

                setCityAdapter();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }, error -> {
            Log.d("locality_data_error", error.toString());

        });

        AppController.getInstance().addToRequestQueue(jsonObjectRequest);

    }

    /**
     * The listener set here replaces the one from setCountryCityAdapter on the same spinner; each
     * city choice here chains to the locality lookup.
     */
    private void setCityAdapter() {
        ArrayAdapter<String> cityAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, cityList);
        cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        center_spinner_city.setAdapter(cityAdapter);

        if (current_city!= null){
            int selectionPosition = cityAdapter.getPosition(current_city);
            // The saved city from the first detail item chooses the starting position when it
            // appears in the list.
            center_spinner_city.setSelection(selectionPosition);
        }

        center_spinner_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                current_city = center_spinner_city.getItemAtPosition(position).toString();
                getLocalityData(current_city);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Step one of the India path: a GET for all state names with no country parameter; each
     * entry's state field is added after a "Select state" placeholder.
     */
    private void getStateData() {
        String GET_State_URL = "https://www.learnportal.example/index.php/ApiData/frontend/getstate";

        GET_State_URL = GET_State_URL.replace(" ", "%20");

        Log.d("GET_State_URL", GET_State_URL);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, GET_State_URL, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("state_data_response", response.toString());

                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    JSONArray stateArray = jsonObject.getJSONArray("states");
                    stateList = new ArrayList<>();
                    stateList.add(0, "Select state");

                    for (int i = 0; i < stateArray.length(); i++) {
                        JSONObject stateObject = stateArray.getJSONObject(i);
                        String stateName = stateObject.getString("state");

                        stateList.add(stateName);
                    }

                    // Called only when the whole array parsed; a JSONException skips it and leaves
                    // the previous adapter in place.
                    setStateAdapter();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, error -> {
            Log.d("state_data_error", error.toString());


        });

        AppController.getInstance().addToRequestQueue(jsonObjectRequest);

    }

    /**
     * Shows stateList in the state spinner, preselects the saved state name, and installs a
     * listener that replaces any set by setCountryStateAdapter.
     */
    private void setStateAdapter() {
        ArrayAdapter<String> stateAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, stateList);
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        center_spinner_state.setAdapter(stateAdapter);

        if (current_state!= null){
            int selectionPosition = stateAdapter.getPosition(current_state);
            center_spinner_state.setSelection(selectionPosition);
        }

        center_spinner_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the chosen name, which also becomes the state sent on submit, and fetches
                // its cities.
                current_state = parent.getItemAtPosition(position).toString();
                getCityData(current_state);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Submits the current selection. For India the locality is the spinner's last choice; for
     * other countries it is read from the edit text at click time, and the zip always comes from
     * the zip field.
     */
    @Override
    public void onClick(View v) {

        // current_country starts from the saved basic info and is replaced by each country
        // selection.
        if (!current_country.equalsIgnoreCase("India"))
        {
            current_locality = center_edit_locality.getText().toString();
        }

        // Unselected fields are sent as their placeholder text or as "null". Field values are
        // percent-encoded; the token is inserted raw apart from the space encoding below.
        String url = "https://www.learnportal.example/index.php/ApiData/frontend/updatetutoraddress/?token="+ QuickstartPreferences.getUserToken(this)+"&coaching_type="+Uri.encode(tutor_user_type)+"&country="+Uri.encode(current_country)+"&state="+Uri.encode(current_state)+"&city="+Uri.encode(current_city)+"&locality="+Uri.encode(current_locality)+"&zipcode="+Uri.encode(enter_zipCode.getText().toString());
        // Uri.encode has already encoded spaces in the field values, so this replacement affects
        // only spaces in the raw token.
        url = url.replace(" ", "%20");
        // Log only the part after the user token
        Log.d("Update_centerName_url", url.substring(url.indexOf("&coaching_type=")));

        // Status "1" shows a toast and closes the screen; any other status keeps the screen open
        // so the user can try again.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, response -> {
            Log.d("update_centerName_res", response.toString());

            try {
                JSONObject jsonObject = new JSONObject(response.toString());
                String status = jsonObject.getString("status");

                if (status.equals("1")) {
                    Toast.makeText(this, "Update Sucessfully", Toast.LENGTH_SHORT).show();
                    finish();

                } else {
                    Toast.makeText(this, "something went worg", Toast.LENGTH_SHORT).show();

                }
                // A JSON parse failure skips this dismiss; the catch below dismisses the dialog
                // instead.
                progressDialog.dismiss();
            } catch (JSONException e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }

        }, error -> {
            Log.d("update_CenterName_error", error.toString());
            progressDialog.dismiss();
        });

        AppController.getInstance().addToRequestQueue(jsonObjectRequest);

        // As with the country load, the dialog is assigned after queuing and is dismissed in every
        // response and error path.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

    }

    /**
     * The up arrow enabled in onCreate closes the screen without saving; other items go to the
     * base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                return true;

            default:
                break;

        }
        return super.onOptionsItemSelected(item);
    }
}
