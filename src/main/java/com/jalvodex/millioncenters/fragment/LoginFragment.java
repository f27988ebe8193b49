/*
 * Takes a phone number or email and a password, checks that both are filled and that a connection
 * exists, then posts them to the applogin endpoint through the shared Volley queue. A
 * non-cancelable progress dialog covers the screen while the request runs, and every callback path
 * dismisses it. On status "1" the user id is saved with a logged-in flag and MainActivity starts.
 * Otherwise the server message appears in red, and two specific messages also open
 * MessagePerposeActivity. Without a connection, a dialog offers Retry, which clicks the login
 * button again.
 */
package com.jalvodex.millioncenters.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.GPSTracker;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.MainActivity;
import com.jalvodex.millioncenters.activity.MessagePerposeActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;

import timber.log.Timber;

public class LoginFragment extends Fragment implements View.OnClickListener {
    EditText login_number, login_password;
    TextInputLayout login_textInput_number, login_textInput_password;
    Button login_account;
    TextView login_title, login_heading2;
    Activity mActivity;
    ProgressDialog progressDialog;
    boolean networkFlag = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        login_number = view.findViewById(R.id.login_number);
        login_password = view.findViewById(R.id.login_password);
        login_textInput_number = view.findViewById(R.id.login_textInput_number);
        login_textInput_password = view.findViewById(R.id.login_textInput_password);
        login_title = view.findViewById(R.id.login_title);
        login_heading2 = view.findViewById(R.id.login_heading2);
        login_account = view.findViewById(R.id.login_account_button);
        // The fragment itself handles the click and dispatches by view id in onClick.
        login_account.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.login_account_button) {
            String username = login_number.getText().toString().trim();
            String password = login_password.getText().toString().trim();
            // Inputs are trimmed first, so whitespace-only fields count as empty; only the first
            // empty field gets an error on each click.
            if (username.isEmpty()) {
                login_textInput_number.setError("Field cannot be empty");
            } else {
                // An empty string replaces any error left from an earlier attempt.
                login_textInput_number.setError("");
                if (password.isEmpty()) {
                    login_textInput_password.setError("Enter your password");
                } else {
                    login_textInput_password.setError("");

                    boolean isConnectionAvailable = GPSTracker.isConnectingToInternet(getActivity());
                    if (isConnectionAvailable) {
                        // The username is URL-encoded for the query string, so characters such as
                        // + or @ reach the server as typed.
                        String URL = "https://www.coaching-portal.example/index.php/ApiData/frontend/applogin/?emailno=" + Uri.encode(username);
                        // The password goes in the request body, so neither the URL nor the log holds it
                        Timber.d("Login request for %s", username);
                        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, URL, new JSONObject(Collections.singletonMap("password", password)),
                                response -> {
                                    Timber.d(response.toString());
                                    // An answer that arrives after the user left the screen has nowhere to go.
                                    if (getActivity() == null) return;
                                    try {
                                        JSONObject jsonObject = new JSONObject(response.toString());
                                        // getString throws JSONException when a key is missing,
                                        // which lands in the catch below; only the status "1"
                                        // branch also needs the id key.
                                        String status = jsonObject.getString("status");
                                        String message = jsonObject.getString("message");
                                        if (status.equals("1")) {
                                            Toast.makeText(getActivity(), "" + message, Toast.LENGTH_SHORT).show();
                                            String userId = jsonObject.getString("id");

                                            progressDialog.dismiss();

                                            startActivity(new Intent(getActivity(), MainActivity.class));
                                            // The login flag and the server's id are written in
                                            // this same callback, right after MainActivity is
                                            // requested.
                                            QuickstartPreferences.setLoginStatus(getActivity(), "1");
                                            QuickstartPreferences.setUserId(getActivity(), userId);

                                        } else {
                                            login_title.setText(getString(R.string.try_again));
                                            login_heading2.setVisibility(View.VISIBLE);
                                            login_heading2.setTextColor(Color.parseColor("#F00000"));
                                            login_heading2.setText(message);
                                            // These exact server messages, compared ignoring case,
                                            // send the user to MessagePerposeActivity with a
                                            // "login" extra; other failures only show the message.
                                            if (message.equalsIgnoreCase("Email Id does not exist") || message.equalsIgnoreCase("Phone Number does not exist")) {
                                                startActivity(new Intent(getActivity(), MessagePerposeActivity.class).putExtra("login", "login"));
                                            }

                                            progressDialog.dismiss();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // Runs after both branches and after a parse failure;
                                    // dismissing an already closed dialog has no effect.
                                    progressDialog.dismiss();
                                },
                                error -> {
                                    Timber.d(error.toString());
                                    if (getActivity() == null) return;
                                    Toast.makeText(getActivity(), "something went wrong", Toast.LENGTH_SHORT).show();

                                    progressDialog.dismiss();
                                });

                        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
                        // Created after queuing the request; Volley posts responses to the main
                        // thread, so no callback runs before this click handler returns and the
                        // dialog exists.
                        progressDialog = new ProgressDialog(getActivity());
                        progressDialog.setMessage("Please wait....");
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                    } else {
                        showSnack(false);
                    }
                }

            }
        }
    }

    /**
     * Shows an AlertDialog only when isConnected is false, which is what the one caller passes.
     */
    private void showSnack(boolean isConnected) {
        AlertDialog alertDialog = new AlertDialog.Builder(mActivity).create();
        if (isConnected) {
            alertDialog.dismiss();
        } else {
            alertDialog.setTitle("No Internet");
            alertDialog.setMessage("You need to have mobile data or wifi connection to  access " +
                    "this");
            alertDialog.setCancelable(false);
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Retry",
                    (dialog, which) -> {
                        // Retry re-checks connectivity, then simulates a login click that re-runs
                        // validation and the connection check, so a device still offline gets a
                        // new dialog.
                        networkFlag = GPSTracker.isConnectingToInternet(getActivity());
                        login_account.performClick();
                    });
            alertDialog.show();
        }
    }
}
