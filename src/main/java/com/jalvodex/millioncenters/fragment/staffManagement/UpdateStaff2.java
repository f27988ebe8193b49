/*
 * Collects a staff member's address as the next step of the edit flow, editing a shared
 * AddStaffData object like the previous step. The state, city and locality spinners form a cascade
 * of Volley requests. init requests the state list, and picking a state requests its cities.
 * Picking a city requests its localities, and picking a locality requests a zipcode that fills the
 * zipcode field, while countries come from a separate list. Saved values are held in fields and
 * reselected as each list arrives, and Next validates these selections and copies them back.
 * Previous returns to the host without validating or saving.
 */
package com.jalvodex.millioncenters.fragment.staffManagement;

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
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.SearchableSpinner;
import com.jalvodex.millioncenters.model.addStaff.AddStaffData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateStaff2 extends Fragment implements View.OnClickListener {

    private OnFragmentInteractionListener mListener;

    SearchableSpinner center_spinner_state, center_spinner_city, center_spinner_locality;
    Spinner center_country_spinner;
    EditText enter_address_line1, enter_address_line2, enter_zipcode;
    Button nextButton, previousButton;

    /**
     * Each holds the current selection. A spinner listener overwrites it, placeholders such as
     * "Select state" included, and the list loaders read it to restore a saved choice. country
     * starts as "", and the country listener always stores a non-null string.
     */
    String country = "", state;
    String city;
    String locality;
    String zipcode;
    /**
     * Raw lists rebuilt on every response. State, city and locality lists hold a placeholder at
     * index 0, and the country list does not.
     */
    List stateList;
    List cityList;
    List localityList;
    List countryList;

    /**
     * Static, so all instances of this class share one AddStaffData. newInstance replaces it, and
     * validateUserInputs edits that object in place.
     */
    private static AddStaffData addStaffData;

    public static UpdateStaff2 newInstance(AddStaffData data) {
        UpdateStaff2 fragment = new UpdateStaff2();
        addStaffData = data;

        return fragment;
    }

    public UpdateStaff2() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_update_staff2, container, false);
        init(view);
        nextButton = view.findViewById(R.id.next_button);
        previousButton = view.findViewById(R.id.previous_button);
        // init has already queued requests, but Volley delivers responses on the main thread after
        // onCreateView returns, so the listeners are in place before any adapter is set.
        center_spinner_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each state selection, the placeholder included, requests that state's cities, so
                // the city list follows the chosen state.
                state = parent.getItemAtPosition(position).toString();
                getCityData(state);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        center_country_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                country = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        center_spinner_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each city selection requests that city's localities, continuing the cascade one
                // level down.
                city = parent.getItemAtPosition(position).toString();
                getLocalityData(city);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        center_spinner_locality.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each locality selection asks for its zipcode, which may replace what the user
                // typed in the zipcode field.
                locality = parent.getItemAtPosition(position).toString();
                getZipcode(locality);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        return view;
    }

    private void init(View view) {
        enter_zipcode = view.findViewById(R.id.center_enter_zipcode);
        enter_address_line1 = view.findViewById(R.id.enter_address_line1);
        enter_address_line2 = view.findViewById(R.id.enter_address_line2);

        center_country_spinner = view.findViewById(R.id.center_country_spinner);
        center_spinner_locality = view.findViewById(R.id.center_spinner_locality);
        center_spinner_city = view.findViewById(R.id.center_spinner_city);
        center_spinner_state = view.findViewById(R.id.center_spinner_state);

        // Saved values go into fields rather than spinners because the spinners have no items yet;
        // each loader selects its saved value once its list arrives. Without data, state, city and
        // locality stay null until chosen, and isValid lets null through.
        if (addStaffData != null) {
            enter_address_line1.setText(addStaffData.getAddressLine1());
            enter_address_line2.setText(addStaffData.getAddressLine2());
            state = addStaffData.getState();
            city = addStaffData.getCity();
            locality = addStaffData.getLocality();
            enter_zipcode.setText(addStaffData.getZipcode());
            country = addStaffData.getCountry();
        }
        // Only the state and country lists are requested here; city and locality lists load later
        // through the selection listeners.
        getStateData();
        getCountryData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onBackPressed(Fragment fragment);

        void onNextPressed(Fragment fragment);
    }

    @Override
    public void onResume() {
        super.onResume();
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.previous_button:
                // Goes back at once, without checking or saving anything entered on this page.
                mListener.onBackPressed(UpdateStaff2.this);
                break;

            case R.id.next_button:
                // Next proceeds only when isValid passes.
                if (isValid())
                    validateUserInputs();
                break;
        }
    }

    /**
     * When no AddStaffData was given, nothing is saved and the host is not told, so Next has no
     * effect.
     */
    private void validateUserInputs() {
        if (addStaffData == null) {
            return;
        }
        addStaffData.setAddressLine1(enter_address_line1.getText().toString());
        addStaffData.setAddressLine2(enter_address_line2.getText().toString());
        // A placeholder still selected is stored as an empty string. A null state, city or
        // locality, which is possible when no data was given and no item was chosen, is stored as is.
        if ("Select state".equals(state))
            addStaffData.setState("");
        else
            addStaffData.setState(state);
        if ("Select city".equals(city))
            addStaffData.setCity("");
        else
            addStaffData.setCity(city);
        if ("Select locality".equals(locality))
            addStaffData.setLocality("");
        else
            addStaffData.setLocality(locality);
        addStaffData.setZipcode(enter_zipcode.getText().toString());
        addStaffData.setCountry(country);

        mListener.onNextPressed(UpdateStaff2.this);
    }

    private boolean isValid() {
        if (enter_address_line1.getText().length() == 0) {
            enter_address_line1.setError("Enter Address");
            return false;
        } else if (state != null && state.trim().equals("Select state")) {
            Toast.makeText(getContext(), "Please select state", Toast.LENGTH_SHORT).show();
            return false;
        } else if (city != null && city.trim().equals("Select city")) {
            Toast.makeText(getContext(), "Please select city", Toast.LENGTH_SHORT).show();
            return false;
        } else if (locality != null && locality.trim().equals("Select locality")) {
            Toast.makeText(getContext(), "Please select locality", Toast.LENGTH_SHORT).show();
            return false;
        } else if (enter_zipcode.getText().length() == 0) {
            Toast.makeText(getContext(), "Please select locality", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Asks the server for one locality's zipcode with a POST whose only parameter is in the query
     * string. The field is filled only when status is "1" and otherwise keeps its text. Both keys
     * are read before the status test, so a reply without "zipcode" ends in the JSONException
     * handler, which only prints the trace. Network errors are only logged.
     */
    private void getZipcode(String locality) {

        String zipcode_url = "https://www.staffapp.example/index.php/ApiData/frontend/getpincode/?locality=" + Uri.encode(locality);
        String request_url = zipcode_url.replace(" ", "%20");
        Log.d("city_url", request_url);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, request_url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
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
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("locality_data_error", error.toString());
            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Builds the locality list from the "localities" array, taking each object's "locality" value
     * in server order after the placeholder. A reply without that array or key is only printed as
     * an exception, and the spinner keeps its old items.
     */
    private void getLocalityData(final String city) {

        String locality_url = "https://www.staffapp.example/index.php/ApiData/frontend/getlocality/?city=" + Uri.encode(city);
        String request_url = locality_url.replace(" ", "%20");
        Log.d("city_url", request_url);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, request_url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("locality_data_response", response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    JSONArray jsonArray = jsonObject.getJSONArray("localities");
                    localityList = new ArrayList<String>();
                    localityList.add(0, "Select locality");
                    String locality_name;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject localityJson = jsonArray.getJSONObject(i);
                        locality_name = localityJson.getString("locality");
                        localityList.add(locality_name);
                    }
                    // A reply can arrive after the fragment has detached, when getContext returns
                    // null; the list is then built but the spinner is left alone.
                    if (getContext() != null) {
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_dropdown_item_1line, localityList);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        center_spinner_locality.setAdapter(adapter);
                        // Restoring the saved locality here lets the locality listener fetch its
                        // zipcode without the user choosing it again.
                        if (locality != null) {
                            // If the saved value is not in the list, the placeholder is selected.
                            int selectposition = adapter.getPosition(locality);
                            center_spinner_locality.setSelection(Math.max(selectposition, 0));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                Log.d("locality_data_error", error.toString());
            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Loads the cities of one state in the same way as the locality loader, but it also drops
     * replies that are out of date.
     */
    private void getCityData(final String state) {

        String city_url = "https://www.staffapp.example/index.php/ApiData/frontend/getcity/?state=" + Uri.encode(state);
        String request_url = city_url.replace(" ", "%20");
        Log.d("city_url", request_url);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, request_url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("locality_data_response", response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    JSONArray jsonArray = jsonObject.getJSONArray("cities");
                    // state here is the parameter captured when the request was sent, and it is
                    // compared with the field holding the current choice. If another state has
                    // been picked since, this older reply is dropped so it cannot overwrite the
                    // newer state's cities. The test runs after "cities" is read, so a reply
                    // missing that key still ends in the exception handler.
                    if (!state.equals(UpdateStaff2.this.state))
                        return;
                    cityList = new ArrayList<String>();
                    cityList.add(0, "Select city");
                    String city_name;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject cityJson = jsonArray.getJSONObject(i);
                        city_name = cityJson.getString("city");
                        cityList.add(city_name);
                    }
                    if (getContext() != null) {
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_dropdown_item_1line, cityList);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        center_spinner_city.setAdapter(adapter);
                        // The saved city is reselected when listed; otherwise, or with city null,
                        // the placeholder at index 0 stays selected.
                        if (city != null) {
                            int selectposition = adapter.getPosition(city);
                            center_spinner_city.setSelection(Math.max(selectposition, 0));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                Log.d("locality_data_error", error.toString());
            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Loads the state list once per view from the "states" array, reading each object's "state"
     * value after the placeholder. It has no stale-reply check, since it is the only state request
     * per view.
     */
    private void getStateData() {

        String state_url = "https://www.staffapp.example/index.php/ApiData/frontend/getstate";
        Log.d("GET_State_URL", state_url);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, state_url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("state_data_response", response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    JSONArray jsonArray = jsonObject.getJSONArray("states");
                    stateList = new ArrayList<String>();
                    stateList.add(0, "Select state");
                    String state_name;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject stateJson = jsonArray.getJSONObject(i);
                        state_name = stateJson.getString("state");
                        stateList.add(state_name);
                    }
                    if (stateList.size() > 0 && getContext() != null) {
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_dropdown_item_1line, stateList);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        center_spinner_state.setAdapter(adapter);
                        // getPosition finds the saved state's index, and choosing it lets the
                        // state listener load that state's cities, which starts the cascade with
                        // saved data.
                        if (state != null) {
                            int selectposition = adapter.getPosition(state);
                            center_spinner_state.setSelection(selectposition);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                Log.d("state_data_error", error.toString());
            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Fetches countries with a JsonArrayRequest, which uses GET when no method is given, and reads
     * each element's "country_name" in server order. Parse failures are only printed, and network
     * errors only logged.
     */
    private void getCountryData() {
        String GET_COUNTRY = "https://www.staffapp.example/index.php/ApiData/frontend/getcountrydatanew";
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(GET_COUNTRY, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.d("country_response", response.toString());
                try {
                    JSONArray jsonArray = new JSONArray(response.toString());
                    countryList = new ArrayList<String>();
                    String country_name = "";
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject countryJson = jsonArray.getJSONObject(i);
                        country_name = countryJson.getString("country_name");
                        countryList.add(country_name);
                    }
                    // Countries get no placeholder; the saved country is selected once the adapter
                    // is set, or the first entry when the saved country is not listed.
                    if (countryList.size() > 0 && getContext() != null) {
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, countryList);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        center_country_spinner.setAdapter(adapter);
                        center_country_spinner.setSelection(Math.max(adapter.getPosition(country), 0));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("country_error", error.toString());
            }
        });
        AppController.getInstance().addToRequestQueue(jsonArrayRequest);
    }
}
