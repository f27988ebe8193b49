/*
 * Runs a six-second countdown screen that then moves on to Thanku_Activity. onCreate starts a
 * MyCountDownTimer that writes the remaining whole seconds into timmer_count on each tick. onStart
 * posts the user id to a welcome-message endpoint whenever a connection is available and only logs
 * the reply. onDestroy cancels the timer so it cannot reach onFinish after the activity is gone.
 */
package com.jalvodex.millioncenters.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.Network.ConnectivityReceiver;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;

import org.json.JSONObject;

public class TestActivity extends AppCompatActivity {

    private static final String TAG = TestActivity.class.getSimpleName();
    private CountDownTimer countDownTimer;
    /**
     * Both durations are in milliseconds: 6000 ms in total, with a tick every 1000 ms.
     */
    private final long startTime = 6 * 1000;
    private final long interval = 1 * 1000;
    TextView timmer_count;
    int i = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        timmer_count = findViewById(R.id.timmer_count1);
        countDownTimer = new MyCountDownTimer(startTime, interval);
        countDownTimer.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Because this runs in onStart, the request is sent again each time the screen comes back
        // to the foreground, not only once.
        check();

    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    public void check() {
        String URL;
        // With no connection nothing is sent, and nothing here retries later.
        if (ConnectivityReceiver.isConnected()) {
            URL = "https://www.learnportal.example/index.php/ApiData/frontend/welcomepushmsg/?userid=" + QuickstartPreferences.getUserId(TestActivity.this);
            Log.d("Success", "check: " + URL);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, URL, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    Log.d(TAG, "onResponse: " + response.toString());
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    Log.d(TAG, "onErrorResponse: " + error.toString());
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        }
    }

    public class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long startTime, long interval) {

            super(startTime, interval);
        }

        @Override
        public void onFinish() {

            countDownTimer.cancel();
            // Finishing after starting Thanku_Activity removes the countdown from the back stack,
            // so Back from the next screen does not return here.
            Intent intent = new Intent(TestActivity.this, Thanku_Activity.class);
            startActivity(intent);
            finish();
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Integer division truncates, so 5400 ms remaining is shown as "5".
            timmer_count.setText(String.valueOf(millisUntilFinished / 1000));
            i++;
        }
    }
}
