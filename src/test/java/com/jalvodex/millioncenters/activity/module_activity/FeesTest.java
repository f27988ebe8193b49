/*
 * Drives the fee screens under Robolectric against the in-memory Backend tables, then checks both
 * the views and the rows the screens write. Setup creates a centre owner whose plan has the
 * payment module, a class with one batch, and one student enrolled in that batch. Each test adds
 * payments rows with fee() and opens the coaching dashboard on its fee tab through feeTab(). It
 * then waits in settled() until the pending total is shown and inFlight is back to zero. The
 * helpers page, findFragment and list wait for fragments and lists that load asynchronously. The
 * helpers dialog, save and restarted drive the amount dialogs that a fee row opens, and confirm
 * that the dashboard reopened afterwards.
 */
package com.jalvodex.millioncenters.activity.module_activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.google.android.material.tabs.TabLayout;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.lead_management.LeadDashboardActivity;
import com.jalvodex.millioncenters.fragment.leadDashboard.LeadFeeFragment;
import com.jalvodex.millioncenters.fragment.leadDashboard.LeadStudentsFragment;
import com.jalvodex.millioncenters.activity.Subscription;
import com.jalvodex.millioncenters.fragment.paymentFragment.PendingFragment;
import com.jalvodex.millioncenters.fragment.paymentFragment.TotalCollectFragment;
import com.jalvodex.millioncenters.fragment.paymentFragment.TotalLossFragment;
import com.jalvodex.millioncenters.fragment.paymentFragment.TotalPendingFragment;
import com.jalvodex.millioncenters.standin.Backend;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** A student's fee cycles recorded and updated; the fee tab's pending, lost and collected fees. */
@RunWith(RobolectricTestRunner.class)
public class FeesTest extends CoachingTest {

    /**
     * Id that Backend.insert returned for the enrolled student; fee() and the batch enrolment both
     * refer to the student by this id.
     */
    private String student;
    /**
     * Count of Volley requests queued but not yet finished; settled() treats zero as meaning every
     * answer has arrived.
     */
    private final AtomicInteger inFlight = new AtomicInteger();

