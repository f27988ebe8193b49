/*
 * Shows a center's or tutor's next event and lets the user answer it or ask to be told about
 * future ones. onCreate reads the event list, owner info, owner type and notification status from
 * the intent extras. When the list has an entry, onCreate fills the event card from the first
 * item; otherwise it hides the card and shows a notification panel whose text depends on type and
 * status. The yes, no and maybe buttons share onClick, which marks the chosen button and sends the
 * answer through eventResponse. The notify button posts a request whose reply status switches the
 * panel between the notified and not-notified texts. Both requests go through the shared queue
 * from AppController.
 */
package com.jalvodex.millioncenters.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.model.centerDetails.Basicinfo;
import com.jalvodex.millioncenters.model.centerDetails.EventsItem;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class UpcomingEventActivity extends AppCompatActivity implements View.OnClickListener {

    Button upcoming_event_yes, upcoming_event_no, upcoming_event_maybe, event_notify;
    /**
     * Only index 0 is ever read, both for display and for the event id that eventResponse sends.
     */
    List<EventsItem> event_data;
    Basicinfo basic_info;
    TextView event_title, event_address, event_date, event_time, event_response_message, event_notification_message;
    TextView upcoming_event_notify;
    LinearLayout event_main_layout, event_notify_layout;
    String user_id, type, event_notification_status;
    ProgressDialog progressDialog;
    ImageView back_icon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upcoming_event);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        // getExtras() must be non-null and hold all four keys. The list and the Basicinfo are cast
        // from Serializable values, and type and event_notification_status are later compared with
        // equals, so all of them must be present.
        event_data = (List<EventsItem>) getIntent().getExtras().getSerializable("event_data");
        basic_info = (Basicinfo) getIntent().getExtras().getSerializable("basic_info");
        type = getIntent().getExtras().getString("datatype");
        event_notification_status = getIntent().getExtras().getString("eventnotificationstatus");
        user_id = QuickstartPreferences.getUserId(UpcomingEventActivity.this);

        back_icon = findViewById(R.id.back_icon);
        back_icon.setOnClickListener(view -> {
            finish();
        });

        upcoming_event_yes = findViewById(R.id.event_yes);
        upcoming_event_no = findViewById(R.id.event_no);
        upcoming_event_maybe = findViewById(R.id.event_maybe);
        event_notify = findViewById(R.id.event_notify);
        event_title = findViewById(R.id.event_title);
        event_address = findViewById(R.id.event_address);
        event_date = findViewById(R.id.event_date);
        event_time = findViewById(R.id.event_time);
        event_response_message = findViewById(R.id.event_response_message);
        event_main_layout = findViewById(R.id.event_main_layout);
        event_notify_layout = findViewById(R.id.event_notify_layout);
        event_notification_message = findViewById(R.id.event_notification_message);
        upcoming_event_notify = findViewById(R.id.upcoming_event_notify);


        upcoming_event_yes.setOnClickListener(UpcomingEventActivity.this);
        upcoming_event_no.setOnClickListener(UpcomingEventActivity.this);
        upcoming_event_maybe.setOnClickListener(UpcomingEventActivity.this);

        // event_data must be non-null here. With several events only the first is shown, and its
        // time range is the start and end times joined by "-".
        if (event_data.size() != 0) {
            event_title.setText(event_data.get(0).getHeading());
            event_date.setText(event_data.get(0).getEventDate());
            event_address.setText(event_data.get(0).getEventVenue());
            event_time.setText(event_data.get(0).getStartTime() + "-" + event_data.get(0).getEndTime());
        } else {
            event_main_layout.setVisibility(View.GONE);
            event_notify_layout.setVisibility(View.VISIBLE);

            // The center and tutor branches set the same texts. Any other type, or any status
            // other than "0", takes the already-notified state.
            if (type.equals("center") && event_notification_status.equals("0")) {
                event_notification_message.setText("No upcoming event has been posted by the " + basic_info.getTitle());
                upcoming_event_notify.setText("No upcoming event");
                event_notify.setText("Notify Me");
            } else if (type.equals("tutor") && event_notification_status.equals("0")) {
                event_notification_message.setText("No upcoming event has been posted by the " + basic_info.getTitle());
                upcoming_event_notify.setText("No upcoming event");
                event_notify.setText("Notify Me");
            } else {
                upcoming_event_notify.setText("Great!");
                event_notification_message.setText("We will notify you once " + basic_info.getTitle() + " posts any event.");
                event_notify.setText("Undo notification");
            }
        }

        event_notify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL carries only the user id and the owner's token, with no on or off value.
                // Whether notification ends up on or off is therefore read from the reply's status
                // below.
                String url = "https://www.learnportal.example/index.php/ApiData/frontend/user_event_notification_action/?userid=" + user_id + "&center_token=" + basic_info.getToken();
                // Only spaces are escaped; any other characters in the id or token go into the URL
                // unchanged.
                url = url.replace(" ", "%20");

                Timber.d(url);

                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Timber.d(response.toString());

                        try {
                            JSONObject mainObject = new JSONObject(response.toString());
                            String status = mainObject.getString("status");
                            String message = mainObject.getString("message");

                            // Status "1" shows the notified state with "Undo notification". Any
                            // other status returns the panel to "Notify Me", and the server's
                            // message is shown as a toast in both cases.
                            if (status.equals("1")) {
                                Toast.makeText(UpcomingEventActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                                upcoming_event_notify.setText("Great!");
                                event_notification_message.setText("We will notify you once " + basic_info.getTitle() + " posts any event.");
                                event_notify.setText("Undo notification");

                                progressDialog.dismiss();
                            } else {

                                Toast.makeText(UpcomingEventActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                                event_notification_message.setText("No upcoming event has been posted by the " + basic_info.getTitle());
                                upcoming_event_notify.setText("No upcoming event");
                                event_notify.setText("Notify Me");

                                progressDialog.dismiss();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, error -> {

                    Timber.d(error.toString());

                    progressDialog.dismiss();
                });

                AppController.getInstance().addToRequestQueue(jsonObjectRequest);

                // The dialog is created after the request is queued. The listeners that dismiss it
                // run after this click handler returns, when Volley delivers responses on the main
                // thread as it does by default.
                progressDialog = new ProgressDialog(UpcomingEventActivity.this);
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the three answer buttons are registered with this listener, so the cast always
        // receives a Button.
        Button selectedButton = (Button) v;

        // Clearing the selected state on all three and then selecting the tapped one leaves
        // exactly one button marked, and setPressed(false) drops any leftover pressed look.
        upcoming_event_yes.setSelected(false);
        upcoming_event_yes.setPressed(false);

        upcoming_event_maybe.setSelected(false);
        upcoming_event_maybe.setPressed(false);

        upcoming_event_no.setSelected(false);
        upcoming_event_no.setPressed(false);


        selectedButton.setSelected(true);
        selectedButton.setPressed(false);

        // The answer codes sent are yes 1, no 0 and maybe 2.
        switch (v.getId()) {
            case R.id.event_yes:
                eventResponse(1);
                break;
            case R.id.event_no:
                eventResponse(0);
                break;
            case R.id.event_maybe:
                eventResponse(2);
                break;
        }

    }

    /**
     * Sends the answer for the first event as the userid, center_token, eventid and status query
     * parameters, for example status=2 for maybe, so event_data must be non-empty. The reply's
     * message is shown as a toast, and a failed request is only logged.
     */
    private void eventResponse(int status) {

        String url = "https://www.learnportal.example/index.php/ApiData/frontend/usergoingstatus/?userid=" + user_id
                + "&center_token=" + basic_info.getToken() + "&eventid=" + event_data.get(0).getId() + "&status=" + status;
        url = url.replace(" ", "%20");

        Timber.d(url);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, response -> {

            Timber.d(response.toString());

            try {
                JSONObject mainObject = new JSONObject(response.toString());
                String message = mainObject.getString("message");
                Toast.makeText(UpcomingEventActivity.this, "" + message, Toast.LENGTH_SHORT).show();

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }, error -> {

            Timber.d(error.toString());
        });

        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }
}
