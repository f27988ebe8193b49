/*
 * Shows the details of one lead passed as a LeadsItem under the "payment_details" extra. The
 * lead's name becomes the action-bar title, and its fields fill text views and a circular picture.
 * The up arrow closes the screen.
 */
package com.jalvodex.millioncenters.activity.lead_management;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.model.leadItems.getCurrentLead.LeadsItem;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class PaymentDetailsActivity extends AppCompatActivity {
    TextView payment_user_name, payment_user_email, payment_user_gender, payment_user_dob,
            payment_user_no, payment_user_status, payment_lead_type, payment_total_amount, payment_pending_amount;
    CircleImageView payment_user_pic;
    /**
     * Set only when an Intent is present; every view is filled from it inside that block.
     */
    LeadsItem leadsItem;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_details);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        payment_user_pic = findViewById(R.id.payment_user_pic);
        payment_user_name = findViewById(R.id.payment_user_name);
        payment_user_email = findViewById(R.id.payment_user_email);
        payment_user_gender = findViewById(R.id.payment_user_gender);
        payment_user_dob = findViewById(R.id.payment_user_dob);
        payment_user_no = findViewById(R.id.payment_user_no);
        payment_lead_type = findViewById(R.id.payment_lead_type);
        payment_user_status = findViewById(R.id.payment_user_status);
        payment_total_amount = findViewById(R.id.payment_total_amount);
        Intent intent = getIntent();
        if (intent != null) {
            // Read through getExtras() without a check, so the extra must be present. A missing
            // image field would fail the equals call on the next line.
            leadsItem = (LeadsItem) intent.getExtras().getSerializable("payment_details");
            getSupportActionBar().setTitle(leadsItem.getName());
            // A non-blank image value is loaded by Picasso with no placeholder; a blank value
            // shows the bundled centerowner drawable instead.
            if (!leadsItem.getImage().equals("")) {
                Picasso.get()
                        .load(leadsItem.getImage())
                        .into(payment_user_pic);
            } else {
                payment_user_pic.setImageResource(R.drawable.centerowner);
            }

            payment_user_name.setText(leadsItem.getName());
            payment_user_email.setText(leadsItem.getEmail());
            payment_user_dob.setText(leadsItem.getDob());
            payment_user_gender.setText(leadsItem.getGender());
            payment_user_no.setText(leadsItem.getMobile());

            // The status text is set for "Full" and for any other status alike.
            if (leadsItem.getPayment_status().equals("Full")) {
                payment_user_status.setText(leadsItem.getPayment_status());
            } else {
                payment_user_status.setText(leadsItem.getPayment_status());
            }
            payment_total_amount.setText(leadsItem.getTotal_amount());

            payment_lead_type.setText(leadsItem.getLeadType());

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow, enabled in onCreate, closes the screen; returning true marks the event
        // handled.
        if(item.getItemId()==android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
