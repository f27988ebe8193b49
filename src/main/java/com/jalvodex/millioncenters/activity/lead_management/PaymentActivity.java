/*
 * Entry screen for payments. Its layout depends on the "status" extra: "2" shows a two-tab pager
 * of pending and collected payments, "0" shows an invitation with a button to Subscription, and
 * "1" shows a thank-you message with a button back to the main screen. The "token" extra is saved
 * to preferences before any of this. Tab taps move the pager through onTabSelected, and swipes
 * move the tabs through a TabLayoutOnPageChangeListener, so the two stay in step. The inner Pager
 * builds the fragment for each page.
 */
package com.jalvodex.millioncenters.activity.lead_management;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.MainActivity;
import com.jalvodex.millioncenters.activity.Subscription;
import com.jalvodex.millioncenters.fragment.paymentFragment.TotalCollectFragment;
import com.jalvodex.millioncenters.fragment.paymentFragment.TotalPendingFragment;
import com.google.android.material.tabs.TabLayout;

public class PaymentActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener {
    ViewPager viewpager_payment;
    TabLayout payment_tablayout;

    LinearLayout show_payment_dashborad, not_show_payment_dashborad;
    TextView show_message_payment;
    Button request_for_payemt, return_to_home;
    ImageView payment_banner;
    /**
     * status and token come from the launching Intent's extras.
     */
    String user_id, status, token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);

        user_id = QuickstartPreferences.getUserId(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Payment");
        Intent intent = getIntent();
        if (intent != null) {
            // getExtras() is used without a check, so the launcher must supply both "token" and
            // "status". The token is saved whatever the status turns out to be.
            token = intent.getExtras().getString("token");
            status = intent.getExtras().getString("status");
            QuickstartPreferences.setUserToken(this, token);
        }

        not_show_payment_dashborad = findViewById(R.id.not_show_payment_dashborad);
        return_to_home = findViewById(R.id.return_to_home);
        show_payment_dashborad = findViewById(R.id.show_payment_dashborad);
        show_message_payment = findViewById(R.id.show_message_payment);
        request_for_payemt = findViewById(R.id.request_for_payemt);
        payment_banner = findViewById(R.id.payment_banner);
        // status is dereferenced directly. A value other than "0", "1" or "2" skips every branch
        // and leaves all views as the layout defines them.
        if (status.equals("2")) {
            show_payment_dashborad.setVisibility(View.VISIBLE);
            not_show_payment_dashborad.setVisibility(View.GONE);
            show_message_payment.setVisibility(View.GONE);
            request_for_payemt.setVisibility(View.GONE);
            payment_banner.setVisibility(View.GONE);
            return_to_home.setVisibility(View.GONE);
            payment_tablayout = findViewById(R.id.payment_tablayout);
            // Tab order fixes page order: position 0 is pending and position 1 is collected,
            // matching Pager.getItem.
            payment_tablayout.addTab(payment_tablayout.newTab().setText("Total Pending"));
            payment_tablayout.addTab(payment_tablayout.newTab().setText("Collected"));
            payment_tablayout.setTabGravity(TabLayout.GRAVITY_FILL);

            viewpager_payment = findViewById(R.id.viewpager_payment);
            // The tab count is passed in so getCount reports exactly the two tabs added above.
            Pager adepter = new Pager(getSupportFragmentManager(), payment_tablayout.getTabCount());
            viewpager_payment.setAdapter(adepter);
            // Tab selection drives the pager here, and the next line makes page swipes drive the
            // tab strip.
            payment_tablayout.setOnTabSelectedListener(this);
            viewpager_payment.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(payment_tablayout));

            // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does
            // not destroy and rebuild them.
            viewpager_payment.setOffscreenPageLimit(2);
        } else if (status.equals("0")) {
            show_payment_dashborad.setVisibility(View.GONE);
            show_message_payment.setVisibility(View.VISIBLE);
            not_show_payment_dashborad.setVisibility(View.VISIBLE);
            request_for_payemt.setVisibility(View.VISIBLE);
            return_to_home.setVisibility(View.GONE);
            payment_banner.setImageResource(R.drawable.inprocess);
            show_message_payment.setText("Hi,\nwe invite advanced users who wish to automate their coaching management with our simple technology.\nIf you are interested, kindly raise a request.");
        } else if (status.equals("1")) {
            show_payment_dashborad.setVisibility(View.GONE);
            request_for_payemt.setVisibility(View.GONE);
            not_show_payment_dashborad.setVisibility(View.VISIBLE);
            show_message_payment.setVisibility(View.VISIBLE);
            return_to_home.setVisibility(View.VISIBLE);
            payment_banner.setImageResource(R.drawable.requestmodule);
            show_message_payment.setText("Thank you for your interest.\nOur Business Advisers team will connect with you soon.");
        }
        return_to_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity closes this activity and those below it in the task before
                // MainActivity starts, so Back from the main screen does not return here.
                finishAffinity();
                startActivity(new Intent(PaymentActivity.this, MainActivity.class));
            }
        });
        request_for_payemt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subscription opens on top of this screen, so Back returns here.
                startActivity(new Intent(PaymentActivity.this, Subscription.class));
            }
        });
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
    public void onTabSelected(TabLayout.Tab tab) {
        // Moves the pager to the page index that matches the tapped tab's position.
        viewpager_payment.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Builds a new fragment each time getItem is called: position 0 gives TotalPendingFragment and
     * 1 gives TotalCollectFragment. Any other position returns null, so tabCount must not exceed
     * 2.
     */
    public class Pager extends FragmentStatePagerAdapter {

        /**
         * Page count fixed at construction from the TabLayout.
         */
        int tabCount;

        //Constructor to the class
        public Pager(FragmentManager fm, int tabCount) {
            super(fm);
            //Initializing tab count
            this.tabCount = tabCount;
        }

        //Overriding method getItem
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    TotalPendingFragment leadManagement = new TotalPendingFragment();
                    return leadManagement;
                case 1:
                    TotalCollectFragment callManagement = new TotalCollectFragment();
                    return callManagement;
            }
            return null;
        }


        @Override
        public int getCount() {
            return tabCount;
        }
    }
}
