/*
 * Robolectric tests that follow the owner from the coaching dashboard's Payment tile, through
 * requesting the modules on the plans screen, to the module dashboard, then read each tab against
 * the Backend rows. openModules is the shared path: it checks the extras passed at each step
 * (payment status "0", then module_status 1) and returns the module dashboard both tests use. The
 * first test fills the centre with batches, learners, staff and attendance and reads the tabs by
 * position; the second starts from an empty centre and checks that a second request is refused and
 * that the module status the app loads later reopens the tabs.
 */
package com.jalvodex.millioncenters.activity.module_activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.MainActivity;
import com.jalvodex.millioncenters.activity.Subscription;
import com.jalvodex.millioncenters.activity.Subscription_ViewDetails;
import com.jalvodex.millioncenters.activity.center_activity.CenterOwnerActivity;
import com.jalvodex.millioncenters.activity.lead_management.LeadDashboardActivity;
import com.jalvodex.millioncenters.activity.lead_management.PaymentActivity;
import com.jalvodex.millioncenters.fragment.LeadNewAttendanceFragment;
import com.jalvodex.millioncenters.fragment.leadDashboard.LeadAttendanceFragment;
import com.jalvodex.millioncenters.fragment.leadDashboard.LeadClassesFragment;
import com.jalvodex.millioncenters.fragment.leadDashboard.LeadDashboardFragment;
import com.jalvodex.millioncenters.fragment.leadDashboard.LeadStaffFragment;
import com.jalvodex.millioncenters.fragment.leadDashboard.LeadStudentsFragment;
import com.jalvodex.millioncenters.fragment.leadDashboard.LiveClassFragment;
import com.jalvodex.millioncenters.standin.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** The owner's coaching dashboard → Payment tile → request the modules → the module dashboard's tabs. */
@RunWith(RobolectricTestRunner.class)
public class ModuleDashboardTest extends CoachingTest {

    /** The path the app takes from the owner's page (CenterOwnerActivity's Intent) to the module tabs. */
    private LeadDashboardActivity openModules() {
        // Opened with module_status 0, as the owner's page does before any request, so tile 3
        // leads to payment.
        LeadDashboardActivity tiles = start(LeadDashboardActivity.class, new Intent().putExtra("center_token", CENTRE)
                .putExtra("user_type", "Center_owner").putExtra("module_status", 0).putExtra("tabposition", 0));
        pick(tiles, R.id.leadashRecyclerView, 3);
        Intent payment = nextStarted(tiles);
        // Status "0" tells the payment screen that nothing has been requested yet, so it offers
        // the request button.
        assertEquals("0", payment.getStringExtra("status"));
        PaymentActivity pay = start(PaymentActivity.class, payment);
        pay.findViewById(R.id.request_for_payemt).performClick();
        Subscription plans = start(Subscription.class, nextStarted(pay));
        plans.findViewById(R.id.click_first_button).performClick();
        // Choosing a plan opens a confirmation dialog; its yes button sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.click_Yes).performClick();
        Intent modules = nextStarted(plans);
        // A granted request passes module_status 1, which the returned dashboard needs to show the
        // module tabs.
        assertEquals(1, modules.getIntExtra("module_status", 0));
        return start(LeadDashboardActivity.class, modules);
    }

