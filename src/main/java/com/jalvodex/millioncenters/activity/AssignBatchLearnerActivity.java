/*
 * Lets a center assign one learner to a different batch. onCreate takes the learner as a
 * serialized ResponseItem from one of two intent extras and fills the header. It builds a fixed
 * Sunday-to-Saturday weekday list and queues a request for the center's other batches, passing the
 * learner's current batch token. The returned batches fill a RecyclerView whose adapter reports
 * taps back through onClick. onClick posts the assignment with the tapped batch's token and the
 * current one as the batch to replace, then closes the screen once the server answers with
 * readable JSON.
 */
package com.jalvodex.millioncenters.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.adapter.AssignBatchLearnerAdapter;
import com.jalvodex.millioncenters.adapter.AssignLearnerDashAdapter;
import com.jalvodex.millioncenters.adapter.LearnerDashboardAdapter;
import com.jalvodex.millioncenters.listeners.ItemClickListener;
import com.jalvodex.millioncenters.model.AddWeekDays;
import com.jalvodex.millioncenters.model.getBatchData.BatchdataItem;
import com.jalvodex.millioncenters.model.getBatchData.GetBatchResponse;
import com.jalvodex.millioncenters.model.studentData.ResponseItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AssignBatchLearnerActivity extends AppCompatActivity implements ItemClickListener {
    ProgressBar progress;
    AppCompatTextView batch_name,class_name,pending_fee,student_name,student_tag;
    LinearLayout batch_detail_layout;
    /**
     * The learner being assigned. It is set in onCreate from whichever extra is present, and both
     * requests read its id and batch token.
     */
    ResponseItem responseItem;
    RecyclerView batchListRecyclerView;
    /**
     * Replaced by each batch response; onClick indexes it by the tapped position, so it must be
     * the same list the adapter was built with.
     */
    List<BatchdataItem> batchdataItemList;
    List<AddWeekDays> weekdaysList;
    private String batch_token = "";
    /**
     * Created only when an assignment is submitted, just after its request is queued; the request
     * callbacks dismiss it.
     */
    private ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assign_batch_learner);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Assign Batch");
        progress = findViewById(R.id.progress);
        batch_name = findViewById(R.id.batch_name);
        class_name = findViewById(R.id.class_name);
        pending_fee = findViewById(R.id.pending_fee);
        batch_detail_layout = findViewById(R.id.batch_detail_layout);
        student_name = findViewById(R.id.student_name);
        student_tag = findViewById(R.id.student_tag);
        batchListRecyclerView =findViewById(R.id.batchListRecyclerView);
        // A fixed size lets the RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        batchListRecyclerView.setHasFixedSize(true);
        batchListRecyclerView.setLayoutManager(new LinearLayoutManager(AssignBatchLearnerActivity.this, LinearLayoutManager.VERTICAL, false));
        // Seven entries, starting with Sunday, handed to the batch adapter built from the
        // response.
        weekdaysList=new ArrayList<>();
        weekdaysList.add(new AddWeekDays("Sun"));
        weekdaysList.add(new AddWeekDays("Mon"));
        weekdaysList.add(new AddWeekDays("Tue"));
        weekdaysList.add(new AddWeekDays("Wed"));
        weekdaysList.add(new AddWeekDays("Thu"));
        weekdaysList.add(new AddWeekDays("Fri"));
        weekdaysList.add(new AddWeekDays("Sat"));
        Intent intent = getIntent();
        // The extra key is the simple class name of the adapter that opened this screen. From the
        // learner dashboard only the name and tag are shown and the batch panel is hidden. From
        // the assign dashboard the current batch, class and pending fee are filled in too. One of
        // the two extras must be present, because getotherbatchesforassign reads responseItem.
        if (intent.hasExtra(LearnerDashboardAdapter.class.getSimpleName())){
            responseItem = (ResponseItem) intent.getExtras().getSerializable(LearnerDashboardAdapter.class.getSimpleName());
            student_tag.setText(responseItem.getStudent_guest());
            student_name.setText(responseItem.getName());
            batch_detail_layout.setVisibility(View.GONE);
        }else if (intent.hasExtra(AssignLearnerDashAdapter.class.getSimpleName())){
            responseItem = (ResponseItem) intent.getExtras().getSerializable(AssignLearnerDashAdapter.class.getSimpleName());
            student_tag.setText(responseItem.getStudent_guest());
            student_name.setText(responseItem.getName());
            batch_name.setText(responseItem.getBatch_name());
            class_name.setText(responseItem.getClass_name());
            // The fee is shown as the currency and the amount joined by one space, so currency
            // "USD" and amount "250" display as "USD 250".
            pending_fee.setText(responseItem.getCurrency()+" "+responseItem.getDue_amount());
            batch_detail_layout.setVisibility(View.VISIBLE);
        }
        getotherbatchesforassign();
    }
    public void getotherbatchesforassign() {
        // The center token comes from stored preferences and the current batch token from
        // responseItem; the logged URL leaves out the center token.
        String URL = "https://www.service-host.example/index.php/ApiData/Classapi/getotherbatchesforassign/" + "?center_token=" +QuickstartPreferences.getUserToken(AssignBatchLearnerActivity.this) +"&batch_token="+responseItem.getBatch_token();
        Log.d("get_all_batches", "https://www.service-host.example/index.php/ApiData/Classapi/getotherbatchesforassign/" + "?batch_token="+responseItem.getBatch_token());
        JsonObjectRequest allBatches = new JsonObjectRequest(Request.Method.POST, URL, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("batches_response", response.toString());
                Gson gson=new Gson();
                GetBatchResponse getBatchResponse =gson.fromJson(response.toString(),GetBatchResponse.class);
                batchdataItemList =getBatchResponse.getBatchdata();
                // The spinner is hidden either way. With no batches the adapter is never set, so
                // the list stays empty.
                if (batchdataItemList.size()!=0) {
                    AssignBatchLearnerAdapter listRecyclerAdapter = new AssignBatchLearnerAdapter(AssignBatchLearnerActivity.this, batchdataItemList,weekdaysList);
                    // The activity receives the taps itself, so onClick below gets a position
                    // within batchdataItemList.
                    listRecyclerAdapter.setClickListener(AssignBatchLearnerActivity.this);
                    batchListRecyclerView.setAdapter(listRecyclerAdapter);
                    progress.setVisibility(View.GONE);
                }else {
                    progress.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the spinner is hidden and the error is reported.
                Log.d("batches_error", error.toString());
                progress.setVisibility(View.GONE);
                Toast.makeText(AssignBatchLearnerActivity.this, "Could not load batches", Toast.LENGTH_SHORT).show();
            }
        });
        AppController.getInstance().addToRequestQueue(allBatches);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up arrow closes this screen without assigning anything.
        switch (menuItem.getItemId())
        {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onClick(View view, int position) {
        // replacebatch carries the learner's current batch token and new_batch_token the tapped
        // batch's; tapping position 2, for example, sends the token of the third batch in the
        // list.
        String URL=  "https://www.service-host.example/index.php/ApiData/Classapi/assginbatchtstudent/" + "?center_token=" +QuickstartPreferences.getUserToken(AssignBatchLearnerActivity.this)+
                "&studentid=" +responseItem.getId()+ "&new_batch_token=" + batchdataItemList.get(position).getBatchToken() +"&replacebatch="+responseItem.getBatch_token();
        Log.d("CENTER_GALLERY_url", "https://www.service-host.example/index.php/ApiData/Classapi/assginbatchtstudent/" +
                "?studentid=" +responseItem.getId()+ "&new_batch_token=" + batchdataItemList.get(position).getBatchToken() +"&replacebatch="+responseItem.getBatch_token());
        JsonObjectRequest assignRequest = new JsonObjectRequest(Request.Method.POST, URL, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("update_activity_res", response.toString());

                // Any reply that holds both status and message shows the message and closes the
                // screen, whatever the status value. A reply missing either key lands in the
                // catch, which keeps the screen open.
                try {
                    JSONObject jsonObject=new JSONObject(response.toString());
                    String status=jsonObject.getString("status");
                    String message=jsonObject.getString("message");
                    Toast.makeText(AssignBatchLearnerActivity.this, ""+message, Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(AssignBatchLearnerActivity.this, "Could not assign batch", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("update_activity_error", error.toString());
                // A network or server error only dismisses the dialog and leaves the screen open
                // for another try.
                progressDialog.dismiss();
            }
        });
        // Volley delivers callbacks on the main thread after this method returns, so the dialog
        // created just below exists before any callback dismisses it.
        AppController.getInstance().addToRequestQueue(assignRequest);
        progressDialog = new ProgressDialog(AssignBatchLearnerActivity.this);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }
}
