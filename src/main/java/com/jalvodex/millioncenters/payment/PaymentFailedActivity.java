/*
 * Shows the failed-payment screen with an Up arrow that closes it. As soon as it is created, it
 * also launches PaymentSubscriptionActivity, so the payment form opens again on top of this
 * screen.
 */
package com.jalvodex.millioncenters.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvodex.millioncenters.R;

import java.util.Objects;

public class PaymentFailedActivity extends AppCompatActivity {
    Button process_gotoPackage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_failed);
        process_gotoPackage = findViewById(R.id.process_gotoPackage);
        // requireNonNull throws if the theme gives no action bar, so the second
        // getSupportActionBar call on the next line can rely on it.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Payment Failed");
        startActivity(new Intent(PaymentFailedActivity.this, PaymentSubscriptionActivity.class));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow only finishes this screen; other menu items go to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }
}
