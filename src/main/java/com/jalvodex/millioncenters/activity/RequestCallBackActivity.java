/*
 * Lets the user ask for a call back on a number that starts out as the stored mobile number.
 * Submitting sends the trimmed number and the app version through the shared Volley queue. The
 * reply's message is shown whatever its status, and a network error is only logged, so the screen
 * stays open for another try.
 */
package com.jalvodex.millioncenters.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.APIUtils;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;

import timber.log.Timber;

/**
 * Asks the team to call back on a mobile number (the user's own, prefilled): callbackrequest. A reply with status
 * "1" shows its message and closes the screen; an empty number is refused.
 */
public class RequestCallBackActivity extends AppCompatActivity {

    EditText callback_mobile;
    Button callback_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_call_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Request a Call Back");

        callback_mobile = findViewById(R.id.callback_mobile);
        callback_submit = findViewById(R.id.callback_submit);
        callback_mobile.setText(QuickstartPreferences.getUserMobileNumber(this));

        callback_submit.setOnClickListener(v -> {
            // Trimming first means a field holding only spaces counts as empty, so it gets the
            // error marker and no request is sent.
            String number = callback_mobile.getText().toString().trim();
            if (number.isEmpty()) {
                callback_mobile.setError("Please enter your mobile number");
                return;
            }
            // Uri.encode escapes characters such as '+' and spaces, so "+91 98" arrives as typed.
            // The body is null, so all data travels in the query string even though the method is
            // POST.
            String url = APIUtils.CALL_BACK_REQUEST + "?mobileno=" + Uri.encode(number)
                    + "&app_version=" + Uri.encode(QuickstartPreferences.getApplicationVersion(this));
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, null, response -> {
                // optString gives "" for a missing key, so a reply without "message" shows an
                // empty toast instead of throwing.
                Toast.makeText(this, response.optString("message"), Toast.LENGTH_SHORT).show();
                if (response.optString("status").equals("1")) {
                    finish();
                }
            }, error -> Timber.d(error.toString()));
            AppController.getInstance().addToRequestQueue(request);
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow only closes this screen and returns to whatever opened it.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
