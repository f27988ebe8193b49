/*
 * Loads a stored event into the shared add-event form, lets the owner change its text, date, start
 * time, duration and two radio choices, and posts all of them back in one multipart request.
 * onCreate fills the form, mapping the stored duration to a spinner row and the stored labels to
 * radio buttons. The save button checks the name and date before it starts UploadAsyncTask. That
 * task copies every field in its constructor, sends them from its background method with progress
 * through UploadProgressListener, and hands a 200 answer to UploadResultRunnable on the UI thread.
 */
package com.jalvodex.millioncenters.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvodex.millioncenters.ProgressTask;
import com.jalvodex.millioncenters.MyHttpEntity;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.Utility.Utils;
import com.jalvodex.millioncenters.adapter.MyEventAdapter;
import com.jalvodex.millioncenters.model.Duration;
import com.jalvodex.millioncenters.model.events.EventsItem;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Edits a stored event (MyEventAdapter's item, Serializable under that class's simple name) in the event form; the
 * changes go up with UploadAsyncTask, and its answer (UploadResultRunnable) closes the screen. Images are added on
 * EventGalleryActivity.
 */
public class EditEventActivity extends AppCompatActivity {
    /**
     * The event being edited; its id is sent back as row_id, which ties the update to the stored
     * row.
     */
    EventsItem eventsItem;
    EditText add_event_name, add_event_description, add_event_address, edit_end_date, event_start_time, addfee,
            seat_count, attend_field, bringEvent;
    RadioGroup paymentMode, event_Creation;
    Spinner event_end_time;
    /**
     * Duration choices for the spinner; the stored duration is matched against their minute
     * values.
     */
    List<Duration> classDurationList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_center_event);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Edit Event");
        eventsItem = (EventsItem) getIntent().getSerializableExtra(MyEventAdapter.class.getSimpleName());

        add_event_name = findViewById(R.id.add_event_name);
        add_event_description = findViewById(R.id.add_event_description);
        add_event_address = findViewById(R.id.add_event_address);
        edit_end_date = findViewById(R.id.edit_end_date);
        event_start_time = findViewById(R.id.event_start_time);
        addfee = findViewById(R.id.addfee);
        seat_count = findViewById(R.id.seat_count);
        attend_field = findViewById(R.id.attend_field);
        bringEvent = findViewById(R.id.bringEvent);
        paymentMode = findViewById(R.id.paymentMode);
        event_Creation = findViewById(R.id.event_Creation);
        event_end_time = findViewById(R.id.event_end_time);
        // The currency control of the shared layout is hidden, and this screen sends no currency
        // field.
        findViewById(R.id.Edit_currency_cycle).setVisibility(View.GONE);

        classDurationList.add(new Duration(30, "30 Min"));
        classDurationList.add(new Duration(60, "1 Hour"));
        classDurationList.add(new Duration(90, "1:30 Hour"));
        classDurationList.add(new Duration(120, "2 Hour"));
        classDurationList.add(new Duration(150, "2:30 Hour"));
        classDurationList.add(new Duration(180, "3 Hour"));
        event_end_time.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, classDurationList));
        // Selects the row whose minutes, as text, equal the stored duration, so "90" selects index
        // 2. With no match the spinner keeps its first row, the 30-minute one, and that row is
        // what a save sends.
        for (int i = 0; i < classDurationList.size(); i++) {
            if (String.valueOf(classDurationList.get(i).getMinutes()).equals(eventsItem.getDuration())) event_end_time.setSelection(i);
        }

        add_event_name.setText(eventsItem.getHeading());
        add_event_description.setText(eventsItem.getEventDesc());
        add_event_address.setText(eventsItem.getEventVenue());
        edit_end_date.setText(eventsItem.getEventDate());
        // Stored times pass through uTCToLocal with the same pattern for input and output, and the
        // save converts them back with localToUTC, so the form shows local time.
        event_start_time.setText(Utils.uTCToLocal("hh:mm a", "hh:mm a", eventsItem.getStartTime()));
        addfee.setText(eventsItem.getFee());
        seat_count.setText(eventsItem.getSeatCount());
        attend_field.setText(eventsItem.getWhoShouldAttend());
        bringEvent.setText(eventsItem.getWhatToBring());
        // Each group checks the button whose label matches the stored value, ignoring case; with
        // no match none is checked and the save sends an empty string for that group.
        check(paymentMode, eventsItem.getModeOfPayment());
        check(event_Creation, eventsItem.getEventType());

        findViewById(R.id.profile_banner_edit).setOnClickListener(v -> startActivity(new Intent(this, EventGalleryActivity.class)
                .putExtra("event_id", eventsItem.getId())));
        // Only the name (trimmed) and the date are required; every other field may be sent empty.
        findViewById(R.id.center_details).setOnClickListener(v -> {
            if (add_event_name.getText().toString().trim().isEmpty()) {
                add_event_name.setError("Enter Event Name");
            } else if (edit_end_date.getText().toString().isEmpty()) {
                edit_end_date.setError("Enter Event Date");
            } else {
                new UploadAsyncTask(this).execute();
            }
        });
    }

    /** Checks the group's button whose label is the stored value. */
    private static void check(RadioGroup group, String label) {
        // Every child is cast to RadioButton, so the group must hold only radio buttons.
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton button = (RadioButton) group.getChildAt(i);
            if (button.getText().toString().equalsIgnoreCase(label)) button.setChecked(true);
        }
    }

    /**
     * Returns "" when nothing is checked, because the id is then -1 and findViewById finds no
     * view.
     */
    private static String checked(RadioGroup group) {
        RadioButton button = group.findViewById(group.getCheckedRadioButtonId());
        return button == null ? "" : button.getText().toString();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Posts the edited event as a multipart form; UploadResultRunnable shows the answer. */
    static class UploadAsyncTask extends ProgressTask {
        final EditEventActivity editEventActivity;
        /**
         * Name/value pairs in the order they go into the form, built up front so the background
         * method never touches views.
         */
        private final List<String[]> fields = new ArrayList<>();

        UploadAsyncTask(EditEventActivity a) {
            super(a, "Updating event...");
            this.editEventActivity = a;
            // read on the main thread
            fields.add(new String[]{"row_id", a.eventsItem.getId()});
            fields.add(new String[]{"userid", QuickstartPreferences.getUserId(a)});
            fields.add(new String[]{"heading", a.add_event_name.getText().toString()});
            fields.add(new String[]{"event_desc", a.add_event_description.getText().toString()});
            fields.add(new String[]{"event_venue", a.add_event_address.getText().toString()});
            fields.add(new String[]{"event_date", a.edit_end_date.getText().toString()});
            fields.add(new String[]{"start_time", Utils.localToUTC("hh:mm a", a.event_start_time.getText().toString())});
            // The selected Duration's minute count is sent as text, for example 90 for the third
            // row.
            fields.add(new String[]{"duration", String.valueOf(((Duration) a.event_end_time.getSelectedItem()).getMinutes())});
            fields.add(new String[]{"mode_of_payment", checked(a.paymentMode)});
            fields.add(new String[]{"fee", a.addfee.getText().toString()});
            fields.add(new String[]{"event_type", checked(a.event_Creation)});
            fields.add(new String[]{"seat_count", a.seat_count.getText().toString()});
            fields.add(new String[]{"who_should_attend", a.attend_field.getText().toString()});
            fields.add(new String[]{"what_to_bring", a.bringEvent.getText().toString()});
        }

        @Override
        protected String doInBackground(Void... voids) {
            // Each pair becomes a text part; the built entity is wrapped in MyHttpEntity so that
            // the bytes it writes report progress through UploadProgressListener.
            HttpPost httppost = new HttpPost("https://www.app-backend.example/index.php/ApiData/frontend/editeventbytrainer/");
            MultipartEntityBuilder entity = MultipartEntityBuilder.create();
            try {
                for (String[] field : fields) entity.addPart(field[0], new StringBody(field[1]));
                httppost.setEntity(new MyHttpEntity(entity.build(), new UploadProgressListener(this)));
                HttpResponse response = new DefaultHttpClient().execute(httppost);
                // Only a 200 answer is read. Any other status, or an IOException, ends with null,
                // and this class then shows nothing.
                if (response.getStatusLine().getStatusCode() == 200) {
                    String responseString = EntityUtils.toString(response.getEntity());
                    // The answer is handled on the UI thread because it raises a Toast and
                    // finishes the activity.
                    editEventActivity.runOnUiThread(new UploadResultRunnable(this, responseString));
                    return responseString;
                }
            } catch (IOException e) {
                Timber.d(e.toString());
            }
            return null;
        }
    }

    /**
     * Passes upload progress from the HTTP entity to the edit-event upload task.
     */
    static class UploadProgressListener implements MyHttpEntity.ProgressListener {

        private final EditEventActivity.UploadAsyncTask uploadTask;

        UploadProgressListener(final EditEventActivity.UploadAsyncTask uploadTask) {
            this.uploadTask = uploadTask;
        }

        @Override
        public void transferred(float progress) {
            // Fractional progress is cut toward zero, so 99.9 is published as 99.
            uploadTask.publishProgress((int)(progress));
        }
    }

    /**
     * Handles the upload response string; meant to run where Toast and finish are allowed.
     */
    static class UploadResultRunnable implements Runnable {

        private final EditEventActivity.UploadAsyncTask uploadTask;
        private final String responseString;

        UploadResultRunnable(final EditEventActivity.UploadAsyncTask uploadTask,
                             final String responseString) {
            this.uploadTask = uploadTask;
            this.responseString = responseString;
        }

        @Override
        public void run() {

            // Show the server's message and close the edit screen
            try {
                // If the body is not JSON or has no "message" key, the exception is only printed and
                // the edit screen stays open.
                JSONObject jsonObject = new JSONObject(responseString.toString());

                String message = jsonObject.getString("message");

                // The message is shown whatever the status value in the answer.
                Toast.makeText(uploadTask.editEventActivity,""+message,Toast.LENGTH_SHORT).show();

                // The screen closes after any JSON answer that carries a message, success or not.
                uploadTask.editEventActivity.finish();

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
