/*
 * Shows one event, either from the unsaved add form or from the stored list, and picks the mode by
 * which extra is present. It fills a shared event layout whose attendee controls it hides.
 * showEvent writes every field, hides optional rows that are empty, and pages the images through
 * ImagePagerAdapter, using the picked URIs in preview and the comma-separated gallery string
 * otherwise. In preview only the create button shows; it starts UploadAsyncTask, which copies the
 * event, user id and token on the main thread and then posts the fields and image files as one
 * multipart request.
 */
package com.jalvodex.millioncenters.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalvodex.millioncenters.ProgressTask;
import com.jalvodex.millioncenters.FileUtils;
import com.jalvodex.millioncenters.MyHttpEntity;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.Utility.Utils;
import com.jalvodex.millioncenters.adapter.MyEventAdapter;
import com.jalvodex.millioncenters.model.events.EventsItem;
import com.squareup.picasso.Picasso;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * An event's page as its owner sees it. From AddCenterEventActivity (the form, Parcelable under that class's simple
 * name) it is a preview whose "Create event" uploads the event with its images (UploadAsyncTask); the answer closes
 * it with result 3, which closes the form too. From MyEventAdapter (Serializable under its simple name) it shows a
 * stored event, whose images EventGalleryActivity adds to.
 */
public class EventDetailsActivity extends AppCompatActivity {
    EventsItem eventsItem;
    /**
     * True only when the form's Parcelable extra is present; it decides the time conversion, the
     * image source and which button shows.
     */
    boolean preview;
    ViewPager banner_for_dashboard;
    TextView paymentMode, whoShouldAttend, whatToBring, eventFee, sheetCount, event_activities_name, event_details,
            event_timing_sheet, event_date, event_center_name, event_complete_address;
    LinearLayout whoShouldAttend_layout, whatToBring_layout, seat_count_layout, eventFeeLayout, eventSaveButtonLayout;
    Button saveEvent, createEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail_by_id);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        banner_for_dashboard = findViewById(R.id.banner_for_dashboard);
        paymentMode = findViewById(R.id.paymentMode);
        whoShouldAttend = findViewById(R.id.whoShouldAttend);
        whatToBring = findViewById(R.id.whatToBring);
        eventFee = findViewById(R.id.eventFee);
        sheetCount = findViewById(R.id.sheetCount);
        event_activities_name = findViewById(R.id.event_activities_name);
        event_details = findViewById(R.id.event_details);
        event_timing_sheet = findViewById(R.id.event_timing_sheet);
        event_date = findViewById(R.id.event_date);
        event_center_name = findViewById(R.id.event_center_name);
        event_complete_address = findViewById(R.id.event_complete_address);
        whoShouldAttend_layout = findViewById(R.id.whoShouldAttend_layout);
        whatToBring_layout = findViewById(R.id.whatToBring_layout);
        seat_count_layout = findViewById(R.id.seat_count_layout);
        eventFeeLayout = findViewById(R.id.eventFeeLayout);
        eventSaveButtonLayout = findViewById(R.id.eventSaveButtonLayout);
        saveEvent = findViewById(R.id.saveEvent);
        createEvent = findViewById(R.id.createEvent);
        // the attendee's controls of the shared layout
        for (int id : new int[]{R.id.event_going, R.id.event_maybe, R.id.event_no, R.id.event_share, R.id.event_button, R.id.event_button_grey}) {
            findViewById(id).setVisibility(View.GONE);
        }

        Intent intent = getIntent();
        // The Parcelable extra is tried first, and only its absence switches to the stored event,
        // so one of the two extras must be present.
        eventsItem = intent.getParcelableExtra(AddCenterEventActivity.class.getSimpleName());
        preview = eventsItem != null;
        if (!preview) {
            eventsItem = (EventsItem) intent.getSerializableExtra(MyEventAdapter.class.getSimpleName());
        }
        showEvent();

        // The button row always shows, with one of its two buttons: create in preview, and
        // otherwise the save button relabelled for adding images.
        eventSaveButtonLayout.setVisibility(View.VISIBLE);
        createEvent.setVisibility(preview ? View.VISIBLE : View.GONE);
        saveEvent.setVisibility(preview ? View.GONE : View.VISIBLE);
        saveEvent.setText("Add images");
        // Each click starts a new upload task.
        createEvent.setOnClickListener(v -> new UploadAsyncTask(this).execute());
        // Passes the stored event's id; this button is hidden in preview.
        saveEvent.setOnClickListener(v -> startActivity(new Intent(this, EventGalleryActivity.class)
                .putExtra("event_id", eventsItem.getId())));
    }

    private void showEvent() {
        event_activities_name.setText(eventsItem.getHeading());
        event_details.setText(eventsItem.getEventDesc());
        event_date.setText(eventsItem.getEventDate());
        // the form holds the local time, a stored event the server's (UTC)
        String time = preview ? eventsItem.getStartTime() : Utils.uTCToLocal("hh:mm a", "hh:mm a", eventsItem.getStartTime());
        // Reads as date, start time, duration and "Min"; for example, a stored duration of 90 ends
        // the line with "90 Min".
        event_timing_sheet.setText(eventsItem.getEventDate() + " " + time + " " + eventsItem.getDuration() + " Min");
        // The centre-name view shows the event type here.
        event_center_name.setText(eventsItem.getEventType());
        event_complete_address.setText(eventsItem.getEventVenue());
        paymentMode.setText(eventsItem.getModeOfPayment());
        // The fee row shows only when the mode is "Paid", in any case, as currency, two spaces,
        // then fee; any other mode hides the row.
        if ("Paid".equalsIgnoreCase(eventsItem.getModeOfPayment())) {
            eventFee.setText(eventsItem.getCurrency() + "  " + eventsItem.getFee());
        } else {
            eventFeeLayout.setVisibility(View.GONE);
        }
        sheetCount.setText(eventsItem.getSeatCount());
        whatToBring.setText(eventsItem.getWhatToBring());
        whoShouldAttend.setText(eventsItem.getWhoShouldAttend());
        // isEmpty is true for null as well as "", so missing optional values also hide their rows.
        seat_count_layout.setVisibility(TextUtils.isEmpty(eventsItem.getSeatCount()) ? View.GONE : View.VISIBLE);
        whatToBring_layout.setVisibility(TextUtils.isEmpty(eventsItem.getWhatToBring()) ? View.GONE : View.VISIBLE);
        whoShouldAttend_layout.setVisibility(TextUtils.isEmpty(eventsItem.getWhoShouldAttend()) ? View.GONE : View.VISIBLE);

        // Preview pages the picked URIs, while a stored event splits its gallery on commas, so
        // "a.jpg,b.jpg" gives two pages and an empty gallery gives none.
        List<String> images = new ArrayList<>();
        if (preview) {
            for (Uri uri : eventsItem.getmArrayUri()) images.add(uri.toString());
        } else if (!TextUtils.isEmpty(eventsItem.getGallery())) {
            for (String image : eventsItem.getGallery().split(",")) images.add(image);
        }
        banner_for_dashboard.setAdapter(new ImagePagerAdapter(this, images));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** The event's images (picked URIs or stored URLs), one page each. */
    static class ImagePagerAdapter extends PagerAdapter {
        final Context context;
        final List<String> images;

        /**
         * The list is kept as passed, and getCount reads its current size.
         */
        ImagePagerAdapter(Context context, List<String> images) {
            this.context = context;
            this.images = images;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's own view is the key object returned by instantiateItem, so an identity
            // comparison matches them.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated without attaching so the parent's layout params apply, then added here as
            // PagerAdapter requires; destroyItem removes it again.
            View itemView = LayoutInflater.from(context).inflate(R.layout.event_banner_layout, container, false);
            // Picasso loads the content URI or URL string asynchronously into the page's image
            // view.
            Picasso.get().load(images.get(position)).into((ImageView) itemView.findViewById(R.id.blog_post_images));
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /** Sends the form and its images as one multipart post; EventDetailsUploadResponseRunnable takes the answer. */
    static class UploadAsyncTask extends ProgressTask {
        final EventDetailsActivity activity;
        private final EventsItem eventsItem;
        /**
         * Captured in the constructor on the main thread, so the background method reads no
         * preferences.
         */
        private final String user_id, token;

        UploadAsyncTask(EventDetailsActivity activity) {
            super(activity, "Creating event...");
            this.activity = activity;
            this.eventsItem = activity.eventsItem;
            this.user_id = QuickstartPreferences.getUserId(activity);
            this.token = QuickstartPreferences.getUserToken(activity);
        }

        @Override
        protected String doInBackground(Void... voids) {
            HttpPost httppost = new HttpPost("https://www.app-backend.example/index.php/ApiData/frontend/addeventbytrainer/");
            MultipartEntityBuilder entity = MultipartEntityBuilder.create();
            try {
                entity.addPart("userid", new StringBody(user_id));
                entity.addPart("center_token", new StringBody(token));
                entity.addPart("heading", new StringBody(eventsItem.getHeading()));
                entity.addPart("event_desc", new StringBody(eventsItem.getEventDesc()));
                entity.addPart("event_venue", new StringBody(eventsItem.getEventVenue()));
                entity.addPart("event_date", new StringBody(eventsItem.getEventDate()));
                // The form holds local time, so it is converted to UTC for the server, the reverse
                // of what showEvent does for stored events.
                entity.addPart("start_time", new StringBody(Utils.localToUTC("hh:mm a", eventsItem.getStartTime())));
                entity.addPart("duration", new StringBody(eventsItem.getDuration()));
                entity.addPart("category", new StringBody(eventsItem.getCategory()));
                entity.addPart("fee", new StringBody(eventsItem.getFee()));
                entity.addPart("currency", new StringBody(eventsItem.getCurrency()));
                entity.addPart("mode_of_payment", new StringBody(eventsItem.getModeOfPayment()));
                entity.addPart("event_type", new StringBody(eventsItem.getEventType()));
                entity.addPart("seat_count", new StringBody(eventsItem.getSeatCount()));
                entity.addPart("who_should_attend", new StringBody(eventsItem.getWhoShouldAttend()));
                entity.addPart("what_to_bring", new StringBody(eventsItem.getWhatToBring()));
                // Each picked URI is resolved to a file path. URIs with no path, or whose file is
                // missing, are left out without notice, so fewer images may be sent than were
                // picked.
                for (Uri uri : eventsItem.getmArrayUri()) {
                    String path = FileUtils.getPath(activity, uri);
                    if (path != null && new File(path).exists()) {
                        entity.addPart("image[]", new FileBody(new File(path)));
                    }
                }
                // Upload progress for this task goes through EventDetailsUploadProgressListener.
                httppost.setEntity(new MyHttpEntity(entity.build(), new EventDetailsUploadProgressListener(this)));
                HttpResponse response = new DefaultHttpClient().execute(httppost);
                // Only a 200 answer is read and passed on; other statuses and IOExceptions return
                // null.
                if (response.getStatusLine().getStatusCode() == 200) {
                    String responseString = EntityUtils.toString(response.getEntity());
                    // The answer is posted to the UI thread for its handler, which works with the
                    // activity.
                    activity.runOnUiThread(new EventDetailsUploadResponseRunnable(this, responseString));
                    return responseString;
                }
            } catch (IOException e) {
                Timber.d(e.toString());
            }
            return null;
        }
    }
}
