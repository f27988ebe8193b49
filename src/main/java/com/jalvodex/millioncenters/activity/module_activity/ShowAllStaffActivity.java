/*
 * Shows either teaching or non-teaching staff in a single vertical RecyclerView, chosen by the
 * "staff" intent extra. The value "teacher" loads the serialized "teacher_data" list into a
 * TeachingAdapter, and "non_teacher" loads "non_teacher_data" into a NonTeachingAdapter. Each
 * branch also sets its own title and enables the up arrow, which finishes the activity.
 */
package com.jalvodex.millioncenters.activity.module_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.adapter.NonTeachingAdapter;
import com.jalvodex.millioncenters.adapter.TeachingAdapter;
import com.jalvodex.millioncenters.model.getStaffData.NonteacherlistItem;
import com.jalvodex.millioncenters.model.getStaffData.TeacherlistItem;

import java.util.List;

public class ShowAllStaffActivity extends AppCompatActivity {
    RecyclerView recyclerView_all_staff;
    List<TeacherlistItem> teacherlistItemList;
    List<NonteacherlistItem> nonteacherlistItemList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_all_staff);
        recyclerView_all_staff = findViewById(R.id.recyclerView_all_staff);
        // Declares that the list's own size does not change with the adapter's contents, so item
        // updates need not re-measure the RecyclerView.
        recyclerView_all_staff.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ShowAllStaffActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView_all_staff.setLayoutManager(layoutManager);
        Intent intent = getIntent();
        if (intent != null) {
            // The intent must carry extras with a "staff" string. Any value other than the two
            // handled leaves the list without an adapter and the title unchanged.
            String staff = intent.getExtras().getString("staff");
            if (staff.equals("teacher")) {
                teacherlistItemList = (List<TeacherlistItem>) intent.getSerializableExtra("teacher_data");
                // The up arrow is enabled only inside these two branches, so an unrecognised staff
                // value shows no back arrow.
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setTitle("Teaching Staff");
                TeachingAdapter teachingAdapter = new TeachingAdapter(ShowAllStaffActivity.this, teacherlistItemList);
                recyclerView_all_staff.setAdapter(teachingAdapter);
            } else if (staff.equals("non_teacher")) {
                nonteacherlistItemList = (List<NonteacherlistItem>) intent.getSerializableExtra("non_teacher_data");
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setTitle("Non-Teaching Staff");
                NonTeachingAdapter non_teachingAdapter = new NonTeachingAdapter(ShowAllStaffActivity.this, nonteacherlistItemList);
                recyclerView_all_staff.setAdapter(non_teachingAdapter);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
