/*
 * Asks for fine-location access before continuing a user's setup, routing by the role in the
 * "page" extra. Allow checks the permission and requests it if it is missing; otherwise GpsUtils
 * asks to turn location on and, once it is on, opens CenterMapsActivity with the same role for
 * Seeker, Center_owner or Tutor. Skip bypasses location: owners and tutors go to
 * CenterAddressActivity with blank location extras, and any other role goes to
 * ParticularCityActivity. After the system permission dialog, onRequestPermissionsResult repeats
 * the Allow flow once an internet connection is confirmed.
 */
package com.jalvodex.millioncenters.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.GPSTracker;
import com.jalvodex.millioncenters.Utility.GpsUtils;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

public class PermissionScreenActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView back_icon;
    Button allow, skip;
    /**
     * The role from the "page" extra. It is compared against "Seeker", "Center_owner" and "Tutor"
     * to pick the next screen.
     */
    String active_name;
    Context context;
    /**
     * The last location state reported by GpsUtils or by the GPS_REQUEST result.
     */
    boolean isGPS = false;
    /**
     * Passed to requestPermissions. onRequestPermissionsResult does not compare it.
     */
    private static final int PERMISSION_REQUEST_CODE = 1000;
    protected static final String TAG = "Location";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_screen);
        // The caller must pass a "page" extra; the equals calls in onClick need active_name to be
        // non-null.
        active_name = getIntent().getExtras().getString("page");
        back_icon = findViewById(R.id.back_icon);
        allow = findViewById(R.id.allow);
        skip = findViewById(R.id.skip);
        allow.setOnClickListener(this);
        skip.setOnClickListener(this);
        back_icon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.allow:
                // With the permission already granted the flow goes straight to enabling location.
                // Without it, the system dialog is shown and the rest continues in
                // onRequestPermissionsResult.
                if (checkPermission()) {
                    final GpsUtils gpsUtils = new GpsUtils(this);
                    gpsUtils.turnGPSOn(new GpsUtils.onGpsListener() {
                        @Override
                        public void gpsStatus(boolean isGPSEnable) {
                            isGPS = isGPSEnable;
                            // Only the three known roles lead anywhere. Another value with
                            // location on does nothing beyond the log line.
                            if (isGPS) {
                                if (active_name.equals("Seeker")) {
                                    startActivity(new Intent(PermissionScreenActivity.this, CenterMapsActivity.class).putExtra("page", "Seeker"));
                                } else if (active_name.equals("Center_owner")) {
                                    startActivity(new Intent(PermissionScreenActivity.this, CenterMapsActivity.class).putExtra("page", "Center_owner"));
                                } else if (active_name.equals("Tutor")) {
                                    startActivity(new Intent(PermissionScreenActivity.this, CenterMapsActivity.class).putExtra("page", "Tutor"));
                                }
                            } else {
                                Toast.makeText(PermissionScreenActivity.this, "Please check your Location", Toast.LENGTH_SHORT).show();
                            }
                            Log.e("gps status-----", "" + isGPSEnable);
                        }
                    });
                    break;
                } else {
                    requestPermission();
                }
                break;
            case R.id.skip:

                // Skipping sends owners and tutors to manual address entry, with every location
                // extra blank because no position was read.
                if (active_name.equals("Center_owner")) {
                    Intent intent = new Intent(PermissionScreenActivity.this, CenterAddressActivity.class);
                    intent.putExtra("lat", "");
                    intent.putExtra("lang", "");
                    intent.putExtra("current_state", "");
                    intent.putExtra("current_city", "");
                    intent.putExtra("current_country", "");
                    intent.putExtra("current_postalCode", "");
                    intent.putExtra("current_locality", "");
                    intent.putExtra("locality", "");
                    // The "permisssion" extra carries the text "permisssion" for Center_owner,
                    // while the Tutor branch below sends an empty string.
                    intent.putExtra("permisssion", "permisssion");
                    startActivity(intent);

                } else if (active_name.equals("Tutor")) {
                    Intent intent = new Intent(PermissionScreenActivity.this, CenterAddressActivity.class);
                    intent.putExtra("lat", "");
                    intent.putExtra("lang", "");
                    intent.putExtra("current_state", "");
                    intent.putExtra("current_city", "");
                    intent.putExtra("current_country", "");
                    intent.putExtra("current_postalCode", "");
                    intent.putExtra("current_locality", "");
                    intent.putExtra("locality", "");
                    intent.putExtra("permisssion", "");
                    startActivity(intent);
                } else {
                    // Any role other than Center_owner and Tutor, including Seeker, goes to the
                    // country and city picker.
                    startActivity(new Intent(PermissionScreenActivity.this, ParticularCityActivity.class));
                }
                break;
            case R.id.back_icon:
                finish();
                break;
        }

    }

    /**
     * Checks only ACCESS_FINE_LOCATION. Coarse location is not considered.
     */
    private boolean checkPermission() {
        return (ContextCompat.checkSelfPermission(PermissionScreenActivity.this,
                ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Requests the single fine-location permission. Either branch sends the same request, and the
     * answer arrives in onRequestPermissionsResult.
     */
    private void requestPermission() {

        if (ActivityCompat.shouldShowRequestPermissionRationale(PermissionScreenActivity.this, ACCESS_FINE_LOCATION)) {
            ActivityCompat.requestPermissions(PermissionScreenActivity.this, new String[]{ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_CODE);
        } else {
            ActivityCompat.requestPermissions(PermissionScreenActivity.this, new String[]{ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // GpsUtils.GPS_REQUEST is separate from PERMISSION_REQUEST_CODE (1000). Here it only
            // sets isGPS, and nothing is launched from this path.
            case GpsUtils.GPS_REQUEST:
                if (resultCode == RESULT_OK) {
                    isGPS = true; // flag maintain before get location
                    Log.e(TAG, "location   " + isGPS);
                }
                break;
        }
    }

    //handle permission result
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant entry is read, which matches the one permission requested. A denial
        // or an empty result (a cancelled dialog) does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // An internet connection is required before the location flow continues. Without one
            // the user sees a toast and stays here.
            if (GPSTracker.isConnectingToInternet(this)) {
                // Checks the permission again before enabling location. If it somehow isn't held,
                // the request is made again.
                if (checkPermission()) {
                    final GpsUtils gpsUtils = new GpsUtils(this);
                    gpsUtils.turnGPSOn(new GpsUtils.onGpsListener() {
                        @Override
                        public void gpsStatus(boolean isGPSEnable) {
                            isGPS = isGPSEnable;
                            if (isGPS) {
                                // Same role-to-map routing as the Allow button, checked in a
                                // different order but with the same outcome for each role.
                                if (active_name.equals("Center_owner")) {
                                    startActivity(new Intent(PermissionScreenActivity.this, CenterMapsActivity.class).putExtra("page", "Center_owner"));
                                } else if (active_name.equals("Tutor")) {
                                    startActivity(new Intent(PermissionScreenActivity.this, CenterMapsActivity.class).putExtra("page", "Tutor"));
                                } else if (active_name.equals("Seeker")) {
                                    startActivity(new Intent(PermissionScreenActivity.this, CenterMapsActivity.class).putExtra("page", "Seeker"));
                                }
                            } else {
                                Toast.makeText(PermissionScreenActivity.this, "Please check your Location", Toast.LENGTH_SHORT).show();
                            }
                            Log.e("gps status-----", "" + isGPSEnable);
                        }
                    });
                } else {
                    requestPermission();
                }

            } else {
                Toast.makeText(PermissionScreenActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
