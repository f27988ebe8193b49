/*
 * Shows a list of students handed over by the launching screen as a serializable "studentList"
 * extra, in a vertical RecyclerView with dividers. onCreate reads the list, sets up the recycler,
 * and then shows either the list layout or the empty-state layout depending on whether the list
 * has entries. The progress bar is hidden in both cases because nothing is loaded here. The Up
 * arrow closes the screen, and onResume calls the private loader each time the screen comes back
 * to the front.
 */
package com.jalvodex.millioncenters.activity.enrollment;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.adapter.LiveClassStudentListAdapter;
import com.jalvodex.millioncenters.model.liveclassList.StudentDetailsItem;

import java.util.List;

public class LiveClassStudentActivity extends AppCompatActivity {
    RecyclerView studentList_recyclerView;
    List<StudentDetailsItem> studentDetailsItemList;
    String batch_name,batch_token,class_token,token;
    RelativeLayout nothing_here_layout,student_layout;
    RelativeLayout class_select_data;
    ProgressBar progressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_class_student);

        Intent intent = getIntent();
        if(intent!=null) {
            Bundle bundle = intent.getExtras();
            // Unchecked cast: the sender must put a Serializable List of StudentDetailsItem under
            // this key.
            studentDetailsItemList = (List<StudentDetailsItem>) bundle.getSerializable("studentList");
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Student List");

        student_layout = findViewById(R.id.student_layout);
        nothing_here_layout = findViewById(R.id.nothing_here_layout);
        progressBar = findViewById(R.id.progress);
        studentList_recyclerView = findViewById(R.id.studentList_recyclerView);
        // A fixed size lets RecyclerView skip measuring itself again when item contents change.
        studentList_recyclerView.setHasFixedSize(true);
        studentList_recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Draws a divider line between the vertically stacked rows.
        studentList_recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // For example, a list with zero students hides student_layout and shows the nothing-here
        // layout; any non-empty list is bound to the adapter.
        if(studentDetailsItemList.size() != 0){
            LiveClassStudentListAdapter liveClassStudentListAdapter = new LiveClassStudentListAdapter(LiveClassStudentActivity.this,studentDetailsItemList);
            studentList_recyclerView.setAdapter(liveClassStudentListAdapter);
            progressBar.setVisibility(View.GONE);
            nothing_here_layout.setVisibility(View.GONE);
            student_layout.setVisibility(View.VISIBLE);
        }
        else {
            progressBar.setVisibility(View.GONE);
            nothing_here_layout.setVisibility(View.VISIBLE);
            student_layout.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The Up arrow closes this screen.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the front, and also right after onCreate on first
        // launch.
        getAttentStudentList();
    }

    private void getAttentStudentList()
    {
    }

}
