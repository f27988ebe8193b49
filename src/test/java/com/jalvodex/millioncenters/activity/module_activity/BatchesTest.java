/*
 * Drives the batch screens of one class: the three-step add flow, the list of running batches with
 * its options menu (completed batches, edit, remove) and the timing editor. After each action it
 * checks toasts, result Intents and Backend's batches rows. Every test starts from the centre that
 * @Before builds: a class holding a running batch and a batch that ended yesterday, so stored row
 * counts begin at two and the running list at one. addBatch fills the add screen's step fragments
 * in order and returns the batch list its save opens; the two add tests differ only in the dates
 * they pass.
 */
package com.jalvodex.millioncenters.activity.module_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.EditBacthNewActivity;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.activity.AddBatchNewActivity;
import com.jalvodex.millioncenters.standin.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Add a batch to a class, the class's running and completed batches, edit and remove a batch, its timings. */
@RunWith(RobolectricTestRunner.class)
public class BatchesTest extends CoachingTest {

    /**
     * Runs before each test: "Evening guitar" runs from 10 days ago to 30 days ahead, while "Old
     * guitar" ran from 90 days ago to yesterday and so counts as completed.
     */
    @Before
    public void centre() {
        signIn();
        classWithBatch("Strings", "Evening guitar", -10, 30);
        batch("class-Strings", "Old guitar", -90, -1);
    }

    private static String text(Activity screen, RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** The three add steps filled, saved; returns the class's batch list that the save opens. */
    private GetAllBatchesActivity addBatch(String start, String end) {
        AddBatchNewActivity add = start(AddBatchNewActivity.class, new Intent());
        // The add screen holds its three steps as fragments 0, 1 and 2, in the order they were
        // added.
        Fragment step1 = step(add, 0), step2 = step(add, 1), step3 = step(add, 2);
        EditText className = step1.getView().findViewById(R.id.enter_subject_name);
        // The first step fills in the class name itself; Strings is the centre's only class, so
        // the test waits until it shows.
        idleUntil(() -> "Strings".equals(className.getText().toString()));
        click(step1, R.id.next_button);
        type(step2, R.id.enter_subjects, "Weekend guitar");
        click(step2, R.id.next_button);
        // Next with no fee sets this error on the fee field and keeps the third step hidden.
        assertEquals("Enter Fee", ((EditText) step2.getView().findViewById(R.id.enter_FEE)).getError());
        assertFalse(shown(step3));
        type(step2, R.id.enter_FEE, "800");
        type(step2, R.id.start_BatchDate, start);
        type(step2, R.id.end_BatchDate, end);
        type(step2, R.id.open_Timing, "10:00 AM");
        Spinner currency = step2.getView().findViewById(R.id.country_Rs_spinner);
        idleUntil(() -> currency.getAdapter() != null);
        // Positions 0 and 6 are Sunday and Saturday, stored below as "Sun,Sat".
        pickDays(step2, R.id.week_daysRecyclerView, 0, 6);
        click(step2, R.id.next_button);
        assertTrue(shown(step3));
        click(step3, R.id.save_button);
        // Saving starts the class's batch list with its class token and finishes the add screen.
        Intent next = shadowOf(add).getNextStartedActivity();
        assertEquals("class-Strings", next.getStringExtra("class_token"));
        assertTrue(add.isFinishing());
        return start(GetAllBatchesActivity.class, next);
    }

    @Test
    public void addsABatchToAClass() {
        GetAllBatchesActivity batches = addBatch(day(0), day(45));
        RecyclerView list = batches.findViewById(R.id.recyclerView_all_batches);
        idleUntil(() -> "Batch added successfully".equals(ShadowToast.getTextOfLatestToast()));
        // Two running batches now, the seeded Evening guitar and the added one; Old guitar has
        // ended and is left out.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Index 2 comes after the two rows that @Before inserted.
        Map<String, Object> added = Backend.rows("batches").get(2);
        assertEquals("Weekend guitar", added.get("batch_name"));
        assertEquals("Sun,Sat", added.get("days"));
        assertEquals("800", added.get("fees"));
        // INR is what the save sent with the spinner left as it loaded under the India sign-in.
        assertEquals("INR", added.get("currency"));
    }

    @Test
    public void aBatchEndingBeforeItStartsIsRefused() {
        // The batch starts 20 days ahead and ends 5 days ahead, so the end is 15 days before the
        // start.
        GetAllBatchesActivity batches = addBatch(day(20), day(5));
        idleUntil(() -> "End date cannot be before start date".equals(ShadowToast.getTextOfLatestToast()));
        // Only the two seeded rows remain, so the refused batch was never stored.
        assertEquals(2, Backend.rows("batches").size());
    }

    @Test
    public void listsRunningAndCompletedBatches() {
        GetAllBatchesActivity batches = start(GetAllBatchesActivity.class, new Intent().putExtra("class_token", "class-Strings"));
        RecyclerView list = batches.findViewById(R.id.recyclerView_all_batches);
        assertEquals("Evening guitar", text(batches, list, 0, R.id.batch_name));
        // Only the running batch is listed; the one that ended yesterday is not.
        assertEquals(1, list.getAdapter().getItemCount());

        row(list, 0).findViewById(R.id.textViewOptions).performClick();
        // choose finds this entry in the options pop-up, the newest window.
        choose("View completed batch");
        AllCompletedBatches completed = start(AllCompletedBatches.class, shadowOf(batches).getNextStartedActivity());
        RecyclerView done = completed.findViewById(R.id.recyclerView_all_completed_batches);
        idleUntil(() -> done.getAdapter() != null);
        assertEquals(1, done.getAdapter().getItemCount());
        // The completed row joins its start and end with " to ", in day's year-month-day form
        // without leading zeros.
        assertEquals(day(-90) + " to " + day(-1), ((TextView) row(done, 0).findViewById(R.id.batchstartdateandenddate)).getText().toString());
    }

    @Test
    public void editsABatchButNotToEndBeforeItStarts() {
        GetAllBatchesActivity batches = start(GetAllBatchesActivity.class, new Intent().putExtra("class_token", "class-Strings"));
        RecyclerView list = batches.findViewById(R.id.recyclerView_all_batches);
        row(list, 0).findViewById(R.id.textViewOptions).performClick();
        choose("Edit batch");
        EditBacthNewActivity edit = start(EditBacthNewActivity.class, shadowOf(batches).getNextStartedActivity());
        EditText name = edit.findViewById(R.id.edit_batch_name);
        assertEquals("Evening guitar", name.getText().toString());
        name.setText("Late guitar");
        ((EditText) edit.findViewById(R.id.edit_batch_fees)).setText("650");
        ((EditText) edit.findViewById(R.id.edit_end_date)).setText(day(-20));
        // An end 20 days ago is before the start 10 days ago, so the update is refused and the
        // editor stays open.
        edit.findViewById(R.id.update_batch).performClick();
        idleUntil(() -> "End date cannot be before start date".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());

        ((EditText) edit.findViewById(R.id.edit_end_date)).setText(day(60));
        // 60 days ahead is after the start, so this update goes through and the editor finishes.
        edit.findViewById(R.id.update_batch).performClick();
        idleUntil(edit::isFinishing);
        // Row 0 is the edited batch, changed in place.
        Map<String, Object> batch = Backend.rows("batches").get(0);
        assertEquals("Late guitar", batch.get("batch_name"));
        assertEquals("650", batch.get("fees"));
        assertEquals(day(60), batch.get("end_date"));
    }

    @Test
    public void removesABatch() {
        GetAllBatchesActivity batches = start(GetAllBatchesActivity.class, new Intent().putExtra("class_token", "class-Strings"));
        RecyclerView list = batches.findViewById(R.id.recyclerView_all_batches);
        row(list, 0).findViewById(R.id.textViewOptions).performClick();
        choose("Remove batch");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> list.getAdapter().getItemCount() == 0);
        // One row is left, the completed batch, so removal deleted the running batch's row.
        assertEquals(1, Backend.rows("batches").size());
        assertEquals("Old guitar", Backend.rows("batches").get(0).get("batch_name"));
    }

