/*
 * First sign-up screen: gathers name, email, mobile number and password, checks them locally, asks
 * the backend whether the number may register, then hands the values to RegisterReferalActivity.
 * onCreate checks connectivity, reads the SIM country ISO, starts loading the country list, binds
 * views and pre-fills the email from the intent. getCountryData fills the searchable spinner
 * through setCountryAdapter, and the spinner's listener keeps countryCode and counrtyWithReplace
 * current and saves the code to QuickstartPreferences. Once onResume registers this activity,
 * connectivity changes arrive through onNetworkConnectionChanged, and a lost connection shows a
 * blocking dialog. progressDialog is shared by the country load and the number check.
 */
package com.jalvodex.millioncenters.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.Network.ConnectivityReceiver;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.Utility.SearchableSpinner;
import com.jalvodex.millioncenters.model.getcountry.CountryNewResponse;
import com.jalvodex.millioncenters.model.getcountry.CountrydataItem;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    TextInputLayout textInputLayout_fName;
    TextInputLayout textInputLayout_email;
    TextInputLayout textInputLayout_mobile;
    TextInputLayout textInputLayout_password;
    EditText enter_fName;
    EditText enter_email;
    EditText enter_mobile;
    EditText enter_password;
    ImageView back_icon;
    TextView login_heading4;
    /**
     * Set to the spinner position on each selection; stays -1 until the first one.
     */
    int mSelectedIndex = -1;
    /**
     * Dial code without the '+', for example "+91" becomes "91"; null until the spinner reports a
     * selection.
     */
    String counrtyWithReplace;
    List<CountrydataItem> countrydataItemList;
    Button register_button;
    ProgressDialog progressDialog;
    String countryCode;
    SearchableSpinner country_spinner;
    /**
     * Static, so every instance shares it; each connectivity check overwrites it.
     */
    public static boolean networkFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        // Runs before any view is bound; it only shows a dialog when offline.
        checkConnection();

        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Holds the SIM's ISO region code until a spinner selection replaces it with a dial code
        // such as "+91".
        countryCode = manager.getSimCountryIso();
        Log.d("TAG", "onCreate: " + countryCode);
        // The request is queued before country_spinner is bound below, but the response is
        // delivered on the main thread after onCreate returns, so the spinner is set by then.
        getCountryData();

        this.textInputLayout_fName = findViewById(R.id.textInput_firestName);
        this.textInputLayout_email = findViewById(R.id.textInput_emailID);
        this.textInputLayout_mobile = findViewById(R.id.textInput_mobileNo);
        this.textInputLayout_password = findViewById(R.id.textInput_password);
        this.enter_fName = findViewById(R.id.edit_firstName);
        this.enter_email = findViewById(R.id.edit_emailID);
        this.enter_mobile = findViewById(R.id.edit_mobNo);
        this.enter_password = findViewById(R.id.edit_password);
        this.login_heading4 = findViewById(R.id.login_heading4);
        this.country_spinner = findViewById(R.id.country_spinner);

        Intent intent = getIntent();
        if (intent != null) {
            // Pre-fills the email given by the previous screen; it can still be edited.
            String email = intent.getExtras().getString("email");
            enter_email.setText(email);
        }

        this.login_heading4.setText(Html.fromHtml("Problem Signing Up? " + "Request a " +
                "<font color=#3e29b0><b>call back!</b></font>"));
        this.back_icon = findViewById(R.id.back_icon);
        back_icon.setOnClickListener(v -> finish());
        this.register_button = findViewById(R.id.register_button);
        register_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String fname = enter_fName.getText().toString().trim();
                String email = enter_email.getText().toString().trim();
                String num = enter_mobile.getText().toString().trim();
                // The prefix is joined only for validation, for example "91" + "9876543210" gives
                // "919876543210"; the bare num is what gets sent and passed on.
                String number = counrtyWithReplace + num;
                Log.d("Mobile", number.toString());
                String password = enter_password.getText().toString().trim();
                // Checks run in field order and stop at the first failure; each passed field has
                // its error reset to "" so stale messages disappear.
                if (fname.isEmpty()) {
                    textInputLayout_fName.setError("Enter your name");
                } else {
                    textInputLayout_fName.setError("");
                    textInputLayout_email.requestFocus();
                    if (email.isEmpty()) {
                        textInputLayout_email.setError("Enter your email ID");
                    } else {
                        textInputLayout_email.setError("");
                        if (!isValidEmail(email)) {
                            textInputLayout_email.setError("Check Email ID ");
                        } else {
                            textInputLayout_email.setError("");
                            textInputLayout_mobile.requestFocus();
                            if (number.isEmpty()) {
                                textInputLayout_mobile.setError("Enter mobile Number");
                            } else {
                                textInputLayout_mobile.setError("");
                                // Patterns.PHONE is applied to the prefixed string built above,
                                // not to the bare digits.
                                if (!isValidNumber(number)) {
                                    textInputLayout_mobile.setError("Enter  correct mobile Number");
                                } else if (password.isEmpty()) {
                                    textInputLayout_mobile.setError("");
                                    textInputLayout_password.setError("Enter your password");
                                } else {
                                    textInputLayout_mobile.setError("");
                                    textInputLayout_password.setError("");
                                    // Length is counted after trim, so leading or trailing spaces
                                    // do not count toward the eight.
                                    if (password.length() >= 8) {
                                        // Only the bare number is checked; Uri.encode already
                                        // escapes spaces, so the replace below leaves this URL
                                        // unchanged.
                                        String url = "https://www.backend-service.example/index.php/ApiData/frontend/checknumberbeforereg/?mobileno=" + Uri.encode(num);
                                        url = url.replace(" ", "%20");

                                        Log.d("CREATE_PROFILE_URL", url);
                                        final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
                                            @Override
                                            public void onResponse(JSONObject response) {
                                                Log.d("create_profile_response", response.toString());
                                                try {
                                                    JSONObject jsonObject = new JSONObject(response.toString());
                                                    String status = jsonObject.getString("status");
                                                    String message = jsonObject.getString("message");
                                                    // Only status "1" continues; the dialog is dismissed
                                                    // first and the extras use the keys
                                                    // RegisterReferalActivity reads.
                                                    if (status.equals("1")) {
                                                        progressDialog.dismiss();
                                                        Intent registerIntent = new Intent(RegistrationActivity.this, RegisterReferalActivity.class);
                                                        registerIntent.putExtra("fname", fname);
                                                        registerIntent.putExtra("email", email);
                                                        registerIntent.putExtra("number", num);
                                                        registerIntent.putExtra("password", password);
                                                        // Passes the digit-only dial code, not the '+' form
                                                        // kept in countryCode.
                                                        registerIntent.putExtra("countryCode", counrtyWithReplace);
                                                        RegistrationActivity.this.startActivity(registerIntent);
                                                    } else {
                                                        // Any other status shows the server message and
                                                        // keeps the user on this screen to change the
                                                        // number.
                                                        Toast.makeText(RegistrationActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                                                        RegistrationActivity.this.progressDialog.dismiss();
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }, new Response.ErrorListener() {
                                            @Override
                                            public void onErrorResponse(VolleyError error) {
                                                Log.d("create_profile_error", error.toString());
                                                progressDialog.dismiss();
                                            }
                                        });
                                        AppController.getInstance().addToRequestQueue(jsonObjectRequest);

                                        // Same ordering as in getCountryData: callbacks reach the
                                        // main thread only after this handler returns, so the
                                        // dialog exists before they dismiss it.
                                        progressDialog = new ProgressDialog(RegistrationActivity.this);
                                        progressDialog.setMessage("Please wait...");
                                        progressDialog.setCancelable(false);
                                        progressDialog.show();
                                    } else {
                                        textInputLayout_password.setError("Please enter minimum eight character");
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    private void getCountryData() {
        final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, "https://www.backend-service.example/index.php/ApiData/frontend/getcountrydatanew", null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The dialog shown at the end of getCountryData is closed on both success and
                // error.
                progressDialog.dismiss();
                Gson gson = new Gson();
                // Gson maps the response onto CountryNewResponse, and its country list goes
                // straight into the spinner adapter.
                CountryNewResponse countryResponse = gson.fromJson(response.toString(), CountryNewResponse.class);
                countrydataItemList = countryResponse.getCountrydata();
                setCountryAdapter(countrydataItemList);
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

    public static boolean isValidEmail(CharSequence target) {
        // Null or empty input returns false before the pattern runs.
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public static boolean isValidNumber(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.PHONE.matcher(target).matches();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppController.getInstance().setConnectivityListener(this);
    }

    private void checkConnection() {
        // Stores the current state in networkFlag either way; only the offline case shows the
        // dialog.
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

    /**
     * Builds a new dialog on each call; when connected it dismisses one that was never shown.
     * Retry only closes the dialog and checks nothing, so recovery depends on a later
     * onNetworkConnectionChanged.
     */
    private void showSnack(boolean isConnected) {
        AlertDialog.Builder builder = new AlertDialog.Builder(RegistrationActivity.this);
        AlertDialog alertDialog = builder.create();
        if (isConnected) {
            alertDialog.dismiss();
        } else {
            alertDialog.setTitle("No Internet");
            alertDialog.setMessage("You need to have mobile data or wifi connection to  access this");
            alertDialog.setCancelable(false);
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Retry", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertDialog.show();
        }
    }

    public void setCountryAdapter(final List<CountrydataItem> countrydataItemList) {
        // ArrayAdapter labels each row with the item's toString().
        ArrayAdapter<CountrydataItem> adapter = new ArrayAdapter<CountrydataItem>(this, android.R.layout.simple_spinner_item, countrydataItemList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        country_spinner.setAdapter(adapter);
        // The loop does not break, so if several items carry "+91" the last one stays selected;
        // with no match the spinner keeps its default position.
        for (int i = 0; i < countrydataItemList.size(); i++) {
            if (countrydataItemList.get(i).getCountryCode().equals("+91")) {
                country_spinner.setSelection(i);
            }
        }
        country_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mSelectedIndex = position;
                countryCode = countrydataItemList.get(position).getCountryCode();
                // indexOf returns -1 when there is no '+', so the start becomes 0 and the whole
                // code is kept; "+91" yields "91".
                counrtyWithReplace = countryCode.substring(countryCode.indexOf('+') + 1, countryCode.length());
                Log.d("counrtyWithReplace", counrtyWithReplace);
                // Saves the '+' form; RegisterReferalActivity later overwrites it with the
                // digit-only form through the same setter after a successful registration.
                QuickstartPreferences.setCountryCode(RegistrationActivity.this, countryCode);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }
}
