/*
 * Shows the details of one cached calendar entry and sets up a single action button for it.
 * onCreate reads the id and type extras and parses the cached calendar JSON. It finds the entry
 * whose id and type both match, copies its values into instance fields, and sets the texts and
 * button visibility by entry type and status. The click listener reads those same fields later to
 * choose between opening event details, a class dashboard, an external link or a Jitsi meeting, so
 * the display branches and the click branches must stay in step. Both use status 0, 1 or 2 and the
 * diff_time limits of 30 minutes for events and 15 for live classes.
 */
package com.jalvodex.millioncenters.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.Utility.Utils;
import com.jalvodex.millioncenters.activity.enrollment.EnrollStudentDashboardActivity;
import com.jalvodex.millioncenters.activity.lead_management.LeadDashboardActivity;
import com.jalvodex.millioncenters.model.calenderNew.CalenderNewResponse;
import com.jalvodex.millioncenters.model.calenderNew.CalendereventsItem;
import com.google.gson.Gson;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.jitsi.meet.sdk.JitsiMeetActivity;
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;

public class CalenderDetailActivity extends AppCompatActivity {
    /**
     * Container of the description row; it is hidden for online events and live classes, and left
     * visible for the other types so descEvent can show desc.
     */
    LinearLayout descLayout;
    private static final String TAG = "CalenderDetailActivity";
    AppCompatTextView linkEvent,descEvent,locationEvent,titleEvent,dateEvent;
    Button event_button;
    Toolbar toolbar;
    /**
     * Filled from the matched calendar entry in onCreate and read again by the button's click
     * listener; if no entry matches, all stay null except id and type, which come from the extras.
     */
    String link,eventtype,venue,heading,diff_time,id,type;
    /**
     * Entry state used by both display and click: 0 before the start, 1 ongoing, 2 over; it stays
     * 0 when no entry matches.
     */
    int status;
    /**
     * Parsed from diff_time for online events and parsed again on click, so both see the same
     * number.
     */
    int diffTime=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calender_detail);

        // The title is hidden and the up arrow is shown; the up arrow is handled in
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        descLayout = findViewById(R.id.descLayout);
        linkEvent = findViewById(R.id.linkEvent);
        descEvent = findViewById(R.id.descEvent);
        locationEvent = findViewById(R.id.locationEvent);
        titleEvent = findViewById(R.id.titleEvent);
        dateEvent = findViewById(R.id.dateEvent);
        event_button = findViewById(R.id.event_button);
        URL serverURL;
        try {
            // Fixed meeting server; a malformed URL becomes a RuntimeException, so the activity
            // fails during creation instead of later.
            serverURL = new URL("https://meet.jit.si/");

        } catch (MalformedURLException e) {
            e.printStackTrace();
            throw new RuntimeException("Invalid server URL!");
        }
        JitsiMeetConferenceOptions defaultOptions
                = new JitsiMeetConferenceOptions.Builder()
                .setServerURL(serverURL)
                .setFeatureFlag("kick-out.enabled", false)
                .setWelcomePageEnabled(false)
                .build();
        Intent intent = getIntent();
        if (intent != null) {
            // These two extras form the lookup key, and an entry must match both.
            id = intent.getExtras().getString("id");
            type = intent.getExtras().getString("type");
        }

        // Calendar entries are cached as JSON in preferences; find the one matching id and type
        String jsonString = QuickstartPreferences.getCalenderData(CalenderDetailActivity.this);
        Gson gson = new Gson();
        // Parsed again on every onCreate from the cached JSON, so the screen shows what was last
        // stored in preferences.
        CalenderNewResponse calendarResponse = gson.fromJson(jsonString, CalenderNewResponse.class);
        List<CalendereventsItem> calendarEvents = calendarResponse.getCalenderevents();
        String Starttime="";
        if (calendarEvents != null) {
            if (!(calendarEvents.size() == 0)) {
                // The loop does not break, so if several entries share the same id and type, the
                // last one sets the fields and views.
                for (int i = 0; i < calendarEvents.size(); i++) {
                    if (calendarEvents.get(i).getId().equals(id)) {
                        if (calendarEvents.get(i).getType().equals(type)) {

                            heading = calendarEvents.get(i).getHeading();
                            String desc = calendarEvents.get(i).getDesc();
                            String eventVenue = calendarEvents.get(i).getEventVenue();
                            String showTime = calendarEvents.get(i).getShowTime();
                            // Converted from UTC to local time with the same pattern on both
                            // sides; the result goes only into the debug log below.
                            showTime =  Utils.uTCToLocal("dd-M-yyyy hh:mm:ss", "dd-M-yyyy hh:mm:ss",showTime);
                            String duration = calendarEvents.get(i).getDuration();
                            // Holds the same value as the extra, since the entry matched on it.
                            type = calendarEvents.get(i).getType();
                            eventtype = calendarEvents.get(i).getEventType();
                            link = calendarEvents.get(i).getLink();
                            Starttime = calendarEvents.get(i).getStart();
                            status = calendarEvents.get(i).getStatus();
                            diff_time = calendarEvents.get(i).getDiffTime();
                            venue = calendarEvents.get(i).getEventVenue();

                            titleEvent.setText(heading);
                            // The start time is shown as stored, without the UTC conversion
                            // applied to showTime.
                            dateEvent.setText(Starttime);
                            locationEvent.setText(eventVenue);
                            // LinkMovementMethod makes links inside the venue text clickable, for
                            // example an external meeting link.
                            locationEvent.setMovementMethod(LinkMovementMethod.getInstance());
                            Log.d(TAG, "onCreate: " + id + "--" + heading + "--" + desc + "--" + eventVenue
                                    + "--" + showTime + "--" + duration + "--" + type);

                            // Chooses labels by entry type; the click listener repeats these type
                            // branches in the same order.
                            if (type.equals("event")) {
                                // Only the two online event types get the join window; any other
                                // event type falls to the else branch, which shows desc.
                                if (calendarEvents.get(i).getEventType().equals("Online on MC") || calendarEvents.get(i).getEventType().equals("Online on other platform")) {
                                    // These default texts, including the "View Event" label, stay
                                    // as they are when status is 0 and diff_time is empty.
                                    linkEvent.setText("You are not able to Join before 30 minutes of event. ");
                                    event_button.setText("View Event");
                                    descLayout.setVisibility(View.GONE);
                                    if (status == 0) {
                                        if (!diff_time.equals("")) {
                                            // Example: diff_time "45" gives 45 > 30, so the text
                                            // says joining is not yet possible and a click opens
                                            // event details. "30" or "5" gives "Join Event", and a
                                            // click joins. Text that is not a number throws
                                            // NumberFormatException here.
                                            diffTime = Integer.parseInt(diff_time);
                                            if (diffTime > 30) {
                                                linkEvent.setText("You are not able to Join before 30 minutes of event.");
                                                // Unlike live classes, the button stays visible
                                                // before the window opens and leads to the event
                                                // details.
                                                event_button.setVisibility(View.VISIBLE);
                                            } else {
                                                event_button.setVisibility(View.VISIBLE);
                                                linkEvent.setText("Click to Join Event.");
                                                // Overwrites the venue text on screen only; the
                                                // venue field still holds the stored value used by
                                                // the click.
                                                locationEvent.setText("MC App - Link is available. Please join.");
                                                event_button.setText("Join Event");
                                            }
                                        }
                                    } else if (status == 1) {
                                        linkEvent.setText("Event is Ongoing. Please join.");
                                        // The button keeps the "View Event" label set above, but
                                        // for status 1 a click joins the meeting or opens the
                                        // venue link.
                                        locationEvent.setText("MC App - Link is available. Please join.");
                                        event_button.setVisibility(View.VISIBLE);
                                    } else if (status == 2) {
                                        linkEvent.setText("Event is Over.");
                                        locationEvent.setText("MC App - Event is Over now.");
                                        // Red text marks the entry as over; the button is hidden,
                                        // so no click action is reachable.
                                        linkEvent.setTextColor(Color.parseColor("#FF0000"));
                                        event_button.setVisibility(View.GONE);
                                    }


                                }else {
                                    // Offline and other event types show their description, and a
                                    // click opens the details page.
                                    linkEvent.setText("Click here to view");
                                    event_button.setText("View Event");
                                    descEvent.setText(desc);
                                }

                            } else if (type.equals("batchclass")) {
                                linkEvent.setText("Click here to view");
                                event_button.setText("View Classes");
                                // desc holds a "start-end" time range in UTC
                                String[] list = (desc.split("-"));
                                // Example: "03:30 AM-04:30 AM" splits into two parts, and each is
                                // converted from UTC "hh:mm a" to local "h:mm a". One part shows a
                                // single time, and any parts after the second are ignored.
                                if (list != null) {
                                    if (list.length == 1) {
                                        descEvent.setText(Utils.uTCToLocal("hh:mm a", "h:mm a",list[0]));
                                    } else {
                                        descEvent.setText("" + Utils.uTCToLocal("hh:mm a", "h:mm a",list[0]) + "-" + Utils.uTCToLocal("hh:mm a", "h:mm a", list[1]));
                                    }
                                }

                            } else if (type.equals("trainer_batch")) {
                                linkEvent.setText("Click here to view");
                                event_button.setText("View Classes");
                                // Same formatting as batchclass; only the click target differs.
                                String[] list = (desc.split("-"));
                                if (list != null) {
                                    if (list.length == 1) {
                                        descEvent.setText(Utils.uTCToLocal("hh:mm a", "h:mm a",list[0]));
                                    } else {
                                        descEvent.setText("" + Utils.uTCToLocal("hh:mm a", "h:mm a",list[0]) + "-" + Utils.uTCToLocal("hh:mm a", "h:mm a", list[1]));
                                    }
                                }

                            } else if (type.equals("liveclass")) {
                                // Cleared first; it stays empty when status is 0 and diff_time is
                                // empty.
                                linkEvent.setText("");
                                event_button.setText("Join Now");
                                descLayout.setVisibility(View.GONE);
                                if (status == 0) {
                                    if (!diff_time.equals("")) {
                                        // Example: "20" > 15 hides the button, so there is no
                                        // click before the window opens; "15" or less shows it.
                                        if (Integer.parseInt(diff_time) > 15) {
                                            linkEvent.setText("You are not able to Join before 15 minutes of class.");
                                            event_button.setVisibility(View.GONE);
                                        } else {
                                            event_button.setVisibility(View.VISIBLE);
                                            linkEvent.setText("Click to Join Class.");
                                        }
                                    }
                                } else if (status == 1) {
                                    linkEvent.setText("Class is Ongoing. Please join.");
                                    event_button.setVisibility(View.VISIBLE);
                                } else if (status == 2) {
                                    linkEvent.setText("Class is Over.");
                                    linkEvent.setTextColor(Color.parseColor("#FF0000"));
                                    event_button.setVisibility(View.GONE);
                                }

                            } else if (type.equals("trainerliveclass")) {
                                linkEvent.setText("");
                                // Same rules as liveclass, with host wording on the button and in
                                // the text.
                                event_button.setText("Host Now");
                                descLayout.setVisibility(View.GONE);
                                if (status == 0) {
                                    if (!diff_time.equals("")) {
                                        if (Integer.parseInt(diff_time) > 15) {
                                            linkEvent.setText("You are not able to Join before 15 minutes of class.");
                                            event_button.setVisibility(View.GONE);
                                        } else {
                                            event_button.setVisibility(View.VISIBLE);
                                            linkEvent.setText("Click to Host Class.");
                                        }
                                    }
                                } else if (status == 1) {
                                    linkEvent.setText("Class is Ongoing. Please join.");
                                    event_button.setVisibility(View.VISIBLE);
                                } else if (status == 2) {
                                    linkEvent.setText("Class is Over.");
                                    linkEvent.setTextColor(Color.parseColor("#FF0000"));
                                    event_button.setVisibility(View.GONE);
                                }
                            }

                        }

                    }
                }
            }
        }

        // This listener is set even when no entry matched, in which case type or eventtype may be
        // null, so a click with no type does nothing.
        event_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (type == null) {
                    return;
                }
                // Each branch uses only the fields set in onCreate, so a change to the display
                // rules above needs the matching change here.
                if (type.equals("event")){
                    if (("Online on MC".equals(eventtype) || "Online on other platform".equals(eventtype))){
                        if (status == 0){
                            // With status 0 and an empty diff_time, a click does nothing.
                            if (!diff_time.equals("")) {
                                diffTime = Integer.parseInt(diff_time);
                                if (diffTime > 30) {
                                    startActivity(new Intent(CalenderDetailActivity.this,EventDetailByIdActivity.class)
                                            .putExtra("rowid",id));
                                }else {
                                    if (eventtype.equals("Online on MC")) {
                                        // The room name comes from the entry link and the subject
                                        // from its heading; invites are off, the meeting name is
                                        // shown and kick-out is off.
                                        JitsiMeetConferenceOptions options
                                                = new JitsiMeetConferenceOptions.Builder()
                                                .setRoom(link)
                                                .setSubject(heading)
                                                .setFeatureFlag("invite.enabled", false)
                                                .setFeatureFlag("meeting-name.enabled", true)
                                                .setFeatureFlag("kick-out.enabled", false)
                                                .build();
                                        JitsiMeetActivity.launch(CalenderDetailActivity.this, options);
                                    } else if (eventtype.equals("Online on other platform")) {
                                        // For other platforms the venue field holds the address to
                                        // open; ACTION_VIEW passes it to whichever app handles it,
                                        // and if none exists the catch logs the error instead of
                                        // crashing.
                                        Uri uri = Uri.parse(venue);
                                        Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                                        try {
                                            startActivity(intent1);
                                        } catch (ActivityNotFoundException e) {
                                            Log.e(TAG, "onClick: no app to open venue", e);
                                        }
                                    }
                                }
                            }
                        }else if (status == 1){
                            if (eventtype.equals("Online on MC")) {
                                JitsiMeetConferenceOptions options
                                        = new JitsiMeetConferenceOptions.Builder()
                                        .setRoom(link)
                                        .setSubject(heading)
                                        .setFeatureFlag("invite.enabled", false)
                                        .setFeatureFlag("meeting-name.enabled", true)
                                        .setFeatureFlag("kick-out.enabled", false)
                                        .build();
                                JitsiMeetActivity.launch(CalenderDetailActivity.this, options);
                            } else if (eventtype.equals("Online on other platform")) {
                                Uri uri = Uri.parse(venue);
                                Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                                try {
                                    startActivity(intent1);
                                } catch (ActivityNotFoundException e) {
                                    Log.e(TAG, "onClick: no app to open venue", e);
                                }
                            }
                        }else if (status == 2){
                            // Events that are over still open their details page, keyed by rowid.
                            startActivity(new Intent(CalenderDetailActivity.this,EventDetailByIdActivity.class)
                                    .putExtra("rowid",id));
                        }
                    }else {
                        // Events that are not online open the details page whatever their status.
                        startActivity(new Intent(CalenderDetailActivity.this,EventDetailByIdActivity.class)
                                .putExtra("rowid",id));
                    }
                   } else if (type.equals("batchclass")) {
                    // Batch classes open the student enrollment dashboard without extras.
                    startActivity(new Intent(CalenderDetailActivity.this, EnrollStudentDashboardActivity.class));
                }else if (type.equals("trainer_batch")) {
                    // Trainer batches open the lead dashboard at tab index 1, passing the stored
                    // center token, module status and user type.
                    startActivity(new Intent(CalenderDetailActivity.this, LeadDashboardActivity.class).
                        putExtra("tabposition",1).
                        putExtra("center_token", QuickstartPreferences.getCenterToken(CalenderDetailActivity.this)).
                        putExtra("module_status", QuickstartPreferences.getModuleStatus(CalenderDetailActivity.this)).
                        putExtra("user_type", QuickstartPreferences.getUserType(CalenderDetailActivity.this)));
                }else if (type.equals("liveclass")||type.equals("trainerliveclass")) {
                    // Live classes use the entry id as the room name, while events use the link.
                    JitsiMeetConferenceOptions options
                            = new JitsiMeetConferenceOptions.Builder()
                            .setRoom(id)
                            .setSubject(heading)
                            .setFeatureFlag("invite.enabled", false)
                            .setFeatureFlag("meeting-name.enabled", true)
                            .setFeatureFlag("kick-out.enabled", false)
                            .build();
                    JitsiMeetActivity.launch(CalenderDetailActivity.this, options);
                }
            }
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This local id hides the field id; here it is only the menu item id.
        int id = item.getItemId();
        if (id == android.R.id.home) {

            // The up arrow closes this screen and returns to the previous one.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
