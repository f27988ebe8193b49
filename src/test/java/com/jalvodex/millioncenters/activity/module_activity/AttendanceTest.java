package com.jalvodex.millioncenters.activity.module_activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.standin.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.Map;

/** E6: attendance. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest extends CoachingTest {

    /** E6: a batch's student marked present today (the batch list's tap opens the screen). */
    @Test
    public void marksAStudentOfTheBatchPresent() {
        signIn();
        String classToken = classWithBatch("Strings", "Morning", -10, 60);
        String studentId = Backend.insert("students", Map.of("center_token", CENTRE, "name", "Ravi", "image", ""));
        Backend.insert("batch_students", Map.of("student_id", studentId, "batch_token", "batch-Morning"));
        StudentBatchListActivity screen = start(StudentBatchListActivity.class, new Intent()
                .putExtra("batch_token", "batch-Morning").putExtra("batch_name", "Morning").putExtra("class_token", classToken));

        View row = row(screen.findViewById(R.id.attendance_recyclerView), 0);
        ((CompoundButton) row.findViewById(R.id.attend_switch)).setChecked(true);
        View save = screen.findViewById(R.id.save_attendance);
        assertEquals(View.VISIBLE, save.getVisibility());
        save.performClick();

        idleUntil(screen::isFinishing);
        Map<String, Object> mark = Backend.rows("attendance").get(0);
        assertEquals(studentId, mark.get("student_id"));
        assertEquals("batch-Morning", mark.get("batch_token"));
        assertEquals(LocalDate.now().toString(), mark.get("attendance_date"));
        assertEquals("1", mark.get("status"));
    }
}
