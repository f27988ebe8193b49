/*
 * Collects and sends the listing's address. onCreate reads the coordinates, the prefilled address
 * parts and the user type from the intent. The save button checks the address and city, builds a
 * POST URL with every typed field URI-encoded, and queues it on AppController's Volley queue. The
 * user type decides both the endpoint and the user_type extra passed to
 * CenterOtherInformationActivity when the server answers status "1". A progress dialog covers the
 * wait and is dismissed in both the success and the error callbacks.
 */
package com.jalvodex.millioncenters.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The address of a centre owner's or a tutor's first listing (its token comes from CategoryActivity). The fields
 * start from the location found (CenterMapsActivity) or empty when the location was skipped
 * (PermissionScreenActivity); "permisssion" is "permisssion" for a centre owner and "" for a tutor. Saved on the
 * listing, then the other information.
 */
public class CenterAddressActivity extends AppCompatActivity {

    ImageView back_icon;
    EditText edit_address, edit_locality, edit_city, edit_state, edit_country, edit_zipcode;
    Button save_address;
    /**
     * lat and lng stay the strings received and go into the URL as they are; user_type is always
     * either "Center_owner" or "Tutor".
     */
    String lat, lng, user_type;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_address);
        Bundle extras = getIntent().getExtras();
        // The longitude arrives under the key "lang", as CenterMapsActivity sends it.
        lat = extras.getString("lat");
        lng = extras.getString("lang");
        // Any other value, including a missing extra, makes the user a tutor.
        user_type = "permisssion".equals(extras.getString("permisssion")) ? "Center_owner" : "Tutor";

        back_icon = findViewById(R.id.back_icon);
        edit_address = findViewById(R.id.edit_address);
        edit_locality = findViewById(R.id.edit_locality);
        edit_city = findViewById(R.id.edit_city);
        edit_state = findViewById(R.id.edit_state);
        edit_country = findViewById(R.id.edit_country);
        edit_zipcode = findViewById(R.id.edit_zipcode);
        save_address = findViewById(R.id.save_address);
        // Missing extras give null, which setText shows as an empty field.
        edit_address.setText(extras.getString("locality"));
        edit_locality.setText(extras.getString("current_locality"));
        edit_city.setText(extras.getString("current_city"));
        edit_state.setText(extras.getString("current_state"));
        edit_country.setText(extras.getString("current_country"));
        edit_zipcode.setText(extras.getString("current_postalCode"));
        // Going back finishes without saving anything.
        back_icon.setOnClickListener(v -> finish());

        save_address.setOnClickListener(v -> {
            String address = edit_address.getText().toString().trim();
            String city = edit_city.getText().toString().trim();
            // Only the address and city are required; locality, state, country and zip code may be
            // empty and are sent as empty parameters.
            if (address.isEmpty()) {
                edit_address.setError("Enter address");
            } else if (city.isEmpty()) {
                edit_city.setError("Enter city");
            } else {
                // Uri.encode keeps spaces, & and = in typed values from breaking the query, e.g.
                // "12 Main St" becomes "12%20Main%20St"; the token comes from
                // QuickstartPreferences.
                String url = "https://www.learning-hub.example/index.php/ApiData/frontend/"
                        + (user_type.equals("Center_owner") ? "submitcenterdetailsaddress" : "submittutordetailsaddress")
                        + "/?token=" + QuickstartPreferences.getUserToken(this) + "&address=" + Uri.encode(address)
                        + "&locality=" + Uri.encode(edit_locality.getText().toString().trim()) + "&city=" + Uri.encode(city)
                        + "&state=" + Uri.encode(edit_state.getText().toString().trim())
                        + "&country=" + Uri.encode(edit_country.getText().toString().trim())
                        + "&zipcode=" + Uri.encode(edit_zipcode.getText().toString().trim()) + "&latitude=" + lat + "&longitude=" + lng;
                JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, null, response -> {
                    progressDialog.dismiss();
                    try {
                        // Rebuilds a JSONObject from the response text; a missing status or
                        // message key throws JSONException, which is only printed.
                        JSONObject jsonObject = new JSONObject(response.toString());
                        // Status is compared as the string "1"; any other value shows the server's
                        // message and stays on this screen.
                        if (jsonObject.getString("status").equals("1")) {
                            // This screen stays on the back stack beneath the next one.
                            startActivity(new Intent(this, CenterOtherInformationActivity.class).putExtra("user_type", user_type));
                        } else {
                            Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
                    // On a network or server error the request is only logged and the dialog
                    // closed, so the user can tap save again.
                    Log.d("center_address_error", error.toString());
                    progressDialog.dismiss();
                });
                AppController.getInstance().addToRequestQueue(request);
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        });
    }
}
