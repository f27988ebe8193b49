/*
 * Schedules the next follow-up for a lead: the user marks it Hot or Cold, picks a date no earlier
 * than today and writes a note, and the result is posted to the setfollowup endpoint. onCreate
 * picks the model from the "current" extra (FollowupItem for "current_follow_up", LeadsItem for
 * "currentLead"). It fills the header and the starting Hot/Cold choice from that model, then
 * requests the lead's earlier follow-ups to fill a list. The save and call handlers later read
 * whichever of leadsItem or currentFolloupItem is set, preferring leadsItem. A popup menu forwards
 * the lead to the message, convert and discard screens.
 */
package com.jalvodex.millioncenters.activity.lead_management;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.activity.MessageQueryActivity;
import com.jalvodex.millioncenters.adapter.PreviousFollowUpAdapter;
import com.jalvodex.millioncenters.model.leadItems.getCurrentFollowup.FollowupItem;
import com.jalvodex.millioncenters.model.leadItems.getCurrentLead.LeadsItem;
import com.jalvodex.millioncenters.model.leadItems.getPreFollowUp.PreviousFollowUpRes;
import com.jalvodex.millioncenters.model.leadItems.getPreFollowUp.PreviousfollowupItem;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles save, cancel, call and the options label; the date field uses its own anonymous
 * listener.
 */
