/*
 * Drives EditBatchActivity and its learner and teacher pickers, then reads back the batches,
 * batch_students, payments and staff rows that the update writes into Backend. The batch helper
 * turns the stored batch row into the BatchdataItem the editor takes as "all_batch_data": it adds
 * the fields the row lacks and round-trips the map through Gson. Picker screens are started from
 * the Intent the editor fired, and their result Intent is handed back with receiveResult before
 * the editor saves. The last test also hosts LeadClassesFragment in a bare activity to check the
 * learner count the assignment yields.
 */
package com.jalvodex.millioncenters.activity.module_activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.fragment.leadDashboard.LeadClassesFragment;
import com.jalvodex.millioncenters.model.getBatchData.BatchdataItem;
import com.jalvodex.millioncenters.standin.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The batch editor (EditBatchActivity, started by no screen) sends the edited batch with the dates it shows. */
@RunWith(RobolectricTestRunner.class)
public class EditBatchActivityTest extends CoachingTest {

    /** The stored batch as the batch lists hand it on, with these learners. */
    private static BatchdataItem batch(Map<?, ?>... learners) {
        // Copied into a HashMap so the extra fields can be added without changing the map that
        // Backend returned.
        Map<String, Object> row = new HashMap<>(Backend.rows("batches").get(0));
        // rowid repeats the row's id, the learners become studentdata, and teacherdata starts
        // empty.
        row.putAll(Map.of("rowid", row.get("id"), "class_type", "offline", "link", "", "payment_cycle", "Monthly",
                "studentdata", List.of(learners), "teacherdata", List.of()));
        // Gson writes the map as JSON and reads it back as a BatchdataItem, so the map's keys fill
        // the model's fields by name.
        return new Gson().fromJson(new Gson().toJson(row), BatchdataItem.class);
    }

    @Test
    public void updatesTheBatchWithTheDatesItShows() {
        signIn();
        classWithBatch("Strings", "Evening guitar", -10, 30);
        EditBatchActivity edit = start(EditBatchActivity.class, new Intent().putExtra("all_batch_data", batch()));

        edit.findViewById(R.id.edit_batch_name).performClick();
        ((EditText) edit.findViewById(R.id.enter_batch_name)).setText("Late guitar");
        edit.findViewById(R.id.update_batches).performClick();
        idleUntil(edit::isFinishing);
        assertEquals("Late guitar", Backend.rows("batches").get(0).get("batch_name"));

        BatchdataItem inDollars = batch();
        inDollars.setCurrency("USD");                               // not the first of the user's currencies
        EditBatchActivity again = start(EditBatchActivity.class, new Intent().putExtra("all_batch_data", inDollars));
        TextView currency = again.findViewById(R.id.show_currency);
        // The currency text fills in later, so the test waits until it shows before editing.
        idleUntil(() -> currency.getText().length() > 0);
        again.findViewById(R.id.edit_Start_time).performClick();
        again.findViewById(R.id.edit_end_time).performClick();
        again.findViewById(R.id.edit_batch_Fee).performClick();
        ((EditText) again.findViewById(R.id.Edit_enter_fee)).setText("650");
        again.findViewById(R.id.update_batches).performClick();
        idleUntil(again::isFinishing);
        Map<String, Object> saved = Backend.rows("batches").get(0);
        assertEquals("Late guitar", saved.get("batch_name"));
        assertEquals("650", saved.get("fees"));
        assertEquals("USD", saved.get("currency"));
        // The stored end date may have zero-padded parts; replacing "-0" with "-" turns "-03-07"
        // into "-3-7" to match day(30), while "-10" is left alone.
        assertEquals(day(30), saved.get("end_date").toString().replaceAll("-0", "-"));
    }

