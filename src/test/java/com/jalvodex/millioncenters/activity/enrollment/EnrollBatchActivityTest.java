/*
 * One Robolectric test of a teacher's batch list for a class and the student list it opens. It
 * seeds a centre with a class and two batches, a staff row naming the teacher by email that
 * assigns only the first batch, and one student in that batch with today's attendance. The centre
 * token and teacher id are stored in preferences. The batch screen must show just the assigned
 * batch with the teacher's name and type, and picking it passes the batch token to the student
 * screen, whose first row is the seeded student.
 */
package com.jalvodex.millioncenters.activity.enrollment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.AppTest;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.standin.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/** A teacher's view of a class: the batches they take, and a batch's students with today's attendance. */
@RunWith(RobolectricTestRunner.class)
public class EnrollBatchActivityTest extends AppTest {

    @Test
    public void aClassesBatchesOfMineAndTheirStudents() {
        // The same email appears on the staff row below.
        String teacher = Backend.insert("users", Map.of("fullname", "Meena Iyer", "email", "meena@mail.example", "registered", "1"));
        Backend.insert("centers", Map.of("token", "tok1", "title", "Asha Music"));
        Backend.insert("classes", Map.of("center_token", "tok1", "class_token", "c1", "class_name", "Guitar"));
        // insert returns the new row's id; the staff row lists that id in its batches field,
        // assigning this batch only.
        String mine = Backend.insert("batches", Map.of("center_token", "tok1", "class_token", "c1", "batch_token", "b1",
                "batch_name", "Morning", "timings", "07:00 AM-08:00 AM", "days", "Mon,Wed"));
        // A second batch of the same class that no staff row lists, so it must not appear.
        Backend.insert("batches", Map.of("center_token", "tok1", "class_token", "c1", "batch_token", "b2", "batch_name", "Evening"));
        Backend.insert("staff", Map.of("center_token", "tok1", "name", "Meena Iyer", "email", "meena@mail.example",
                "staff_type", "Teacher", "batches", mine));
        String ravi = Backend.insert("students", Map.of("center_token", "tok1", "name", "Ravi Kumar", "image", ""));
        Backend.insert("batch_students", Map.of("center_token", "tok1", "batch_token", "b1", "student_id", ravi));
        // The attendance date is today in yyyy-MM-dd form, so it counts as today's.
        Backend.insert("attendance", Map.of("batch_token", "b1", "student_id", ravi, "status", "1",
                "attendance_date", new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        // Both preferences are set before setup, which starts the load.
        QuickstartPreferences.setUserToken(RuntimeEnvironment.getApplication(), "tok1");
        QuickstartPreferences.setTeacherId(RuntimeEnvironment.getApplication(), teacher);

        Activity batches = Robolectric.buildActivity(EnrollBatchActivity.class, new Intent().putExtra("class_token", "c1")).setup().get();
        RecyclerView list = batches.findViewById(R.id.recyclerView_all_batches);
        idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        // One row, because the unassigned batch is filtered out.
        assertEquals(1, list.getAdapter().getItemCount());
        TextView name = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.teacher_name);
        // The name and staff type are shown together as Name (Type).
        assertEquals("Meena Iyer (Teacher)", name.getText().toString());
        pick(batches, R.id.recyclerView_all_batches, 0);

        Intent open = shadowOf(batches).getNextStartedActivity();
        assertEquals(EnrollStudentActivity.class.getName(), open.getComponent().getClassName());
        // The student screen is addressed by the batch token, not by the row id.
        assertEquals("b1", open.getStringExtra("batch_token"));
        Activity students = Robolectric.buildActivity(EnrollStudentActivity.class, open).setup().get();
        RecyclerView rows = students.findViewById(R.id.studentList_recyclerView);
        idleUntil(() -> rows.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Ravi Kumar", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.show_staff_name)).getText().toString());
    }
}
