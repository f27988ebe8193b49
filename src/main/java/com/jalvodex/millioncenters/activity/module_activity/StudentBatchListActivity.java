/*
 * Loads the batch's students for the date fixed in onCreate each time the activity resumes, keeps
 * them in attendancestudentdataItemList and shows them through AttendStudentListAdapter. The list
 * and the RecyclerView share one index: adapter position i is list element i, which
 * UploadAsyncTask relies on to pair each row's switch with its record. Saving runs in three
 * stages: onPreExecute builds the attendance JSON on the UI thread, doInBackground sends it with
 * post(), and a result runnable is queued back to the UI thread only when a reply arrives.
 */
package com.jalvodex.millioncenters.activity.module_activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.jalvodex.millioncenters.ProgressTask;
import com.jalvodex.millioncenters.MyHttpEntity;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.APIUtils;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.adapter.AttendStudentListAdapter;
import com.jalvodex.millioncenters.model.attendStudentData.AttendStudentResponse;
import com.jalvodex.millioncenters.model.attendStudentData.AttendancestudentdataItem;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The students of one batch (from AttendBatchAdapter / AttendDashAdapter: batch_token, batch_name,
 * class_token) with a present/absent switch each for today; a switch change shows the save button,
 * which sends the day's attendance of the batch.
 */
public class StudentBatchListActivity extends AppCompatActivity {
    /**
     * token comes from QuickstartPreferences.getUserToken and is sent as center_token;
     * current_date is both the date shown on screen and the attendance_date sent with each
     * request.
     */
    String token, batch_token, batch_name, class_token, current_date;
    RecyclerView attendance_recyclerView;
    TextView attendance_date;
    Button save_attendance;
    AttendStudentListAdapter attendStudentListAdapter;
    List<AttendancestudentdataItem> attendancestudentdataItemList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_list);
        token = QuickstartPreferences.getUserToken(this);
        Intent intent = getIntent();
        batch_token = intent.getStringExtra("batch_token");
        batch_name = intent.getStringExtra("batch_name");
        class_token = intent.getStringExtra("class_token");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(batch_name);
        // Four-digit year, month and day joined by dashes, in the device's default time zone; it
        // is not recomputed in onResume, so every reload keeps the date the activity was created
        // with.
        current_date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        attendance_date = findViewById(R.id.attendance_date);
        attendance_date.setText(current_date);
        attendance_recyclerView = findViewById(R.id.attendance_recyclerView);
        attendance_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        save_attendance = findViewById(R.id.save_attendance);
        // Hidden until the adapter reports a switch change through selectedCheckbox, so it cannot
        // be tapped before a list exists for UploadAsyncTask to read.
        save_attendance.setVisibility(View.GONE);
        save_attendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new task per tap, because an AsyncTask instance can be executed only once.
                new UploadAsyncTask(StudentBatchListActivity.this).execute();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start and on every return, replacing the list and the adapter, so switch
        // states not yet saved give way to what the server returns.
        getStudentList();
    }

    /** Called by AttendStudentListAdapter when a switch changes: there is something to save. */
    public void selectedCheckbox(boolean value) {
        save_attendance.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    private void getStudentList() {
        // The parameters travel in the query string of a POST with no body; Volley delivers the
        // reply on the main thread, where the views are touched.
        String url = APIUtils.ATTENDANCE_GET_ALL_STUDENT + "?center_token=" + token + "&class_token=" + class_token + "&batch_token=" + batch_token + "&attendance_date=" + current_date;
        AppController.getInstance().addToRequestQueue(new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Gson maps the whole reply to AttendStudentResponse; the list is kept because
                // UploadAsyncTask later walks it by index.
                attendancestudentdataItemList = new Gson().fromJson(response.toString(), AttendStudentResponse.class).getAttendancestudentdata();
                attendStudentListAdapter = new AttendStudentListAdapter(StudentBatchListActivity.this, attendancestudentdataItemList, class_token, batch_token);
                attendance_recyclerView.setAdapter(attendStudentListAdapter);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged: the previous list and adapter stay, and on a first
                // load none exist.
                Log.d("attend_student_error", error.toString());
            }
        }));
    }

    /** "1" when the row's switch is on, "0" when off; the stored status for a row not on screen. */
    public static String switchStatus(RecyclerView recyclerView, int position, String status) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, e.g. one
        // scrolled off screen, so that row falls back to its stored status.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        // Only the exact text "1" counts as present: a stored "1" gives "1", while "0", null or
        // any other value gives "0".
        if (holder == null) return "1".equals(status) ? "1" : "0";
        return ((CompoundButton) holder.itemView.findViewById(R.id.attend_switch)).isChecked() ? "1" : "0";
    }

    /** Posts the fields as a multipart form; the reply text, or null when it failed. */
    public static String post(String url, String[][] fields, MyHttpEntity.ProgressListener listener) {
        try {
            MultipartEntityBuilder builder = MultipartEntityBuilder.create();
            for (String[] field : fields) {
                // Each field is a {name, value} pair; String.valueOf turns a null value into the
                // text "null", so e.g. a missing batch_token is sent as that word rather than
                // skipped.
                builder.addTextBody(field[0], String.valueOf(field[1]), ContentType.create("text/plain", StandardCharsets.UTF_8));
            }
            HttpPost httpPost = new HttpPost(url);
            httpPost.setEntity(new MyHttpEntity(builder.build(), listener));
            HttpResponse response = new DefaultHttpClient().execute(httpPost);
            // The body is read and logged before the status is checked, so replies to failed
            // requests show in the log too.
            String responseString = EntityUtils.toString(response.getEntity());
            Log.d("attendance_response", responseString);
            // Only 200 counts as success; e.g. a 500 reply is logged and then null is returned.
            return response.getStatusLine().getStatusCode() == 200 ? responseString : null;
        } catch (IOException e) {
            Log.e("UPLOAD", e.toString());
            return null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Sends the batch's attendance of the day: [{id, status}]. */
    static class UploadAsyncTask extends ProgressTask {
        final StudentBatchListActivity activity;
        String attendance;

        UploadAsyncTask(StudentBatchListActivity activity) {
            super(activity, "Saving Attendance...");
            this.activity = activity;
        }

        @Override
        protected void onPreExecute() {
            // Built here on the UI thread rather than in doInBackground because switchStatus reads
            // views; each element pairs a record id with "1" or "0" in list order.
            JSONArray array = new JSONArray();
            try {
                for (int i = 0; i < activity.attendancestudentdataItemList.size(); i++) {
                    AttendancestudentdataItem item = activity.attendancestudentdataItemList.get(i);
                    array.put(new JSONObject().put("id", item.getId()).put("status", switchStatus(activity.attendance_recyclerView, i, item.getStatus())));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Kept in a field so the background thread sends exactly the text built here.
            attendance = array.toString();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... voids) {
            String responseString = post(APIUtils.ATTENDANCE_FOR_STUDENT, new String[][]{{"center_token", activity.token},
                    {"class_token", activity.class_token}, {"batch_token", activity.batch_token},
                    {"attendance_date", activity.current_date}, {"attendance", attendance}}, new StudentBatchListUploadProgressListener(this));
            // The result runnable runs only when post returned a reply; a failure leaves nothing
            // but the log entries.
            if (responseString != null) activity.runOnUiThread(new StudentBatchListUploadResultRunnable(this, responseString));
            return responseString;
        }
    }
}
