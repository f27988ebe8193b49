/*
 * Edits a center's street, landmark, country, state, city, locality and zipcode, then POSTs them
 * to the server. The starting values come from a Basicinfo extra. onCreate fills the text fields
 * and fetches the country list, and each spinner's selection listener loads the next level. For
 * India that chain is state, then city, then locality, then zipcode; other countries get ISO-keyed
 * state and city lists and a free-text locality field. The current_* fields are the shared state:
 * seeded from Basicinfo, overwritten by the listeners, and read by the save button's checks and
 * URL.
 */
package com.jalvodex.millioncenters.activity.center_activity;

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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.android.volley.Request;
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

public class EditCenterAddressActivity extends AppCompatActivity {


    EditText enter_address_line2, enter_zipcode, enter_Locality_line, enter_address_line1;
    Button center_address;
    /**
     * Hold the chosen address parts. They are seeded from Basicinfo in onCreate, replaced by the
     * spinner listeners, and read when the save button builds its request.
     */
    String current_country, current_state, current_city, current_locality, current_postal_code;
    SearchableSpinner center_country_spinner, center_spinner_city,
            center_spinner_locality, center_spinner_state;
    Basicinfo basicinfo;
    /**
     * Raw string lists behind the India state, city and locality spinners. Each is rebuilt on
     * every fetch with its placeholder at index 0, so a spinner position indexes the list
     * directly.
     */
    List stateList, cityList, localityList;
    List<DetailinfoItem> detailinfo;
    /**
     * Keeps the location from Basicinfo so the non-India city listener can put it back into the
     * free-text locality field after each city pick.
     */
    String locality;
    /**
     * Shared by the country load and the save request. Each creates a new dialog, and that
     * request's callbacks dismiss it.
     */
    private ProgressDialog progressDialog;
    AppCompatTextView text_address_line1,text_address_line2;
    /**
     * Server lists behind the country spinner and the non-India state and city spinners. Each gets
     * a placeholder inserted at index 0 before it backs an adapter.
     */
    List<CountrydataItem> countrydataItemList;
    List<StatedataItem> countrydataCityItemList;
    List<com.jalvodex.millioncenters.model.countryStateData.StatedataItem> countrydataStateItemList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_center_address);


        // The up arrow enabled here is handled in onOptionsItemSelected, which closes the screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Center Address");



        Intent intent = getIntent();
        // The launching intent must carry a Basicinfo under this key, because the lines below read
        // from it without a null check.
        basicinfo = (Basicinfo) intent.getSerializableExtra("center_basic_data");
        detailinfo = (List<DetailinfoItem>) intent.getSerializableExtra("center_details");

        enter_zipcode = findViewById(R.id.center_enter_zipcode);
        center_address = findViewById(R.id.center_address);
        enter_address_line1 = findViewById(R.id.enter_address_line1);
        enter_address_line2 = findViewById(R.id.enter_address_line2);
        enter_Locality_line = findViewById(R.id.enter_Locality_line);
        text_address_line1 = findViewById(R.id.text_address_line1);
        text_address_line2 = findViewById(R.id.text_address_line2);

        center_country_spinner = findViewById(R.id.center_country_spinner);
        center_spinner_locality = findViewById(R.id.center_spinner_locality);
        center_spinner_city = findViewById(R.id.center_spinner_city);
        center_spinner_state = findViewById(R.id.center_spinner_state);

        // Only street and landmark go straight into fields. The zipcode field is filled later, by
        // getZipcode on the India path or by the non-India city listener.
        enter_address_line1.setText(basicinfo.getStreet());
        enter_address_line2.setText(basicinfo.getLandmark());
        current_country = basicinfo.getCountry();
        current_state = basicinfo.getState();
        current_city = basicinfo.getCity();
        current_postal_code = basicinfo.getZip();
        current_locality = basicinfo.getLocation();
        locality = basicinfo.getLocation();

        // Starts the cascade. The country response selects the stored country, and reporting that
        // selection loads the states and then each lower level in turn.
        getCountryData();

        center_address.setOnClickListener(v -> {

            String center_address_line1 = enter_address_line1.getText().toString().trim();
            String center_address_line2 = enter_address_line2.getText().toString().trim();
            String center_zipcode = enter_zipcode.getText().toString().trim();

            // For India, current_locality is already kept up to date by the locality spinner
            // listener. Elsewhere the locality spinner is hidden, so the value is read from the
            // free-text field at save time.
            if (!current_country.equalsIgnoreCase("India")) {

                current_locality = enter_Locality_line.getText().toString();

            }

            // Checks run in order and stop at the first placeholder still chosen. State and city
            // compare ignoring case because the India lists use "Select state" and "Select city",
            // while the ISO-keyed lists use "Select State" and "Select City". The locality check
            // applies only to India.
            if (current_country.equalsIgnoreCase("Select Country")) {

                Toast.makeText(EditCenterAddressActivity.this, "Select Country", Toast.LENGTH_SHORT).show();
            } else if (current_state.equalsIgnoreCase("Select State")) {

                Toast.makeText(EditCenterAddressActivity.this, "Select state", Toast.LENGTH_SHORT).show();
            } else if (current_city.equalsIgnoreCase("Select city")) {

                Toast.makeText(EditCenterAddressActivity.this, "Select city", Toast.LENGTH_SHORT).show();
            } else if (current_country.equalsIgnoreCase("India") && "Select locality".equalsIgnoreCase(current_locality)) {

                Toast.makeText(EditCenterAddressActivity.this, "Select locality", Toast.LENGTH_SHORT).show();
            } else {


                // Each form value is percent-encoded in the assembled URL. Every value, including
                // the locality and zipcode, travels in the query string of this POST with a null body.
                String update_profile_url = ("https://www.learning-hub.example/index.php/ApiData/frontend/updatecenteraddress/?token=" + QuickstartPreferences.getUserToken(EditCenterAddressActivity.this) + "&address="
                        + Uri.encode(center_address_line1) + "&landmark=" + Uri.encode(center_address_line2) + "&country=" + Uri.encode(current_country) + "&state=" + Uri.encode(current_state) + "&city=" + Uri.encode(current_city) + "&locality=" + Uri.encode(current_locality) + "&zipcode=" + Uri.encode(center_zipcode)).replace(" ", "%20");

                // the user token is left out of the log
                Log.d("Update_Profile_url", update_profile_url.substring(update_profile_url.indexOf("&address=")));

                // On status "1" the screen closes. Any other status, or a body without status,
                // only dismisses the dialog and leaves the form open for another attempt.
                JsonObjectRequest update_profile_request = new JsonObjectRequest(Request.Method.POST, update_profile_url, null,
                        response -> {
                            Log.d("update_profile_response", response.toString());

                            progressDialog.dismiss();

                            try {

                                JSONObject jsonObject = new JSONObject(response.toString());
                                String update_profile_status = jsonObject.getString("status");

                                if (update_profile_status.equals("1")) {

                                    finish();

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }, error -> {
                    // A network or server error is only logged; the dialog is dismissed so the
                    // user can press save again.
                    Log.d("update_profile_error", error.toString());
                    progressDialog.dismiss();
                });

                AppController.getInstance().addToRequestQueue(update_profile_request);

                // The dialog is created after the request is queued. Volley delivers callbacks on
                // the main thread, so they run after this handler returns and progressDialog is
                // already assigned when they dismiss it.
                progressDialog = new ProgressDialog(EditCenterAddressActivity.this);
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.show();

            }
        });

    }


    /**
     * Asks the server for the pincode of a locality and, when status is "1", writes it into the
     * zipcode field. The zipcode key is read before status is checked, so a reply without it
     * throws JSONException, which is caught and leaves the field as it was.
     */
    private void getZipcode(String current_locality) {


        String zipcode_data_url = ("https://www.learning-hub.example/index.php/ApiData/frontend/getpincode/?locality=" + Uri.encode(current_locality)).replace(" ", "%20");
        Log.d("city_url", zipcode_data_url);

        JsonObjectRequest jsObjRequest_zipcode = new JsonObjectRequest(Request.Method.POST, zipcode_data_url, null,
                response -> {

                    Log.d("locality_data_response", response.toString());


                    try {
                        JSONObject jsonObject = new JSONObject(response.toString());

                        String status = jsonObject.getString("status");
                        String zipcode = jsonObject.getString("zipcode");

                        if (status.equals("1")) {

                            enter_zipcode.setText(zipcode);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> Log.d("locality_data_error", error.toString()));

        AppController.getInstance().addToRequestQueue(jsObjRequest_zipcode);
    }


    /**
     * Fetches the localities of an Indian city and rebuilds localityList with "Select locality" at
     * index 0. For a reply holding localities A and B, the list is [Select locality, A, B], and a
     * stored locality B selects position 2.
     */
    private void getLocalityData(String city_name ) {


        String locality_data_url = ("https://www.learning-hub.example/index.php/ApiData/frontend/getlocality/?city=" + Uri.encode(city_name)).replace(" ", "%20");
        Log.d("city_url", locality_data_url);

        JsonObjectRequest jsObjRequest_locality = new JsonObjectRequest(Request.Method.POST, locality_data_url, null,
                response -> {

                    Log.d("locality_data_response", response.toString());


                    try {
                        JSONObject object = new JSONObject(response.toString());

                        JSONArray Locality_array = object.getJSONArray("localities");
                        localityList = new ArrayList();
                        localityList.add(0, "Select locality");

                        for (int i = 0; i < Locality_array.length(); i++) {

                            JSONObject jsonObject = Locality_array.getJSONObject(i);

                            String locality_name = jsonObject.getString("locality");

                            localityList.add(locality_name);
                        }


                        ArrayAdapter<String> localityAdapter = new ArrayAdapter<String>(EditCenterAddressActivity.this, android.R.layout.simple_dropdown_item_1line, localityList);
                        localityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        center_spinner_locality.setAdapter(localityAdapter);


                        // ArrayAdapter.getPosition matches with equals, so the stored locality
                        // must match a server entry exactly, case included.
                        if (current_locality != null) {
                            int spinnerPosition ;
                            spinnerPosition =  localityAdapter.getPosition(current_locality);
                            center_spinner_locality.setSelection(spinnerPosition);

                        }

                        // Rebinds the spinner through setLocalityAdapter, which also attaches the
                        // listener that keeps current_locality and the zipcode in step with the
                        // choice.
                        setLocalityAdapter();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> Log.d("locality_data_error", error.toString()));

        AppController.getInstance().addToRequestQueue(jsObjRequest_locality);
    }


    /**
     * Binds localityList to the locality spinner, restores current_locality and installs the
     * selection listener. It needs localityList already filled, which is why it is called only
     * from the locality response.
     */
    private void setLocalityAdapter() {

        ArrayAdapter<String> localityAdapter = new ArrayAdapter<String>(EditCenterAddressActivity.this,
                android.R.layout.simple_dropdown_item_1line, localityList);
        localityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        center_spinner_locality.setAdapter(localityAdapter);

        if (current_locality != null) {
            int spinnerPosition;
            spinnerPosition =  localityAdapter.getPosition(current_locality);
            center_spinner_locality.setSelection(spinnerPosition);

        }

        center_spinner_locality.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                // Reads from localityList, which backs the adapter, so the position matches
                // directly. Position 0 gives "Select locality", which the save check rejects, but
                // a zipcode lookup is still sent for it.
                current_locality = localityList.get(position).toString();
                getZipcode(current_locality);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });


    }

    /**
     * Fetches the cities of an Indian state into cityList with "Select city" first, then restores
     * current_city. For a reply holding cities X and Y and a stored city Y, the list is [Select
     * city, X, Y] and position 2 is selected.
     */
    private void getCityData(String selectedState) {

        String city_data_url = ("https://www.learning-hub.example/index.php/ApiData/frontend/getcity/?state=" + Uri.encode(selectedState)).replace(" ", "%20");
        Log.d("city_url", city_data_url);

        JsonObjectRequest jsObjRequest_city = new JsonObjectRequest(Request.Method.POST, city_data_url, null,
                response -> {

                    Log.d("locality_data_response", response.toString());


                    try {
                        JSONObject object = new JSONObject(response.toString());

                        JSONArray city_array = object.getJSONArray("cities");
                        cityList = new ArrayList();
                        cityList.add(0, "Select city");

                        for (int i = 0; i < city_array.length(); i++) {

                            JSONObject jsonObject = city_array.getJSONObject(i);

                            String city_name = jsonObject.getString("city");

                            cityList.add(city_name);
                        }

                        ArrayAdapter<String> textTypeSpinnerAdapterCity = new ArrayAdapter<String>(EditCenterAddressActivity.this,
                                android.R.layout.simple_dropdown_item_1line, cityList);
                        textTypeSpinnerAdapterCity.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        center_spinner_city.setAdapter(textTypeSpinnerAdapterCity);

                        if (current_city != null) {
                            int spinnerPosition;
                            spinnerPosition = textTypeSpinnerAdapterCity.getPosition(current_city);
                            center_spinner_city.setSelection(spinnerPosition);

                        }

                        // Hands off to setSpinnerCity for the final binding and the listener that
                        // cascades into localities.
                        setSpinnerCity();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> Log.d("locality_data_error", error.toString()));

        AppController.getInstance().addToRequestQueue(jsObjRequest_city);
    }

    /**
     * Rebinds cityList, restores current_city and attaches the India city listener. This listener
     * replaces any listener set by the non-India path, so what a city pick does depends on which
     * path bound the spinner last.
     */
    private void setSpinnerCity() {


        ArrayAdapter<String> textTypeSpinnerAdapterCity = new ArrayAdapter<String>(EditCenterAddressActivity.this,
                android.R.layout.simple_dropdown_item_1line, cityList);
        textTypeSpinnerAdapterCity.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


        center_spinner_city.setAdapter(textTypeSpinnerAdapterCity);

        if (current_city != null) {
            int spinnerPosition;
            spinnerPosition = textTypeSpinnerAdapterCity.getPosition(current_city);
            center_spinner_city.setSelection(spinnerPosition);

        }


        center_spinner_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                // Every reported city, including the one restored on load, reloads the locality
                // list for that city.
                current_city = center_spinner_city.getItemAtPosition(position).toString();


                getLocalityData(current_city);


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }


    /**
     * Loads the Indian state list. It is called only when India is the selected country, and it is
     * a plain GET with no parameters.
     */
    private void getStateData() {
        String state_url = "https://www.learning-hub.example/index.php/ApiData/frontend/getstate".replace(" ", "%20");
        Log.d("GET_State_URL", state_url);
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, state_url, null, response -> {

            Log.d("state_data_response", response.toString());

            try {
                JSONObject object = new JSONObject(response.toString());

                JSONArray state_array = object.getJSONArray("states");
                stateList = new ArrayList();
                // The placeholder sits at index 0, so each server state is one position higher
                // than in the JSON array.
                stateList.add(0, "Select state");

                for (int i = 0; i < state_array.length(); i++) {

                    JSONObject jsonObject = state_array.getJSONObject(i);

                    String state_name = jsonObject.getString("state");

                    stateList.add(state_name);
                }
                ArrayAdapter<String> textTypeSpinnerAdapter = new ArrayAdapter<String>(EditCenterAddressActivity.this,
                        android.R.layout.simple_dropdown_item_1line, stateList);
                textTypeSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                center_spinner_state.setAdapter(textTypeSpinnerAdapter);


                // getPosition compares with equals, so the stored state must match a server name
                // exactly, case included.
                if (current_state != null) {
                    int spinnerPosition;
                    spinnerPosition = textTypeSpinnerAdapter.getPosition(current_state);

                    center_spinner_state.setSelection(spinnerPosition);

                }

                // Only attaches the listener; the adapter is already set just above.
                setSpinnerState();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> Log.d("state_data_error", error.toString()));
        AppController.getInstance().addToRequestQueue(jsObjRequest);
    }


    /**
     * Installs the India state listener. Each pick, including the placeholder at position 0,
     * stores the name and requests that state's cities. It replaces any listener left by
     * setCountryStateAdapter.
     */
    private void setSpinnerState() {


        center_spinner_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                current_state = parent.getItemAtPosition(position).toString();

                getCityData(current_state);


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Loads every country through Gson into countrydataItemList and passes it to
     * setCountryAdapter. On error it only prints the trace and dismisses the dialog, so the
     * country spinner gets no adapter.
     */
    private void getCountryData() {


        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.GET, "https://www.learning-hub.example/index.php/ApiData/frontend/getcountryapidata", null, response -> {
                    // The dialog is created below, after the request is queued. The response
                    // arrives on the main thread after onCreate returns, so the field is set by
                    // then.
                    progressDialog.dismiss();
                    Gson gson = new Gson();


                    AllCountryResponse allCountryResponse = gson.fromJson(response.toString(), AllCountryResponse.class);
                    countrydataItemList = allCountryResponse.getCountrydata();

                    setCountryAdapter(countrydataItemList);

                }, error -> {
                    error.printStackTrace();
                    progressDialog.dismiss();

                });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsObjRequest);

        progressDialog = new ProgressDialog(EditCenterAddressActivity.this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }


    /**
     * Puts a "Select Country" placeholder in front of the server list, binds it to the country
     * spinner, restores current_country and attaches the listener. The listener chooses between
     * the India and ISO-keyed state paths.
     */
    private void setCountryAdapter(List<CountrydataItem> countrydataItemList) {

        CountrydataItem countrydataItemtypedata = new CountrydataItem("Select Country");
        // A placeholder is inserted at index 0 of the server list itself. Every server entry
        // therefore sits one position higher, and the spinner index i maps directly to
        // countrydataItemList.get(i).
        countrydataItemList.add(0, countrydataItemtypedata);
        ArrayAdapter countryAdapter = new ArrayAdapter<>(EditCenterAddressActivity.this, android.R.layout.simple_spinner_item, countrydataItemList);
        countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        center_country_spinner.setAdapter(countryAdapter);
        // Selects every index whose name equals current_country, so with duplicates the last match
        // wins, and the match is case-sensitive. For [Select Country, France, India] with India
        // stored, index 2 is selected.
        for (int i = 0; i < countrydataItemList.size(); i++) {
            if (countrydataItemList.get(i).getCountryName().equals(current_country)) {
                center_country_spinner.setSelection(i);
            }
        }

        center_country_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                Log.d("HDBH12222", countrydataItemList.get(i).getCountryName());
                current_country = countrydataItemList.get(i).getCountryName();
                // The ISO code is what keys the non-India state request.
                String contry_codeISO = countrydataItemList.get(i).getCountryIso();

                Log.d("TAG", "onItemSelected: ." + current_country);

                // India uses the locality spinner, other countries a free-text locality field
                if (countrydataItemList.get(i).getCountryName().equals("India")) {
                    // The India path swaps the free-text locality field for the locality spinner
                    // before loading states.
                    center_spinner_locality.setVisibility(View.VISIBLE);
                    enter_Locality_line.setVisibility(View.GONE);
                    getStateData();
                } else {

                    // Other countries load their states by ISO code and use the free-text locality
                    // field, so no locality list or pincode lookup happens on this path.
                    getCountrystatedata(contry_codeISO);

                    center_spinner_locality.setVisibility(View.GONE);
                    enter_Locality_line.setVisibility(View.VISIBLE);


                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Fetches the states of a non-India country by its ISO code, parses them with Gson and binds
     * them through setCountryStateAdapter. The code is appended to the URL as is. An error is only
     * printed, leaving whatever adapter the state spinner already had.
     */
    private void getCountrystatedata(String contry_codeISO) {

        Log.d("cCountrydata", "https://www.learning-hub.example/index.php/ApiData/frontend/getstateapidata?" + "ciso=" + contry_codeISO);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://www.learning-hub.example/index.php/ApiData/frontend/getstateapidata?" + "ciso=" + contry_codeISO, null,
                response -> {

                    Log.d("TAG", "onResponse: " + response.toString());

                    Gson gson = new Gson();

                    CountryStateResponse countryStateResponse;
                    countryStateResponse = gson.fromJson(response.toString(), CountryStateResponse.class);

                    countrydataStateItemList = countryStateResponse.getStatedata();
                    Log.d("reqbhhjhbc1223", countrydataStateItemList.toString());

                    setCountryStateAdapter(countrydataStateItemList);

                }, error -> error.printStackTrace());

        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Puts a "Select State" placeholder at index 0 of the server list, binds it to the state
     * spinner and restores current_state. The listener installed here replaces the India state
     * listener.
     */
    private void setCountryStateAdapter(List<com.jalvodex.millioncenters.model.countryStateData.StatedataItem> countrydataStateItemList) {


        com.jalvodex.millioncenters.model.countryStateData.StatedataItem countrydataItemtypedata = new com.jalvodex.millioncenters.model.countryStateData.StatedataItem("Select State");
        countrydataStateItemList.add(0, countrydataItemtypedata);

        Log.d("hgasadgashdg", countrydataStateItemList.toString());
        ArrayAdapter stateAdapter = new ArrayAdapter<>(EditCenterAddressActivity.this, android.R.layout.simple_dropdown_item_1line, countrydataStateItemList);
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        center_spinner_state.setAdapter(stateAdapter);
        // As with countries, the last exact, case-sensitive name match decides the restored
        // position.
        for (int i = 0; i < countrydataStateItemList.size(); i++) {
            if (countrydataStateItemList.get(i).getStateName().equals(current_state)) {
                center_spinner_state.setSelection(i);
            }
        }

        center_spinner_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Log.d("HDBH1232222", countrydataStateItemList.get(i).getStateName());
                // The state name becomes current_state for the save request. The two ISO codes of
                // the same row drive the city request.
                current_state = countrydataStateItemList.get(i).getStateName();

                String state_codeISO = countrydataStateItemList.get(i).getStateIso();
                String state_contry_codeISO = countrydataStateItemList.get(i).getCountryIso();

                Log.d("TAG", "onItemSelected: ." + current_state);
                Log.d("TAG", "onItemSelected1:" + state_codeISO);
                Log.d("TAG", "onItemSelected2:" + state_contry_codeISO);
                getCountryCitystatedata(state_contry_codeISO, state_codeISO);


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    /**
     * The first parameter is sent as ciso and the second as siso. The caller passes the country
     * ISO first and the state ISO second, so ciso carries the country and siso the state.
     */
    private void getCountryCitystatedata(String country_codeISO, String state_codeISO) {

        Log.d("Country_CITY_data", "https://www.learning-hub.example/index.php/ApiData/frontend/getcityapidata?" + "ciso=" + country_codeISO + "&siso=" + state_codeISO);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://www.learning-hub.example/index.php/ApiData/frontend/getcityapidata?" +
                "ciso=" + country_codeISO + "&siso=" + state_codeISO,
                null, response -> {

            Log.d("TAG", "onResponse1: " + response.toString());


            Gson gson = new Gson();
            CountryCityResponse countryCityResponse;

            countryCityResponse = gson.fromJson(response.toString(), CountryCityResponse.class);

            countrydataCityItemList = countryCityResponse.getStatedata();

            Log.d("reqbhhjhbc1223", countrydataCityItemList.toString());

            setCountryCityAdapter(countrydataCityItemList);

        }, volleyError -> volleyError.printStackTrace());

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Non-India city spinner. It puts "Select City" at index 0, restores current_city and installs
     * a listener that stores the pick.
     */
    private void setCountryCityAdapter(List<StatedataItem> countrydataCityItemList) {

        StatedataItem stateitemtypedata = new StatedataItem("Select City");
        countrydataCityItemList.add(0, stateitemtypedata);

        ArrayAdapter arrayCityAdapter = new ArrayAdapter<>(EditCenterAddressActivity.this, android.R.layout.simple_spinner_item, countrydataCityItemList);
        arrayCityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        center_spinner_city.setAdapter(arrayCityAdapter);

        // Matches on getCity with equals, so the stored city must match exactly. With several
        // matches, the last one is selected.
        for (int i = 0; i < countrydataCityItemList.size(); i++) {
            if (countrydataCityItemList.get(i).getCity().equals(current_city)) {
                center_spinner_city.setSelection(i);
            }
        }

        center_spinner_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // current_city takes the item's toString() value as reported by the adapter view.
                current_city = parent.getItemAtPosition(position).toString();

                // This path has no locality or pincode lookup, so each city pick puts the original
                // locality and zipcode from Basicinfo back into their fields, overwriting any
                // edits.
                enter_Locality_line.setText(locality);
                enter_zipcode.setText(basicinfo.getZip());


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }


    /**
     * The home arrow closes the screen without saving; any other item goes to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {

            finish();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