    @Test
    public void theTabsShowTheCentresData() {
        // The owner signs in before any data is added, so every row hangs off CENTRE.
        signIn();
        String classToken = classWithBatch("Strings", "Evening guitar", -10, 30);
        batch(classToken, "Morning guitar", -10, 30);
        // Two learners, only one of them in the evening batch, so filtering by batch leaves one.
        String ravi = Backend.insert("students", Map.of("center_token", CENTRE, "name", "Ravi", "image", ""));
        Backend.insert("students", Map.of("center_token", CENTRE, "name", "Meera", "image", ""));
        Backend.insert("batch_students", Map.of("student_id", ravi, "batch_token", "batch-Evening-guitar"));
        Backend.insert("staff", Map.of("center_token", CENTRE, "name", "Kiran", "staff_type", "Teacher", "image", ""));
        // Two marks for the same learner: present today ("1") and absent one month earlier ("0").
        Backend.insert("attendance", Map.of("batch_token", "batch-Evening-guitar", "student_id", ravi,
                "attendance_date", java.time.LocalDate.now().toString(), "status", "1"));
        Backend.insert("attendance", Map.of("batch_token", "batch-Evening-guitar", "student_id", ravi,
                "attendance_date", java.time.LocalDate.now().minusMonths(1).toString(), "status", "0"));
        LeadDashboardActivity dashboard = openModules();

        RecyclerView tiles = tab(dashboard, 0, LeadDashboardFragment.class).findViewById(R.id.leadashRecyclerView);
        // The dashboard tab shows four tiles.
        idleUntil(() -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() == 4);
        assertEquals("Leads", text(row(tiles, 0), R.id.dashbord_tittle));
        RecyclerView classes = tab(dashboard, 1, LeadClassesFragment.class).findViewById(R.id.recyclerView_all_classes);
        assertEquals("Strings", text(row(classes, 0), R.id.class_name));

        View learners = tab(dashboard, 2, LeadStudentsFragment.class);
        RecyclerView students = learners.findViewById(R.id.recyclerView_student);
        idleUntil(() -> students.getAdapter() != null && students.getAdapter().getItemCount() == 2);
        Spinner batches = learners.findViewById(R.id.batchSpinner);
        idleUntil(() -> batches.getAdapter() != null);
        // Entry 1 of the batch spinner filters the list to the evening batch, leaving one learner.
        batches.setSelection(1);
        idleUntil(() -> students.getAdapter().getItemCount() == 1);
        assertEquals("Ravi", text(row(students, 0), R.id.student_name));
        assertEquals("Evening guitar", text(row(students, 0), R.id.batch_name));

        View staff = tab(dashboard, 5, LeadStaffFragment.class);
        // total_staff1 counts teachers; there is one.
        idleUntil(() -> text(staff, R.id.total_staff1).equals("1"));

        RecyclerView attendance = tab(dashboard, 3, LeadNewAttendanceFragment.class).findViewById(R.id.attendanceRecyclerView);
        View evening = row(attendance, 0);
        // The evening batch row shows one learner and 100%, which is one present out of one
        // counted mark, so the absent mark from a month earlier is not counted.
        assertEquals("1", text(evening, R.id.learner_count));
        assertEquals("1", text(evening, R.id.class_count));
        assertEquals("100%", text(evening, R.id.attendance_percentage));
        // One row per batch, the evening batch first: two batches give two rows.
        assertEquals(2, attendance.getAdapter().getItemCount());

        // No live classes were added, so tab 4 shows its empty layout.
        assertEquals(View.VISIBLE, tab(dashboard, 4, LiveClassFragment.class).findViewById(R.id.nothing_here_layout).getVisibility());

        // the summary counts today's marks and opens the learners' attendance by class
        View summary = tab(dashboard, 8, LeadAttendanceFragment.class);
        idleUntil(() -> summary.findViewById(R.id.main_layout).getVisibility() == View.VISIBLE);
        // Two learners, one present today, and 100%, which again matches one present out of
        // today's single mark.
        assertEquals("2", text(summary, R.id.total_student_count));
        assertEquals("1", text(summary, R.id.total_student_present));
        assertEquals("100%", text(summary, R.id.total_student_percentage));
        assertEquals("1", text(summary, R.id.total_staff_count));
        summary.findViewById(R.id.student_attendance_layout).performClick();
        Intent byClass = nextStarted(dashboard);
        assertEquals(StudentClassListActivity.class.getName(), byClass.getComponent().getClassName());
        // The summary opens the class list with from=student, selecting the learners' attendance
        // rather than the staff's.
        assertEquals("student", byClass.getStringExtra("from"));
    }

    @Test
    public void aCentreWithoutBatchesShowsEmptyTabsAsksOnceAndReopensTheModules() {
        signIn();
        LeadDashboardActivity dashboard = openModules();
        // With no batches, the attendance and learner tabs each fall back to their empty layout.
        View attendance = tab(dashboard, 3, LeadNewAttendanceFragment.class);
        idleUntil(() -> attendance.findViewById(R.id.nothing_here_layout).getVisibility() == View.VISIBLE);
        View learners = tab(dashboard, 2, LeadStudentsFragment.class);
        idleUntil(() -> learners.findViewById(R.id.nothing_here_layout).getVisibility() == View.VISIBLE);

        // the modules were asked for once: asking again answers status 0 and the plans stay open
        Subscription plans = start(Subscription.class, new Intent());
        plans.findViewById(R.id.click_first_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.click_Yes).performClick();
        idleUntil(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        assertEquals("You have already asked for this package", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // After the refusal no screen is started, so the owner stays on the plans.
        assertEquals(null, shadowOf(plans).getNextStartedActivity());
        // the plan list shows the requested plan, which opens its details
        RecyclerView list = plans.findViewById(R.id.subscriptionRecyclerView);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("Requested", text(row(list, 0), R.id.active));
        // A month from today is 28 to 31 days depending on the month, which is why the term is
        // computed rather than fixed.
        long term = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(), java.time.LocalDate.now().plusMonths(1));
        assertEquals(term + " Days Left", text(row(list, 0), R.id.date_left));     // a monthly plan not started yet
        row(list, 0).performClick();
        assertEquals(Subscription_ViewDetails.class.getName(), nextStarted(plans).getComponent().getClassName());

        // back from a later start (the dashboard loads the user's details), the owner's page opens the module tabs
        Robolectric.buildActivity(MainActivity.class).setup();
        idleUntil(() -> QuickstartPreferences.getModuleStatus(plans) == 1);
        CenterOwnerActivity page = start(CenterOwnerActivity.class, new Intent().putExtra("center_token", CENTRE));
        page.findViewById(R.id.owner_dashboard).performClick();
        // Once the stored status is 1, the owner's dashboard button opens the tabs directly with
        // module_status 1.
        assertEquals(1, shadowOf(page).getNextStartedActivity().getIntExtra("module_status", 0));
    }
}
