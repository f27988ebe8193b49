/*
 * Loads the full facility catalogue with a POST and ticks each item whose name is in the centre's
 * current list, then shows them in a two-column grid. The adapter gets the same item objects, so
 * ticks changed in the grid are read straight back by saveFacilities. Saving joins the ticked
 * names with commas, URL-encodes them and sends them with the user token as query parameters. A
 * reply with status "1" closes the screen.
 */
package com.jalvodex.millioncenters.activity.center_activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.APIUtils;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.adapter.CenterFacilitiesRecyclerViewAdapter;
import com.jalvodex.millioncenters.model.centerFacilities.CenterFacilitiesResponse;
import com.jalvodex.millioncenters.model.centerFacilities.CenterfacilitiesItem;
import com.jalvodex.millioncenters.model.centerUserDetails.DetailinfoItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;

import timber.log.Timber;

/**
 * The facilities of the owner's centre: every facility with a tick, the centre's own ones ticked (from the
 * "center_details" extra), saved as one comma-separated list.
 */
public class EditCenterFacilitiesActivity extends AppCompatActivity {

    RecyclerView facilities_recyclerView;
    ProgressBar progress_bar;
    /**
     * Null until a catalogue reply with status "1" arrives; saveFacilities checks for this, so a
     * tap before loading shows "Please select facilities".
     */
    List<CenterfacilitiesItem> centerfacilitiesItemList;
    /**
     * Names from the extra, split on bare commas with no trimming: "Wifi, Parking" gives "Wifi"
     * and " Parking", and the second will not equal a catalogue name "Parking".
     */
    List<String> facilities_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_center_facilities);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Center Facilities");
        Intent intent = getIntent();
        List<DetailinfoItem> detailinfo = (List<DetailinfoItem>) intent.getSerializableExtra("center_details");
        facilities_list = new ArrayList<>();
        // An empty facilities string is skipped because "".split(",") would give one empty name
        // rather than none.
        if (detailinfo != null && !detailinfo.isEmpty() && !detailinfo.get(0).getFacilities().isEmpty()) {
            facilities_list.addAll(Arrays.asList(detailinfo.get(0).getFacilities().split(",")));
        }
        progress_bar = findViewById(R.id.progress_bar);
        facilities_recyclerView = findViewById(R.id.facilities_recyclerView);
        facilities_recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        findViewById(R.id.save_facilities).setOnClickListener(v -> saveFacilities());
        // The progress bar is hidden by both the success and the error callback of this request.
        getFacilities();
    }

    private void getFacilities() {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, APIUtils.GET_CENTER_FACILITIES, null, response -> {
            CenterFacilitiesResponse facilitiesResponse = new Gson().fromJson(response.toString(), CenterFacilitiesResponse.class);
            // On any other status the grid stays empty, but the progress bar is still hidden
            // below.
            if ("1".equals(facilitiesResponse.getStatus())) {
                centerfacilitiesItemList = facilitiesResponse.getCenterfacilities();
                for (CenterfacilitiesItem item : centerfacilitiesItemList) {
                    // Ticks come from exact, case-sensitive name equality with the centre's list.
                    item.setSelected(facilities_list.contains(item.getFacilityName()));
                }
                facilities_recyclerView.setAdapter(new CenterFacilitiesRecyclerViewAdapter(this, centerfacilitiesItemList));
            }
            progress_bar.setVisibility(View.GONE);
        }, error -> {
            Timber.d(error.toString());
            progress_bar.setVisibility(View.GONE);
            Toast.makeText(this, "Could not load facilities, please try again", Toast.LENGTH_SHORT).show();
        });
        AppController.getInstance().addToRequestQueue(request);
    }

    private void saveFacilities() {
        List<String> selected = new ArrayList<>();
        if (centerfacilitiesItemList != null) {
            for (CenterfacilitiesItem item : centerfacilitiesItemList) {
                if (item.isSelected()) selected.add(item.getFacilityName());
            }
        }
        // An empty selection never reaches the server.
        if (selected.isEmpty()) {
            Toast.makeText(this, "Please select facilities", Toast.LENGTH_SHORT).show();
            return;
        }
        // Example: ticked "Wifi" and "AC" join to "Wifi,AC", which Uri.encode turns into
        // "Wifi%2CAC".
        String url = APIUtils.UPDATE_CENTER_FACILITIES + "?token=" + QuickstartPreferences.getUserToken(this)
                + "&facilities=" + Uri.encode(TextUtils.join(",", selected));
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, null, response -> {
            try {
                // The message is shown before the status is read, so a reply without "message"
                // goes to the catch block, and its status is never checked.
                Toast.makeText(this, response.getString("message"), Toast.LENGTH_SHORT).show();
                if (response.getString("status").equals("1")) {
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> Timber.d(error.toString()));
        AppController.getInstance().addToRequestQueue(request);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
