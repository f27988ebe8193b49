/*
 * Loads the center's teachers from the server and returns the ones the user checked to the calling
 * screen. onCreate calls getAllTeacher once. Its response stores the list in responseItemList and
 * hands that same list object to a GetTeacherAdapter. Picks are kept as each item's checked flag.
 * On confirm, getSelectedTeachers collects the flagged items into a new list, which becomes the
 * activity result under "key".
 */
package com.jalvodex.millioncenters.activity.module_activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.adapter.GetTeacherAdapter;
import com.jalvodex.millioncenters.model.studentData.GetStudentResponse;
import com.jalvodex.millioncenters.model.studentData.ResponseItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetAllTeacherActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * Both values are read from stored preferences and both are sent with the teacher request.
     */
    String token, UserType;
    List<ResponseItem> responseItemList, getResponseItemList1;
    Button add_teacher_call, selected_teacher;
    TextView Assign_teacher_yourself;
    LinearLayout main_layout;
    RelativeLayout nothing_here_layout;
    ProgressBar teacher_progress;
    public static final int REQUEST_CODE2 = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_all_teacher);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Teacher");
        token = QuickstartPreferences.getUserToken(GetAllTeacherActivity.this);
        UserType = QuickstartPreferences.getUserType(GetAllTeacherActivity.this);
        add_teacher_call = findViewById(R.id.add_teacher_call);
        main_layout = findViewById(R.id.main_layout);
        nothing_here_layout = findViewById(R.id.nothing_here_layout);
        teacher_progress = findViewById(R.id.teacher_progress);
        selected_teacher = findViewById(R.id.selected_teacher);
        recyclerView = findViewById(R.id.recyclerView_teacher);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));


        // The request is queued only once, and the list arrives later in the Volley callback.
        getAllTeacher();

        selected_teacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getSelectedTeachers is called twice, and each call builds a fresh list from the checked
                // flags. Nothing is returned until at least one teacher is checked.
                if (getSelectedTeachers().size() != 0) {
                    Intent intent = getIntent();
                    // Put the data to intent
                    intent.putExtra("key", getSelectedTeachers());
                    // Set the Result
                    setResult(RESULT_OK, intent);
                    // Finish the Activity
                    finish();
                } else {
                    Toast.makeText(GetAllTeacherActivity.this, "Assign Teacher!", Toast.LENGTH_SHORT).show();
                }
            }
        });


        add_teacher_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add-staff screen with an empty "from" extra. getAllTeacher runs only
                // from onCreate, so this list is not fetched again on return.
                startActivity(new Intent(GetAllTeacherActivity.this, AddStaffBothActivity.class).putExtra("from", ""));
            }
        });

    }


    private void getAllTeacher() {
        Log.d("getAllTeacher: ", "https://www.tutorhub.example/index.php/ApiData/Classapi/getteacherlist/?user_type=" + UserType);
        // token goes in as center_token and UserType as user_type, both in the query string with
        // no JSON body; the log line above shows the user_type part but not the token.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://www.tutorhub.example/index.php/ApiData/Classapi/getteacherlist/?center_token=" + token + "&user_type=" + UserType, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("all_teachers_response", response.toString());
                // The teacher list is parsed with the student response model, so teachers arrive
                // as ResponseItem objects.
                GetStudentResponse getStudentResponse = new Gson().fromJson(response.toString(), GetStudentResponse.class);
                responseItemList = getStudentResponse.getResponse();

                // A status other than "1" leaves the progress bar visible and the layouts as they
                // were.
                if (getStudentResponse.getStatus().equals("1")) {
                    if (responseItemList.size() != 0) {
                        // The adapter gets the same list object that getSelectedTeachers scans, so the
                        // checked flags set through the adapter are the ones read on confirm.
                        GetTeacherAdapter getTeacherAdapter = new GetTeacherAdapter(GetAllTeacherActivity.this, responseItemList, 1);
                        recyclerView.setAdapter(getTeacherAdapter);
                        teacher_progress.setVisibility(View.GONE);
                        main_layout.setVisibility(View.VISIBLE);
                        nothing_here_layout.setVisibility(View.GONE);
                        selected_teacher.setVisibility(View.VISIBLE);
                    } else {
                        // An empty list shows the nothing-here layout and hides the confirm
                        // button.
                        teacher_progress.setVisibility(View.GONE);
                        main_layout.setVisibility(View.GONE);
                        nothing_here_layout.setVisibility(View.VISIBLE);
                        selected_teacher.setVisibility(View.GONE);
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("all_teachers_error", error.toString());
                // On error only the progress bar is hidden; the layouts keep their starting
                // visibility and no message is shown.
                teacher_progress.setVisibility(View.GONE);
            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Walks responseItemList in order and copies every item whose checked flag is true, so the
     * result keeps server order. For example, flags [false, true, true] give a two-item list of
     * the second and third teachers. With none checked it returns an empty list, which the confirm
     * button turns into a toast.
     */
    protected ArrayList<ResponseItem> getSelectedTeachers() {
        ArrayList<ResponseItem> selected = new ArrayList<>();

        for (int i = 0; i < responseItemList.size(); i++) {
            if (responseItemList.get(i).isChecked() == true) {
                selected.add(responseItemList.get(i));
            }


        }
        return selected;
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // Up navigation finishes without setResult, so the caller receives RESULT_CANCELED and
            // no teachers.
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
