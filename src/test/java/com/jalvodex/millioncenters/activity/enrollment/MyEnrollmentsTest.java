/*
 * Robolectric tests of a learner's and a teacher's enrolment screens. addedByACentre seeds a
 * signed-in learner and a centre with a running batch and a past one. A student row with the given
 * status sits in both, with a payment and attendance marks over this month and last. The helpers
 * add marks, launch checked intents, build the first list row and read text. The tests accept or
 * reject the invitation, follow the dashboard to batch details, monthly attendance and payments,
 * check the profile tab, sort batches by latest, and walk a teacher's classes and today's
 * attendance.
 */
package com.jalvodex.millioncenters.activity.enrollment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalvodex.millioncenters.AppTest;
import com.jalvodex.millioncenters.Listings;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.Enrolment_Details_Activity;
import com.jalvodex.millioncenters.activity.MainActivity;
import com.jalvodex.millioncenters.activity.Payment_EnrollmentActivity;
import com.jalvodex.millioncenters.activity.Profile_MangeActivity;
import com.jalvodex.millioncenters.standin.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Map;

/** A learner whom a centre added sees the invitation, answers it, and follows the enrolment's batches. */
@RunWith(RobolectricTestRunner.class)
public class MyEnrollmentsTest extends AppTest {

    /**
     * Computed once when the class loads; every date seeded and compared is derived from it.
     */
    static final LocalDate TODAY = LocalDate.now();
    /**
     * The student row id from the last addedByACentre call, which mark needs.
     */
    String student;

    /** Ravi, added by Asha Music to its running Guitar batch (as coaching management stores it), a first payment and his marks. */
    private void addedByACentre(String studentStatus) {
        // The user and the student row below share this email.
        String ravi = Backend.insert("users", Map.of("fullname", "Ravi Kumar", "email", "ravi@mail.example", "registered", "1"));
        QuickstartPreferences.setUserId(RuntimeEnvironment.getApplication(), ravi);
        Backend.insert("centers", Map.of("token", "asha", "name", "Asha Music", "city", "Pune"));
        Backend.insert("classes", Map.of("center_token", "asha", "class_token", "c1", "class_name", "Guitar"));
        // Runs from the first day of last month to two months ahead, so it is current on any run;
        // Listings.row takes these twelve pairs where Map.of accepts at most ten.
        Backend.insert("batches", Listings.row("center_token", "asha", "class_token", "c1", "batch_token", "b1", "batch_name", "Morning",
                "fees", "500", "start_date", TODAY.minusMonths(1).withDayOfMonth(1).toString(), "end_date", TODAY.plusMonths(2).toString(),
                "timings", "07:00 AM-08:00 AM", "days", "Mon,Wed", "class_type", "Offline", "other_platform", "", "link", ""));
        // A batch whose end date has passed, expected in the dashboard's completed list.
        Backend.insert("batches", Map.of("center_token", "asha", "class_token", "c1", "batch_token", "b0", "batch_name", "Summer",
                "fees", "300", "start_date", "2020-04-01", "end_date", "2020-05-31", "timings", "09:00 AM-10:00 AM", "days", "Sat"));
        // Status 0 is a pending invitation; the accept path must turn it into 1 and the reject
        // path into 2.
        student = Backend.insert("students", Map.of("center_token", "asha", "name", "Ravi Kumar", "email", "ravi@mail.example",
                "mobile", "9800000001", "image", "", "student_guest", "0", "student_status", studentStatus));
        Backend.insert("batch_students", Map.of("center_token", "asha", "batch_token", "b1", "student_id", student));
        Backend.insert("batch_students", Map.of("center_token", "asha", "batch_token", "b0", "student_id", student));
        // 600 paid of 1000 leaves 400 remaining, the figures the dashboard and payments screen
        // must show.
        Backend.insert("payments", Map.of("center_token", "asha", "student_id", student, "total", "1000", "paid", "600",
                "remaining", "400", "payment_date", TODAY.toString()));
        // The marks, all on b1, are today present, another day this month absent, and three days
        // last month present, giving 1 of 2 this month and 3 last month.
        mark(TODAY, "1");
        // If today is the 1st, the absent mark moves to the 2nd, so it never shares today's date
        // and stays in this month.
        mark(TODAY.getDayOfMonth() == 1 ? TODAY.plusDays(1) : TODAY.withDayOfMonth(1), "0");
        // Days 3 to 5 exist in every month, so withDayOfMonth cannot throw here.
        mark(TODAY.minusMonths(1).withDayOfMonth(3), "1");
        mark(TODAY.minusMonths(1).withDayOfMonth(4), "1");
        mark(TODAY.minusMonths(1).withDayOfMonth(5), "1");
    }