    @Test
    public void batchTimingsMustEndAfterTheyStartOnSomeDay() {
        // The timing arrives as "open-close" and the days as a comma list; the editor starts with
        // Mon and Wed already chosen.
        EditBatchTimingActivity timing = start(EditBatchTimingActivity.class,
                new Intent().putExtra("batch_time", "09:00 AM-11:00 AM").putExtra("batch_days", "Mon,Wed"));
        TextView close = timing.findViewById(R.id.close_timing);
        // A close time of 08:30 AM, before the 09:00 AM opening, is refused with this toast.
        close.setText("08:30 AM");
        timing.findViewById(R.id.save_timing).performClick();
        assertEquals("Select wrong timings", ShadowToast.getTextOfLatestToast());

        close.setText("11:30 AM");
        RecyclerView days = timing.findViewById(R.id.week_daysRecyclerView);
        // Rows use 0 = Sun, so rows 1 and 3 are Mon and Wed; tapping these two chosen days clears
        // them and leaves none.
        row(days, 1).performClick();
        row(days, 3).performClick();
        timing.findViewById(R.id.save_timing).performClick();
        assertEquals("Please select days", ShadowToast.getTextOfLatestToast());

        // Row 5 is Fri, now the only day chosen.
        row(days, 5).performClick();
        timing.findViewById(R.id.save_timing).performClick();
        Intent result = shadowOf(timing).getResultIntent();
        // The open time kept from batch_time is joined to the new close time.
        assertEquals("09:00 AM-11:30 AM", result.getStringExtra("timings"));
        assertEquals("Fri", result.getStringExtra("weekdays"));
    }
}
