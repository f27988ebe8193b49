/*
 * Collects the address part of a staff record: address lines, country, state, city, locality and
 * zipcode, which it writes into a shared AddStaffData before handing control to the host activity.
 * The location pickers are chained. The state and country lists are requested when the view is
 * built, picking a state requests its cities, picking a city requests its localities, and picking
 * a locality requests a zipcode that fills the zipcode field. All requests go through the
 * AppController Volley queue, and their callbacks fill the spinners from the returned JSON. The
 * host must implement OnFragmentInteractionListener, which receives the next and previous clicks.
 */
package com.jalvodex.millioncenters.fragment.staffManagement;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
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

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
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

public  class AddStaff2 extends Fragment implements View.OnClickListener
{
    Button nextButton,previousButton;
    private OnFragmentInteractionListener mListener;
    SearchableSpinner center_spinner_state,center_spinner_city,center_spinner_locality;
    Spinner center_country_spinner;
    EditText enter_zipcode,enter_address_line1,enter_address_line2;
    /**
     * Class-wide, so it holds whatever the latest newInstance call passed and is the same object
     * for every AddStaff2; init reads it and validateUserInputs writes into it.
     */
    private static AddStaffData addStaffData;
    /**
     * Current picks from the spinners. country starts as "" and keeps it until the country spinner
     * reports a selection or init copies the saved country.
     */
    String state,locality,country="",zipcode,city;
    /**
     * The state, city and locality lists start with a placeholder at index 0; the country list has
     * none.
     */
    List stateList;
    List countryList;
    List cityList;
    List localityList;
    /**
     * Only stores data in the static field and puts nothing in the fragment's arguments, so a
     * fragment recreated by the system sees whatever the static field holds at that time.
     */
    public static AddStaff2 newInstance(AddStaffData data)
    {
        AddStaff2 fragment = new AddStaff2();
        addStaffData=data;
        return fragment;
    }

    @SuppressLint("LongLogTag")
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
    {
        // The buttons are looked up here, after init, and get their click listeners only in
        // onResume.
        View view = inflater.inflate(R.layout.fragment_staff_class2, container, false);
        init(view);
        nextButton=view.findViewById(R.id.next_button);
        previousButton=view.findViewById(R.id.previous_button);

        center_spinner_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                state = adapterView.getItemAtPosition(i).toString();
                // This also runs for the placeholder, so "Select state" is itself sent as a state
                // query. The reply is dropped in getCityData if state has changed again before it
                // arrives.
                getCityData(state);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        center_country_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Only records the name; unlike the other spinners, no request follows.
                country = adapterView.getItemAtPosition(i).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        center_spinner_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                city = adapterView.getItemAtPosition(i).toString();
                // Each city pick, including "Select city", sends a locality request whose reply
                // replaces the locality spinner's adapter.
                getLocalityData(city);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        center_spinner_locality.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                locality = adapterView.getItemAtPosition(i).toString();
                // The zipcode reply may overwrite a zipcode the user typed or one prefilled from
                // saved data.
                getZipcode(locality);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        return view;
    }

