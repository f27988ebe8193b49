/*
 * Lets a learner pick preferred learning modes from a two-column grid and posts the choice to the
 * server. On each resume it fetches the user's details, splits the stored comma-separated
 * preferred modes, and binds a SelectAdapter over Mode_name. Binding checks each row whose
 * lower-cased label matches a stored mode and adds that label to selectedLabels. Taps then add or
 * remove labels from that ordered set and rebuild the shared joiner, which the save button reads
 * to build the update request. A reply with status "1" shows the server message and closes the
 * screen; any other status only shows the message.
 */
package com.jalvodex.millioncenters.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.Network.EqualSpacingItemDecoration;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.model.user.LogindataItem;
import com.jalvodex.millioncenters.model.user.UserDataResponse;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.StringJoiner;

import org.json.JSONException;
import org.json.JSONObject;

public class Selected_Mode extends AppCompatActivity {

    RecyclerView recyclerView_selected_mode;
    LinearLayout Layout_visiblity;
    ProgressDialog progressDialog;
    String SelectPosition;
    Spinner Select_Mode;

    /**
     * Labels shown in the grid, one row each. Their lower-cased forms, such as "in classroom", are
     * what onBindViewHolder compares with the stored modes.
     */
    String[] Mode_name = {"Online", "In classroom"};
    boolean flag = false;
    Button save_data;
    String user_id, fcmToken;
    /**
     * joinedString holds the comma-joined selection taken at the last save tap; selectedMode holds
     * the raw preferred-mode string from the server.
     */
    String joinedString = "", selectedMode = "";
    /**
     * Null until the first reply with status "1" arrives. onBindViewHolder reads it, which is why
     * the adapter is only set after this array is filled.
     */
    String[] selectedModesItem;
    List<LogindataItem> logindataItemList;
    ArrayList<String> arrayList;

