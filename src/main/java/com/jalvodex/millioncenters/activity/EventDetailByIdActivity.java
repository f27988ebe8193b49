/*
 * Shows one event, fetched by the row id in the launching intent, and lets the user answer going,
 * maybe or not going. onCreate reads the id and queues a Volley request through getEventDetails,
 * then binds views and listeners. When the JSON arrives, Gson parses it and the first event fills
 * the text, fee, seat and gallery sections, decides which join button is visible, and pre-checks
 * the stored answer. Tapping an answer box goes through onClick to eventResponse, which posts the
 * chosen code and unchecks that box again if the request fails. Gallery images rotate in a
 * ViewPager driven by a Timer, which onDestroy cancels.
 */
package com.jalvodex.millioncenters.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.Utility.Utils;
import com.jalvodex.millioncenters.model.eventById.EventDetailIDResponse;
import com.jalvodex.millioncenters.model.eventById.SingleeventItem;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.jitsi.meet.sdk.JitsiMeetActivity;
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for the event detail screen; it is also the click listener for the three answer
 * checkboxes, so onClick below only ever receives one of those CheckBox views.
 */
public class EventDetailByIdActivity extends AppCompatActivity implements View.OnClickListener {
    private Intent intent;
    private Button saveEvent, createEvent;
    private String saveEventStatus;
    CirclePageIndicator layoutDots;
    float density;
    private List<File> selectedFiles;
    /**
     * Static, so this page count and the carousel position below are shared by every instance of
     * this activity rather than kept per screen; NUM_PAGES is set once the gallery string has been
     * split.
     */
    private static int NUM_PAGES = 0;
    /**
     * Next page index for the auto-advance runnable; the runnable wraps it to 0 when it reaches
     * NUM_PAGES, and onPageSelected overwrites it with the page actually shown.
     */
    private static int current_page = 0;
    /**
     * heading, link, venue and type are copied from the first event when the details arrive, and
     * the join button reads them later.
     */
    String rowid, venue, link, heading,type;
    ViewPager banner_for_dashboard;
    AppCompatTextView event_share;
    List<String> imageListData;
    TextView paymentMode, whoShouldAttend, whatToBring, eventFee, sheetCount;
    LinearLayout whoShouldAttend_layout, whatToBring_layout, seat_count_layout, eventFeeLayout, eventSaveButtonLayout;
    Button event_button,event_button_grey;
    ImageView event_header_image;
    AppCompatTextView event_activities_name, event_details, event_timing_sheet, event_date, event_center_name, event_complete_address;
    CheckBox event_going, event_maybe, event_no;
    private LinearLayout eventPriceLayout;
    /**
     * Holds the events from the details request; every reader uses only element 0, and null means
     * the response has not arrived or carried no list.
     */
    List<SingleeventItem> singleeventList;
    /**
     * Created only when the event has a non-empty gallery, so it can still be null in onDestroy.
     */
    private Timer swipeTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail_by_id);
        setSupportActionBar(findViewById(R.id.toolbar));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");

        }
        Intent intent = getIntent();
        if (intent != null) {

            // Reads the rowid extra and starts the fetch at once. The request is only queued here;
            // Volley delivers its result later on the main thread, after onCreate has finished
            // finding the views and creating imageListData, which the response handler fills.
            rowid = intent.getExtras().getString("rowid");
            getEventDetails(rowid);
        }
        imageListData = new ArrayList<>();
        // Screen density, used later to turn the indicator dot radius of 5 into pixels.
        density = getResources().getDisplayMetrics().density;
        paymentMode = findViewById(R.id.paymentMode);
        whoShouldAttend_layout = findViewById(R.id.whoShouldAttend_layout);
        whatToBring_layout = findViewById(R.id.whatToBring_layout);
        seat_count_layout = findViewById(R.id.seat_count_layout);

        eventFee = findViewById(R.id.eventFee);
        sheetCount = findViewById(R.id.sheetCount);
        whatToBring = findViewById(R.id.whatToBring);
        whoShouldAttend = findViewById(R.id.whoShouldAttend);
        event_button = findViewById(R.id.event_button);
        event_button_grey = findViewById(R.id.event_button_grey);

        eventFeeLayout = findViewById(R.id.eventFeeLayout);
        eventSaveButtonLayout = findViewById(R.id.eventSaveButtonLayout);
        banner_for_dashboard = findViewById(R.id.banner_for_dashboard);
        layoutDots = findViewById(R.id.layoutDots);
        event_share = findViewById(R.id.event_share);
        event_going = findViewById(R.id.event_going);
        event_maybe = findViewById(R.id.event_maybe);
        event_no = findViewById(R.id.event_no);
        event_date = findViewById(R.id.event_date);
        event_activities_name = findViewById(R.id.event_activities_name);
        event_center_name = findViewById(R.id.event_center_name);
        event_complete_address = findViewById(R.id.event_complete_address);
        event_timing_sheet = findViewById(R.id.event_timing_sheet);
        event_details = findViewById(R.id.event_details);
        saveEvent = findViewById(R.id.saveEvent);
        createEvent = findViewById(R.id.createEvent);
        eventPriceLayout = findViewById(R.id.eventPriceLayout);
        URL serverURL;
        // The URL constructor declares the checked MalformedURLException, so it is caught here and
        // rethrown unchecked, which ends onCreate with a RuntimeException.
        try {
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

        // These three listeners keep the answer boxes mutually exclusive: checking one unchecks
        // the other two. They act only on becoming checked, so the setChecked(false) calls they
        // make do not set off further unchecking.
        event_going.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    event_no.setChecked(false);
                    event_maybe.setChecked(false);
                }
            }
        });

        event_no.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    event_going.setChecked(false);
                    event_maybe.setChecked(false);
                }
            }
        });

        event_maybe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    event_no.setChecked(false);
                    event_going.setChecked(false);
                }
            }
        });

        TimeZone tzone = TimeZone.getDefault();


        // Writes the device's default time zone short name and id to standard output; nothing else
        // reads tzone.
        System.out.println("TimeZone " + "   " + tzone.getDisplayName(false, TimeZone.SHORT)+" Timezone id :: " +tzone.getID());



        event_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    Intent i = new Intent(android.content.Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(android.content.Intent.EXTRA_SUBJECT, "Hi Guys,");
                    // The shared text is built from the first event: a heading line, the event
                    // date as received, the start time passed through Utils.uTCToLocal with the
                    // same pattern on both sides followed by the stored country name, and the
                    // share link. If the details have not loaded, singleeventList is null, the
                    // catch below absorbs the exception and the tap does nothing.
                    String sAux = "\nI am going to this Event " + singleeventList.get(0).getHeading() + "\n\n";
                    String sAuxDate = "\nDate: " + singleeventList.get(0).getEventDate() + "\n";
                    String sAuxTime = "\nTime: " + Utils.uTCToLocal("hh:mm a", "hh:mm a", singleeventList.get(0).getStartTime()) +" ("+ QuickstartPreferences.getCountryName(EventDetailByIdActivity.this) +") " + "\n";

                    sAux = sAux + sAuxDate + sAuxTime + singleeventList.get(0).getShareLink();
                    i.putExtra(android.content.Intent.EXTRA_TEXT, sAux);
                    startActivity(Intent.createChooser(i, "choose one"));
                } catch (Exception e) {
                }
            }
        });
        // A CompoundButton toggles before it calls its click listener, so onClick sees the new
        // checked state, and the change listeners above have already run for that toggle.
        event_going.setOnClickListener(this);
        event_maybe.setOnClickListener(this);
        event_no.setOnClickListener(this);
        event_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // type is the event type string from the server; only these two online values do
                 // anything, and any other type makes the tap a no-op.
                 if (type.equals("Online on MC")) {
                    // For events hosted in the app, link is used as the Jitsi room name and
                    // heading as the subject, with invites turned off and kick-out disabled.
                    JitsiMeetConferenceOptions options
                            = new JitsiMeetConferenceOptions.Builder()

                            .setRoom(link)
                            .setSubject(heading)


                            .setFeatureFlag("invite.enabled", false)

                            .setFeatureFlag("meeting-name.enabled", true)
                            .setFeatureFlag("kick-out.enabled", false)
                            .build();
                    JitsiMeetActivity.launch(EventDetailByIdActivity.this, options);
                } else if(type.equals("Online on other platform")) {

                    // For events on an external platform, the venue field holds the address to
                    // open, which is handed to whatever app handles ACTION_VIEW.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(venue));
                    startActivity(browserIntent);
                }
            }
        });
        event_button_grey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The grey button is shown only while an online event has not opened for joining,
                // so its tap just explains that with a toast.
                Toast.makeText(EventDetailByIdActivity.this,  "Event is not started yet", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Posts the user's answer for one event. goingStatus uses the same codes as the server's user
     * going status: 1 going, 2 maybe, 0 not going. The request body is null, so every value
     * travels in the query string.
     */
    private void eventResponse(int goingStatus, String eventId, String centerToken) {


        String url = "https://api.eventhub.example/index.php/ApiData/frontend/usergoingstatus/?userid=" + QuickstartPreferences.getUserId(this) + "&center_token=" + centerToken + "&eventid=" + eventId + "&status=" + goingStatus + "";
        // Only spaces are encoded; for example, a centerToken of "a b" becomes "a%20b", and other
        // characters are sent as given.
        String URL = url.replace(" ", "%20");

        Log.d("Update_Profile_url", URL);

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, URL, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("center_details_response", response.toString());

                        try {

                            JSONObject parentObject = new JSONObject(response.toString());
                            // getString throws JSONException if either key is missing, and in that
                            // case no toast appears; status is read but only message is shown.
                            String status = parentObject.getString("status");
                            String message = parentObject.getString("message");

                            Toast.makeText(EventDetailByIdActivity.this, "" + message, Toast.LENGTH_SHORT).show();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("center_details_error", error.toString());
                // On failure, the box matching the code that was sent is unchecked, so the screen
                // does not show an answer the server never stored; for example, a failed status 2
                // clears event_maybe.
                CheckBox box = goingStatus == 1 ? event_going : (goingStatus == 2 ? event_maybe : event_no);
                box.setChecked(false);
                Toast.makeText(EventDetailByIdActivity.this, "Could not save your response", Toast.LENGTH_SHORT).show();


            }
        });

        // Adding request to volley request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen instead of navigating to a parent activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Stops the carousel timer so its background thread stops posting page changes for this
        // activity.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View clickedView) {

        // This is the state after the toggle has already happened.
        boolean checked = ((CheckBox) clickedView).isChecked();
        // Before the details load there is no event id to send, so the toggle is undone and no
        // request goes out.
        if (singleeventList == null || singleeventList.isEmpty()) {
            ((CheckBox) clickedView).setChecked(false);
            return;
        }
        // Tapping the box that is already checked would clear it and leave no answer, so it is
        // re-checked and nothing is sent; the answer changes only when another box is picked.
        if (!checked) {
            ((CheckBox) clickedView).setChecked(true);
            return;
        }

        // Check which checkbox was clicked
        switch (clickedView.getId()) {
            case R.id.event_going:

                eventResponse(1, singleeventList.get(0).getId(), singleeventList.get(0).getCenterToken());


                break;
            case R.id.event_maybe:

                eventResponse(2, singleeventList.get(0).getId(), singleeventList.get(0).getCenterToken());


                break;
            case R.id.event_no:


                eventResponse(0, singleeventList.get(0).getId(), singleeventList.get(0).getCenterToken());

                break;
        }

    }


    /**
     * Pager adapter in which each page shows one image URL loaded by Picasso. instantiateItem
     * returns the page view itself as the key object, which is why isViewFromObject compares by
     * identity, and both casts assume the root of event_banner_layout is a LinearLayout.
     */
    public class MyCustomPagerAdapter1 extends PagerAdapter {
        Context context;
        List<String> imageData;
        LayoutInflater layoutInflater;

        public MyCustomPagerAdapter1(Context context, List<String> imageData) {
            this.context = context;
            this.imageData = imageData;
        }

        @Override
        public int getCount() {
            // The constructor keeps the caller's list reference, so the count is the size of
            // imageListData as it stands when the pager asks.
            return imageData.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == ((LinearLayout) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
            View itemView = layoutInflater.inflate(R.layout.event_banner_layout, container, false);
            ImageView banner_images = itemView.findViewById(R.id.blog_post_images);
            // Picasso loads the image asynchronously; the page is added to the container at once,
            // and the image appears when the load finishes.
            Picasso.get().load(imageData.get(position)).into(banner_images);
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((LinearLayout) object);
        }


    }

    /**
     * Fetches details for one row id and the current user and, on success, fills the screen from
     * the first event in the response. Gson maps the JSON into EventDetailIDResponse, and a
     * missing or empty singleevent list leaves the screen as laid out.
     */
    public void getEventDetails(String rowId) {

        String EVENT_DETAILS = "https://api.eventhub.example/index.php/ApiData/frontend/geteventdetails/?userid=" + QuickstartPreferences.getUserId(this) + "&rowid=" + rowId + "";

        Log.d("center_events", EVENT_DETAILS);

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, EVENT_DETAILS, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("center_events_response", response.toString());
                        EventDetailIDResponse eventResponse = new Gson().fromJson(response.toString(), EventDetailIDResponse.class);

                        if (eventResponse != null) {
                            singleeventList = eventResponse.getSingleevent();
                            if (singleeventList != null && singleeventList.size() != 0) {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                // Shows the event date by passing it through Utils.uTCToLocal with
                                // input pattern yyyy-MM-dd and output pattern MMM dd.
                                event_date.setText(Utils.uTCToLocal("yyyy-MM-dd", "MMM dd", singleeventList.get(0).getEventDate()));
                                int status = singleeventList.get(0).getStatus();
                                int diffTime = singleeventList.get(0).getDiffTime();
                                event_activities_name.setText(singleeventList.get(0).getHeading());
                                event_complete_address.setText(singleeventList.get(0).getEventVenue());
                                event_activities_name.setText(singleeventList.get(0).getHeading());
                                heading=singleeventList.get(0).getHeading();
                                link = singleeventList.get(0).getLink();
                                venue = singleeventList.get(0).getEventVenue();
                                type = singleeventList.get(0).getEventType();
                                event_center_name.setText("Organized by " + singleeventList.get(0).getCenterTitle());
                                event_details.setText(singleeventList.get(0).getEventDesc());

                                // The join buttons are decided only for the two online event
                                // types, and only when the user answered going (1) or maybe (2);
                                // in every other case both buttons keep their layout visibility.
                                if(singleeventList.get(0).getEventType().equals("Online on MC") || singleeventList.get(0).getEventType().equals("Online on other platform")){

                                    if (singleeventList.get(0).getUserGoingStatus()!=null) {

                                        if (singleeventList.get(0).getUserGoingStatus().equals("1") || singleeventList.get(0).getUserGoingStatus().equals("2")){

                                            // status comes from the server: 0 not started, 1
                                            // ongoing and 2 over, per the inline notes; any other
                                            // value changes nothing here.
                                            if (status == 0)  //0 will let you know yet to start

                                        {


                                            // Before the start, a diffTime above 30 keeps the grey
                                            // button and a placeholder address; at 30 or below the
                                            // real join button appears. For example, diffTime 45
                                            // shows the grey button, while diffTime 10 shows Join
                                            // Event.
                                            if (diffTime > 30) {

                                                event_complete_address.setText("Link will be updated before the event");
                                                event_button.setVisibility(View.GONE);
                                                event_button_grey.setVisibility(View.VISIBLE);
                                            } else {
                                                event_button_grey.setVisibility(View.GONE);
                                                event_button.setVisibility(View.VISIBLE);
                                                event_complete_address.setText("Link is available. Please join.");
                                                event_button.setText("Join Event");

                                            }

                                        } else if (status == 1) // 1 will let us know that event is ongoing
                                        {
                                            event_button_grey.setVisibility(View.GONE);
                                            event_complete_address.setText("Event is Ongoing. Please join.");
                                            event_button.setVisibility(View.VISIBLE);
                                        } else if (status == 2) //2 will let us know that the event is over
                                        {
                                            // Once the event is over, both buttons are hidden and
                                            // the address line carries the notice instead.
                                            event_button_grey.setVisibility(View.GONE);
                                            event_complete_address.setText("Event is Over now.");
                                            event_button.setVisibility(View.GONE);
                                        }
                                    }

                                    }
                                }

                                // The timing line joins the converted date, the converted start
                                // time and the duration string, separated by single spaces.
                                event_timing_sheet.setText(Utils.uTCToLocal("yyyy-MM-dd", "MMM dd", singleeventList.get(0).getEventDate()) + " " + Utils.uTCToLocal("hh:mm a", "hh:mm a", singleeventList.get(0).getStartTime()) + " " + singleeventList.get(0).getDuration());

                                paymentMode.setText(singleeventList.get(0).getModeOfPayment());
                                // The fee row appears only for the exact string Paid and shows
                                // currency, then two spaces, then the fee; for example, currency
                                // USD and fee 10 display as "USD  10".
                                if (singleeventList.get(0).getModeOfPayment().equals("Paid")) {
                                    eventFee.setText(singleeventList.get(0).getCurrency() + "  " + singleeventList.get(0).getFee());
                                    eventFeeLayout.setVisibility(View.VISIBLE);
                                } else {
                                    eventFeeLayout.setVisibility(View.GONE);

                                }
                                // Empty optional sections are hidden. Seat count and what-to-bring
                                // use String.isEmpty, which needs a non-null value, while
                                // who-should-attend goes through TextUtils.isEmpty, which also
                                // treats null as empty.
                                if (singleeventList.get(0).getSeatCount().isEmpty()) {
                                    seat_count_layout.setVisibility(View.GONE);

                                }
                                if (singleeventList.get(0).getWhatToBring().isEmpty()) {
                                    whatToBring_layout.setVisibility(View.GONE);

                                }

                                if (TextUtils.isEmpty(singleeventList.get(0).getWhoShouldAttend())) {
                                    whoShouldAttend_layout.setVisibility(View.GONE);

                                }
                                sheetCount.setText(singleeventList.get(0).getSeatCount());
                                whatToBring.setText(singleeventList.get(0).getWhatToBring());
                                whoShouldAttend.setText(singleeventList.get(0).getWhoShouldAttend());
                                Log.d("image_path", singleeventList.get(0).getGallery());
                                // The gallery arrives as one comma-separated string of image URLs;
                                // for example, "a.jpg,b.jpg" yields two pages. An empty string
                                // skips the carousel, the indicator and the timer entirely.
                                if (!(singleeventList.get(0).getGallery().equals(""))) {
                                    String[] separated = singleeventList.get(0).getGallery().split(",");
                                    for (int i = 0; i < separated.length; i++)

                                        imageListData.add(separated[i]);

                                    MyCustomPagerAdapter1 myCustomPagerAdapter1 = new MyCustomPagerAdapter1(EventDetailByIdActivity.this, imageListData);
                                    banner_for_dashboard.setAdapter(myCustomPagerAdapter1);
                                    layoutDots.setViewPager(banner_for_dashboard);
                                    layoutDots.setVisibility(View.VISIBLE);
                                    // Sets the wrap point the auto-advance runnable compares
                                    // against.
                                    NUM_PAGES = imageListData.size();

                                    // The dot radius is 5 times density in pixels; on a
                                    // density-3.0 screen that is 15 px.
                                    layoutDots.setRadius(5 * density);

                                    // This handler is created on the main thread, where the
                                    // response listener runs, so posting to it moves each page
                                    // change from the Timer's background thread onto the UI
                                    // thread.
                                    final Handler handler = new Handler();

                                    // Auto-advances the banner, wrapping back to the first page
                                    final Runnable update = new Runnable() {
                                        @Override
                                        public void run() {
                                            // The index wraps before use. With NUM_PAGES 3 and
                                            // current_page 3, it resets to 0, page 0 is shown and
                                            // current_page becomes 1, because the post-increment
                                            // passes the old value.
                                            if (current_page == NUM_PAGES) {
                                                current_page = 0;
                                            }
                                            banner_for_dashboard.setCurrentItem(current_page++, true);
                                        }
                                    };
                                    swipeTimer = new Timer();
                                    // The first tick comes after 2000 ms, then one every 2000 ms
                                    // until onDestroy cancels the timer.
                                    swipeTimer.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            handler.post(update);
                                        }
                                    }, 2000, 2000);

                                    layoutDots.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                        @Override
                                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                        }

                                        @Override
                                        public void onPageSelected(int position) {
                                            // Keeps the runnable's counter on the page just
                                            // selected, so after a manual swipe the next tick
                                            // continues from that page.
                                            current_page = position;

                                        }

                                        @Override
                                        public void onPageScrollStateChanged(int state) {

                                        }
                                    });

                                }
                                // Pre-checks the stored answer. setChecked fires only the change
                                // listeners, which clear the other boxes, and not the click
                                // listener, so restoring the answer sends no request.
                                if (singleeventList.get(0).getUserGoingStatus() != null) {
                                    if (singleeventList.get(0).getUserGoingStatus().equals("1"))

                                    {
                                        event_going.setChecked(true);
                                    } else if (singleeventList.get(0).getUserGoingStatus().equals("0"))

                                    {
                                        event_no.setChecked(true);
                                    } else if (singleeventList.get(0).getUserGoingStatus().equals("2"))

                                    {
                                        event_maybe.setChecked(true);

                                    }
                                }

                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                // A failed details request is only logged; the screen stays as laid out and
                // singleeventList stays null, so answer taps are undone and the share action does
                // nothing.
                Log.d("center_events_error", volleyError.toString());
            }
        });

        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }


}
