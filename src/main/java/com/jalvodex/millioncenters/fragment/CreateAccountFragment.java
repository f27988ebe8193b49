/*
 * Runs an account-creation screen where the user enters an email, ticks the terms box and submits.
 * The login button checks the trimmed email against emailPattern, then checks connectivity and the
 * terms box. It then sends a Volley request to the checkemail endpoint while a non-cancelable
 * progress dialog is shown. On status "1" it calls getVerifiedUser, which registers the device
 * with its Firebase token and app version and saves the returned user id, and it opens
 * RegistrationActivity; any other status opens MessagePerposeActivity. When offline, showSnack
 * shows a dialog whose Retry button clicks the login button again.
 */
package com.jalvodex.millioncenters.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.GPSTracker;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.MessagePerposeActivity;
import com.jalvodex.millioncenters.activity.RegistrationActivity;
import com.jalvodex.millioncenters.activity.WebViewActivity;
import com.jalvodex.millioncenters.model.CountryResponse;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class CreateAccountFragment extends Fragment {

    /**
     * Set from the connectivity check when Retry is pressed in the offline dialog; being public
     * and static, its value outlives this fragment instance.
     */
    public static boolean networkFlag;
    TextView terms_and_condition;
    TextView prefix;
    Spinner country_spinner;
    EditText enter_email;
    AppCompatButton login_button;
    TextView prefix1;
    /**
     * A new dialog is created on each valid submission, and both listeners of the check-email
     * request dismiss it.
     */
    ProgressDialog progressDialog;
    AppCompatCheckBox check_terms;
    List<CountryResponse> countryResponseList;
    String fcmToken;
    String email;
    String emailPattern = "^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w]+\\.)+[\\w]+[\\w]$";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_account, container, false);
        prefix = view.findViewById(R.id.prefix);
        country_spinner = view.findViewById(R.id.country_spinner);
        enter_email = view.findViewById(R.id.editText_email);
        login_button = view.findViewById(R.id.login_button);
        prefix1 = view.findViewById(R.id.prefix1);
        check_terms = view.findViewById(R.id.check_terms);
        terms_and_condition = view.findViewById(R.id.terms_and_condition);
        countryResponseList = new ArrayList<>();

        terms_and_condition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the terms page inside WebViewActivity, passing its address and title as
                // extras.
                startActivity(new Intent(getActivity(), WebViewActivity.class)
                        .putExtra("url", "https://www.portal.example/term-and-conditions")
                        .putExtra("tittle", "Terms and Condition"));
            }
        });
        // The token is read when the view is created. It may still be null then, so
        // getVerifiedUser reads it again before sending it as device_id.
        fcmToken = FirebaseInstanceId.getInstance().getToken();
        Log.e("token", "" + fcmToken);

        login_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String enteredEmail = enter_email.getText().toString().trim();

                // An empty field only shows a hint in prefix1, and no request is sent.
                if (enteredEmail.isEmpty()) {
                    prefix1.setText("Enter Email");
                } else {
                    prefix1.setText("");
                    // The trimmed text is matched against the pattern and is also the text that
                    // the request uses.
                    if (!enter_email.getText().toString().trim().matches(emailPattern)) {
                        prefix1.setText("");
                        Toast.makeText(getContext(), "Invalid email address", Toast.LENGTH_SHORT).show();
                        prefix1.setText("Invalid email address");

                    } else {
                        // The network check comes before the terms check, so an offline user sees
                        // the offline dialog even when the box is unticked.
                        if (GPSTracker.isConnectingToInternet(getActivity())) {
                            if (check_terms.isChecked()) {
                                String checkEmailUrl = "https://www.portal.example/index.php/ApiData/frontend/checkemail/?email=" + Uri.encode(enteredEmail);
                                Log.d("string_checkUrl_url", checkEmailUrl);
                                JsonArrayRequest checkEmailRequest = new JsonArrayRequest(checkEmailUrl, new Response.Listener<JSONArray>() {
                                    @Override
                                    public void onResponse(JSONArray response) {
                                        Log.d("email_response", response.toString());

                                        // Each element of the returned array is handled on its
                                        // own, so an array with two status "1" entries would start
                                        // two registrations and two activities.
                                        try {
                                            JSONArray dataArray = new JSONArray(response.toString());
                                            for (int i = 0; i < dataArray.length(); i++) {
                                                JSONObject dataobj = dataArray.getJSONObject(i);
                                                // getString throws JSONException when "status" is
                                                // missing, which skips the rest of the loop and
                                                // lands in the catch below.
                                                String status = dataobj.getString("status");
                                                if (status.equals("1")) {
                                                    // getVerifiedUser sends its own request, and its
                                                    // reply only stores the user id, so
                                                    // RegistrationActivity can open before that id is
                                                    // saved.
                                                    getVerifiedUser();
                                                    String message = dataobj.getString("message");
                                                    String email = dataobj.getString("email");
                                                    Intent intent = new Intent(getActivity(), RegistrationActivity.class);
                                                    intent.putExtra("email", email);
                                                    startActivity(intent);
                                                    // The dialog is also dismissed after the response
                                                    // has been read, so an empty array or a
                                                    // JSONException does not leave it on screen.
                                                    progressDialog.dismiss();
                                                    Toast.makeText(getActivity(), "" + message, Toast.LENGTH_SHORT).show();

                                                } else {
                                                    // Any status other than "1" opens the message screen
                                                    // with the login extra set to "create".
                                                    startActivity(new Intent(getActivity(), MessagePerposeActivity.class).putExtra("login", "create"));
                                                    progressDialog.dismiss();
                                                }

                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();

                                        }
                                        progressDialog.dismiss();

                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        // Network or HTTP failures only log and close the dialog;
                                        // the user sees no toast and can press the button again.
                                        Log.d("otp_response_error", error.toString());
                                        progressDialog.dismiss();

                                    }
                                });
                                // The dialog is built after queuing, which still works: Volley
                                // delivers responses on the main thread, where this click handler
                                // is running, so neither listener can reach progressDialog before
                                // it is assigned.
                                AppController.getInstance().addToRequestQueue(checkEmailRequest);
                                progressDialog = new ProgressDialog(getActivity());
                                progressDialog.setMessage("Please wait....");
                                progressDialog.setCancelable(false);
                                progressDialog.show();
                            } else {
                                Toast.makeText(getActivity(), "Please select terms & condition ", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // The connection was just found to be offline, so the offline dialog
                            // appears.
                            showSnack(false);
                        }
                    }
                }

            }

        });
        return view;
    }


    /**
     * Builds a new AlertDialog on every call. With true, that dialog is dismissed without being
     * shown, so nothing appears; with false, a non-cancelable "No Internet" dialog with a Retry
     * button is displayed.
     */
    private void showSnack(boolean isNetworkOn) {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        if (isNetworkOn) {
            alertDialog.dismiss();
        } else {
            alertDialog.setTitle("No Internet");
            alertDialog.setMessage("You need to have mobile data or wifi connection to  access this");
            alertDialog.setCancelable(false);
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Retry", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Retry records the new connection state and runs the login action again.
                    networkFlag = GPSTracker.isConnectingToInternet(getActivity());
                    // performClick reruns the full validation, so a device that is still offline
                    // gets a fresh dialog, while an online one with terms ticked sends the
                    // check-email request.
                    login_button.performClick();
                }
            });
            alertDialog.show();
        }
    }

    /**
     * Registers the device for the email currently in the field, not the email returned by
     * checkemail, and re-reads the token only when it is still null.
     */
    private void getVerifiedUser() {
        String currentVersion = QuickstartPreferences.getApplicationVersion(getActivity());
        if (fcmToken == null) {
            fcmToken = FirebaseInstanceId.getInstance().getToken();
        }
        // The query fixes device_mobile_type to "A" and sends country and id empty; app_version
        // comes from QuickstartPreferences and is appended without encoding.
        String url = "https://www.portal.example/index.php/ApiData/frontend/reguserviaemail/?email=" + Uri.encode(enter_email.getText().toString().trim()) + "&device_mobile_type=" + "A" + "&device_id=" + Uri.encode(fcmToken) + "&app_version=" + currentVersion + "&country=" + "" + "&id=";
        Log.d("create_account_url", url);
        JsonArrayRequest request = new JsonArrayRequest(url, response -> {
            Log.d("create_account_response", response.toString());
            try {
                // Only entries with status "1" pass their id to setUserId, one after another in
                // array order.
                for (int i = 0; i < response.length(); i++) {
                    JSONObject dataObj = response.getJSONObject(i);

                    String status = dataObj.getString("status");
                    if (status.equals("1")) {
                        String userId = dataObj.getString("id");
                        /*storing data*/
                        QuickstartPreferences.setUserId(getActivity(), userId);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }, error -> Timber.d(error.toString()));
        AppController.getInstance().addToRequestQueue(request);

    }

}