    private void init(View view)
    {
        enter_zipcode=view.findViewById(R.id.center_enter_zipcode);
        enter_address_line1=view.findViewById(R.id.enter_address_line1);
        enter_address_line2=view.findViewById(R.id.enter_address_line2);
        center_country_spinner=view.findViewById(R.id.center_country_spinner);
        center_spinner_locality=view.findViewById(R.id.center_spinner_locality);
        center_spinner_city=view.findViewById(R.id.center_spinner_city);
        center_spinner_state=view.findViewById(R.id.center_spinner_state);
        // Both requests are asynchronous, so their replies arrive after the prefill below has run.
        // The spinner selections they cause then overwrite state, city and locality again.
        getStateData();
        getCountryData();
        // Prefills the address fields and the state, city and locality strings from the shared
        // data. The spinners themselves are not positioned here; each is moved to the saved value
        // when its adapter is set.
        if(addStaffData!=null)
        {
            enter_address_line1.setText(addStaffData.getAddressLine1());
            enter_address_line2.setText(addStaffData.getAddressLine2());
            state=addStaffData.getState();
            city=addStaffData.getCity();
            locality=addStaffData.getLocality();
            enter_zipcode.setText(addStaffData.getZipcode());
            // country is replaced again once the country list arrives and the spinner reports its
            // selection.
            country=addStaffData.getCountry();
        }
    }

    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);

        // A host that does not implement the interface fails at attach time with a
        // RuntimeException rather than at the first click.
        if (context instanceof OnFragmentInteractionListener)
            mListener = (OnFragmentInteractionListener) context;
        else
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Click listeners exist only while the fragment is resumed and are removed in onPause, so
        // taps in other states do nothing.
        nextButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        nextButton.setOnClickListener(null);
        previousButton.setOnClickListener(null);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.next_button:
                // Next copies the inputs into addStaffData and advances. Previous notifies the
                // host without copying anything, so edits on this screen are not stored.
                validateUserInputs();
                break;
            case R.id.previous_button:
                mListener.onBackPressed(this);
                break;
        }
    }

    public interface OnFragmentInteractionListener
    {
        void onNextPressed(Fragment fragment);
        void onBackPressed(Fragment fragment);
    }


    /**
     * Copies every field of this screen into addStaffData and then tells the host to move on.
     * addStaffData must be non-null here, as it is written without the null check that init uses.
     */
    private void validateUserInputs()
    {
        addStaffData.setAddressLine1(enter_address_line1.getText().toString());
        addStaffData.setAddressLine2(enter_address_line2.getText().toString());
        // Placeholder entries are stored as "" so downstream code never sees "Select state" and
        // similar strings as real values. A state, city or locality that was never set is stored
        // as "" as well.
        if(state==null || state.equals("Select state"))
            addStaffData.setState("");
        else
            addStaffData.setState(state);

        if(city==null || city.equals("Select city"))
            addStaffData.setCity("");
        else
            addStaffData.setCity(city);
        if(locality==null || locality.equals("Select locality"))
            addStaffData.setLocality("");
        else
            addStaffData.setLocality(locality);
        addStaffData.setZipcode(enter_zipcode.getText().toString());
        // Stored as held: "" if no country was ever selected or saved.
        addStaffData.setCountry(country);
        // Called last, so the host sees the data already updated.
        mListener.onNextPressed(this);
    }

    /**
     * Checks the fields in order and reports only the first problem: an empty first address line
     * gets an error on that field, each placeholder pick shows a toast, and an empty zipcode shows
     * a toast.
     */
    private boolean isValid()
    {
        if(enter_address_line1.getText().length() == 0)
        {
            enter_address_line1.setError("Enter Address");
            return false;
        }
        else if(state.trim().equals("Select state"))
        {
            Toast.makeText(getContext(), "Please select state", Toast.LENGTH_SHORT).show();
            return false;
        }
        else if(city.trim().equals("Select city"))
        {
            Toast.makeText(getContext(), "Please select city", Toast.LENGTH_SHORT).show();
            return false;
        }
        else if(locality.trim().equals("Select locality"))
        {
            Toast.makeText(getContext(), "Please select locality", Toast.LENGTH_SHORT).show();
            return false;
        }
        else if(enter_zipcode.getText().length() == 0)
        {
            Toast.makeText(getContext(), "Please select locality", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void getZipcode(String locality)
    {
        // The value is percent-encoded before being appended to the query string.
        String center_zipcode_url="https://www.tutor-portal.example/index.php/ApiData/frontend/getpincode/?locality="+Uri.encode(locality);
        center_zipcode_url=center_zipcode_url.replace(" ","%20");
        Log.d("city_url",center_zipcode_url);
        // Sent as POST with a null body, so the server reads the locality from the URL only.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, center_zipcode_url,null,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("locality_data_response",response.toString());
                        String zipcode;
                        try {
                            JSONObject jsonObject=new JSONObject(response.toString());
                            String status=jsonObject.getString("status");
                            // Read before the status check, so a reply without a zipcode key
                            // throws, is caught below, and leaves the field as it was.
                            zipcode=jsonObject.getString("zipcode");
                            // Only status "1" fills the field; any other status keeps the current
                            // text.
                            if(status.equals("1"))
                                enter_zipcode.setText(zipcode);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("locality_data_error",error.toString());

            }
        });
        // Volley delivers onResponse on the main thread, so the callbacks can touch views
        // directly.
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * Builds the locality list for a city: the placeholder, then each "locality" string from the
     * "localities" array, in server order.
     */
    private void getLocalityData(String city)
    {
        String center_locality_url="https://www.tutor-portal.example/index.php/ApiData/frontend/getlocality/?city="+Uri.encode(city);
        center_locality_url=center_locality_url.replace(" ","%20");
        Log.d("city_url",center_locality_url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, center_locality_url,null,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("locality_data_response",response.toString());
                        JSONArray jsonArray;
                        try {
                            JSONObject jsonObject=new JSONObject(response.toString());
                            // A reply lacking "localities" throws, is caught, and leaves the
                            // locality spinner unchanged.
                            jsonArray=jsonObject.getJSONArray("localities");
                        // A fresh list for each reply, so localities of an earlier city never
                        // linger.
                        localityList=new ArrayList();
                        localityList.add(0,"Select locality");
                        for(int i=0;i<jsonArray.length();i++)
                            {
                                JSONObject localityJson = jsonArray.getJSONObject(i);
                                String locality = localityJson.getString("locality");
                                localityList.add(locality);
                            }
                        // The fragment may be detached when the reply arrives. In that case the
                        // list is built but no adapter is set and no zipcode request follows.
                        if(getContext()!=null) {
                            ArrayAdapter dataAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_dropdown_item_1line, localityList);
                            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            // Setting a new adapter makes the spinner select position 0, or the
                            // saved locality when present, which fires onItemSelected and
                            // therefore getZipcode for that entry.
                            center_spinner_locality.setAdapter(dataAdapter);
                            // indexOf > 0 skips both a missing value (-1) and the placeholder (0).
                            // For example, with ["Select locality", "North", "South"] and saved
                            // "South", indexOf is 2 and position 2 is selected.
                            if(addStaffData!=null && localityList.indexOf(addStaffData.getLocality())>0)
                                center_spinner_locality.setSelection(localityList.indexOf(addStaffData.getLocality()));
                        }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("locality_data_error",error.toString());

            }
        });
        AppController.getInstance().addToRequestQueue(request);

    }

    /**
     * state is final so that the callback can compare the state it asked for with the one selected
     * now.
     */
    private void getCityData(final String state)
    {
        cityList=new ArrayList();
        String center_city_url="https://www.tutor-portal.example/index.php/ApiData/frontend/getcity/?state="+Uri.encode(state);
        center_city_url=center_city_url.replace(" ","%20");
        Log.d("city_url",center_city_url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, center_city_url,null,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("locality_data_response",response.toString());
                        JSONArray jsonArray;
                            try {
                                JSONObject jsonObject=new JSONObject(response.toString());
                                jsonArray=jsonObject.getJSONArray("cities");
                                // Drops a reply for a state that is no longer selected. If the
                                // user picks A and then B before A's cities arrive, A's reply
                                // finds the field equal to B and returns, so only B's cities reach
                                // the spinner.
                                if (!state.equals(AddStaff2.this.state))
                                    return;
                                cityList=new ArrayList();
                                // The placeholder sits at index 0, which is why setSelection below
                                // is used only for indexes above 0.
                                cityList.add(0,"Select city");
                                for(int i=0;i<jsonArray.length();i++)
                                {
                                    JSONObject cityJson = jsonArray.getJSONObject(i);
                                    String city = cityJson.getString("city");
                                    cityList.add(city);
                                }
                                if(getContext()!=null) {
                                    ArrayAdapter dataAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_dropdown_item_1line, cityList);
                                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    // Replacing the adapter reselects position 0, or the saved
                                    // city when present, and triggers a locality request for
                                    // that text.
                                    center_spinner_city.setAdapter(dataAdapter);
                                    if(addStaffData!=null && cityList.indexOf(addStaffData.getCity())>0)
                                        center_spinner_city.setSelection(cityList.indexOf(addStaffData.getCity()));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("locality_data_error",error.toString());
            }
        });
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * Fetches the state names once per view creation and puts a "Select state" placeholder first.
     */
    private void getStateData()
    {
        stateList=new ArrayList();
        String state_url="https://www.tutor-portal.example/index.php/ApiData/frontend/getstate";
        Log.d("GET_State_URL",state_url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, state_url,null,
                new Response.Listener<JSONObject>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(JSONObject response) {
                Log.d("state_data_response",response.toString());
                JSONArray jsonArray;
                try {
                    JSONObject jsonObject=new JSONObject(response.toString());
                    jsonArray=jsonObject.getJSONArray("states");

                    stateList=new ArrayList();
                    stateList.add(0,"Select state");
                    for(int i=0;i<jsonArray.length();i++)
                    {
                        JSONObject stateJson = jsonArray.getJSONObject(i);
                        String state = stateJson.getString("state");
                        stateList.add(state);
                    }
                    // A size above 1 means the server returned at least one state. With an empty
                    // array no adapter is set, so no state selection fires and no city request
                    // follows.
                    if(stateList.size()>1) {
                        if (getContext() != null) {
                            ArrayAdapter dataAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_dropdown_item_1line, stateList);
                            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            // This triggers the first state selection, the saved state when
                            // present or else "Select state", which in turn requests its cities.
                            center_spinner_state.setAdapter(dataAdapter);
                            // For example, with ["Select state", "A", "B"] and saved state "B",
                            // indexOf returns 2 and the spinner moves to "B", which then requests
                            // B's cities.
                            if(addStaffData!=null && stateList.indexOf(addStaffData.getState())>0)
                                center_spinner_state.setSelection(stateList.indexOf(addStaffData.getState()));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("state_data_error",error.toString());
            }
        });
        AppController.getInstance().addToRequestQueue(request);
    }
    /**
     * Uses a JsonArrayRequest given only a URL and listeners, which Volley sends as GET. It
     * expects a top-level array of objects, each with a "country_name" field.
     */
    private void getCountryData()
    {
        countryList=new ArrayList();
        String country_url="https://www.tutor-portal.example/index.php/ApiData/frontend/getcountrydatanew";
        JsonArrayRequest request = new JsonArrayRequest(country_url,
                new Response.Listener<JSONArray>() {

                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onResponse(JSONArray jsonArray) {
                        Log.d("country_response",jsonArray.toString());
                        try {
                            JSONArray response=new JSONArray(jsonArray.toString());
                            countryList=new ArrayList();
                            // Unlike the other lists, there is no placeholder entry, so the saved
                            // country, or else the first one, is selected and country is never "".
                            for(int i=0;i<response.length();i++) {
                                JSONObject countryJson = response.getJSONObject(i);
                                String country = countryJson.getString("country_name");
                                countryList.add(country);
                            }
                            // An empty array sets no adapter, so country keeps the value from init
                            // or "".
                            if(countryList.size()>0) {
                                if (getContext() != null) {
                                    ArrayAdapter dataAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, countryList);
                                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    center_country_spinner.setAdapter(dataAdapter);
                                    // With no placeholder, index 0 is a real country. A saved
                                    // value at index 0 needs no setSelection, because the spinner
                                    // already sits there after setAdapter.
                                    if(addStaffData!=null && countryList.indexOf(addStaffData.getCountry())>0)
                                        center_country_spinner.setSelection(countryList.indexOf(addStaffData.getCountry()));
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("country_error",error.toString());
            }
        });
        AppController.getInstance().addToRequestQueue(request);
    }
}
