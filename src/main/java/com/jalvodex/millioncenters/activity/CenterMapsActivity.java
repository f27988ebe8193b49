/*
 * Reverse-geocodes the device's location and sends it as the user's address. onResume puts the
 * GPSTracker location and the first Geocoder match into the location and address fields. The
 * confirm button does nothing while address is null. Otherwise it posts the address parts and
 * coordinates. On status "1" it stores the coordinates and moves on according to the page extra.
 * Both the button handler and the response callback read the fields that onResume set, so a later
 * resume replaces what they send and pass on.
 */
package com.jalvodex.millioncenters.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.GPSTracker;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The location step after the location permission (PermissionScreenActivity, "page" extra: Seeker, Center_owner or
 * Tutor). No map is drawn here: the screen shows the address of the device's last known location in words and
 * saves it as the user's address. A seeker then gives the other information; a centre owner or a tutor completes
 * the listing's address (CenterAddressActivity) from what was found.
 */
public class CenterMapsActivity extends AppCompatActivity {

    ImageView back_icon;
    TextView current_address;
    Button confirm_location;
    /**
     * "Seeker" leads to CenterOtherInformationActivity; any other value leads to
     * CenterAddressActivity.
     */
    String page;
    /**
     * Both fields are set in onResume; address is non-null only when location was found, so the
     * click handler's address check also covers location.
     */
    Location location;
    Address address;
    Geocoder geocoder;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_maps);
        page = getIntent().getExtras().getString("page");
        back_icon = findViewById(R.id.back_icon);
        current_address = findViewById(R.id.current_address);
        confirm_location = findViewById(R.id.confirm_location);
        back_icon.setOnClickListener(v -> finish());
        // One Geocoder, reused on every resume, in the device's locale.
        geocoder = new Geocoder(this, Locale.getDefault());

        confirm_location.setOnClickListener(v -> {
            // Covers no location, no Geocoder match and a Geocoder IOException, since each of
            // these leaves address null.
            if (address == null) {
                Toast.makeText(this, "Please check your Location", Toast.LENGTH_SHORT).show();
                return;
            }
            // Each address part passes through Uri.encode; the coordinates are appended as decimal
            // text, and the id comes from QuickstartPreferences.
            String url = "https://www.learning-portal.example/index.php/ApiData/frontend/insertUserAddress/?id=" + QuickstartPreferences.getUserId(this)
                    + "&country=" + Uri.encode(address.getCountryName()) + "&state=" + Uri.encode(address.getAdminArea())
                    + "&city=" + Uri.encode(address.getLocality()) + "&locality=" + Uri.encode(address.getSubLocality())
                    + "&zipcode=" + Uri.encode(address.getPostalCode()) + "&address=" + Uri.encode(address.getAddressLine(0))
                    + "&latitude=" + location.getLatitude() + "&longitude=" + location.getLongitude();
            Log.d("insert_address_url", url);
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, null, response -> {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    if (jsonObject.getString("status").equals("1")) {
                        // Coordinates are stored as strings, and only after the server has
                        // accepted them.
                        QuickstartPreferences.setSaveLatitude(this, String.valueOf(location.getLatitude()));
                        QuickstartPreferences.setSaveLongitude(this, String.valueOf(location.getLongitude()));
                        if (page.equals("Seeker")) {
                            // A seeker goes straight to the other information, with user_type
                            // "Seeker".
                            startActivity(new Intent(this, CenterOtherInformationActivity.class).putExtra("user_type", "Seeker"));
                        } else {
                            // The parts are handed on so the form starts filled: the longitude
                            // under "lang", the first address line under "locality" and the
                            // sub-locality under "current_locality"; "permisssion" is empty for a
                            // tutor.
                            startActivity(new Intent(this, CenterAddressActivity.class)
                                    .putExtra("lat", String.valueOf(location.getLatitude()))
                                    .putExtra("lang", String.valueOf(location.getLongitude()))
                                    .putExtra("current_state", address.getAdminArea())
                                    .putExtra("current_city", address.getLocality())
                                    .putExtra("current_country", address.getCountryName())
                                    .putExtra("current_postalCode", address.getPostalCode())
                                    .putExtra("current_locality", address.getSubLocality())
                                    .putExtra("locality", address.getAddressLine(0))
                                    .putExtra("permisssion", page.equals("Center_owner") ? "permisssion" : ""));
                        }
                    } else {
                        // The server's message is shown and the screen stays, so confirming can be
                        // tried again.
                        Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }, error -> {
                // Errors are only logged; the dialog closes so the button can be used again.
                Log.d("insert_address_error", error.toString());
                progressDialog.dismiss();
            });
            AppController.getInstance().addToRequestQueue(request);
            // Created after queuing: Volley delivers responses on the main thread, so the
            // callbacks run only after this handler returns, by which time the dialog exists.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        });
    }

    /** The location is read each time the screen shows: GPS may have been turned on in the meantime. */
    @Override
    protected void onResume() {
        super.onResume();
        // A new tracker on each resume; when no location can be read, address stays null.
        location = new GPSTracker(this).getLocation();
        // Cleared first, so an address from an earlier resume is never sent when this lookup
        // fails.
        address = null;
        if (location != null) {
            try {
                // Asks the Geocoder for at most one result.
                List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    address = addresses.get(0);
                }
            } catch (IOException e) {
                // Geocoder throws IOException when its lookup service cannot be reached; address
                // stays null and the screen says "Location not found".
                e.printStackTrace();
            }
        }
        // Only the first address line is shown, and that same line is sent as the address
        // parameter.
        current_address.setText(address != null ? address.getAddressLine(0) : "Location not found");
    }
}
