/*
 * Collects the address step of the add-student form. Country, state, city and locality are chosen
 * through chained dropdowns, and each dropdown is filled from a network request started when the
 * one above it changes. India uses the plain state, city, locality and pincode endpoints. Every
 * other country uses the ISO-based state and city endpoints and a typed locality. The current
 * picks live in the country, state, city and locality fields, and a sticky AddStudentModel event
 * restores them. Next copies them into the shared static model, with "Not Available" for blanks,
 * and hands control to the host through OnFragmentInteractionListener.
 */
package com.jalvodex.millioncenters.fragment.studentManagement;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.SearchableSpinner;
import com.jalvodex.millioncenters.model.AddStudentModel;
import com.jalvodex.millioncenters.model.AllcountryData.AllCountryResponse;
import com.jalvodex.millioncenters.model.AllcountryData.CountrydataItem;
import com.jalvodex.millioncenters.model.CountryCityData.CountryCityResponse;
import com.jalvodex.millioncenters.model.CountryCityData.StatedataItem;
import com.jalvodex.millioncenters.model.countryStateData.CountryStateResponse;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host activity must implement OnFragmentInteractionListener; onAttach enforces this, and the
 * host drives both Next and Previous navigation.
 */
public class AddStudent2 extends Fragment implements View.OnClickListener {

    Button nextButton, previousButton;
    SearchableSpinner center_spinner_state, center_spinner_city, center_spinner_locality,center_country_spinner;
    /**
     * These hold the current pick names. An empty string means nothing has been chosen yet, and
     * state or city may briefly hold the "Select State" or "Select City" placeholder, which
     * isValid rejects.
     */
    String state = "", city = "", locality = "";
    /**
     * Plain string lists for the India path, each with its placeholder at index 0 so that spinner
     * positions line up with list indices.
     */
    List stateList, cityList, localityList;
    EditText enter_address_line1, enter_address_line2;
    /**
     * Static, so one model is shared by every instance of this fragment and outlives any single
     * one; both newInstance and onEvent replace it.
     */
    private static AddStudentModel addStudentModel;
    private OnFragmentInteractionListener mListener;
    AppCompatActivity mActivity;
    private EventBus bus;
    /**
     * Name of the country to store on Next; it is also used to preselect the country after a
     * restore, and it stays in step with selectedCountryName once a country is picked.
     */
    String country = "";
    EditText enter_edit_Locality_address, enter_zipcode;
    List countryList;
    /**
     * The Gson-parsed lists, kept after their placeholder is inserted so that a listener's
     * position i indexes the same row the adapter shows.
     */
    List<CountrydataItem> countryDataItemList;
    List<com.jalvodex.millioncenters.model.countryStateData.StatedataItem> countrydataStateItemList;
    List<com.jalvodex.millioncenters.model.CountryCityData.StatedataItem> countrydataCityItemList;
    String selectedCountryName="";
    /**
     * ISO of the picked country, sent as ciso when loading states for a country other than India.
     */
    String selectedCountryIso;
    /**
     * Only one dialog is kept; getCountryData dismisses any earlier one before creating a new one,
     * and onDestroyView dismisses the last one.
     */
    ProgressDialog progressDialog;

    public AddStudent2() {
        // Required empty public constructor
    }

