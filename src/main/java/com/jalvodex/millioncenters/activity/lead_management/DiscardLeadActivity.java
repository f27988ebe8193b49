/*
 * Lets the user discard one lead by picking a single reason and posting it to the portal's
 * discardlead endpoint. onCreate reads the "current" extra to decide which serialized model,
 * LeadsItem or FollowupItem, supplies the header data and the token that identifies the lead. That
 * token is the only state the save handler needs from onCreate. onCheckedChanged keeps the five
 * reason boxes mutually exclusive and shows the free-text area only for the "other" box. onClick
 * turns the checked box into a reason string, sends the request and closes the screen when the
 * server answers with status 1.
 */
package com.jalvodex.millioncenters.activity.lead_management;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.model.leadItems.getCurrentFollowup.FollowupItem;
import com.jalvodex.millioncenters.model.leadItems.getCurrentLead.LeadsItem;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own button clicks and checkbox changes, so both listener methods below dispatch on
 * the view id.
 */
public class DiscardLeadActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    CircleImageView lead_user_pic;
    TextView lead_user_days, lead_user_name;
    EditText convert_leadNumber, convert_leadEmail, convert_leadDate, convert_leadAmount, discard_description;
    Button discard_save, discard_cancel;
    CheckBox not_intersted_lead, enrolled_lead, highfee_lead, timing_lead, other_lead;
    LinearLayout comment_layout;
    /**
     * Filled from whichever model onCreate receives and appended to the discard URL without
     * percent-encoding.
     */
    String token = "";
    /**
     * Created only after a discard request is queued; each of that request's callbacks (success,
     * failure status, parse error, network error) dismisses it.
     */
    ProgressDialog progressDialog;
    LeadsItem leadsItem;
    FollowupItem currentFolloupItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discard_lead);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Discard Lead");
        lead_user_pic = findViewById(R.id.lead_user_pic);
        lead_user_days = findViewById(R.id.lead_user_days);
        lead_user_name = findViewById(R.id.lead_user_name);
        convert_leadNumber = findViewById(R.id.convert_leadNumber);
        convert_leadEmail = findViewById(R.id.convert_leadEmail);
        convert_leadDate = findViewById(R.id.convert_leadDate);
        convert_leadAmount = findViewById(R.id.convert_leadPaid);

        discard_save = findViewById(R.id.discard_save);
        discard_cancel = findViewById(R.id.discard_cancel);
        not_intersted_lead = findViewById(R.id.not_intersted_lead);
        enrolled_lead = findViewById(R.id.enrolled_lead);
        highfee_lead = findViewById(R.id.highfee_lead);
        timing_lead = findViewById(R.id.timing_lead);
        other_lead = findViewById(R.id.other_lead);
        discard_description = findViewById(R.id.discard_description);
        comment_layout = findViewById(R.id.comment_layout);
        Intent intent = getIntent();
        if (intent != null) {
            // The "current" extra names the caller's data shape: "currentLead" and
            // "current_follow_up" share the key "allLeadData" but carry different model classes,
            // while "followUp" uses "allData".
            String current = intent.getExtras().getString("current");
            if (current.equals("currentLead")) {
                leadsItem = (LeadsItem) intent.getSerializableExtra("allLeadData");
                lead_user_name.setText(leadsItem.getName());
                token = leadsItem.getToken();
                // Picasso is skipped for an empty image path, so the view keeps whatever the
                // layout gave it.
                if (!leadsItem.getImage().equals("")) {
                    Picasso.get().load(leadsItem.getImage()).into(lead_user_pic);
                }
                lead_user_days.setText(leadsItem.getDate_different());
            } else if (current.equals("followUp")) {
                // The follow-up screen's popup menu sends this path. Only the name and token are
                // filled, so the picture and day count keep their layout values.
                leadsItem = (LeadsItem) intent.getSerializableExtra("allData");
                lead_user_name.setText(leadsItem.getName());
                token = leadsItem.getToken();
            } else if (current.equals("current_follow_up")) {
                // FollowupItem nests the lead under getClientDetails(), so the name, token and
                // image come from there, while the day count comes from the item itself.
                currentFolloupItem = (FollowupItem) intent.getSerializableExtra("allLeadData");
                lead_user_name.setText(currentFolloupItem.getClientDetails().getName());
                token = currentFolloupItem.getClientDetails().getToken();
                if (!currentFolloupItem.getClientDetails().getImage().equals("")) {
                    Picasso.get().load(currentFolloupItem.getClientDetails().getImage()).into(lead_user_pic);
                }
                lead_user_days.setText(currentFolloupItem.getDifference());
            }
        }


        // Both buttons and all five boxes route back into this activity.
        discard_save.setOnClickListener(this);
        discard_cancel.setOnClickListener(this);
        not_intersted_lead.setOnCheckedChangeListener(this);
        enrolled_lead.setOnCheckedChangeListener(this);
        highfee_lead.setOnCheckedChangeListener(this);
        timing_lead.setOnCheckedChangeListener(this);
        other_lead.setOnCheckedChangeListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow closes the screen, the same as Cancel.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.discard_save:
                String reason = "";
                // The outer test only separates "nothing selected" from "something selected".
                // Because onCheckedChanged keeps at most one box checked, the else-if chain picks
                // that one box. For the four fixed reasons, the reason is the box's own label. For
                // "other", it is the typed description, which may be blank.
                if (not_intersted_lead.isChecked() || enrolled_lead.isChecked() || highfee_lead.isChecked() || timing_lead.isChecked() || other_lead.isChecked()) {
                    if (not_intersted_lead.isChecked()) {
                        reason = not_intersted_lead.getText().toString();
                    } else if (enrolled_lead.isChecked()) {
                        reason = enrolled_lead.getText().toString();
                    } else if (highfee_lead.isChecked()) {
                        reason = highfee_lead.getText().toString();
                    } else if (timing_lead.isChecked()) {
                        reason = timing_lead.getText().toString();
                    } else if (other_lead.isChecked()) {
                        reason = discard_description.getText().toString();
                    }
                    // When "other" is checked with a blank description, reason stays empty. The
                    // error then goes on the description field and nothing is sent.
                    if (!reason.equals("")) {
                        // Only the reason is percent-encoded, so a reason of "Too far" becomes
                        // Too%20far. After that, the space replacement on the next line can only
                        // change spaces inside the token.
                        String url = "https://api.leadportal.example/index.php/ApiData/Modulesapi/discardlead/?token=" + token + "&reason=" + Uri.encode(reason);
                        url = url.replace(" ", "%20");
                        Log.d("discard_lead", url);
                        // POST with a null body, so every parameter travels in the query string.
                        // Volley delivers both callbacks on the main thread after this handler
                        // returns, which is why the dialog created further down already exists
                        // when they run.
                        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                Log.d("update_profile_response", response.toString());
                                try {
                                    // getString throws JSONException if "status" or "message" is
                                    // absent; the catch below handles that.
                                    JSONObject jsonObject = new JSONObject(response.toString());
                                    String status = jsonObject.getString("status");
                                    String message = jsonObject.getString("message");
                                    // Status "1" means success: show the server message and close.
                                    // Any other status shows the message and keeps the form open
                                    // so the user can pick another reason.
                                    if (status.equals("1")) {
                                        Toast.makeText(DiscardLeadActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                                        progressDialog.dismiss();
                                        finish();
                                    } else {
                                        Toast.makeText(DiscardLeadActivity.this, "" + message, Toast.LENGTH_SHORT).show();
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
                                progressDialog.dismiss();
                            }
                        });
                        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
                        // The dialog is non-cancelable, so Back cannot hide it and the user cannot
                        // resubmit while the request is in flight.
                        progressDialog = new ProgressDialog(this);
                        progressDialog.setMessage("Please Wait....");
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                    } else {
                        discard_description.setError("Enter your reason");
                    }
                } else {
                    // Shown when no box is checked at all.
                    Toast.makeText(this, "Please select any one", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.discard_cancel:
                finish();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking any box unchecks the other four, so the group behaves like radio buttons. Each
        // setChecked(false) re-enters this method with isChecked false, which every case ignores.
        // Unchecking a box does nothing, so after unchecking "other" the comment area stays
        // visible until another box is checked.
        switch (buttonView.getId()) {
            case R.id.not_intersted_lead:
                if (isChecked) {
                    enrolled_lead.setChecked(false);
                    highfee_lead.setChecked(false);
                    timing_lead.setChecked(false);
                    other_lead.setChecked(false);
                    comment_layout.setVisibility(View.GONE);
                }
                break;
            case R.id.enrolled_lead:
                if (isChecked) {
                    not_intersted_lead.setChecked(false);
                    highfee_lead.setChecked(false);
                    timing_lead.setChecked(false);
                    other_lead.setChecked(false);
                    comment_layout.setVisibility(View.GONE);
                }
                break;
            case R.id.highfee_lead:
                if (isChecked) {
                    not_intersted_lead.setChecked(false);
                    enrolled_lead.setChecked(false);
                    timing_lead.setChecked(false);
                    other_lead.setChecked(false);
                    comment_layout.setVisibility(View.GONE);
                }
                break;
            case R.id.timing_lead:
                if (isChecked) {
                    not_intersted_lead.setChecked(false);
                    enrolled_lead.setChecked(false);
                    highfee_lead.setChecked(false);
                    other_lead.setChecked(false);
                    comment_layout.setVisibility(View.GONE);
                }
                break;
            case R.id.other_lead:
                if (isChecked) {
                    // other_lead is already checked at this point, so this call changes nothing
                    // and fires no further callback.
                    other_lead.setChecked(true);
                    not_intersted_lead.setChecked(false);
                    enrolled_lead.setChecked(false);
                    highfee_lead.setChecked(false);
                    timing_lead.setChecked(false);
                    // Only "other" reveals the description box, whose text becomes the reason in
                    // onClick.
                    comment_layout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