    private void mark(LocalDate day, String status) {
        Backend.insert("attendance", Map.of("batch_token", "b1", "student_id", student, "attendance_date", day.toString(), "status", status));
    }

    /**
     * Fails fast if the intent targets another class, then builds that activity from the intent.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static View row(Activity list) {
        ListView view = list.findViewById(R.id.listview);
        idleUntil(() -> view.getAdapter() != null);
        // Asks the adapter for position 0 with no convertView, so each call builds a fresh row
        // from the adapter's current data without a layout pass.
        return view.getAdapter().getView(0, null, view);
    }

    private static String text(Activity screen, int id) {
        // Searches the whole window, so an id anywhere on the screen is found.
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The account section's My enrollments: the centre's invitation, accepted; the list then shows it confirmed. */
    private Activity acceptedInvitation() {
        // The extra selects the account section of the main screen, which holds the enrolment and
        // classes buttons.
        Activity account = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("FRAGMENT_ID5", 5)).setup().get();
        account.findViewById(R.id.profile_my_enrollments).performClick();
        Activity list = open(EnrollStudentCenterListActivity.class, shadowOf(account).getNextStartedActivity());
        View invitation = row(list);
        assertEquals("Asha Music", text(invitation, R.id.center_list_title));
        // A pending invitation shows its accept and reject buttons.
        assertEquals(View.VISIBLE, invitation.findViewById(R.id.button_layout).getVisibility());
        invitation.findViewById(R.id.accept).performClick();
        // Accepting writes status 1 to the student row, and the rebuilt row then reads Confirmed.
        idleUntil(() -> "1".equals(Backend.rows("students").get(0).get("student_status")));
        idleUntil(() -> "Confirmed".equals(text(row(list), R.id.center_list_status)));
        return list;
    }

    @Test
    public void invitationAcceptedThenTheBatchesMonthAttendanceAndPayments() {
        addedByACentre("0");
        Activity list = acceptedInvitation();
        // Once answered, the buttons are hidden.
        assertEquals(View.GONE, row(list).findViewById(R.id.button_layout).getVisibility());
        ((ListView) list.findViewById(R.id.listview)).performItemClick(null, 0, 0);
        Activity dashboard = open(EnrollStudentDashboardActivity.class, shadowOf(list).getNextStartedActivity());

        RecyclerView batches = dashboard.findViewById(R.id.batchList_recyclerView);
        idleUntil(() -> batches.findViewHolderForAdapterPosition(0) != null);
        // Only the running batch is listed here; the past batch goes to the completed list checked
        // next.
        assertEquals(1, batches.getAdapter().getItemCount());
        View batch = batches.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Morning", text(batch, R.id.batch_name));
        // The fee field shows the remaining 400, not the batch fee of 500 or the paid 600.
        assertEquals("400", text(batch, R.id.Batch_Fee));
        RecyclerView completed = dashboard.findViewById(R.id.compbatch_list_recyclerView);
        idleUntil(() -> completed.getAdapter().getItemCount() == 1);

        pick(dashboard, R.id.batchList_recyclerView, 0);
        Enrolment_Details_Activity details = open(Enrolment_Details_Activity.class, shadowOf(dashboard).getNextStartedActivity());
        RecyclerView days = details.findViewById(R.id.Dates_RecyclerView);
        assertEquals(2, days.getAdapter().getItemCount());
        // this month's marks (1 of 2 days present) beside last month's (3), then a month without marks
        idleUntil(() -> "3".equals(text(details, R.id.mill_june)) && "1".equals(text(details, R.id.mill_july)));
        Spinner month = details.findViewById(R.id.Selected_Month);
        // Moves the month spinner six places on, wrapping past the end; from position 7 it goes to
        // (7 + 6) % 12 = 1. Six months away is neither this month nor last, so both counts drop to
        // 0.
        month.setSelection((month.getSelectedItemPosition() + 6) % 12);
        idleUntil(() -> "0".equals(text(details, R.id.mill_june)) && "0".equals(text(details, R.id.mill_july)));

        // The payments button sits on the dashboard's batch row, so the next intent comes from the
        // dashboard.
        batch.findViewById(R.id.Payments_for_payemt).performClick();
        Payment_EnrollmentActivity payments = open(Payment_EnrollmentActivity.class, shadowOf(dashboard).getNextStartedActivity());
        // Paid and due are shown with a Rs. prefix, from the seeded 600 and 400.
        idleUntil(() -> "Rs.600".equals(text(payments, R.id.paid_pay)));
        assertEquals("Rs.400", text(payments, R.id.due_pay));
        RecyclerView history = payments.findViewById(R.id.payment_Recyclerview);
        idleUntil(() -> history.findViewHolderForAdapterPosition(0) != null);
        // The history row shows the payment date as stored.
        assertEquals(TODAY.toString(), text(history.findViewHolderForAdapterPosition(0).itemView, R.id.date_payment));
    }

    @Test
    public void profileTabCountsTheEnrolmentsAndOpensTheProfile() {
        // Status 1 makes the learner already enrolled, with no invitation step.
        addedByACentre("1");
        // A Question post by the signed-in learner, expected on the profile tab.
        Backend.insert("social_posts", Map.of("userid", QuickstartPreferences.getUserId(RuntimeEnvironment.getApplication()),
                "post_type", "Question", "content", "Any tips for barre chords?", "qa_type", "", "options", ""));
        // tabposition 3 opens the dashboard on its profile tab.
        Activity dashboard = Robolectric.buildActivity(EnrollStudentDashboardActivity.class,
                new Intent().putExtra("tabposition", 3)).setup().get();
        TextView enrolled = dashboard.findViewById(R.id.userEnrolled);
        // The count is 2 although both batches belong to one class, so it follows the two batch
        // enrolments.
        idleUntil(() -> "2 Classes Enrolled".equals(enrolled.getText().toString()));
        assertEquals(1, ((RecyclerView) dashboard.findViewById(R.id.myposts)).getAdapter().getItemCount());   // his post
        dashboard.findViewById(R.id.profile_click).performClick();
        assertEquals(Profile_MangeActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    /** The sort sheet's "Latest" puts the batch added last first; with no posts the profile tab says there is nothing. */
    @Test
    public void latestSortPutsTheNewestBatchFirstAndNoPostsShowNothingFound() {
        addedByACentre("1");
        // A second running batch, inserted after the first and starting later.
        Backend.insert("batches", Listings.row("center_token", "asha", "class_token", "c1", "batch_token", "b2", "batch_name", "Evening",
                "fees", "500", "start_date", TODAY.toString(), "end_date", TODAY.plusMonths(2).toString(), "timings", "06:00 PM-07:00 PM"));
        Backend.insert("batch_students", Map.of("center_token", "asha", "batch_token", "b2", "student_id", student));
        Activity dashboard = Robolectric.buildActivity(EnrollStudentDashboardActivity.class).setup().get();
        RecyclerView batches = dashboard.findViewById(R.id.batchList_recyclerView);
        // Both running batches are listed, and the past one is not.
        idleUntil(() -> batches.getAdapter() != null && batches.getAdapter().getItemCount() == 2);
        // Checking Latest in the sort sheet must re-sort the list with no confirm step.
        dashboard.findViewById(R.id.search_sorting).performClick();
        ((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.sort_latest)).setChecked(true);
        idleUntil(() -> batches.findViewHolderForAdapterPosition(0) != null);
        // The batch added last comes first.
        assertEquals("Evening", text(batches.findViewHolderForAdapterPosition(0).itemView, R.id.batch_name));
        ((ViewPager) dashboard.findViewById(R.id.lead_pager)).setCurrentItem(3);
        // No post is seeded in this test, so the post list hides and the no-data view shows.
        idleUntil(() -> dashboard.findViewById(R.id.myPastData).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.no_data_found).getVisibility());
    }

    @Test
    public void rejectedInvitationStaysAnsweredAndNoneShowsNothingHere() {
        addedByACentre("0");
        // Opened directly with an enroll_type extra, not through the account section.
        Activity list = Robolectric.buildActivity(EnrollStudentCenterListActivity.class, new Intent().putExtra("enroll_type", "student")).setup().get();
        View invitation = row(list);
        invitation.findViewById(R.id.reject).performClick();
        idleUntil(() -> "Rejected".equals(text(row(list), R.id.center_list_status)));
        // Rejecting writes status 2.
        assertEquals("2", Backend.rows("students").get(0).get("student_status"));
        // The earlier row view still has its accept button, but a second answer is refused and the
        // status stays 2.
        invitation.findViewById(R.id.accept).performClick();
        idleUntil(() -> "Already answered".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", Backend.rows("students").get(0).get("student_status"));

        // A new signed-in user with no student row, whose list must show the nothing-here view.
        QuickstartPreferences.setUserId(list, Backend.insert("users", Map.of("fullname", "Meena Iyer", "registered", "1")));
        Activity none = Robolectric.buildActivity(EnrollStudentCenterListActivity.class, new Intent().putExtra("enroll_type", "student")).setup().get();
        idleUntil(() -> none.findViewById(R.id.nothing_here_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void myClassesListsTheCentresITeachAtAndTheirClassesAndTodaysAttendance() {
        addedByACentre("1");
        // A second user becomes the signed-in teacher; the staff row below shares its email.
        String meena = Backend.insert("users", Map.of("fullname", "Meena Iyer", "email", "meena@mail.example", "registered", "1"));
        QuickstartPreferences.setUserId(RuntimeEnvironment.getApplication(), meena);
        // The staff row assigns the first inserted batch by its id, the running batch b1.
        Backend.insert("staff", Map.of("center_token", "asha", "name", "Meena Iyer", "email", "meena@mail.example", "staff_type", "Teacher",
                "batches", Backend.rows("batches").get(0).get("id")));
        Activity account = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("FRAGMENT_ID5", 5)).setup().get();
        account.findViewById(R.id.profile_my_classes).performClick();
        Activity list = open(MyEnrollmentsActivity.class, shadowOf(account).getNextStartedActivity());
        assertEquals("Asha Music", text(row(list), R.id.center_list_title));
        ((ListView) list.findViewById(R.id.listview)).performItemClick(null, 0, 0);
        Activity dashboard = open(EnrollmentDashboardActivity.class, shadowOf(list).getNextStartedActivity());

        RecyclerView classes = dashboard.findViewById(R.id.recyclerView_all_classes);
        idleUntil(() -> classes.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Guitar", text(classes.findViewHolderForAdapterPosition(0).itemView, R.id.class_name));
        ((ViewPager) dashboard.findViewById(R.id.lead_pager)).setCurrentItem(1);
        RecyclerView attendance = dashboard.findViewById(R.id.classList_recyclerView);
        idleUntil(() -> attendance.findViewHolderForAdapterPosition(0) != null);
        // One student present today, from the today mark in addedByACentre.
        assertEquals("1", text(attendance.findViewHolderForAdapterPosition(0).itemView, R.id.class_student_prasent));
        pick(dashboard, R.id.classList_recyclerView, 0);
        Activity batches = open(EnrollAttendBatchActivity.class, shadowOf(dashboard).getNextStartedActivity());
        RecyclerView marked = batches.findViewById(R.id.batchList_recyclerView);
        idleUntil(() -> marked.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Morning", text(marked.findViewHolderForAdapterPosition(0).itemView, R.id.batch_name));
        // No absence today in b1, since its one absent mark falls on another day.
        assertEquals("0", text(marked.findViewHolderForAdapterPosition(0).itemView, R.id.batch_student_absent));
        // Picking the class in the first tab starts a screen that carries its class token.
        pick(dashboard, R.id.recyclerView_all_classes, 0);
        assertEquals("c1", shadowOf(dashboard).getNextStartedActivity().getStringExtra("class_token"));
    }
}