    /**
     * The model goes into the static field instead of the arguments Bundle, so a fragment
     * recreated by the system gets it back only through the sticky event in onEvent.
     */
    public static AddStudent2 newInstance(AddStudentModel model) {
        AddStudent2 fragment = new AddStudent2();
        addStudentModel = model;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_add_student2, container, false);
        // init starts the country request and builds a ProgressDialog on mActivity, so it relies
        // on onAttach having run first, which the fragment lifecycle guarantees.
        init(view);
        nextButton = view.findViewById(R.id.next_button);
        previousButton = view.findViewById(R.id.previous_button);
        return view;
    }

    private void init(View view) {
        bus = EventBus.getDefault();
        enter_edit_Locality_address = view.findViewById(R.id.enter_edit_Locality_address);
        enter_zipcode = view.findViewById(R.id.center_enter_zipcode);
        enter_address_line1 = view.findViewById(R.id.enter_address_line1);
        enter_address_line2 = view.findViewById(R.id.enter_address_line2);
        center_country_spinner = view.findViewById(R.id.center_country_spinner);
        center_spinner_locality = view.findViewById(R.id.center_spinner_locality);
        center_spinner_city = view.findViewById(R.id.center_spinner_city);
        center_spinner_state = view.findViewById(R.id.center_spinner_state);
        getCountryData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts need the same object, so the host must be an AppCompatActivity that also
        // implements the listener; a plain Activity that implements it would fail on the second
        // cast.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
            mActivity = (AppCompatActivity) context;
        } else {
            throw new RuntimeException(
                    context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a detached fragment holds no reference to the host; onClick would fail if it
        // ran after this point, but click listeners are already removed in onPause.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes a dialog that is still showing when the view goes away; the response callbacks
        // then see a null getView() and return early.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clicks are wired only while the fragment is resumed and unwired in onPause, so taps
        // during transitions are ignored.
        nextButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        nextButton.setOnClickListener(null);
        previousButton.setOnClickListener(null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next_button:
                if (isValid()) {
                    //set address details
                    if (enter_address_line1.getText().toString().isEmpty()){
                        addStudentModel.setAddressLine1("Not Available");
                    }else{
                        addStudentModel.setAddressLine1(enter_address_line1.getText().toString());
                    }
                    if (enter_address_line2.getText().toString().isEmpty()){
                        addStudentModel.setAddressLine2("Not Available");
                    }else{
                        addStudentModel.setAddressLine2(enter_address_line2.getText().toString());
                    }
                    if (enter_zipcode.getText().toString().isEmpty()){
                        addStudentModel.setZipcode("Not Available");
                    }else{
                        addStudentModel.setZipcode(enter_zipcode.getText().toString());
                    }
                    // An empty country means no country was ever reported by the spinner, for
                    // example when the country request failed.
                    if (country.equals("")){
                        addStudentModel.setCountry("Not Available");
                    }else{
                        addStudentModel.setCountry(country);
                    }
                    if (state.equals("")){
                        addStudentModel.setState("Not Available");
                    }else{
                        addStudentModel.setState(state);
                    }
                    if (city.equals("")){
                        addStudentModel.setCity("Not Available");
                    }else{
                        addStudentModel.setCity(city);
                    }

                    // An empty locality takes the typed text instead. This covers countries other
                    // than India, where locality is cleared and the text box is shown, and the
                    // "Select Locality" placeholder, which is mapped to "".
                    if (locality.equals("")){
                        addStudentModel.setLocality(enter_edit_Locality_address.getText().toString());
                    }else{
                        addStudentModel.setLocality(locality);
                    }

                    // The host decides what comes next; the fragment itself does not navigate.
                    mListener.onNextPressed(AddStudent2.this);
                }
                break;
            case R.id.previous_button:
                mListener.onBackPressed(AddStudent2.this);
                break;
        }
    }

    private boolean isValid() {

        // selectedCountryName holds the selected country name, not an ISO code. Only the index-0
        // placeholder texts block moving on. An empty value, meaning nothing was selected yet,
        // passes and becomes "Not Available".
        if (selectedCountryName.equals("Select Country")) {
            Toast.makeText(mActivity, "Select Country", Toast.LENGTH_SHORT).show();
            return false;
        } else if (state.equals("Select State")) {
            Toast.makeText(mActivity, "Select state", Toast.LENGTH_SHORT).show();
            return false;
        } else if (city.equals("Select City")) {
            Toast.makeText(mActivity, "Select city", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Looks up a pincode for the chosen locality and writes it into the zipcode box. An empty
     * locality is still sent, as locality= with nothing after it.
     */
    private void getZipcode(String localityName) {
        String URL = "https://www.coursehub.example/index.php/ApiData/frontend/getpincode/?locality=" + Uri.encode(localityName);
        // The locality is percent-encoded before it goes into the query.
        String request_url = URL.replace(" ", "%20");
        Log.d("city_url", request_url);
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(
                Request.Method.POST, request_url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("locality_data_response", response.toString());
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            String status = jsonObject.getString("status");
                            // Only status "1" writes the field; any other status, or a reply
                            // without the key, leaves whatever the user typed.
                            if (status.equals("1")) {
                                String zipcode = jsonObject.getString("zipcode");
                                enter_zipcode.setText(zipcode);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("locality_data_error", error.toString());
            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }

    /**
     * Loads the India state names from a fixed endpoint. The reply must hold a "states" array of
     * objects that each have a "state" key, or the JSONException is logged and the spinner keeps
     * its previous adapter.
     */
    private void getStateData() {
        String URL = "https://www.coursehub.example/index.php/ApiData/frontend/getstate";
        String state_url = URL.replace(" ", "%20");
        Log.d("GET_State_URL", state_url);
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(
                Request.Method.GET, state_url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("state_data_response", response.toString());
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            JSONArray jsonArray = jsonObject.getJSONArray("states");
                            stateList = new ArrayList();
                            // Index 0 is the placeholder that isValid rejects, so each real state
                            // sits one position above its array index.
                            stateList.add(0, "Select State");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject stateObject = jsonArray.getJSONObject(i);
                                // This local shadows the state field, so the restored selection
                                // stays intact while the list is built.
                                String state = stateObject.getString("state");
                                stateList.add(state);
                            }
                            setStateAdapter(stateList);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("state_data_error", error.toString());
            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }

    /**
     * Binds the India state names and reselects the saved state. Once a pick is reported, it
     * reloads cities for that state.
     */
    private void setStateAdapter(List stateList) {
        ArrayAdapter<String> stateAdapter = new ArrayAdapter<String>
                (mActivity, android.R.layout.simple_dropdown_item_1line, stateList);
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        center_spinner_state.setAdapter(stateAdapter);
        // The loop does not stop at the first match, so with duplicate names the last one is
        // selected; with no match, which includes an empty state, the spinner keeps its default
        // position.
        for (int i = 0; i < stateList.size(); i++) {
            if (stateList.get(i).equals(state))
                center_spinner_state.setSelection(i);
        }
        center_spinner_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Even the placeholder triggers a city request, here with state=Select State
                // encoded into the query.
                state = adapterView.getItemAtPosition(i).toString();
                getCityData(state);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration in onStart delivers any sticky AddStudentModel at once, which is how a
        // saved address gets back into this step.
        bus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        bus.unregister(this);
    }

    /**
     * Restores country, state and city from the latest sticky model, which also replaces the
     * shared static model. It then reloads countries so that the preselect loops can match the
     * restored names.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(AddStudentModel message) {
        addStudentModel = EventBus.getDefault().getStickyEvent(AddStudentModel.class);
        country = addStudentModel.getCountry();
        state = addStudentModel.getState();
        city = addStudentModel.getCity();
        // On a fresh view this is a second country request after the one from init; the dialog
        // logic dismisses the first dialog before showing a new one.
        getCountryData();
    }

    /**
     * Loads India city names for a state, using the same reply handling as getStateData but with a
     * "cities" array and "city" keys.
     */
    private void getCityData(String stateName) {
        String URL = "https://www.coursehub.example/index.php/ApiData/frontend/getcity/?state=" + Uri.encode(stateName);
        String city_url = URL.replace(" ", "%20");
        Log.d("city_url", city_url);
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(
                Request.Method.POST, city_url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("city_data_response", response.toString());
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            JSONArray jsonArray = jsonObject.getJSONArray("cities");
                            cityList = new ArrayList();

                            // The placeholder matches the string isValid checks, so leaving the
                            // city unpicked blocks Next.
                            cityList.add(0, "Select City");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject cityObject = jsonArray.getJSONObject(i);
                                String cityName = cityObject.getString("city");
                                cityList.add(cityName);
                            }
                            citySpinnerListener(cityList);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("city_data_error", error.toString());
            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }

    /**
     * Binds the India city names, reselects the saved city and chains to the locality request for
     * each reported pick.
     */
    private void citySpinnerListener(List cityList) {
        ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>
                (mActivity, android.R.layout.simple_dropdown_item_1line, cityList);
        cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        center_spinner_city.setAdapter(cityAdapter);
        for (int i = 0; i < cityList.size(); i++) {
            if (cityList.get(i).equals(city))
                center_spinner_city.setSelection(i);
        }
        center_spinner_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The value is read from the spinner field rather than the adapterView argument;
                // both refer to the same view here.
                city = center_spinner_city.getItemAtPosition(i).toString();
                getLocalityData(city);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Loads localities for a city into the locality spinner. The ISO city listener also calls
     * this, so the hidden spinner is filled on that path as well.
     */
    private void getLocalityData(String cityName) {
        String URL = "https://www.coursehub.example/index.php/ApiData/frontend/getlocality/?city=" + Uri.encode(cityName);
        String request_url = URL.replace(" ", "%20");
        Log.d("city_url", request_url);
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(
                Request.Method.POST, request_url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("locality_data_response", response.toString());
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            JSONArray jsonArray = jsonObject.getJSONArray("localities");
                            localityList = new ArrayList();
                            // Unlike state and city, this placeholder is turned into "" on
                            // selection, so it never reaches the model as text.
                            localityList.add(0, "Select Locality");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject localityObject = jsonArray.getJSONObject(i);
                                String localityName = localityObject.getString("locality");
                                localityList.add(localityName);
                            }
                            setLocalityAdapter(localityList);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("locality_data_error", error.toString());
            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }

    /**
     * Binds localities and reselects the saved locality; each reported pick then fetches a
     * pincode.
     */
    private void setLocalityAdapter(List localityList) {
        Log.d("TAG", "setLocalityAdapter: " + locality);
        ArrayAdapter<String> localityAdapter = new ArrayAdapter<String>
                (mActivity, android.R.layout.simple_dropdown_item_1line, localityList);
        localityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        center_spinner_locality.setAdapter(localityAdapter);
        for (int i = 0; i < localityList.size(); i++) {
            if (localityList.get(i).equals(locality))
                center_spinner_locality.setSelection(i);
        }
        center_spinner_locality.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                locality = adapterView.getItemAtPosition(i).toString();
                // Mapping the placeholder to "" makes onClick fall back to the typed locality and
                // makes getZipcode query with an empty value.
                if (locality.equals("Select Locality")) {
                    locality = "";
                }
                getZipcode(locality);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    /**
     * Loads the full country list through Gson and shows a blocking dialog until a reply or an
     * error arrives. Volley posts its callbacks to the main thread, and this method runs there, so
     * the dialog is always shown before either callback can dismiss it.
     */
    private void getCountryData() {
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(
                Request.Method.GET, "https://www.coursehub.example/index.php/ApiData/frontend/getcountryapidata", null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The reply may arrive after the view is destroyed; returning early avoids
                        // touching spinners that no longer exist, and onDestroyView has already
                        // dismissed the dialog.
                        if (getView() == null) return;
                        progressDialog.dismiss();
                        Gson gson = new Gson();
                        // Gson maps the whole reply. A missing "countrydata" array gives a null
                        // list, and setCountryAdapter then fails on add.
                        AllCountryResponse countryResponse = gson.fromJson(response.toString(), AllCountryResponse.class);
                        countryDataItemList = countryResponse.getCountrydata();
                        setCountryAdapter(countryDataItemList);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                if (getView() == null) return;
                progressDialog.dismiss();
            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjReq);
        // Replaces a dialog from an earlier call, such as the one made from init followed by the
        // one from onEvent, so that none is left showing.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Not cancelable, so the user cannot dismiss the wait dialog; only a reply, an error or
        // onDestroyView removes it.
        progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();


    }


    /**
     * Inserts the "Select Country" row into the parsed list itself, binds it and preselects the
     * saved country. The selection listener then picks the India or the ISO path for the lower
     * levels.
     */
    private void setCountryAdapter(List<CountrydataItem> countryDataItemList) {

        CountrydataItem placeholder = new CountrydataItem("Select Country");
        // The placeholder goes into the same list the listener indexes. For example, if the reply
        // holds three countries, position 1 is the first of them and position 0 is the
        // placeholder.
        countryDataItemList.add(0, placeholder);
        ArrayAdapter<CountrydataItem> countryAdapter = new ArrayAdapter<CountrydataItem>
                (mActivity, android.R.layout.simple_spinner_item, countryDataItemList);
        countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        center_country_spinner.setAdapter(countryAdapter);
        // Preselect the saved country
        for (int i = 0; i < countryDataItemList.size(); i++) {
            // A country whose name is null in the reply would throw here, because the comparison
            // is called on the item's name.
            if (countryDataItemList.get(i).getCountryName().equals(country))
                center_country_spinner.setSelection(i);
        }
        // Handle country selection
        center_country_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // All three fields are set from the same row, so country and selectedCountryName
                // always agree after a pick.
                Log.d("HDBH1232222", countryDataItemList.get(i).getCountryName());
                selectedCountryName = countryDataItemList.get(i).getCountryName();
                selectedCountryIso=countryDataItemList.get(i).getCountryIso();
                country=countryDataItemList.get(i).getCountryName();
                Log.d("TAG", "onItemSelected: ."+selectedCountryName);
                //Get Location Data according country wise

                if (countryDataItemList.get(i).getCountryName().equals("India")) {
                    //Only For India ,
                    center_spinner_locality.setVisibility(View.VISIBLE);
                    enter_edit_Locality_address.setVisibility(View.GONE);
                     // The India branch uses the name-based endpoints; the locality spinner
                     // replaces the typed locality box.
                     getStateData();

                }else {
                    //For Other Than INDIA ,
                    locality="";
                    // Switching to any other country clears the locality pick and the fetched
                    // pincode so that India values do not carry over; the typed box supplies
                    // locality from here on.
                    enter_zipcode.setText("");
                    getCountrystatedata(selectedCountryIso);
                    center_spinner_locality.setVisibility(View.GONE);
                    enter_edit_Locality_address.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Loads the states of a country by ISO code. The code is appended to the query without
     * encoding, and Gson maps the reply into CountryStateResponse.
     */
    private void getCountrystatedata(String countryIso) {
        Log.d("cCountrydata","https://www.coursehub.example/index.php/ApiData/frontend/getstateapidata?ciso="+countryIso);
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(
                Request.Method.POST, "https://www.coursehub.example/index.php/ApiData/frontend/getstateapidata?ciso="+countryIso, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.d("TAG", "onResponse: "+response.toString());
                        Gson gson = new Gson();
                        // There is no guard on getView() or on a missing "statedata" list here,
                        // unlike getCountryData, so a null list would fail in the toString log
                        // call below.
                        CountryStateResponse countryResponse = gson.fromJson(response.toString(), CountryStateResponse.class);
                        countrydataStateItemList = countryResponse.getStatedata();
                        Log.d("reqbhhjhbc1223",countrydataStateItemList.toString());
                        setCountryStateAdapter(countrydataStateItemList);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjReq);

    }

    /**
     * Binds the ISO state rows with a "Select State" placeholder. This replaces the India state
     * adapter and listener on the same spinner, so only one path's listener is active at a time.
     */
    private void setCountryStateAdapter(List<com.jalvodex.millioncenters.model.countryStateData.StatedataItem> countrydataStateItemList) {
        com.jalvodex.millioncenters.model.countryStateData.StatedataItem placeholder = new com.jalvodex.millioncenters.model.countryStateData.StatedataItem("Select State");
        // The placeholder name equals the string isValid checks, so the same rule blocks an
        // unpicked state on both paths.
        countrydataStateItemList.add(0, placeholder);
        Log.d("hgasadgashdg",countrydataStateItemList.toString());
        ArrayAdapter<com.jalvodex.millioncenters.model.countryStateData.StatedataItem> stateAdapter = new ArrayAdapter<>
                (mActivity, android.R.layout.simple_dropdown_item_1line, countrydataStateItemList);
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        center_spinner_state.setAdapter(stateAdapter);

        // Preselect the saved state
        for (int i = 0; i < countrydataStateItemList.size(); i++) {
            // Matching by name lets a state restored by onEvent be reselected, because state holds
            // a name and not an ISO code.
            if (countrydataStateItemList.get(i).getStateName().equals(state))
                center_spinner_state.setSelection(i);
        }
        // Handle state selection
        center_spinner_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Log.d("HDBH1232222", countrydataStateItemList.get(i).getStateName());
                String stateName=countrydataStateItemList.get(i).getStateName();
                String stateIso=countrydataStateItemList.get(i).getStateIso();
                // The country ISO is taken from the state row, not from selectedCountryIso.
                String countryIso=countrydataStateItemList.get(i).getCountryIso();
                // Only the name is stored in the model; the ISO codes are used just for the city
                // request below.
                state=countrydataStateItemList.get(i).getStateName();
                Log.d("TAG", "onItemSelected: ."+stateName);
                Log.d("TAG", "onItemSelected1:"+stateIso);
                Log.d("TAG", "onItemSelected2:"+countryIso);
               // The country ISO goes to ciso and the state ISO goes to siso.
               getCountryCitystatedata(countryIso,stateIso);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * countryIso is sent as ciso and stateIso as siso.
     */
    private void getCountryCitystatedata(String countryIso, String stateIso) {
        // Loads the cities of one state by country and state ISO. The reply is parsed as
        // CountryCityResponse, whose getStatedata list holds city rows.
        Log.d("Country_CITY_data","https://www.coursehub.example/index.php/ApiData/frontend/getcityapidata?ciso="+countryIso+"&siso="+stateIso);
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(
                Request.Method.POST, "https://www.coursehub.example/index.php/ApiData/frontend/getcityapidata?ciso="+countryIso+"&siso="+stateIso, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("TAG", "onResponse1: "+response.toString());
                        Gson gson = new Gson();
                        // As with states, there is no view or null-list guard, so the callback
                        // assumes the reply carries the city array.
                        CountryCityResponse countryResponse = gson.fromJson(response.toString(), CountryCityResponse.class);
                        countrydataCityItemList = countryResponse.getStatedata();
                        Log.d("reqbhhjhbc1223",countrydataCityItemList.toString());
                        setCountryCityAdapter(countrydataCityItemList);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjReq);



    }

    /**
     * Binds ISO city rows behind a "Select City" placeholder and reselects the saved city by its
     * getCity() name.
     */
    private void setCountryCityAdapter(List<com.jalvodex.millioncenters.model.CountryCityData.StatedataItem> countrydataCityItemList) {
        com.jalvodex.millioncenters.model.CountryCityData.StatedataItem placeholder = new com.jalvodex.millioncenters.model.CountryCityData.StatedataItem("Select City");
        // Inserted at index 0 so that adapter positions and list indices stay aligned, as with the
        // other placeholders.
        countrydataCityItemList.add(0, placeholder);
        ArrayAdapter<com.jalvodex.millioncenters.model.CountryCityData.StatedataItem> cityAdapter = new ArrayAdapter<com.jalvodex.millioncenters.model.CountryCityData.StatedataItem>
                (mActivity, android.R.layout.simple_spinner_item, countrydataCityItemList);
        cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        center_spinner_city.setAdapter(cityAdapter);
        // Preselect the saved city
        for (int i = 0; i < countrydataCityItemList.size(); i++) {
            if (countrydataCityItemList.get(i).getCity().equals(city))
                center_spinner_city.setSelection(i);
        }
        center_spinner_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // city takes the row's toString() value, while the preselect above compares
                // getCity(); these match only when the model's toString returns the city name.
                city = adapterView.getItemAtPosition(i).toString();
                getLocalityData(city);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Callbacks the host activity provides. Each one passes this fragment back, so one host can
     * serve several steps and tell them apart.
     */
    public interface OnFragmentInteractionListener {
        void onBackPressed(Fragment fragment);

        void onNextPressed(Fragment fragment);
    }


}
