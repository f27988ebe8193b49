/*
 * Lets the user edit their main and alternate phone numbers and send them to the server. onCreate
 * reads the current values from the intent extras, fills the fields and starts a request for the
 * country list. When the list arrives it fills the alternate-number country spinner and preselects
 * the entry whose code matches the passed code. Each selection stores that code with and without
 * its '+'. The save button reads those fields to check the length and build the update request. A
 * single ProgressDialog field is shown for each request and dismissed by that request's callbacks.
 */
package com.jalvodex.millioncenters.activity.profile_activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.Network.ConnectivityReceiver;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.Utility.SearchableSpinner;
import com.jalvodex.millioncenters.model.CountryResponse;
import com.jalvodex.millioncenters.model.getcountry.CountryNewResponse;
import com.jalvodex.millioncenters.model.getcountry.CountrydataItem;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EditContactActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener {
    EditText profile_contact_no, enter_edit_Alt_Mobile;
    Button save_contact_data;
    /**
     * Contry_Code1 is the selected spinner code including '+', for example "+91". Contry_Code2 is
     * the alternate code from the intent, written without '+', because the matching loop adds '+'
     * itself. countryCode comes from preferences and is shown only as the prefix label.
     */
    String Alt_mobileno, Contry_Code1, Contry_Code2, countryCode, number;
    /**
     * Both the country fetch and the save replace this reference with a new dialog. Callbacks
     * dismiss whichever dialog the field refers to when they run.
     */
    ProgressDialog progressDialog;
    SearchableSpinner country_spinner, country_code, country_spinner1;
    boolean networkFlag = false;
    List<CountryResponse> countryResponseList;
    TextView prefix;
    List<CountrydataItem> countrydataItemList;
    /**
     * CountryAdapter.getDropDownView tints the dropdown row at this position. It starts at 1.
     */
    int mSelectedIndex = 1;
    TextInputLayout textInput_edit_Alt;
    /**
     * counrtyWithReplace is set only by the spinner listener. Until then it is null, and string
     * concatenation at save time turns it into the four characters "null".
     */
    String type, item, item1, counrtyWithReplace;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_contact);
        countryCode = QuickstartPreferences.getCountryCode(EditContactActivity.this);
        checkConnection();
        // getExtras() must be non-null and carry "number", "Alt_mobileno", "country_alt_code" and
        // "type".
        number = getIntent().getExtras().getString("number");
        Alt_mobileno = getIntent().getExtras().getString("Alt_mobileno");
        Contry_Code2 = getIntent().getExtras().getString("country_alt_code");
        Log.d("Vishahahh", Alt_mobileno);
        type = getIntent().getExtras().getString("type");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Contact");
        // The request is only queued here. Volley delivers its callbacks on the main thread after
        // onCreate returns, so country_spinner1 has been found by the time setCountryAdapter1 uses
        // it.
        getCountry_code1();

        country_spinner = findViewById(R.id.spinner_country);
        country_code = findViewById(R.id.country_spinner);
        country_spinner1 = findViewById(R.id.country_spinner1);
        prefix = findViewById(R.id.prefix);
        profile_contact_no = findViewById(R.id.editText_email);
        enter_edit_Alt_Mobile = findViewById(R.id.enter_edit_Alt_Mobile);
        textInput_edit_Alt = findViewById(R.id.textInput_edit_Alt);
        save_contact_data = findViewById(R.id.save_contact_data);

        profile_contact_no.setText(number);
        prefix.setText("+" + countryCode);
        enter_edit_Alt_Mobile.setText(Alt_mobileno);
        save_contact_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String mobileno = profile_contact_no.getText().toString();
                final String alt_mob = enter_edit_Alt_Mobile.getText().toString();
                // dialing code digits followed by the alternate number must be 12 digits long
                String mobile = counrtyWithReplace + alt_mob;
                Log.d("Mobile", mobile.toString());
                // Example: "+91" with the 10-digit number 9876543210 gives "919876543210", which
                // has 12 characters and is accepted. "+1" with the same number gives 11 characters
                // and shows the error.
                if (mobile.length() != 12) {
                    textInput_edit_Alt.setError("Enter correct Number");
                } else {
                    // An empty string hides the error that an earlier failed check may have shown.
                    textInput_edit_Alt.setError("");
                    // The typed phone values are URL encoded. The other values are concatenated
                    // as they are, and only spaces in them are escaped below.
                    String Update_Profile_url = "https://www.portal.example/index.php/ApiData/frontend/updatePhoneDetails/?id=" + QuickstartPreferences.getUserId(EditContactActivity.this)
                            + "&number=" + Uri.encode(mobileno)
                            + "&alternate_number=" + Uri.encode(alt_mob)
                            + "&country_code=" + Contry_Code1;
                    // mobileno and alt_mob are already encoded, so their spaces are %20 by this
                    // point. This replace only affects spaces in the user id and Contry_Code1.
                    Update_Profile_url = Update_Profile_url.replace(" ", "%20");
                    Log.d("Update_Profile_url", Update_Profile_url);

                    // The body is null. All data travels in the query string of the POST.
                    JsonObjectRequest editbasicrequest = new JsonObjectRequest(Request.Method.POST, Update_Profile_url, null,
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    Log.d("update_profile_response", response.toString());

                                    try {
                                        // Status is compared as the string "1". A missing status
                                        // or message key throws JSONException, which the catch
                                        // below prints.
                                        JSONObject object = new JSONObject(response.toString());
                                        String status = object.getString("status");
                                        String message = object.getString("message");
                                        // On success the toast shows the server message and
                                        // finish() returns to the previous screen. Any other
                                        // status keeps the form open so the user can try again.
                                        if (status.equals("1")) {
                                            Toast.makeText(EditContactActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                                            progressDialog.dismiss();
                                            finish();
                                        } else {
                                            Toast.makeText(EditContactActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                                            progressDialog.dismiss();

                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.d("update_profile_error", error.toString());
                            progressDialog.dismiss();
                        }
                    });
                    // The dialog is created after queuing, but callbacks run later on the main
                    // thread, so progressDialog already refers to this dialog when they fire.
                    AppController.getInstance().addToRequestQueue(editbasicrequest);
                    progressDialog = new ProgressDialog(EditContactActivity.this);
                    progressDialog.setMessage("Please wait....");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }
            }
        });
    }

    /**
     * Fetches the country list with a GET request and hands it to setCountryAdapter1. A blocking,
     * non-cancelable dialog stays up until the response or error callback dismisses it.
     */
    private void getCountry_code1() {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, "https://www.portal.example/index.php/ApiData/frontend/getcountrydatanew", null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                progressDialog.dismiss();
                // Gson maps the whole response into CountryNewResponse. The list is stored in the
                // field so the selection listener can look items up by position.
                CountryNewResponse countryNewResponse = new Gson().fromJson(response.toString(), CountryNewResponse.class);
                countrydataItemList = countryNewResponse.getCountrydata();
                setCountryAdapter1(countrydataItemList);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                progressDialog.dismiss();

            }
        });

        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

    }

    /**
     * Binds the country list to country_spinner1, preselects the alternate code passed in, and
     * installs the listener that feeds the save button's fields.
     */
    private void setCountryAdapter1(List<CountrydataItem> countrydataItemList) {


        // ArrayAdapter with simple_spinner_item shows each item's toString() as its row text.
        ArrayAdapter<CountrydataItem> arrayAdapter = new ArrayAdapter<CountrydataItem>(
                this,
                android.R.layout.simple_spinner_item,
                countrydataItemList
        );
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        country_spinner1.setAdapter(arrayAdapter);


        // The loop does not break, so if several entries share a code the last one is selected.
        // With no match the spinner keeps its default position. Example: Contry_Code2 " 91 " is
        // trimmed and compared as "+91".
        for (int i = 0; i < countrydataItemList.size(); i++) {
            if (countrydataItemList.get(i).getCountryCode().equals("+" + Contry_Code2.trim())) {
                country_spinner1.setSelection(i);
            }
        }

        // Contry_Code1 and counrtyWithReplace are set only here, so the length check and the
        // update request both depend on this callback having run.
        country_spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Log.d("HDBH123", countrydataItemList.get(i).getCountryCode());
                // The code is stored exactly as listed, for example "+44", and the next line gives
                // "44". If a code has no '+', indexOf returns -1 and substring starts at 0,
                // keeping the whole string.
                Contry_Code1 = countrydataItemList.get(i).getCountryCode();
                // dialing code without the leading '+'
                counrtyWithReplace = Contry_Code1.substring(Contry_Code1.indexOf('+') + 1, Contry_Code1.length());
                Log.d("countrycodasfa123", counrtyWithReplace);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action bar's up arrow, enabled in onCreate, just closes this screen without saving.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns false for null or empty input. Otherwise the whole sequence must match Android's
     * Patterns.EMAIL_ADDRESS.
     */
    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Spinner adapter over CountryResponse items that shows only each item's code in parentheses.
     * getItem returns null and getItemId returns 0 for every position, so callers cannot get the
     * item back through the adapter.
     */
    public class CountryAdapter extends BaseAdapter {
        Context context;
        List<CountryResponse> countryResponseList;
        LayoutInflater layoutInflater;
        ImageLoader imageLoader;

        public CountryAdapter(Context applicationContext, List<CountryResponse> countryResponseList) {

            this.context = applicationContext;
            this.countryResponseList = countryResponseList;
        }

        @Override
        public int getCount() {
            return countryResponseList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, and convertView is not reused.
            View view = LayoutInflater.from(context).inflate(R.layout.country_spinner, parent, false);
            TextView country_code = view.findViewById(R.id.country_code);
            // Example: a code of "+91" is shown as "(+91)".
            country_code.setText("(" + countryResponseList.get(position).getCountryCode() + ")");

            return view;
        }


        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // BaseAdapter.getDropDownView delegates to getView, so dropdown rows use the same
            // country_spinner layout, and are then recoloured below.
            View v = super.getDropDownView(position, null, parent);

            if (position == mSelectedIndex) {
                v.setBackgroundColor(Color.parseColor("#DBEAEA"));
            } else {
                v.setBackgroundColor(Color.WHITE);
            }

            return v;
        }


    }

    /**
     * Reads the current state from ConnectivityReceiver and mirrors it in networkFlag. When
     * offline it shows the blocking retry dialog.
     */
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        networkFlag = isConnected;
        if (isConnected) {

            networkFlag = true;
        } else {
            showSnack(isConnected);
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        networkFlag = isConnected;
        if (isConnected) {

            networkFlag = true;
        } else {
            showSnack(isConnected);
        }
    }

    private void showSnack(boolean isConnected) {
        // Each call builds a fresh dialog. The connected branch acts only on this new, unshown
        // dialog.
        AlertDialog alertDialog = new AlertDialog.Builder(EditContactActivity.this).create();
        if (isConnected) {
            alertDialog.dismiss();
        } else {
            alertDialog.setTitle("No Internet");
            alertDialog.setMessage("You need to have mobile data or wifi connection to  access this");
            alertDialog.setCancelable(false);

            // AlertDialog buttons dismiss the dialog when tapped. Retry therefore closes it and
            // rechecks, and a new dialog appears if the device is still offline.
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Retry", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    checkConnection();
                }
            });
            alertDialog.show();

        }

    }
}
