/*
 * Shows which features a subscription package includes. onCreate binds the status text views and
 * reads a PackagesItem passed under the "Packagedetail" extra. For each feature flag it writes
 * "Not Included" in red when the flag is the string "0", and "Subscribed" in green for any other
 * value. The demo flag instead picks between two labels for the demo-class title. The package
 * title becomes the action bar title, and the up arrow enabled there closes the screen through
 * onOptionsItemSelected.
 */
package com.jalvodex.millioncenters.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.model.subscription.PackagesItem;

public class Subscription_ViewDetails extends AppCompatActivity {
    /**
     * Several views show a flag whose getter name differs from the view name: lead_managemant
     * shows getCustomerManagement, perfosonal and vanity_choice both show getAdvanceWebsite,
     * one_page_website shows getBasicWebsite and live_class shows getOnlineClass.
     */
    AppCompatTextView one_page_website, vanity_choice, demo_class, demo_class_title, payment_management, live_class, class_management, lead_managemant, staff_management, perfosonal, feature, Verified;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription__view_details);

        // Enabling the home arrow here is what sends android.R.id.home to onOptionsItemSelected,
        // which then finishes the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        one_page_website = findViewById(R.id.one_page_website);
        vanity_choice = findViewById(R.id.vanity_choice);
        demo_class = findViewById(R.id.demo_class);
        demo_class_title = findViewById(R.id.demo_class_title);
        payment_management = findViewById(R.id.payment_management);
        live_class = findViewById(R.id.live_class);
        class_management = findViewById(R.id.class_management);
        lead_managemant = findViewById(R.id.lead_managemant);
        staff_management = findViewById(R.id.staff_management);
        perfosonal = findViewById(R.id.perfosonal);
        feature = findViewById(R.id.feature);
        Verified = findViewById(R.id.Verified);

        // The value stored under "Packagedetail" must be a PackagesItem, because a different
        // Serializable stored under that key makes the cast below throw ClassCastException.
        Intent intent = getIntent();
        if (intent != null) {
            // getSerializableExtra() returns null when this screen is started without extras,
            // so no package details are shown in that case.
            PackagesItem packagesItem = (PackagesItem) intent.getSerializableExtra("Packagedetail");
            if (packagesItem != null) {
                getSupportActionBar().setTitle(packagesItem.getPackageTitle());
                // Each flag is compared by calling equals on the returned string, so every getter
                // must return non-null. Any value other than exactly "0", such as "1" or "2",
                // counts as subscribed.
                if (packagesItem.getPaymentManagement().equals("0")) {
                    payment_management.setText("Not Included");
                    payment_management.setTextColor(Color.parseColor("#FF0000"));
                } else {
                    payment_management.setText("Subscribed");
                    payment_management.setTextColor(Color.parseColor("#00FF00"));
                }

                if (packagesItem.getClassManagement().equals("0")) {
                    class_management.setText("Not Included");
                    class_management.setTextColor(Color.parseColor("#FF0000"));
                } else {
                    class_management.setText("Subscribed");
                    class_management.setTextColor(Color.parseColor("#00FF00"));
                }

                if (packagesItem.getCustomerManagement().equals("0")) {
                    lead_managemant.setText("Not Included");
                    lead_managemant.setTextColor(Color.parseColor("#FF0000"));
                } else {
                    lead_managemant.setText("Subscribed");
                    lead_managemant.setTextColor(Color.parseColor("#00FF00"));
                }

                if (packagesItem.getStaffManagement().equals("0")) {
                    staff_management.setText("Not Included");
                    staff_management.setTextColor(Color.parseColor("#FF0000"));

                } else {
                    staff_management.setText("Subscribed");
                    staff_management.setTextColor(Color.parseColor("#00FF00"));
                }
                if (packagesItem.getVerified().equals("0")) {
                    Verified.setText("Not Included");
                    Verified.setTextColor(Color.parseColor("#FF0000"));

                } else {
                    Verified.setText("Subscribed");
                    Verified.setTextColor(Color.parseColor("#00FF00"));
                }
                if (packagesItem.getFeatured().equals("0")) {
                    feature.setText("Not Included");
                    feature.setTextColor(Color.parseColor("#FF0000"));

                } else {
                    feature.setText("Subscribed");
                    feature.setTextColor(Color.parseColor("#00FF00"));
                }
                // The advanced-website flag drives two rows and turns both red when it is "0". In
                // that case the vanity row reads "Only for Paid" rather than "Not Included".
                if (packagesItem.getAdvanceWebsite().equals("0")) {
                    perfosonal.setText("Not Included");
                    vanity_choice.setText("Only for Paid");
                    vanity_choice.setTextColor(Color.parseColor("#FF0000"));
                    perfosonal.setTextColor(Color.parseColor("#FF0000"));

                } else {
                    perfosonal.setText("Subscribed");
                    vanity_choice.setText("Subscribed");
                    vanity_choice.setTextColor(Color.parseColor("#00FF00"));
                    perfosonal.setTextColor(Color.parseColor("#00FF00"));
                }
                if (packagesItem.getBasicWebsite().equals("0")) {
                    one_page_website.setText("Not Included");
                    one_page_website.setTextColor(Color.parseColor("#FF0000"));

                } else {
                    one_page_website.setText("Subscribed");
                    one_page_website.setTextColor(Color.parseColor("#00FF00"));
                }

                if (packagesItem.getOnlineClass().equals("0")) {
                    live_class.setText("Not Included");
                    live_class.setTextColor(Color.parseColor("#FF0000"));

                } else {
                    live_class.setText("Subscribed");
                    live_class.setTextColor(Color.parseColor("#00FF00"));
                }
                // Only the title text changes here, with no colour change; "0" selects the
                // 2-per-month label and any other value selects the unlimited label.
                if (packagesItem.getDemo_class_status().equals("0")) {
                    demo_class_title.setText("Demo Class 2/month");
                } else {
                    demo_class_title.setText("Demo Class Unlimited");
                }
            }

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            // Items other than home are passed to the superclass so its default handling still
            // runs.
            return super.onOptionsItemSelected(item);

        }
    }
}
