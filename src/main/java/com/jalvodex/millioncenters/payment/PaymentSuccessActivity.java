/*
 * Displays a confirmed payment. It reads the amount, currency, transaction reference and time that
 * PaymentSubscriptionActivity passes as string extras, and writes each into its own text view.
 * Both the close button and the Up arrow just finish the screen.
 */
package com.jalvodex.millioncenters.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.jalvodex.millioncenters.R;

import java.util.Objects;

public class PaymentSuccessActivity extends AppCompatActivity {
    AppCompatTextView transaction_Amount, transaction_currency, transaction_id, transaction_Time;
    AppCompatButton process_close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_success);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Payment Successful");
        // getExtras() is null when the intent has no extras, so opening this screen without them
        // throws. A single missing key gives null, which a TextView shows as empty text.
        Intent intent = getIntent();
        String Currency = intent.getExtras().getString("Currency");
        String amount = intent.getExtras().getString("amount");
        String tran_reference = intent.getExtras().getString("tran_reference");
        String payment_time = intent.getExtras().getString("payment_time");
        transaction_id = findViewById(R.id.transation_id);
        transaction_Time = findViewById(R.id.transation_Time);
        transaction_currency = findViewById(R.id.transation_curency);
        transaction_Amount = findViewById(R.id.transation_Amount);
        process_close = findViewById(R.id.process_close);

        // Values are shown exactly as received, with no formatting of the amount or time.
        transaction_Amount.setText(amount);
        transaction_currency.setText(Currency);
        transaction_id.setText(tran_reference);
        transaction_Time.setText(payment_time);

        process_close.setOnClickListener(view -> {
            finish();
        });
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
