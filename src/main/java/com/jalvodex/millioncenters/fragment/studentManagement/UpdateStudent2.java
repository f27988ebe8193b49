/*
 * Shows and edits the address step of a student form (two address lines, country, state, city,
 * locality and zipcode), prefilled from a model that newInstance keeps in a static field. Choosing
 * a state loads its cities, choosing a city loads its localities, and choosing a locality looks up
 * a zipcode. Each lookup is a Volley request whose callback rebuilds the next spinner's list and
 * tries to reselect the name held in the matching field. The string fields state, city, locality
 * and country are shared by the spinner listeners, the callbacks and the Next handler. Pressing
 * Next copies the screen into the shared model and passes control to the host activity.
 */
package com.jalvodex.millioncenters.fragment.studentManagement;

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
import com.jalvodex.millioncenters.model.AddStudentModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateStudent2 extends Fragment implements View.OnClickListener {
    Spinner center_country_spinner;
    List countryList;
    SearchableSpinner center_spinner_city, center_spinner_state, center_spinner_locality;
    /**
     * state, city, locality and country hold the names currently chosen at each level. init seeds
     * them from the model, and the spinner listeners overwrite them. The fetch callbacks read them
     * to preselect an entry, and validateUserInputs reads them to fill the model.
     */
    String zipcode, state, city, locality, country;
    /**
     * Each list is rebuilt from scratch on every response, with its placeholder text at index 0,
     * so real names start at index 1.
     */
    List stateList, cityList, localityList;
    Button nextButton, previousButton;
    EditText enter_address_line2, enter_address_line1, enter_zipcode;
    private OnFragmentInteractionListener mListener;
    /**
     * Being static, the model is shared by every instance of this fragment. A later newInstance
     * call replaces the model that an earlier instance writes into on Next.
     */
    private static AddStudentModel addStudentModel;

    /**
     * The model goes into the static field, not the fragment's arguments bundle. init reads it
     * later to prefill the screen, and validateUserInputs writes back into it.
     */
    public static UpdateStudent2 newInstance(AddStudentModel model) {
        UpdateStudent2 fragment = new UpdateStudent2();
        addStudentModel = model;
        return fragment;
    }

    public UpdateStudent2() {
        // country starts non-null even when no model is supplied. init replaces it when a model
        // exists.
        country = "";
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_update_student2, container, false);
        // init assigns the spinner fields, so it must run before the listeners below are attached
        // to them. It also queues the state and country requests.
        init(view);
        nextButton = view.findViewById(R.id.next_button);
        previousButton = view.findViewById(R.id.previous_button);
        // Every reported selection, including the placeholder at index 0, fetches cities for that
        // name. For example, choosing "Select state" sends a city request carrying that text.
        center_spinner_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                state = adapterView.getItemAtPosition(i).toString();
                getCityData(state);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Country has no dependent list, so its listener only records the name.
        center_country_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                country = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // A city selection drives the locality request, the same way a state selection drives the
        // city request.
        center_spinner_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                city = adapterView.getItemAtPosition(i).toString();
                getLocalityData(city);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // The zipcode lookup for the chosen locality can overwrite whatever the user typed in the
        // zipcode field once its response arrives.
        center_spinner_locality.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                locality = adapterView.getItemAtPosition(i).toString();
                getZipcode(locality);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        return view;
    }

    private void init(final View view) {
        enter_zipcode = view.findViewById(R.id.center_enter_zipcode);
        enter_address_line1 = view.findViewById(R.id.enter_address_line1);
        enter_address_line2 = view.findViewById(R.id.enter_address_line2);
        center_country_spinner = view.findViewById(R.id.center_country_spinner);
        center_spinner_locality = view.findViewById(R.id.center_spinner_locality);
        center_spinner_city = view.findViewById(R.id.center_spinner_city);
        center_spinner_state = view.findViewById(R.id.center_spinner_state);

        // Without a model, state, city and locality stay null and country stays as the constructor
        // set it. The null checks in the fetch callbacks then skip preselection.
        if (addStudentModel != null) {
            enter_address_line1.setText(addStudentModel.getAddressLine1());
            enter_address_line2.setText(addStudentModel.getAddressLine2());
            // These names must be set before getStateData is called, so that the callbacks can
            // find them when the lists arrive.
            state = addStudentModel.getState();
            city = addStudentModel.getCity();
            locality = addStudentModel.getLocality();
            enter_zipcode.setText(addStudentModel.getZipcode());
            country = addStudentModel.getCountry();
        }
        // Both requests are queued together and may answer in either order. Each callback touches
        // only its own spinner.
        getStateData();
        getCountryData();
    }

    public interface OnFragmentInteractionListener {
        void onNextPressed(Fragment fragment);

        void onBackPressed(Fragment fragment);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the interface; otherwise attaching fails at once with a
        // RuntimeException naming the context.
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
        // Clearing the reference stops the fragment from holding the activity after it is
        // detached.
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Click handling is wired only while the fragment is resumed and removed again in onPause.
        // The buttons were found in onCreateView, which runs before this.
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
        // Clicks from any other view id fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.next_button:
                validateUserInputs();
                break;
            case R.id.previous_button:
                mListener.onBackPressed(this);
                break;
        }
    }

    /**
     * Copies the screen into the model without blocking. A placeholder name is stored as an empty
     * string: state "Select state" becomes "", while a real name such as "Kerala" is stored
     * unchanged. Country and zipcode are stored as they are. This needs addStudentModel, state,
     * city and locality to be non-null when Next is pressed.
     */
    private void validateUserInputs() {
        addStudentModel.setAddressLine1(enter_address_line1.getText().toString());
        addStudentModel.setAddressLine2(enter_address_line2.getText().toString());
        if(state.equals("Select state")) {
            addStudentModel.setState("");
        }else {
            addStudentModel.setState(state);
        }
        if(city.equals("Select city")){
            addStudentModel.setCity("");
        }else {
            addStudentModel.setCity(city);
        }
        if(locality.equals("Select locality")){
            addStudentModel.setLocality("");
        }else {
            addStudentModel.setLocality(locality);
        }
        addStudentModel.setZipcode(enter_zipcode.getText().toString());
        addStudentModel.setCountry(country);
        mListener.onNextPressed(this);
    }

    private boolean isValid() {
        if (enter_address_line1.getText().length() == 0) {
            enter_address_line1.setError("Enter Address");
            return false;
        } else if (state.trim().equals("Select state")) {
            Toast.makeText(getContext(), "Please select state", Toast.LENGTH_SHORT).show();
            return false;
        } else if (city.trim().equals("Select city")) {
            Toast.makeText(getContext(), "Please select city", Toast.LENGTH_SHORT).show();
            return false;
        } else if (locality.trim().equals("Select locality")) {
            Toast.makeText(getContext(), "Please select locality", Toast.LENGTH_SHORT).show();
            return false;
        } else if (enter_zipcode.getText().length() == 0) {
            Toast.makeText(getContext(), "Please select locality", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Looks up the zipcode for one locality name. The name is sent as a query parameter, and the
     * response object's status and zipcode fields decide whether the zipcode field is filled.
     */
    private void getZipcode(String locality) {
        String zipcode_url = "https://www.tutor-directory.example/index.php/ApiData/frontend/getpincode/?locality=" + Uri.encode(locality);
        // The name is percent-encoded; for example, "New Town" becomes "New%20Town".
        zipcode_url = zipcode_url.replace(" ", "%20");
        Log.d("city_url", zipcode_url);
        // The request is a POST with no body; the only input is the query string.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, zipcode_url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("locality_data_response", response.toString());
                try {
                    JSONObject jsonResponse = new JSONObject(response.toString());
                    String status = jsonResponse.getString("status");
                    // Both keys are read before the status check. If either is missing, a
                    // JSONException is thrown and caught below, so the zipcode field keeps its old
                    // text.
                    String zipcode = jsonResponse.getString("zipcode");
                    // Only status "1" counts as a hit; any other status leaves the field as it
                    // was.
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
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * Fetches the localities of a city. The response's localities array becomes the locality
     * spinner's list, with a placeholder in front.
     */
    private void getLocalityData(String city) {
        String locality_url = "https://www.tutor-directory.example/index.php/ApiData/frontend/getlocality/?city=" + Uri.encode(city);
        locality_url = locality_url.replace(" ", "%20");
        Log.d("city_url", locality_url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, locality_url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("locality_data_response", response.toString());
                try {
                    JSONObject jsonResponse = new JSONObject(response.toString());
                    JSONArray localities = jsonResponse.getJSONArray("localities");
                    // Building a new list on every response drops the localities of the previously
                    // chosen city.
                    localityList = new ArrayList();
                    localityList.add(0, "Select locality");
                    for (int i = 0; i < localities.length(); i++) {
                        JSONObject localityObject = localities.getJSONObject(i);
                        String localityName = localityObject.getString("locality");
                        localityList.add(localityName);
                    }
                    // A response can arrive after the fragment has been detached. getContext then
                    // returns null and the spinner is left untouched.
                    if (getContext() != null) {
                        ArrayAdapter arrayAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_dropdown_item_1line, localityList);
                        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        center_spinner_locality.setAdapter(arrayAdapter);
                        // This refers to the field, not the loop variable, so the locality loaded
                        // from the model or last selected is preselected. When that name is not
                        // in the new list, the placeholder is selected.
                        if (locality != null) {
                            int position = arrayAdapter.getPosition(locality);
                            center_spinner_locality.setSelection(Math.max(position, 0));
                        }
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
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * Fetches the cities of a state and rebuilds the city spinner, following the same pattern as
     * getLocalityData.
     */
    private void getCityData(String state) {
        String city_url = "https://www.tutor-directory.example/index.php/ApiData/frontend/getcity/?state=" + Uri.encode(state);
        city_url = city_url.replace(" ", "%20");
        Log.d("city_url", city_url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, city_url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("locality_data_response", response.toString());
                try {
                    JSONObject jsonResponse = new JSONObject(response.toString());
                    JSONArray cities = jsonResponse.getJSONArray("cities");
                    cityList = new ArrayList();
                    cityList.add(0, "Select city");
                    for (int i = 0; i < cities.length(); i++) {
                        JSONObject cityObject = cities.getJSONObject(i);
                        String cityName = cityObject.getString("city");
                        cityList.add(cityName);
                    }
                    if (getContext() != null) {
                        ArrayAdapter arrayAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_dropdown_item_1line, cityList);
                        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        center_spinner_city.setAdapter(arrayAdapter);
                        // A saved city that is missing from the new list gives getPosition -1,
                        // which Math.max turns into 0, the "Select city" placeholder. For example,
                        // if the model holds "Pune" but the response lists only "Mumbai", the
                        // result is max(-1, 0) = 0.
                        if (city != null) {
                            int position = arrayAdapter.getPosition(city);
                            center_spinner_city.setSelection(Math.max(position, 0));
                        }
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
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * Fetches every state with no parameters. This is the root of the state, city, locality and
     * zipcode chain.
     */
    private void getStateData() {
        String state_url = "https://www.tutor-directory.example/index.php/ApiData/frontend/getstate";
        Log.d("GET_State_URL", state_url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, state_url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("state_data_response", response.toString());
                try {
                    JSONObject jsonResponse = new JSONObject(response.toString());
                    JSONArray states = jsonResponse.getJSONArray("states");
                    stateList = new ArrayList();
                    stateList.add(0, "Select state");
                    for (int i = 0; i < states.length(); i++) {
                        JSONObject stateObject = states.getJSONObject(i);
                        String state_name = stateObject.getString("state");
                        stateList.add(state_name);
                    }

                    if (stateList.size() > 0) {
                        if (getContext() != null) {
                            ArrayAdapter arrayAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_dropdown_item_1line, stateList);
                            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            center_spinner_state.setAdapter(arrayAdapter);
                            if (state != null) {
                                // Because the placeholder sits at 0, the first state in the
                                // response is at position 1. A selection made here is reported to
                                // the state listener, which then requests that state's cities.
                                int position = arrayAdapter.getPosition(state);
                                center_spinner_state.setSelection(position);
                            }
                        }
                    }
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
        AppController.getInstance().addToRequestQueue(request);

    }

    /**
     * Fetches countries with a GET request. The response is a top-level array of objects, each
     * carrying a country_name.
     */
    private void getCountryData() {
        String country_url = "https://www.tutor-directory.example/index.php/ApiData/frontend/getcountrydatanew";
        JsonArrayRequest request = new JsonArrayRequest(country_url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.d("country_response", response.toString());
                try {
                    JSONArray jsonArray = new JSONArray(response.toString());
                    // Unlike the other lists, this one gets no placeholder, so its first entry is
                    // a real country.
                    countryList = new ArrayList();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject countryObject = jsonArray.getJSONObject(i);
                        String country_name = countryObject.getString("country_name");
                        countryList.add(country_name);
                    }
                    if (countryList.size() > 0) {
                        if (getContext() != null) {
                            ArrayAdapter arrayAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, countryList);
                            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            center_country_spinner.setAdapter(arrayAdapter);
                            if (country != null) {
                                int position = arrayAdapter.getPosition(country);
                                // A name not found gives -1, and the selection is then left alone.
                                // The spinner keeps its default first country, which its listener
                                // may then record into country.
                                if (position >= 0) {
                                    center_country_spinner.setSelection(position);
                                }
                            }
                        }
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
        AppController.getInstance().addToRequestQueue(request);

    }
}