    /** A batch with learners offers the centre's other learners, and a pick asks for the fee. */
    @Test
    public void aBatchWithLearnersOffersTheOtherLearners() {
        signIn();
        classWithBatch("Strings", "Evening guitar", -10, 30);
        // Three learners; the first and the last are put in the batch below.
        String ravi = Backend.insert("students", Map.of("center_token", CENTRE, "name", "Ravi", "image", ""));
        Backend.insert("students", Map.of("center_token", CENTRE, "name", "Priya", "image", ""));
        String meera = Backend.insert("students", Map.of("center_token", CENTRE, "name", "Meera", "image", ""));
        EditBatchActivity edit = start(EditBatchActivity.class, new Intent().putExtra("all_batch_data",
                batch(Map.of("id", meera, "name", "Meera", "image", ""), Map.of("id", ravi, "name", "Ravi", "image", ""))));

        edit.findViewById(R.id.edit_student_data).performClick();
        GetAllStudentActivity learners = start(GetAllStudentActivity.class, shadowOf(edit).getNextStartedActivity());
        RecyclerView list = learners.findViewById(R.id.recyclerView_student);
        // The picker leaves out the batch's two learners, so only the third remains.
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Priya", text(row(list, 0), R.id.student_name));
        row(list, 0).performClick();
        // The fee dialog starts at the seeded batch fee of 500.
        assertEquals("500", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.total_Fee)).getText().toString());
    }

    /** The editor's pickers (GetAllStudentActivity, GetAllTeacherActivity) assign a learner, paying, and a teacher. */
    @Test
    public void assignsTheLearnerAndTeacherPickedToTheBatch() {
        signIn();
        classWithBatch("Strings", "Evening guitar", -10, 30);
        String meera = Backend.insert("students", Map.of("center_token", CENTRE, "name", "Meera", "image", ""));
        Backend.insert("staff", Map.of("center_token", CENTRE, "name", "Kiran", "staff_type", "Teacher", "image", ""));
        EditBatchActivity edit = start(EditBatchActivity.class, new Intent().putExtra("all_batch_data", batch()));

        edit.findViewById(R.id.edit_student_data).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivity();
        GetAllStudentActivity learners = start(GetAllStudentActivity.class, pick);
        // Confirming before any learner is picked only raises a toast.
        learners.findViewById(R.id.selected_student).performClick();
        assertEquals("Assign Student!", ShadowToast.getTextOfLatestToast());
        RecyclerView list = learners.findViewById(R.id.recyclerView_student);
        row(list, 0).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.amount_Paid)).setText("200");
        // The remaining fee is the batch's 500 less the 200 paid, which gives 300.
        assertEquals("300", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.remaining_Fee)).getText().toString());
        // save_timing is the id of the dialog's save button.
        ShadowDialog.getLatestDialog().findViewById(R.id.save_timing).performClick();
        learners.findViewById(R.id.selected_student).performClick();
        // The picker's result Intent is handed back to the editor as if the picker had returned
        // it.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, shadowOf(learners).getResultIntent());

        edit.findViewById(R.id.edit_teacher_data).performClick();
        pick = shadowOf(edit).getNextStartedActivity();
        GetAllTeacherActivity teachers = start(GetAllTeacherActivity.class, pick);
        pick(teachers, R.id.recyclerView_teacher, 0);
        teachers.findViewById(R.id.selected_teacher).performClick();
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, shadowOf(teachers).getResultIntent());
        // The editor lists the one teacher picked.
        assertEquals(1, ((RecyclerView) edit.findViewById(R.id.show_teacher)).getAdapter().getItemCount());

        edit.findViewById(R.id.edit_Start_time).performClick();
        edit.findViewById(R.id.edit_end_time).performClick();
        edit.findViewById(R.id.update_batches).performClick();
        idleUntil(edit::isFinishing);
        Map<String, Object> link = Backend.rows("batch_students").get(0);
        assertEquals(meera, link.get("student_id"));
        // The batch token of "Evening guitar", with the space turned into a dash.
        assertEquals("batch-Evening-guitar", link.get("batch_token"));
        Map<String, Object> fee = Backend.rows("payments").get(0);
        // The payment row stores total, paid and remaining as the strings 500, 200 and 300.
        assertEquals(List.of(meera, "500", "200", "300"), List.of(fee.get("student_id"), fee.get("total"), fee.get("paid"), fee.get("remaining")));
        // The teacher's staff row now names this batch by its row id and by its name.
        assertEquals(List.of(Backend.rows("batches").get(0).get("id"), "Evening guitar"),
                List.of(Backend.rows("staff").get(0).get("batches"), Backend.rows("staff").get(0).get("batch_name")));

        // the classes tab counts the batch's learner
        AppCompatActivity dashboard = start(AppCompatActivity.class, new Intent());
        // The classes tab is hosted in a plain AppCompatActivity rather than in its dashboard.
        LeadClassesFragment tab = new LeadClassesFragment();
        // commitNow attaches the fragment synchronously, so its view exists on the next line.
        dashboard.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View strings = row(tab.getView().findViewById(R.id.recyclerView_all_classes), 0);
        // The one learner assigned above is counted on the batch's row inside the class's row.
        assertEquals("1 learners", text(row(strings.findViewById(R.id.classBatchRecyclerView), 0), R.id.student_count));
    }
}
