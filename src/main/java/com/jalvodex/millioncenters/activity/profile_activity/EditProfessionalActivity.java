/*
 * Lets a user edit their professional details: a profession chosen from a server-supplied list, a
 * company name and a website. Current values come in as intent extras; the company and website
 * fields are filled at once, and the profession is preselected once the list arrives. The spinner
 * listener keeps `profession_name` in step with the selection, and the save button sends all three
 * values as query parameters in a Volley POST. Both requests share one progress-dialog field that
 * their callbacks dismiss, and the connectivity handling matches the personal-details screen.
 */
package com.jalvodex.millioncenters.activity.profile_activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditProfessionalActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener {
    Spinner professional_name;
    Button save_profession_data;
    EditText enter_professional_company,enter_professional_website;
    /**
     * Reassigned by both the list load and the save, so it always refers to the most recently
     * shown dialog.
     */
    ProgressDialog progressDialog;
    /**
     * A raw list of profession strings, rebuilt from scratch on every successful list response.
     */
    List professionList;
    /**
     * profession_type, company_name and website_name hold the incoming extras; profession_name
     * holds the spinner's current selection.
     */
    String profession_name,website_name,profession_type,company_name;
    boolean networkFlag=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_professional);
        checkConnection();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Professional");

        enter_professional_company = findViewById(R.id.enter_professional_company);
        enter_professional_website = findViewById(R.id.enter_professional_website);
        professional_name = findViewById(R.id.professinal_data);
        save_profession_data = findViewById(R.id.save_professional_data);
        Intent intent = getIntent();
        // `getExtras()` is dereferenced without a check, so callers must always supply a bundle; a
        // missing key simply leaves that field null.
        if (intent != null){
            profession_type = intent.getExtras().getString("profession_type");
            company_name = intent.getExtras().getString("company_name");
            website_name = intent.getExtras().getString("website_name");
        }
        // A null extra leaves the field empty.
        enter_professional_company.setText(company_name);
        enter_professional_website.setText(website_name);
        // Runs before the selection listener is attached; because the response arrives
        // asynchronously, the listener is in place when the adapter is set.
        getProfessionData();
        professional_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Setting the adapter triggers this for the initial item, so the first profession
                // becomes the value to send even if the user never touches the spinner.
                profession_name = adapterView.getItemAtPosition(i).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        save_profession_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This local shadows the field of the same name; only the company text is trimmed,
                // and neither field is validated, so empty text is sent as an empty parameter.
                final String company_name = enter_professional_company.getText().toString().trim();
                final String website_name = enter_professional_website.getText().toString();

                String dataURL = null;
                try {
                    dataURL = "https://www.jobportal.example/index.php/ApiData/frontend/updateProfessionalDetials/"+
                            "?id="+QuickstartPreferences.getUserId(EditProfessionalActivity.this)+"&company="+URLEncoder.encode(company_name, "UTF-8")+"&website="+URLEncoder.encode(website_name, "UTF-8")
                            +"&profession="+URLEncoder.encode(profession_name != null ? profession_name : (profession_type != null ? profession_type : ""), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // `URLEncoder` already encodes spaces as "+", so this replacement can only touch
                // the unencoded id.
                String url = dataURL.replace(" ", "%20");
                Log.d("Update_Profile_url", url);

                // A POST with no body; the server takes every value from the query string.
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("update_profile_response", response.toString());
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            String status = jsonObject.getString("status");
                            String message = jsonObject.getString("message");
                            // Only status "1" finishes the screen; any other status shows the
                            // server message and keeps the form open.
                            if (status.equals("1")) {
                                Toast.makeText(EditProfessionalActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                                progressDialog.dismiss();
                                finish();
                            } else {
                                Toast.makeText(EditProfessionalActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                                progressDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("update_profile_error", error.toString());
                        // A network failure closes the dialog silently and leaves the form as it
                        // was.
                        progressDialog.dismiss();
                    }
                });
                AppController.getInstance().addToRequestQueue(jsonObjectRequest);

                // Created after queuing, which works because Volley delivers the response later on
                // the main thread.
                progressDialog = new ProgressDialog(EditProfessionalActivity.this);
                progressDialog.setMessage("Please wait....");
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        });
    }

    /**
     * Loads the profession list, fills the spinner, then restores the incoming `profession_type`,
     * all inside the response callback.
     */
    private void getProfessionData() {
        String dataUrl = "https://www.jobportal.example/index.php/ApiData/frontend/getprofessions";
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, dataUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("locality_data_response", response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // The response's "professions" array holds objects that each have their own
                    // "professions" string key.
                    JSONArray professionArray = jsonObject.getJSONArray("professions");
                    professionList = new ArrayList();
                    for (int i = 0; i < professionArray.length(); i++) {
                        JSONObject profession_object = professionArray.getJSONObject(i);
                        String profession_name = profession_object.getString("professions");
                        professionList.add(profession_name);
                    }
                    ArrayAdapter arrayAdapter = new ArrayAdapter(EditProfessionalActivity.this, android.R.layout.simple_dropdown_item_1line, professionList);
                    // The closed spinner uses the dropdown-line layout, while the open dropdown
                    // uses the spinner-dropdown layout.
                    arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    professional_name.setAdapter(arrayAdapter);
                    // If parsing throws a `JSONException`, this line is skipped and the catch
                    // block closes the dialog.
                    progressDialog.dismiss();
                    if (profession_type != null){
                        // `getPosition` compares by `equals`; if the incoming type is not in the
                        // list it returns -1.
                        int spinnerPostion = arrayAdapter.getPosition(profession_type);
                        professional_name.setSelection(spinnerPostion);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("locality_data_error", error.toString());
                progressDialog.dismiss();
            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        // This dialog is replaced by the save dialog if a save starts before the list arrives.
        progressDialog = new ProgressDialog(EditProfessionalActivity.this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen without saving.
        if (item.getItemId() == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Method to manually check connection status
    private void checkConnection() {
        // A non-cancelable "No Internet" dialog is shown when offline; Retry runs this check
        // again.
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
        // The receiver's change callback; going offline shows the same blocking dialog.
        networkFlag = isConnected;
        if (isConnected) {
            networkFlag = true;
        } else {
            showSnack(isConnected);
        }
    }
    private void showSnack(boolean isConnected) {
        // A new dialog is built each time, so repeated failed retries each show a fresh one.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        if (isConnected) {
            alertDialog.dismiss();
        } else {
            alertDialog.setTitle("No Internet");
            alertDialog.setMessage("You need to have mobile data or wifi connection to  access this");
            alertDialog.setCancelable(false);
            alertDialog.setButton(Dialog.BUTTON_POSITIVE, "Retry", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    checkConnection();
                    if (networkFlag && professionList == null) {
                        getProfessionData();
                    }
                }
            });
            alertDialog.show();
        }
    }
}
