/*
 * Walks the attendance screens under Robolectric the way a user would. Each test seeds a signed-in
 * centre and its rows through the CoachingTest helpers, then starts every following screen with
 * the Intent the previous one fired (nextStarted), flips a row's switch and saves. The save
 * finishes the screen only later, so each test waits with idleUntil(screen::isFinishing) before it
 * reads the rows the save wrote into Backend's attendance or staff_attendance table. Student and
 * teacher marks go through the class and batch lists. Corrections go through a row tap or a
 * calendar day found by dayView.
 */
package com.jalvodex.millioncenters.activity.module_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.activity.UpdateAttendanceActivity;
import com.jalvodex.millioncenters.standin.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.util.Map;

/** Attendance. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest extends CoachingTest {

    /** A batch's student marked present today: the attendance tab's learners tile, a class, a batch, its students. */
    @Test
    public void marksAStudentOfTheBatchPresent() {
        signIn();
        // The batch started 10 days ago and ends in 60, so today falls inside it; its token
        // becomes "batch-Morning", the value the link row and the assertions use.
        classWithBatch("Strings", "Morning", -10, 60);
        // insert returns the new row's id, which links the student to the batch and is checked on
        // the saved mark.
        String studentId = Backend.insert("students", Map.of("center_token", CENTRE, "name", "Ravi", "image", ""));
        Backend.insert("batch_students", Map.of("student_id", studentId, "batch_token", "batch-Morning"));
        // The "from" extra picks the student path; the teacher test below starts the same list
        // with "staff".
        StudentClassListActivity classes = start(StudentClassListActivity.class, new Intent().putExtra("from", "student"));
        // Each click on the first and only row fires the next screen's Intent, which nextStarted
        // hands to start.
        row(classes.findViewById(R.id.classList_recyclerView), 0).performClick();
        BatchStudentListActivity batches = start(BatchStudentListActivity.class, nextStarted(classes));
        row(batches.findViewById(R.id.batchList_recyclerView), 0).performClick();
        StudentBatchListActivity screen = start(StudentBatchListActivity.class, nextStarted(batches));

        // The linked student is the batch's only one, so row 0 is theirs.
        View row = row(screen.findViewById(R.id.attendance_recyclerView), 0);
        ((CompoundButton) row.findViewById(R.id.attend_switch)).setChecked(true);
        View save = screen.findViewById(R.id.save_attendance);
        // Save is already shown on this screen, unlike the correction screen, where it stays
        // hidden until a switch changes.
        assertEquals(View.VISIBLE, save.getVisibility());
        save.performClick();

        idleUntil(screen::isFinishing);
        // The table was empty before the save, so index 0 is the one mark it wrote.
        Map<String, Object> mark = Backend.rows("attendance").get(0);
        assertEquals(studentId, mark.get("student_id"));
        assertEquals("batch-Morning", mark.get("batch_token"));
        // LocalDate.toString gives a zero-padded year-month-day, unlike CoachingTest.day, which
        // drops leading zeros.
        assertEquals(LocalDate.now().toString(), mark.get("attendance_date"));
        // Present is stored as the string "1"; the corrections below expect "0" for absent.
        assertEquals("1", mark.get("status"));
    }

    /** A teacher of a batch marked present: the attendance tab's staff tile, a class, a batch, its teachers. */
    @Test
    public void marksATeacherOfTheBatchPresent() {
        signIn();
        classWithBatch("Strings", "Morning", -10, 60);
        // A teacher belongs to a batch through the "batches" field, which holds the batch row's id
        // as a string.
        String staffId = Backend.insert("staff", Map.of("center_token", CENTRE, "name", "Meera", "image", "", "staff_type", "Teacher",
                "batches", String.valueOf(Backend.rows("batches").get(0).get("id"))));
        StudentClassListActivity classes = start(StudentClassListActivity.class, new Intent().putExtra("from", "staff"));
        View classRow = row(classes.findViewById(R.id.classList_recyclerView), 0);
        // With "from" set to "staff", the class tile shows 1, the class's one teacher; no students
        // exist.
        assertEquals("1", ((TextView) classRow.findViewById(R.id.total_class_student)).getText().toString());
        classRow.performClick();
        BatchStudentListActivity batches = start(BatchStudentListActivity.class, nextStarted(classes));
        row(batches.findViewById(R.id.batchList_recyclerView), 0).performClick();
        AttendanceStaffListActivity screen = start(AttendanceStaffListActivity.class, nextStarted(batches));

        // performClick toggles the switch on, the same effect setChecked(true) has in the student
        // test.
        row(screen.findViewById(R.id.attendance_recyclerView), 0).findViewById(R.id.attend_switch).performClick();
        screen.findViewById(R.id.save_attendance).performClick();

        idleUntil(screen::isFinishing);
        Map<String, Object> mark = Backend.rows("staff_attendance").get(0);
        assertEquals(staffId, mark.get("staff_id"));
        assertEquals("batch-Morning", mark.get("batch_token"));
        assertEquals("1", mark.get("status"));
    }

    /** Non-teaching staff marked present (the attendance tab's non-staff tile). */
    @Test
    public void marksNonTeachingStaffPresent() {
        signIn();
        // Staff typed "Accounts" with no batches field appear on the non-teaching list, which
        // needs no class or batch first.
        String staffId = Backend.insert("staff", Map.of("center_token", CENTRE, "name", "Ramu", "image", "", "staff_type", "Accounts"));
        AttendNonStaffListActivity screen = start(AttendNonStaffListActivity.class, new Intent());

        row(screen.findViewById(R.id.attendance_recyclerView), 0).findViewById(R.id.attend_switch).performClick();
        screen.findViewById(R.id.save_attendance).performClick();

        idleUntil(screen::isFinishing);
        Map<String, Object> mark = Backend.rows("staff_attendance").get(0);
        assertEquals(staffId, mark.get("staff_id"));
        // Non-teaching marks store an empty batch token.
        assertEquals("", mark.get("batch_token"));
        assertEquals("1", mark.get("status"));
    }

    /** A student's marked day corrected to absent (a tap on the student in the batch's list); save shows once changed. */
    @Test
    public void correctsAStudentsDay() {
        signIn();
        String classToken = classWithBatch("Strings", "Morning", -10, 60);
        String studentId = Backend.insert("students", Map.of("center_token", CENTRE, "name", "Ravi", "image", ""));
        Backend.insert("batch_students", Map.of("student_id", studentId, "batch_token", "batch-Morning"));
        // A present mark is already stored for this student on a fixed day, and the correction
        // screen lists it as its single row.
        Backend.insert("attendance", Map.of("batch_token", "batch-Morning", "student_id", studentId, "attendance_date", "2024-03-07", "status", "1"));
        // Started directly with the extras the batch list would pass, which skips the class and
        // batch screens.
        StudentBatchListActivity list = start(StudentBatchListActivity.class, new Intent()
                .putExtra("batch_token", "batch-Morning").putExtra("batch_name", "Morning").putExtra("class_token", classToken));
        // A tap on the row itself, not on its switch, opens the student's marked days.
        row(list.findViewById(R.id.attendance_recyclerView), 0).performClick();
        UpdateAttendanceActivity screen = start(UpdateAttendanceActivity.class, nextStarted(list));
        View save = screen.findViewById(R.id.save_attendance);
        View day = row(screen.findViewById(R.id.attendance_recyclerView), 0);
        assertEquals(View.GONE, save.getVisibility());

        day.findViewById(R.id.attend_switch).performClick();
        save.performClick();

        idleUntil(screen::isFinishing);
        // Still one row, so the correction updates the stored mark instead of adding a second one.
        assertEquals(1, Backend.rows("attendance").size());
        assertEquals("0", Backend.rows("attendance").get(0).get("status"));
    }

    /** A person's calendar marks the stored days; an unmarked day opens nothing, a marked one is corrected. */
    @Test
    public void calendarShowsTheMarksAndADayIsCorrected() {
        signIn();
        String staffId = Backend.insert("staff", Map.of("center_token", CENTRE, "name", "Ramu", "image", "", "staff_type", "Accounts"));
        LocalDate today = LocalDate.now();
        // Today's mark has the empty batch token a non-teaching mark gets, so the calendar has one
        // marked day.
        Backend.insert("staff_attendance", Map.of("batch_token", "", "staff_id", staffId, "attendance_date", today.toString(), "status", "1"));
        AttendNonStaffListActivity list = start(AttendNonStaffListActivity.class, new Intent());
        row(list.findViewById(R.id.attendance_recyclerView), 0).performClick();
        AttendStudentDashActivity dash = start(AttendStudentDashActivity.class, nextStarted(list));
        MaterialCalendarView calendar = dash.findViewById(R.id.student_calender);
        // getMonthValue counts January as 1; this CalendarDay.from call is given the month minus
        // one, a zero-based month.
        CalendarDay marked = CalendarDay.from(today.getYear(), today.getMonthValue() - 1, today.getDayOfMonth());
        // The calendar shows the loaded marks as selected dates, so wait until today's appears.
        idleUntil(() -> calendar.getSelectedDates().contains(marked));

        // Taps an unmarked day in the same month: the 1st, or the 2nd when today is the 1st, so it
        // never equals the marked day; if today is the 15th it taps the 1st.
        dayView(calendar, CalendarDay.from(today.getYear(), today.getMonthValue() - 1, today.getDayOfMonth() == 1 ? 2 : 1)).performClick();
        assertEquals("This Date Your are not selected", ShadowToast.getTextOfLatestToast());
        // The unmarked day only raises a toast; no screen is started.
        assertNull(shadowOf(dash).getNextStartedActivity());
        dayView(calendar, marked).performClick();
        AttendUpdateActivity screen = start(AttendUpdateActivity.class, nextStarted(dash));
        CompoundButton present = screen.findViewById(R.id.attend_switch);
        // The stored status "1" shows as a checked switch; the click turns it off to mark the day
        // absent.
        assertTrue(present.isChecked());
        present.performClick();
        screen.findViewById(R.id.save_attendance).performClick();

        idleUntil(screen::isFinishing);
        assertEquals(1, Backend.rows("staff_attendance").size());
        assertEquals("0", Backend.rows("staff_attendance").get(0).get("status"));
    }

    /** A centre without classes gets the empty screen. */
    @Test
    public void noClassesShowsNothingHere() {
        signIn();
        // signIn alone inserts no class rows, so the list has nothing to show.
        StudentClassListActivity classes = start(StudentClassListActivity.class, new Intent().putExtra("from", "student"));
        idleUntil(() -> classes.findViewById(R.id.nothing_here_layout).getVisibility() == View.VISIBLE);
        ((EditText) classes.findViewById(R.id.class_search_data)).setText("Guitar");
        // A search over no classes keeps the empty layout shown.
        assertEquals(View.VISIBLE, classes.findViewById(R.id.nothing_here_layout).getVisibility());
    }

    /** The calendar's shown cell of that day. */
    static View dayView(View root, CalendarDay day) {
        // A cell matches when its class's simple name is DayView, it is visible, and its getDate,
        // called through reflection, equals day; a hidden cell with the same date is passed over.
        if (root.getClass().getSimpleName().equals("DayView") && root.getVisibility() == View.VISIBLE
                && day.equals(ReflectionHelpers.callInstanceMethod(root, "getDate"))) return root;
        // Otherwise searches the children depth-first in child order and returns the first match.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = dayView(((ViewGroup) root).getChildAt(i), day);
                if (found != null) return found;
            }
        }
        // null when no visible cell under root has that date.
        return null;
    }
}
