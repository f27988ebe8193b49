/*
 * Offers either a direct phone call or a call-back request, depending on the time of day and the
 * weekday. onCreate shows exactly one of the two buttons: the dial button from just after 10:00
 * until before 19:00 on any day except Sunday, and the call-back button otherwise. The dial button
 * opens the phone dialer with a fixed number. The call-back button posts a Volley request carrying
 * the user id and app version and shows a blocking progress dialog until a response or an error
 * arrives.
 */
package com.jalvodex.millioncenters.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;

import java.sql.Time;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class CallUsActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Only one of these is visible at a time, and onCreate decides which.
     */
    Button request_call,request_call_back;
    /**
     * Compared with Calendar.DAY_OF_WEEK, which uses the same constants.
     */
    int sun=Calendar.SUNDAY;
    /**
     * A new dialog is created on each call-back click and is dismissed by the request callbacks.
     */
    ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_us);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Call Us");
        Calendar calendar = Calendar.getInstance();
        // Taken from the device clock in its default time zone.
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        Log.e("fdghskjl",day+"");
        request_call_back=findViewById(R.id.request_call_back);
        request_call=findViewById(R.id.request_call);
        // Current time as HHmmss, e.g. 10:00:00 -> 100000
        Time cur_time = new Time(System.currentTimeMillis());
        // The string form of java.sql.Time is HH:mm:ss on a 24-hour clock, so later hours give
        // larger numbers once the colons are removed.
        String cur_timeS=""+cur_time;
        System.out.println("cur_timeS = " + cur_timeS);
        cur_timeS = cur_timeS.replaceAll(":","");
        System.out.println("cur_timeS = " + cur_timeS);
        // Example: 14:30:05 gives 143005, which is inside the range. 19:00:00 gives 190000 and is
        // excluded. 10:00:00 also goes to call-back, because both comparisons are strict.
        long cur_timeD = Long.parseLong(cur_timeS);

        // Direct calls only between 10:00 and 19:00, not on Sundays; otherwise offer a call back
        if ((cur_timeD>100000 && cur_timeD<190000)&& day!=sun){
            System.out.println("afterrrrrrrrrr ");
            request_call.setVisibility(View.VISIBLE);
            request_call_back.setVisibility(View.GONE);
        }else {
            System.out.println("beforrrrrrrr = ");
            request_call_back.setVisibility(View.VISIBLE);
            request_call.setVisibility(View.GONE);

        }

        request_call.setOnClickListener(this);
        request_call_back.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.request_call:
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call itself.
                Intent i = new Intent(Intent.ACTION_DIAL);
                String p = "tel:+910000000000";
                i.setData(Uri.parse(p));
                startActivity(i);
                break;
            case R.id.request_call_back:
                // The user id and app version are sent as query parameters; the POST carries no
                // body.
                String url = "https://www.appbackend.example/index.php/ApiData/frontend/callbackrequestbyhelp/?id="
                        +QuickstartPreferences.getUserId(this)
                        +"&app_version="+QuickstartPreferences.getApplicationVersion(this);
                Log.d("CALL_BACK_REQUEST_url",url);

                JsonObjectRequest callBackRequest = new JsonObjectRequest(Request.Method.POST, url, null,
                        new Response.Listener<JSONObject>() {

                            @Override
                            public void onResponse(JSONObject response) {
                                JSONObject jsonObject = null;
                                try {
                                    // Both "status" and "message" must be present; a missing key
                                    // raises JSONException, which the catch handles.
                                    jsonObject = new JSONObject(response.toString());
                                    String status = jsonObject.getString("status");
                                    String message = jsonObject.getString("message");
                                    // Success is the string "1", and the server's message is shown
                                    // to the user.
                                    if (status.equals("1")) {
                                        Toast.makeText(CallUsActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                                        // The dialog is dismissed on both status branches and on
                                        // error. A JSONException also dismisses it, since it is
                                        // not cancelable and would otherwise block the screen.
                                        progressDialog.dismiss();
                                    } else {
                                        Toast.makeText(CallUsActivity.this, "something went wrong", Toast.LENGTH_SHORT).show();
                                        progressDialog.dismiss();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    progressDialog.dismiss();
                                }
                            }
                        },
                        new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                progressDialog.dismiss();
                            }
                        }
                );
                // The dialog is created after the request is queued. Volley delivers its callbacks
                // on the main thread, so dismiss cannot run before this click handler has finished
                // showing the dialog.
                AppController.getInstance().addToRequestQueue(callBackRequest);
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.show();

                break;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {

            // The up arrow closes this screen and returns to the previous one.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }



}