public class FollowUpLeadActivity extends AppCompatActivity implements View.OnClickListener {
    CircleImageView lead_user_pic;
    TextView lead_user_days, lead_user_name, textViewOptions;
    EditText convert_leadNumber, convert_leadEmail, convert_leadDate, convert_leadAmount, center_description;
    /**
     * Radio buttons whose label text is sent as the leadstatus value.
     */
    RadioButton followUp_hot, followUp_cold;
    ImageView followUp_call;
    Button followUp_save, followUp_cancel;
    /**
     * Assigned only on the "currentLead" path. The popup-menu options read it, so on the
     * "current_follow_up" path those actions hit a null leadsItem.
     */
    LeadsItem leadsItem;
    /**
     * Shown while a save request is pending; created only in the save branch.
     */
    ProgressDialog progressDialog;
    RecyclerView previous_followUp;
    LinearLayout previous_followUp_layout;
    /**
     * Set only on the "current_follow_up" path; the save and call handlers fall back to it when
     * leadsItem is null.
     */
    FollowupItem currentFolloupItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_up_lead);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Set follow up");
        previous_followUp_layout = findViewById(R.id.previous_followUp_layout);
        previous_followUp = findViewById(R.id.previous_followUp_recyclerView);
        // Tells RecyclerView that its own size does not depend on adapter contents, so it can skip
        // re-measuring when items change.
        previous_followUp.setHasFixedSize(true);
        previous_followUp.setLayoutManager(new LinearLayoutManager(this));
        previous_followUp.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        lead_user_name = findViewById(R.id.lead_user_name);
        lead_user_days = findViewById(R.id.lead_user_days);
        convert_leadNumber = findViewById(R.id.convert_leadNumber);
        convert_leadEmail = findViewById(R.id.convert_leadEmail);
        lead_user_pic = findViewById(R.id.lead_user_pic);
        convert_leadDate = findViewById(R.id.convert_leadDate);
        center_description = findViewById(R.id.center_description);
        convert_leadAmount = findViewById(R.id.convert_leadPaid);
        followUp_hot = findViewById(R.id.followUp_hot);
        followUp_cold = findViewById(R.id.followUp_cold);
        followUp_save = findViewById(R.id.followUp_save);
        followUp_cancel = findViewById(R.id.followUp_cancel);
        followUp_call = findViewById(R.id.followUp_call);
        textViewOptions = findViewById(R.id.textViewOptions);
        Intent intent = getIntent();
        if (intent != null) {
            String current = intent.getExtras().getString("current");
            // A missing or unmatched "current" value leaves both model fields null and fetches no
            // history.
            if (current.equals("current_follow_up")) {
                currentFolloupItem = (FollowupItem) intent.getSerializableExtra("allLeadData");
                lead_user_name.setText(currentFolloupItem.getClientDetails().getName());
                if (!currentFolloupItem.getClientDetails().getImage().equals("")) {
                    Picasso.get().load(currentFolloupItem.getClientDetails().getImage()).into(lead_user_pic);
                }
                lead_user_days.setText(currentFolloupItem.getDifference());
                // History is requested with the client token from the details, the same token the
                // save request uses on this path.
                getPreviousFollowUpData(currentFolloupItem.getClientDetails().getToken());
                // Exact match on "Hot"; any other lead type, including lowercase "hot", starts the
                // form on Cold.
                if (currentFolloupItem.getClientDetails().getLeadType().equals("Hot")) {
                    followUp_hot.setChecked(true);
                    followUp_cold.setChecked(false);
                } else {
                    followUp_cold.setChecked(true);
                    followUp_hot.setChecked(false);
                }
            } else if (current.equals("currentLead")) {
                // Same key "allLeadData" as the other branch, but cast to LeadsItem, so the sender
                // must pair the "current" value with the matching model class.
                leadsItem = (LeadsItem) intent.getSerializableExtra("allLeadData");
                lead_user_name.setText(leadsItem.getName());
                if (!leadsItem.getImage().equals("")) {
                    Picasso.get().load(leadsItem.getImage()).into(lead_user_pic);
                }
                lead_user_days.setText(leadsItem.getDate_different());
                if (leadsItem.getLeadType().equals("Hot")) {
                    followUp_hot.setChecked(true);
                    followUp_cold.setChecked(false);
                } else {
                    followUp_cold.setChecked(true);
                    followUp_hot.setChecked(false);
                }
                getPreviousFollowUpData(leadsItem.getToken());
            }
        }
        textViewOptions.setOnClickListener(this);
        followUp_save.setOnClickListener(this);
        followUp_cancel.setOnClickListener(this);
        followUp_call.setOnClickListener(this);
        convert_leadDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on today's date in the default locale.
                Calendar calendar = Calendar.getInstance(Locale.getDefault());
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(FollowUpLeadActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar newDate = Calendar.getInstance();
                        newDate.set(Calendar.YEAR, year);
                        newDate.set(Calendar.MONTH, monthOfYear);
                        newDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        // Calendar months are zero-based, hence the +1. Parts are not zero-padded,
                        // so month index 2 with day 5 gives a string ending "-3-5". This text
                        // later goes into the followupdate parameter without encoding.
                        convert_leadDate.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    }
                }, year, month, day);
                // Setting the minimum just before now blocks earlier days while keeping today
                // selectable.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                datePickerDialog.show();
            }
        });
    }

    /**
     * Fetches earlier follow-ups for one lead token. Only if the server returns at least one does
     * it attach a PreviousFollowUpAdapter and reveal the list section. There is no progress
     * dialog, so the form stays usable while this loads.
     */
    private void getPreviousFollowUpData(String leadToken) {
        String url = "https://api.leadportal.example/index.php/ApiData/Modulesapi/getclientfollowup/?lead_token=" + leadToken;
        // The token is not percent-encoded; this only replaces spaces.
        url = url.replace(" ", "%20");
        Log.d("FOLLOWUP_LEAD", url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("PREVIOUS_FOLLOWUP", response.toString());
                // Gson maps the whole response onto PreviousFollowUpRes; only its previousfollowup
                // list is used.
                PreviousFollowUpRes previousFollowUpRes = new Gson().fromJson(response.toString(), PreviousFollowUpRes.class);
                List<PreviousfollowupItem> arrayList = previousFollowUpRes.getPreviousfollowup();
                // An empty list leaves the section's visibility untouched and no adapter is set.
                if (arrayList.size() != 0) {
                    PreviousFollowUpAdapter previousFollowUpAdapter = new PreviousFollowUpAdapter(FollowUpLeadActivity.this, arrayList);
                    previous_followUp.setAdapter(previousFollowUpAdapter);
                    previous_followUp_layout.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures only log; the form still works without the history list.
                Log.d("update_profile_error", error.toString());
            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.followUp_save:
                String date = convert_leadDate.getText().toString();
                String description = center_description.getText().toString();
                // Checks run in the order status, then date, then description, and only the first
                // failure is reported. Hot is read first if both buttons report checked.
                if (followUp_hot.isChecked() || followUp_cold.isChecked()) {
                    String leadStatus = "";
                    if (followUp_hot.isChecked()) {
                        leadStatus = followUp_hot.getText().toString();
                    } else if (followUp_cold.isChecked()) {
                        leadStatus = followUp_cold.getText().toString();
                    }
                    // The date is only checked for being non-empty; its format comes from the
                    // picker.
                    if (date.equals("")) {
                        convert_leadDate.setError("Enter FollowUp Date");
                    } else if (description.isEmpty()) {
                        center_description.setError("Enter FollowUp Description");
                    } else {
                        // The token comes from leadsItem when set, otherwise from
                        // currentFolloupItem. Only the note is percent-encoded; leadstatus and
                        // followupdate are concatenated raw, and the next line turns any spaces in
                        // them into %20. For example, a note "call back" is sent as
                        // note=call%20back.
                        String url = "https://api.leadportal.example/index.php/ApiData/Modulesapi/setfollowup/?token=" + (leadsItem != null ? leadsItem.getToken() : currentFolloupItem.getClientDetails().getToken()) + "&leadstatus=" + leadStatus + "&followupdate=" + date + "&note=" + Uri.encode(description);
                        url = url.replace(" ", "%20");
                        Log.d("Update_Profile_url", url);
                        // Parameters ride in the query string with a null body. Status "1" shows
                        // the message and closes the screen; any other status shows the message
                        // and keeps the form open.
                        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                Log.d("update_profile_response", response.toString());
                                try {
                                    JSONObject jsonObject = new JSONObject(response.toString());
                                    String status = jsonObject.getString("status");
                                    String message = jsonObject.getString("message");
                                    if (status.equals("1")) {
                                        Toast.makeText(FollowUpLeadActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                                        progressDialog.dismiss();
                                        finish();
                                    } else {
                                        Toast.makeText(FollowUpLeadActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                                        progressDialog.dismiss();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Transport failures log and dismiss the dialog with no toast.
                                Log.d("update_profile_error", error.toString());
                                progressDialog.dismiss();
                            }
                        });
                        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
                        // Created after queueing: Volley posts its callbacks to the main thread
                        // after this handler returns, so the dialog exists by the time they
                        // dismiss it. It is non-cancelable to prevent duplicate saves.
                        progressDialog = new ProgressDialog(this);
                        progressDialog.setMessage("Please Wait....");
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                    }
                } else {
                    Toast.makeText(this, "Please select Lead Status", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.followUp_cancel:
                finish();
                break;
            case R.id.followUp_call:
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed and the user still places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + (leadsItem != null ? leadsItem.getMobile() : currentFolloupItem.getClientDetails().getMobile())));
                startActivity(intent);
                break;
            case R.id.textViewOptions:
                // The popup menu is anchored to the options label.
                PopupMenu popupMenu = new PopupMenu(FollowUpLeadActivity.this, textViewOptions);
                popupMenu.inflate(R.menu.follow_up_menu);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.option_followUpMessage:
                                // Each option forwards the lead as a LeadsItem, with the key and
                                // "current" value the target screen reads. DiscardLeadActivity's
                                // "followUp" branch reads "allData" and uses only the name and
                                // token.
                                startActivity(new Intent(FollowUpLeadActivity.this, MessageQueryActivity.class).putExtra("allLeadData", leadsItem).putExtra("current", "currentLead"));
                                break;
                            case R.id.option_followUp:
                                startActivity(new Intent(FollowUpLeadActivity.this, ConvertLeadActivity.class).putExtra("current", "followUp").putExtra("allData", leadsItem));
                                break;
                            case R.id.option_discardLead:
                                startActivity(new Intent(FollowUpLeadActivity.this, DiscardLeadActivity.class).putExtra("allData", leadsItem).putExtra("current", "followUp"));
                                break;
                        }
                        // Returning false reports the click as not consumed.
                        return false;
                    }
                });
                popupMenu.show();
                break;
        }
    }
}
