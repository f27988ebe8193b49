/*
 * Robolectric tests of the module dashboard's Staff and Learners tabs: staff rows are counted by
 * kind, listed per kind, opened in a detail screen and removed, and a learner's profile shows
 * their class, batch and fee. @Before signs the owner in and creates one class with its batch.
 * modules() opens the dashboard as a returning owner would, with module_status 1. opened checks
 * that the expected screen was launched and then starts it from that same Intent, so a wrong
 * target fails before its views are read.
 */
package com.jalvodex.millioncenters.activity.module_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.activity.lead_management.LeadDashboardActivity;
import com.jalvodex.millioncenters.fragment.leadDashboard.LeadStaffFragment;
import com.jalvodex.millioncenters.fragment.leadDashboard.LeadStudentsFragment;
import com.jalvodex.millioncenters.standin.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The module dashboard's Staff and Learners tabs list the centre's people and open their details. */
@RunWith(RobolectricTestRunner.class)
public class StaffAndLearnersTest extends CoachingTest {

    /**
     * Set by each test so that opened can read the screens started from it.
     */
    private LeadDashboardActivity dashboard;

    @Before
    public void owner() {
        signIn();
        classWithBatch("Strings", "Evening guitar", -10, 30);
    }

    /** The module tabs, as a returning owner's page opens them. */
    private LeadDashboardActivity modules() {
        return start(LeadDashboardActivity.class, new Intent().putExtra("center_token", CENTRE)
                .putExtra("user_type", "Center_owner").putExtra("module_status", 1).putExtra("tabposition", 0));
    }

    /**
     * Takes the latest Intent fired by from, asserts its target class, then builds that screen
     * with the same extras.
     */
    private static Activity opened(Activity from, Class<? extends Activity> screen) {
        Intent next = nextStarted(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return start(screen, next);
    }

    @Test
    public void staffAreListedByKindWithTheirDetailsAndCanBeRemoved() {
        // A teacher with two subjects and a batch, and a Finance staff member with neither, so
        // each kind's detail layout is exercised.
        Backend.insert("staff", Map.of("center_token", CENTRE, "name", "Kiran", "email", "kiran@mail.example", "gender", "Male",
                "staff_type", "Teacher", "subject", "Guitar,Piano", "batch_name", "Evening guitar", "image", ""));
        Backend.insert("staff", Map.of("center_token", CENTRE, "name", "Latha", "email", "latha@mail.example", "gender", "Female",
                "staff_type", "Finance", "subject", "", "batch_name", "", "image", ""));
        dashboard = modules();
        View staff = tab(dashboard, 5, LeadStaffFragment.class);
        // total_staff1 counts teachers and total_staff the others; each is 1 here.
        idleUntil(() -> text(staff, R.id.total_staff1).equals("1"));
        assertEquals("1", text(staff, R.id.total_staff));

        staff.findViewById(R.id.teaching_data).performClick();
        Activity teachers = opened(dashboard, ShowAllStaffActivity.class);
        RecyclerView list = teachers.findViewById(R.id.recyclerView_all_staff);
        assertEquals("Kiran", text(row(list, 0), R.id.show_staff_name));
        row(list, 0).performClick();
        Activity kiran = opened(teachers, StaffDetailsActivity.class);
        // The stored "Guitar,Piano" is shown with " | " between the subjects.
        assertEquals("Guitar | Piano", text(kiran.getWindow().getDecorView(), R.id.staff_subject));
        assertEquals("Evening guitar", text(kiran.getWindow().getDecorView(), R.id.staff_batches));
        // A teacher's detail hides the department, while a non-teacher's hides the subjects, as
        // the Finance check below shows.
        assertEquals(View.GONE, kiran.findViewById(R.id.staff_department).getVisibility());

        staff.findViewById(R.id.non_teaching_data).performClick();
        Activity others = opened(dashboard, ShowAllStaffActivity.class);
        RecyclerView otherList = others.findViewById(R.id.recyclerView_all_staff);
        row(otherList, 0).performClick();
        Activity latha = opened(others, StaffDetailsActivity.class);
        assertEquals("Finance", text(latha.getWindow().getDecorView(), R.id.department_name));
        assertEquals(View.GONE, latha.findViewById(R.id.subject_data).getVisibility());

        // Removal goes through the row's options menu and then a confirmation dialog.
        row(otherList, 0).findViewById(R.id.textViewOptions).performClick();
        choose("Remove staff");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> otherList.getAdapter().getItemCount() == 0);
        // Only the removed staff row is deleted; the teacher stays.
        assertEquals(1, Backend.rows("staff").size());
        assertEquals("Kiran", Backend.rows("staff").get(0).get("name"));
    }

    @Test
    public void noTeacherYetOpensNoList() {
        // Only a Finance staff member, so the teaching list has nothing to show.
        Backend.insert("staff", Map.of("center_token", CENTRE, "name", "Latha", "staff_type", "Finance", "image", ""));
        dashboard = modules();
        View staff = tab(dashboard, 5, LeadStaffFragment.class);
        idleUntil(() -> text(staff, R.id.total_staff).equals("1"));
        staff.findViewById(R.id.teaching_data).performClick();
        assertEquals("No Teacher Added Yet !", ShadowToast.getTextOfLatestToast());
        // With no teacher, a toast is shown instead of opening the list.
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }

    @Test
    public void aLearnersProfileShowsTheirClassesBatchesAndFee() {
        String ravi = Backend.insert("students", Map.of("center_token", CENTRE, "name", "Ravi", "email", "ravi@mail.example",
                "gender", "Male", "image", ""));
        Backend.insert("batch_students", Map.of("student_id", ravi, "batch_token", "batch-Evening-guitar"));
        // A partly paid monthly fee for the batch: 200 of 500 paid.
        Backend.insert("payments", Map.of("center_token", CENTRE, "student_id", ravi, "batch_token", "batch-Evening-guitar",
                "total", "500", "paid", "200", "remaining", "300", "payment_cycle", "Monthly", "payment_status", "Partial"));
        dashboard = modules();
        RecyclerView learners = tab(dashboard, 2, LeadStudentsFragment.class).findViewById(R.id.recyclerView_student);
        idleUntil(() -> learners.getAdapter() != null && learners.getAdapter().getItemCount() == 1);
        row(learners, 0).findViewById(R.id.textViewOptions).performClick();
        choose("View student profile");
        // The learner's profile opens in StaffDetailsActivity, the same screen used for staff,
        // showing its student layout.
        Activity profile = opened(dashboard, StaffDetailsActivity.class);
        View page = profile.getWindow().getDecorView();
        assertEquals("Strings", text(page, R.id.student_class_name));
        assertEquals("Evening guitar", text(page, R.id.student_batch_name));
        assertEquals("Monthly", text(page, R.id.student_payment_mode));
        assertEquals("200", text(page, R.id.student_paid_amount));
        assertTrue(profile.findViewById(R.id.student_details_layout).getVisibility() == View.VISIBLE);
    }
}