    @Before
    public void centreWithAStudent() {
        // Clears sticky events so that none left over from an earlier test reaches the screens
        // started here.
        EventBus.getDefault().removeAllStickyEvents();
        // The listener is added before any screen starts, so every request those screens queue is
        // counted.
        AppController.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) inFlight.incrementAndGet();
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) inFlight.decrementAndGet();
        });
        // a centre owner whose plan has the payment module on (2), as only a paid subscription gives it
        String id = Backend.insert("users", Map.of("fullname", "Asha Rao", "email", "asha@mail.example", "user_type", "Center_owner"));
        // The token, module_status and payment_module values here match the preferences and intent
        // extras set below, so screens that read either source see the same centre.
        Backend.insert("centers", Map.of("user_id", id, "token", CENTRE, "name", "Asha Music", "module_status", "1", "payment_module", "2"));
        // The preferences mirror the owner's rows, because screens read the token, user type and
        // payment module from here rather than from Backend.
        QuickstartPreferences.setUserToken(RuntimeEnvironment.getApplication(), CENTRE);
        QuickstartPreferences.setUserType(RuntimeEnvironment.getApplication(), "Center_owner");
        QuickstartPreferences.setPaymentModule(RuntimeEnvironment.getApplication(), 2);
        // The enrolment below names this batch by the token batch-Morning.
        classWithBatch("Guitar", "Morning", -30, 60);
        // An empty image string keeps the student row complete without a picture.
        student = Backend.insert("students", Map.of("center_token", CENTRE, "name", "Ravi", "email", "ravi@mail.example",
                "mobile", "9876543210", "image", ""));
        Backend.insert("batch_students", Map.of("center_token", CENTRE, "batch_token", "batch-Morning", "student_id", student));
    }

    /** A fee of the student as the add-student form stores it. */
    private void fee(String total, String paid, String status) {
        // remaining is derived as total minus paid, so fee("500", "200", "Partial") stores 300;
        // Integer.parseInt throws NumberFormatException on a non-integer amount.
        Backend.insert("payments", Map.of("center_token", CENTRE, "student_id", student, "batch_token", "batch-Morning",
                "total", total, "paid", paid, "remaining", String.valueOf(Integer.parseInt(total) - Integer.parseInt(paid)),
                "payment_cycle", "Monthly", "payment_status", status, "payment_date", LocalDate.now().toString()));
    }

    /** The payment screen the Learners tab's menu opens for the student (add a cycle, edit a payment). */
    private Intent fromLearnersTab(String entry) {
        // Only one student is enrolled, so row 0 of the Learners list is that student.
        LeadDashboardActivity dashboard = feeTab();
        // list() also waits until the adapter is set and the list is visible, so row 0 can be
        // read.
        RecyclerView learners = list(page(dashboard, LeadStudentsFragment.class), R.id.recyclerView_student);
        row(learners, 0).findViewById(R.id.textViewOptions).performClick();
        // The chosen menu entry decides which payment screen the dashboard starts; nextStarted
        // returns that intent so the caller can start the screen itself.
        choose(entry);
        return nextStarted(dashboard);
    }

    /**
     * Runs main-looper tasks posted up to 200 ms ahead, such as a dialog being shown or a spinner
     * selection being delivered.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void aFeeCycleIsAddedThenAPaymentOnIt() {
        // This existing row takes index 0 in payments, so the cycle saved below is read back at
        // index 1.
        fee("500", "500", "Full");
        NewStudentPaymentActivity add = start(NewStudentPaymentActivity.class, fromLearnersTab("Add payment cycle"));
        // Saving with no start date is refused with a toast before anything is sent.
        add.findViewById(R.id.update_button).performClick();
        assertEquals("select start month date", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.start_month)).setText("2030-1-1");
        ((EditText) add.findViewById(R.id.end_month)).setText("2030/2/1");
        ((EditText) add.findViewById(R.id.student_Amount1)).setText("600");
        ((RadioButton) add.findViewById(R.id.mode_partial)).setChecked(true);
        EditText paid = add.findViewById(R.id.student_paid);
        // 700 is more than the 600 total, so the save below is refused.
        paid.setText("700");
        add.findViewById(R.id.update_button).performClick();
        assertEquals("You have entered wrong amount", ShadowToast.getTextOfLatestToast());
        // The pending field follows the paid text as it changes: 600 minus 200 gives the 400
        // asserted next.
        paid.setText("200");
        assertEquals("400", ((EditText) add.findViewById(R.id.student_pending)).getText().toString());
        add.findViewById(R.id.update_button).performClick();
        // The screen finishes only after the save's answer arrives, so waiting for that makes the
        // new row readable.
        idleUntil(add::isFinishing);
        Map<String, Object> cycle = Backend.rows("payments").get(1);
        assertEquals("Partial", cycle.get("payment_status"));
        assertEquals("400", cycle.get("remaining"));
        // The end date was typed as 2030/2/1 and is stored zero-padded with dashes.
        assertEquals("2030-02-01", cycle.get("end_date"));

        // The same menu path now edits the partial cycle that was just created.
        UpdateStudentPaymentActivity update = start(UpdateStudentPaymentActivity.class, fromLearnersTab("Edit student payment"));
        update.findViewById(R.id.update_payment).performClick();
        // An empty paid amount is reported as an error on the field, not as a toast.
        assertEquals("Enter paid amount", ((EditText) update.findViewById(R.id.enter_paid_amount)).getError().toString());
        ((EditText) update.findViewById(R.id.enter_paid_amount)).setText("150");
        // The remaining field is the cycle's 400 minus the 150 typed, which gives 250.
        assertEquals("250", ((EditText) update.findViewById(R.id.show_remaining_amount)).getText().toString());
        update.findViewById(R.id.update_payment).performClick();
        idleUntil(update::isFinishing);
        // paid accumulates, 200 plus 150 gives 350, and remaining drops to 250.
        assertEquals("350", Backend.rows("payments").get(1).get("paid"));
        assertEquals("250", Backend.rows("payments").get(1).get("remaining"));
    }

    /** The coaching dashboard on its Fee tab, as LeadDashboardActivity.onClickCalled restarts it; the payment module on. */
    private static LeadDashboardActivity feeTab() {
        return feeTab(CENTRE);
    }

    private static LeadDashboardActivity feeTab(String centre) {
        // tabposition 7 opens the Fee tab, as restarted() also checks; module_status and user_type
        // are passed as extras alongside the token.
        return start(LeadDashboardActivity.class, new Intent(RuntimeEnvironment.getApplication(), LeadDashboardActivity.class)
                .putExtra("tabposition", 7).putExtra("center_token", centre).putExtra("module_status", 1)
                .putExtra("user_type", "Center_owner"));
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F page(FragmentActivity screen, Class<F> type) {
        // Waits until a fragment of the type that already has a view exists anywhere in the
        // fragment tree, then looks it up again to return it.
        idleUntil(() -> findFragment(screen.getSupportFragmentManager().getFragments(), type) != null);
        return (F) findFragment(screen.getSupportFragmentManager().getFragments(), type);
    }

    /**
     * Depth-first search that returns the first fragment of the type whose view exists, or null
     * when none does.
     */
    private static Fragment findFragment(List<Fragment> fragments, Class<?> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.getView() != null) return f;
            // Only added fragments are searched for children, because asking an unattached
            // fragment for its child manager throws IllegalStateException.
            Fragment inner = f.isAdded() ? findFragment(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    private static RecyclerView list(Fragment page, int id) {
        RecyclerView list = page.getView().findViewById(id);
        // A list can be laid out before its answer arrives, so this waits for both an adapter and
        // visibility.
        idleUntil(() -> list.getAdapter() != null && list.getVisibility() == View.VISIBLE);
        return list;
    }

    /** The Fee tab once its batch list picked the first batch (as it does when it binds) and every answer arrived. */
    private TotalPendingFragment settled(LeadDashboardActivity dashboard) {
        TotalPendingFragment pending = page(dashboard, TotalPendingFragment.class);
        TextView total = pending.getView().findViewById(R.id.total_pending_fee);
        // A non-empty pending total alone could come from an early answer; also requiring inFlight
        // to be zero makes sure the later requests, such as the lists, have finished too.
        idleUntil(() -> total.getText().length() > 0 && inFlight.get() == 0);
        return pending;
    }

    @Test
    public void theFeeTabShowsPendingTotalsOfABatchAndCollectedOnes() {
        // The pending total is the sum of remaining amounts: 300 from this fee plus 0 from the
        // full one gives the 300 asserted below.
        fee("500", "200", "Partial");
        fee("300", "300", "Full");
        LeadDashboardActivity dashboard = feeTab();
        TotalPendingFragment pending = settled(dashboard);
        assertEquals("300", ((TextView) pending.getView().findViewById(R.id.total_pending_fee)).getText().toString());
        TabLayout tabs = pending.getView().findViewById(R.id.payment_tablayout);
        // Only the partial fee still has a remaining amount, so the tab title counts 1.
        assertEquals("Pending (1)", tabs.getTabAt(0).getText().toString());
        assertEquals(1, list(page(dashboard, PendingFragment.class), R.id.pending_recyclerview).getAdapter().getItemCount());

        TotalCollectFragment collected = page(dashboard, TotalCollectFragment.class);
        // Collected sums the paid amounts of both fees: 200 plus 300 gives 500, and both rows are
        // listed.
        assertEquals("500", ((TextView) collected.getView().findViewById(R.id.total_paid)).getText().toString());
        assertEquals(2, list(collected, R.id.collect_recyclerView).getAdapter().getItemCount());
    }

    /** The dialog a row's action opened, its amount typed, saved. */
    private static Dialog dialog() {
        // Idling first lets the click's dialog be shown, so it becomes the latest dialog.
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private static void save(Dialog d, String amount) {
        ((EditText) d.findViewById(R.id.fee_paid)).setText(amount);
        d.findViewById(R.id.save).performClick();
    }

    /** The dashboard restarted on the Fee tab (onClickCalled) once the stand-in answered. */
    private static void restarted(LeadDashboardActivity dashboard) {
        // getIntExtra defaults to 0, so a restart without the tab extra fails this check instead
        // of passing.
        assertEquals(7, nextStarted(dashboard).getIntExtra("tabposition", 0));
    }

    @Test
    public void receivedLossCorrectionAndReminderMoveAFeeBetweenTheLists() {
        // Remaining is 300, which bounds the valid received amounts below.
        fee("500", "200", "Partial");
        LeadDashboardActivity dashboard = feeTab();
        settled(dashboard);
        View pendingRow = row(list(page(dashboard, PendingFragment.class), R.id.pending_recyclerview), 0);
        pendingRow.findViewById(R.id.add_received).performClick();
        Dialog received = dialog();
        received.findViewById(R.id.save).performClick();
        // An empty amount is caught before the payment mode is checked; it is reported on the
        // field.
        assertEquals("Enter Amount", ((EditText) received.findViewById(R.id.fee_paid)).getError().toString());
        save(received, "100");
        assertEquals("Select Payment Mode", ShadowToast.getTextOfLatestToast());
        ((Spinner) received.findViewById(R.id.paymentSpinner)).setSelection(1);
        idle();
        save(received, "400");
        // 400 is more than the remaining 300, so it is rejected.
        assertEquals("Please Enter Valid Amount", ShadowToast.getTextOfLatestToast());
        save(received, "1.5");
        // A fractional amount is rejected in the same way as one that is too large.
        assertEquals("Please Enter Valid Amount", ShadowToast.getTextOfLatestToast());
        save(received, "100");
        restarted(dashboard);
        // 300 minus the 100 received leaves 200.
        assertEquals("200", Backend.rows("payments").get(0).get("remaining"));
        assertEquals("Cash", Backend.rows("payments").get(0).get("payment_mode"));

        pendingRow.findViewById(R.id.send_reminder).performClick();
        // A reminder writes a fee_reminders row without restarting the dashboard, so the test
        // waits on the table instead.
        idleUntil(() -> Backend.rows("fee_reminders").size() == 1);
        pendingRow.findViewById(R.id.mark_as_loss).performClick();
        restarted(dashboard);
        // Marking as loss changes only the status; the dashboard restarts on the Fee tab.
        assertEquals("Loss", Backend.rows("payments").get(0).get("payment_status"));

        LeadDashboardActivity again = feeTab();
        settled(again);
        PendingFragment pending = page(again, PendingFragment.class);
        // The fee is now a loss, so the pending list shows its empty layout.
        idleUntil(() -> pending.getView().findViewById(R.id.nothing_here_layout).getVisibility() == View.VISIBLE);
        row(list(page(again, TotalLossFragment.class), R.id.loss_recyclerview), 0).findViewById(R.id.add_received).performClick();
        // Receiving the whole 200 remaining on the lost fee clears it, and its status becomes
        // Full.
        save(dialog(), "200");
        restarted(again);
        assertEquals("Full", Backend.rows("payments").get(0).get("payment_status"));

        LeadDashboardActivity third = feeTab();
        settled(third);
        // The now fully paid fee is row 0 of the collected list.
        row(list(page(third, TotalCollectFragment.class), R.id.collect_recyclerView), 0).findViewById(R.id.mark_correction).performClick();
        Dialog correction = dialog();
        save(correction, "");
        // An empty correction is rejected with a toast, not with a field error.
        assertEquals("Please Enter Valid Amount", ShadowToast.getTextOfLatestToast());
        save(correction, "100");
        restarted(third);
        // The expected 400 is total 500 minus the corrected 100, and the fee returns to Partial.
        assertEquals("400", Backend.rows("payments").get(0).get("remaining"));
        assertEquals("Partial", Backend.rows("payments").get(0).get("payment_status"));
    }

    @Test
    public void withoutThePaymentModuleTheFeeTabAsksForAPlan() {
        // This centre row has no payment_module value, and the preference below is 0.
        Backend.insert("centers", Map.of("token", "centre2", "name", "Music Two", "module_status", "1"));
        QuickstartPreferences.setPaymentModule(RuntimeEnvironment.getApplication(), 0);
        LeadDashboardActivity dashboard = feeTab("centre2");
        // Without the module, the fee tab shows a request button instead of the payment lists.
        View ask = page(dashboard, LeadFeeFragment.class).getView().findViewById(R.id.request_for_payemt);
        assertEquals(View.VISIBLE, ask.getVisibility());
        ask.performClick();
        assertEquals(Subscription.class.getName(), nextStarted(dashboard).getComponent().getClassName());
    }
}
