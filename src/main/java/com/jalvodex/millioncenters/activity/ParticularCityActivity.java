/*
 * Lets a user pick a country and a city from server-supplied lists and saves the pair against
 * their user id. onCreate wires three searchable spinners and loads the country list through
 * getCountryDataISO. Choosing a country fetches either the India city list (getIndiaCityData) or a
 * list keyed by the country's ISO code (getCountryCitydata), and shows the matching city spinner
 * while hiding the other. The listeners share the countryName, countryPhoneCode and cityName
 * fields, which the save button reads to build a POST request; on status "1" it opens
 * CenterOtherInformationActivity as a Seeker and closes. Each list gets a placeholder at index 0,
 * so a spinner position is also the list index.
 */
package com.jalvodex.millioncenters.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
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
import com.jalvodex.millioncenters.model.CitiesdataItem;
import com.jalvodex.millioncenters.model.GlobalCityResponse;
import com.jalvodex.millioncenters.model.cityIndia.CityIndiaResponse;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ParticularCityActivity extends AppCompatActivity {
    SearchableSpinner selected_Indiacity_spinner;
    SearchableSpinner selected_city_spinner;
    SearchableSpinner selected_country_spinner;
    ImageView back_icon;
    Button save_seeker;
    /**
     * The chosen country's name. It stays "" until a country row is selected, and the save button
     * checks that to decide whether a country has been chosen.
     */
    String countryName = "";
    /**
     * ISO code of the chosen country, used only as the ciso parameter when fetching that country's
     * cities.
     */
    String countryCodeISO = "";
    /**
     * Phone code of the chosen country, sent as the "code" query parameter when saving.
     */
    String countryPhoneCode = "";
    /**
     * Written by whichever city spinner is visible. Row 0 of both city lists is a "Select City"
     * placeholder, and selecting it leaves this "".
     */
    String cityName = "";
    /**
     * Backs the non-India city spinner and is replaced on each fetch, including by an empty list
     * when the fetch fails.
     */
    List<CitiesdataItem> citiesdataItemList;
    /**
     * Backs the India city spinner. It uses a different CitiesdataItem type from the same-named
     * class above, so it is written out in full.
     */
    List<com.jalvodex.millioncenters.model.cityIndia.CitiesdataItem> cityIndiaDataItemList;
    /**
     * Null until the country response arrives. The country listener indexes it only after the
     * adapter built from this same list has been set.
     */
    private List<CountrydataItem> countrydataItemList;
    /**
     * One dialog field shared by the country load and the save request, so each creates its own
     * dialog before showing it and its callbacks dismiss whichever is current.
     */
    private ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_particular_city);
        selected_city_spinner = findViewById(R.id.selected_city_spinner);
        selected_country_spinner = findViewById(R.id.selected_country_spinner);
        selected_Indiacity_spinner = findViewById(R.id.selected_Indiacity_spinner);
        back_icon = findViewById(R.id.back_icon);
        save_seeker = findViewById(R.id.save_seeker);


        // Position i indexes countrydataItemList directly because the placeholder sits at 0. For
        // example, if the server returns [A, B], the list becomes [Select Country, A, B], and
        // selecting position 2 reads B.
        selected_country_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {


                // Row 0 is the "Select Country" placeholder, so clearing countryName makes the
                // save button ask for a country again.
                if (i == 0) {
                    countryName = "";
                    return;
                }
                Log.d("HDBH1232222", countrydataItemList.get(i).getCountryName());
                countryName = countrydataItemList.get(i).getCountryName();
                countryCodeISO = countrydataItemList.get(i).getCountryIso();
                countryPhoneCode = countrydataItemList.get(i).getPhonecode();
                // Clears any city picked under the previous country, so a city can't be saved with
                // a country it wasn't listed under.
                cityName = "";
                // India uses its own city list and spinner
                if (countrydataItemList.get(i).getCountryName().equals("India")) {
                    // The fetch is asynchronous, so the spinner shows its old adapter until the
                    // response replaces it.
                    getIndiaCityData();
                    selected_Indiacity_spinner.setVisibility(View.VISIBLE);
                    selected_city_spinner.setVisibility(View.GONE);

                } else {
                    // Changing country clears cityName, re-fetches the city list and replaces the
                    // adapter.
                    getCountryCitydata(countryCodeISO);
                    selected_city_spinner.setVisibility(View.VISIBLE);
                    selected_Indiacity_spinner.setVisibility(View.GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        selected_city_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Row 0 is the "Select City" placeholder. Any other position reads the city
                // straight from the list, which lines up with the adapter because the placeholder
                // was inserted into that same list.
                cityName = i == 0 ? "" : citiesdataItemList.get(i).getCity();
                Log.d("TAG", "onItemSelected: " + cityName);


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        selected_Indiacity_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Same placeholder rule as the other city spinner, applied to the India list.
                cityName = i == 0 ? "" : cityIndiaDataItemList.get(i).getCity();
                Log.d("TAG", "onItemSelected: " + cityName);


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Called after the listeners are attached, so the country adapter this sets reports
        // selections to a listener that is already in place.
        getCountryDataISO();
        save_seeker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks the country first and then the city, so only one missing-field toast
                // shows at a time.
                if (countryName.equals("")) {
                    Toast.makeText(ParticularCityActivity.this, "Please Select Country", Toast.LENGTH_SHORT).show();
                } else if (cityName.equals("")) {
                    Toast.makeText(ParticularCityActivity.this, "Please Select City", Toast.LENGTH_SHORT).show();
                } else {
                    // Country, code and city values are percent-encoded before being added to the
                    // query string.
                    String url = "https://www.learning-portal.example/index.php/ApiData/frontend/insertUserAddressonnew/?id=" + QuickstartPreferences.getUserId(ParticularCityActivity.this) + "&country=" + Uri.encode(countryName) + "&code=" + Uri.encode(countryPhoneCode) + "&city=" + Uri.encode(cityName);
                    // Uri.encode already turns spaces in the country, code and city values into
                    // %20, so this replace only reaches parts that were not encoded, such as the
                    // user id.
                    url = url.replace(" ", "%20");
                    Log.d("upade_activity_url", url);
                    // The body is null, so everything travels in the query string even though the
                    // method is POST.
                    JsonObjectRequest strRequest = new JsonObjectRequest(Request.Method.POST, url, null,
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    Log.d("update_activity_res", response.toString());
                                    try {
                                        JSONObject jsonObject = new JSONObject(response.toString());
                                        String status = jsonObject.getString("status");
                                        // Navigation happens only on status "1". Any other status
                                        // closes the dialog and tells the user the save failed.
                                        if (status.equals("1")) {
                                            // The dialog is dismissed after the next screen is
                                            // started, and finish removes this screen from the
                                            // back stack.
                                            startActivity(new Intent(ParticularCityActivity.this, CenterOtherInformationActivity.class).putExtra("user_type", "Seeker"));
                                            progressDialog.dismiss();
                                            finish();
                                        } else {
                                            progressDialog.dismiss();
                                            Toast.makeText(ParticularCityActivity.this, "Unable to save, please try again", Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        progressDialog.dismiss();
                                        Toast.makeText(ParticularCityActivity.this, "Unable to save, please try again", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // On a network error the dialog is dismissed with no toast,
                                    // leaving the user on this screen to tap save again.
                                    Log.d("update_activity_error", error.toString());
                                    progressDialog.dismiss();
                                }
                            });
                    // The request is queued before the dialog is created. Volley delivers
                    // callbacks on the main thread, so they can't run until this click handler
                    // returns, and by then progressDialog holds the new dialog.
                    AppController.getInstance().addToRequestQueue(strRequest);
                    progressDialog = new ProgressDialog(ParticularCityActivity.this);
                    progressDialog.setMessage("Please wait...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }
            }
        });


        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Fetches the India-only city list, puts a placeholder in front of it and installs a fresh
     * adapter on selected_Indiacity_spinner. On error it only logs, so any earlier adapter stays.
     */
    private void getIndiaCityData() {
        String url = "https://www.learning-portal.example/index.php/ApiData/frontend/getcityofindia";
        Log.d("TAG", "getCityIndia: " + url);

        JsonObjectRequest strRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("TAG", "onResponse: " + response);
                        Gson gson = new Gson();
                        // Gson maps the JSON text onto CityIndiaResponse. Fields with no matching
                        // key stay at their defaults.
                        CityIndiaResponse cityIndiaResponse = gson.fromJson(response.toString(), CityIndiaResponse.class);

                        cityIndiaDataItemList = cityIndiaResponse.getCitiesdata();
                        Log.d("City", "onResponse: " + cityIndiaDataItemList.size());
                        // ArrayAdapter draws each row from the item's toString(), so the
                        // placeholder's label comes from how this one-argument constructor sets it
                        // up.
                        cityIndiaDataItemList.add(0, new com.jalvodex.millioncenters.model.cityIndia.CitiesdataItem("Select City"));

                        ArrayAdapter<com.jalvodex.millioncenters.model.cityIndia.CitiesdataItem> arrayAdapter = new ArrayAdapter<>(ParticularCityActivity.this, android.R.layout.simple_spinner_item, cityIndiaDataItemList);
                        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        selected_Indiacity_spinner.setAdapter(arrayAdapter);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("TAG", "onErrorResponse: " + error.toString());
                    }
                });
        AppController.getInstance().addToRequestQueue(strRequest);
    }

    /**
     * The countryCodeISO parameter shadows the field of the same name and is appended to the query
     * without encoding.
     */
    private void getCountryCitydata(String countryCodeISO) {
        String url = "https://www.learning-portal.example/index.php/ApiData/frontend/getcityapidatafromcountry?ciso=" + countryCodeISO;
        Log.d("TAG", "getCountryCitydata: " + url);
        JsonObjectRequest strRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Gson gson = new Gson();
                        GlobalCityResponse globalCityResponse = gson.fromJson(response.toString(), GlobalCityResponse.class);

                        citiesdataItemList = globalCityResponse.getCitiesdata();
                        Log.d("City", "onResponse: " + citiesdataItemList.size());
                        // Inserting the placeholder shifts every server city up by one, which is
                        // what the city listener's position-to-index lookup relies on.
                        citiesdataItemList.add(0, new CitiesdataItem("Select City"));

                        ArrayAdapter<CitiesdataItem> arrayAdapter = new ArrayAdapter<>(ParticularCityActivity.this, android.R.layout.simple_spinner_item, citiesdataItemList);
                        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        selected_city_spinner.setAdapter(arrayAdapter);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("TAG", "onErrorResponse: " + error.toString());
                        // On failure cityName is cleared and the spinner gets an empty list with
                        // no placeholder, so nothing can be selected and save stops at "Please
                        // Select City".
                        cityName = "";
                        citiesdataItemList = new ArrayList<>();
                        selected_city_spinner.setAdapter(new ArrayAdapter<>(ParticularCityActivity.this, android.R.layout.simple_spinner_item, citiesdataItemList));
                    }
                });
        AppController.getInstance().addToRequestQueue(strRequest);

    }


    /**
     * Loads all countries once at startup, puts a "Select Country" placeholder first and installs
     * the adapter, showing a non-cancelable dialog until either callback dismisses it.
     */
    private void getCountryDataISO() {
        String url = "https://www.learning-portal.example/index.php/ApiData/frontend/getcountryapidata";
        JsonObjectRequest strRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Dismissed before parsing, so the dialog closes even if the response has
                        // an unexpected shape.
                        progressDialog.dismiss();
                        Gson gson = new Gson();
                        AllCountryResponse allCountryResponse = gson.fromJson(response.toString(), AllCountryResponse.class);

                        countrydataItemList = allCountryResponse.getCountrydata();
                        countrydataItemList.add(0, new CountrydataItem("Select Country"));

                        ArrayAdapter<CountrydataItem> arrayAdapter = new ArrayAdapter<>(ParticularCityActivity.this, android.R.layout.simple_spinner_item, countrydataItemList);
                        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        selected_country_spinner.setAdapter(arrayAdapter);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("TAG", "onErrorResponse: " + error.toString());
                        progressDialog.dismiss();

                    }
                });
        AppController.getInstance().addToRequestQueue(strRequest);
        // Created after queueing. This works for the same reason as in the save handler: Volley's
        // main-thread delivery can't run a callback until onCreate returns.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();


    }
}