    /**
     * Holds the labels sent on save. It is rebuilt from selectedLabels whenever the selection
     * changes, so each chosen label appears once.
     */
    StringJoiner joiner;
    /**
     * Keeps insertion order, so the saved string lists modes in the order they were first added;
     * adding a label already present changes nothing.
     */
    LinkedHashSet<String> selectedLabels = new LinkedHashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected__mode);

        user_id = QuickstartPreferences.getUserId(Selected_Mode.this);
        // Read once here; getUserDetails sends it as the fcm_id query value.
        fcmToken = FirebaseInstanceId.getInstance().getToken();
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Learner Profile");
        joiner = new StringJoiner(",");

        save_data = findViewById(R.id.save_data);
        Layout_visiblity = findViewById(R.id.Layout_visiblity);


        recyclerView_selected_mode = findViewById(R.id.recyclerView_selected_mode);
        recyclerView_selected_mode.setHasFixedSize(true);
        // Two columns, so the two mode rows sit side by side.
        recyclerView_selected_mode.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView_selected_mode.addItemDecoration(new EqualSpacingItemDecoration(14, EqualSpacingItemDecoration.GRID));

        arrayList = new ArrayList<>();
        arrayList.add("Online");
        arrayList.add("In-person");
        arrayList.add("Private");

        save_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                final ProgressDialog dialog = new ProgressDialog(Selected_Mode.this);
                dialog.setMessage("Please wait...");
                dialog.show();
                // Snapshot of the currently selected labels.
                joinedString = joiner.toString();
                Log.d("TAG", "SendingMode: " + joinedString);

                // The mode list is lower-cased to match how selectedModesItem is compared; its
                // spaces ("in classroom") are sent as %20.
                String UPDATE_MODE_DETAILS = ("https://www.learnhub.example/index.php/ApiData/frontend/updatelearningprefmode" + "/?id=" + QuickstartPreferences.getUserId(Selected_Mode.this) + "&prefmode=" + joinedString.toLowerCase()).replace(" ", "%20");
                Log.d("UPDATE_MODE_DETAILS", UPDATE_MODE_DETAILS);
                // POST with no body: the user id and modes travel only in the URL query.
                JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, UPDATE_MODE_DETAILS, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("RESPONCE", response.toString());
                        dialog.dismiss();

                        // A reply without "status" or "message" throws JSONException, which is
                        // only printed; the dialog was already dismissed above, so the screen
                        // stays open.
                        try {
                            JSONObject object = new JSONObject(response.toString());
                            String status = object.getString("status");
                            String message = object.getString("message");
                            if (status.equals("1")) {
                                Toast.makeText(Selected_Mode.this, "" + message, Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(Selected_Mode.this, "" + message, Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("ERORR", error.toString());
                        dialog.dismiss();
                    }
                });

                // Volley delivers both listeners on the main thread, so the toasts and finish()
                // run on the UI thread.
                AppController.getInstance().addToRequestQueue(jsObjRequest);

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume rebinds the adapter, which resets the shared joiner to the
        // stored modes.
        getUserDetails();
    }

    /**
     * Fetches the user's record and, when status is "1", resets the selection from the server's
     * preferred modes, then rebinds the grid so binding refills selectedLabels.
     */
    private void getUserDetails() {
        String GET_USER_DETAILS = "https://www.learnhub.example/index.php/ApiData/frontend/getUser_details" + "/?id=" + user_id + "&fcm_id=" + fcmToken;
        Log.d("GET_USER_DETAILS_URL", GET_USER_DETAILS);
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, GET_USER_DETAILS, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("user_details_response", response.toString());
                UserDataResponse userDataResponse = new Gson().fromJson(response.toString(), UserDataResponse.class);
                if (userDataResponse != null) {
                    if (userDataResponse.getStatus().equals("1")) {
                        logindataItemList = userDataResponse.getLogindata();
                        selectedMode = userDataResponse.getPreferred_mode();
                        // Example: "online,in classroom" splits into ["online", "in classroom"],
                        // both rows match, selectedLabels becomes {Online, In classroom}, and a
                        // save sends "online,in%20classroom".
                        selectedModesItem = selectedMode.split(",");
                        // Cleared before the adapter is set, so labels from an earlier load or
                        // from unsaved taps are dropped and only the stored modes come back
                        // through binding.
                        selectedLabels.clear();
                        rebuildJoiner();
                        recyclerView_selected_mode.setAdapter(new SelectAdapter(Selected_Mode.this, Mode_name));
                    }
                }
                progressDialog.dismiss();


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("user_details_error", error.toString());
                progressDialog.dismiss();
            }
        });
        AppController.getInstance().addToRequestQueue(jsObjRequest);
        // Not cancelable, so the user waits until one of the two listeners dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * StringJoiner cannot remove entries, so a fresh one is built from the set each time. With an
     * empty set its toString is an empty string, which is then sent as prefmode.
     */
    private void rebuildJoiner() {
        joiner = new StringJoiner(",");
        for (String label : selectedLabels) {
            joiner.add(label);
        }
    }

    /////////////////////////////recycler view/////////////////////////////////
    public class SelectAdapter extends RecyclerView.Adapter<SelectAdapter.ViewHolder> {

        Context context;
        String[] Mode_name;
        int mSelectedItem = -1;

        public SelectAdapter(Context context, String[] name) {
            this.context = context;
            this.Mode_name = name;
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.selected_mode_design, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {


            holder.text_Select_online.setText(Mode_name[position]);

            // Runs on every bind, including rebinds after scrolling or recycling. Each match
            // checks the checkbox and records the label once in the selection.
            for (int i = 0; i < selectedModesItem.length; i++) {
                // Tokens are compared exactly as split, so "online" matches the Online row, but a
                // token with a leading space or other letter case does not.
                if (Mode_name[position].toLowerCase().equals(selectedModesItem[i])) {

                    holder.radioButrton_yes.setChecked(true);
                    holder.radioButrton_yes.setButtonDrawable(R.drawable.check_radio_button);
                    holder.gender_layout.setBackgroundResource(R.drawable.shadow_color);
                    selectedLabels.add(Mode_name[position]);
                    rebuildJoiner();
                }
            }

            // Set again on each bind, so the listener always uses the position and holder of the
            // current bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggle first, then style by the new state. Unchecking restores the
                    // background and drops the label. The checked drawable stays.
                    holder.radioButrton_yes.setChecked(!holder.radioButrton_yes.isChecked());

                    if (holder.radioButrton_yes.isChecked()) {
                        holder.radioButrton_yes.setButtonDrawable(R.drawable.check_radio_button);
                        holder.gender_layout.setBackgroundResource(R.drawable.shadow_color);
                        selectedLabels.add(Mode_name[position]);
                        rebuildJoiner();
                        Log.d("TAG", "visibleProceedButton: "+joiner.toString());
                    } else {
                        holder.gender_layout.setBackgroundResource(R.drawable.shadow);
                        selectedLabels.remove(Mode_name[position]);
                        rebuildJoiner();
                    }

                }
            });


        }

        @Override
        public int getItemCount() {
            // One row per label, so the grid has as many rows as Mode_name has entries.
            return Mode_name.length;
        }

        /**
         * Holds the row's label, its checkbox, an image and the container whose background shows
         * whether the row is selected.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView text_Select_online;
            ImageView gender_name;
            CheckBox radioButrton_yes;
            LinearLayout gender_layout;

            public ViewHolder(View itemView) {
                super(itemView);

                text_Select_online = itemView.findViewById(R.id.text_Select_online);
                radioButrton_yes = itemView.findViewById(R.id.radio_yes);
                gender_name = itemView.findViewById(R.id.text_yes);
                gender_layout = itemView.findViewById(R.id.gender_layout);
            }
        }

    }


    /**
     * Builds a local joiner holding only s and logs it. It does not touch the joiner field or
     * selectedLabels.
     */
    private void visibleProceedButton(String s) {

        StringJoiner joiner = new StringJoiner(",");

        joiner.add(s);


        Log.d("TAG", "visibleProceedButton: " + joiner.toString());
    }
}
