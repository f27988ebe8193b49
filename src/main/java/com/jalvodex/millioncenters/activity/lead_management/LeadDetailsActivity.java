/*
 * Shows one lead read-only, filling text fields and a circular profile picture from an object
 * passed in the launching Intent. onCreate binds the views and reads the stored subscription
 * status. It then branches on the "lead_type" extra: "Current" expects a LeadsItem under
 * "allLeadData" and reads its fields directly, while "FollowUp" expects a FollowupItem under the
 * same key and reads from its client details. The action-bar up arrow just closes the screen.
 */
package com.jalvodex.millioncenters.activity.lead_management;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.model.leadItems.getCurrentFollowup.FollowupItem;
import com.jalvodex.millioncenters.model.leadItems.getCurrentLead.LeadsItem;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class LeadDetailsActivity extends AppCompatActivity {

    /**
     * These EditTexts are only filled through setText once in onCreate; nothing here reads them
     * back.
     */
    EditText convert_leadName, convert_leadNumber, convert_leadEmail, convert_leadDate, convert_leadArea;
    CircleImageView lead_profile_image;
    /**
     * Stored subscription flag; the value "0" makes the phone field show a notice for certain lead
     * sources.
     */
    String subscription_status;
    /**
     * Only one of leadsItem and followupItem is assigned, depending on which lead_type branch
     * runs.
     */
    LeadsItem leadsItem;
    FollowupItem followupItem;

    EditText spinner_interests;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead_deatils);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Lead Details");
        convert_leadName = findViewById(R.id.convert_leadName);
        convert_leadNumber = findViewById(R.id.convert_leadNumber);
        convert_leadEmail = findViewById(R.id.convert_leadEmail);
        convert_leadDate = findViewById(R.id.convert_leadDate);
        convert_leadArea = findViewById(R.id.convert_leadAddresss);
        spinner_interests = findViewById(R.id.spinner_interests1);
        lead_profile_image = findViewById(R.id.lead_profile_image);
        // Read before the branch because both branches compare it with "0".
        subscription_status = QuickstartPreferences.getSubscriptionStatus(this);
        Intent intent = getIntent();
        if (intent != null) {
            // getExtras() is used without a null check, so the launcher must always put a
            // "lead_type" extra.
            String lead_type = intent.getExtras().getString("lead_type");
            if (lead_type.equals("Current")) {
                leadsItem = (LeadsItem) intent.getSerializableExtra("allLeadData");
                convert_leadName.setText(leadsItem.getName());
                // Example: status "0" and a lead source equal, ignoring case, to either name below
                // puts the notice text in the number field; any other source, or any status other
                // than "0", shows the mobile number.
                if (subscription_status.equals("0")) {
                    if (leadsItem.getLeadSource().equalsIgnoreCase("MillionCenters Promised Lead") || leadsItem.getLeadSource().equalsIgnoreCase("MillionCenters")) {
                        convert_leadNumber.setText("This feature is available under MillionCenters subscription.");
                    } else {
                        convert_leadNumber.setText(leadsItem.getMobile());
                    }
                } else {
                    convert_leadNumber.setText(leadsItem.getMobile());
                }
                convert_leadEmail.setText(leadsItem.getEmail());
                convert_leadArea.setText(leadsItem.getAddress());
                spinner_interests.setText(leadsItem.getInterestarea());
                convert_leadDate.setText(leadsItem.getCallAddDate());
                // Picasso loads the image off the main thread and shows the blank-portrait
                // placeholder until it arrives.
                Picasso.get()
                        .load(leadsItem.getImage())
                        .placeholder(R.drawable.com_facebook_profile_picture_blank_portrait)
                        .into(lead_profile_image);
            } else if (lead_type.equals("FollowUp")) {
                // The same "allLeadData" key carries a different type here, so the cast only holds
                // when the sender's lead_type matches the object it put.
                followupItem = (FollowupItem) intent.getSerializableExtra("allLeadData");
                // In this branch every value comes from getClientDetails() rather than from the
                // item itself.
                convert_leadName.setText(followupItem.getClientDetails().getName());
                if (subscription_status.equals("0")) {
                    if (followupItem.getClientDetails().getLeadSource().equalsIgnoreCase("MillionCenters Promised Lead") || followupItem.getClientDetails().getLeadSource().equalsIgnoreCase("MillionCenters")) {
                        convert_leadNumber.setText("This feature is available under MillionCenters subscription.");
                    } else {
                        convert_leadNumber.setText(followupItem.getClientDetails().getMobile());
                    }
                } else {
                    convert_leadNumber.setText(followupItem.getClientDetails().getMobile());
                }
                convert_leadEmail.setText(followupItem.getClientDetails().getEmail());
                convert_leadArea.setText(followupItem.getClientDetails().getAddress());
                spinner_interests.setText(followupItem.getClientDetails().getInterestarea());
                convert_leadDate.setText(followupItem.getClientDetails().getCallAddDate());
                Picasso.get()
                        .load(followupItem.getClientDetails().getImage())
                        .placeholder(R.drawable.com_facebook_profile_picture_blank_portrait)
                        .into(lead_profile_image);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate; finishing returns to the previous
        // screen, and returning true marks the event handled.
        if(item.getItemId()==android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
