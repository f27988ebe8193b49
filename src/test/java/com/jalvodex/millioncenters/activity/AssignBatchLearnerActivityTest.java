/*
 * Checks that reassigning a learner moves their one batch link to the other batch the screen
 * offers. The test seeds three batches across two centres, links the student to b1, signs in as
 * centre c1 and opens the screen with the student as an extra keyed by the adapter's simple class
 * name. It then taps the assign button on the list's only row, waits for the screen to finish and
 * reads the link table.
 */
package com.jalvodex.millioncenters.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.AppTest;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.module_activity.UpdateStudentProfileActivityTest;
import com.jalvodex.millioncenters.adapter.LearnerDashboardAdapter;
import com.jalvodex.millioncenters.model.studentData.ResponseItem;
import com.jalvodex.millioncenters.standin.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/** A student moved to another batch of the centre (the learner list's "Assign batch"). */
@RunWith(RobolectricTestRunner.class)
public class AssignBatchLearnerActivityTest extends AppTest {

    /**
     * Inserts a batch row with fixed class, timing, days and duration; only the centre token,
     * batch token and name differ between the calls below.
     */
    private static void batch(String center, String token, String name) {
        Backend.insert("batches", Map.of("center_token", center, "batch_token", token, "batch_name", name,
                "class_name", "Maths", "class_token", "k1", "timings", "10:00", "days", "Mon,Wed", "duration", "1"));
    }

    @Test
    public void theStudentMovesToThePickedBatch() {
        batch("c1", "b1", "Morning");
        batch("c1", "b2", "Evening");
        // b3 belongs to centre c2, so it must not appear in c1's list.
        batch("c2", "b3", "Other centre");
        String id = Backend.insert("students", UpdateStudentProfileActivityTest.student("c1", "Asha"));
        Backend.insert("batch_students", Map.of("center_token", "c1", "batch_token", "b1", "student_id", id));
        // The user token is set to c1 before the screen is built, so its batch list is read for
        // c1, where b1 and b2 are the batches.
        QuickstartPreferences.setUserToken(RuntimeEnvironment.getApplication(), "c1");
        // Gson builds the student from JSON carrying the inserted id and the current batch b1,
        // which the screen receives as the learner to move.
        ResponseItem student = new com.google.gson.Gson().fromJson(
                "{\"id\":\"" + id + "\",\"name\":\"Asha\",\"batch_token\":\"b1\",\"student_guest\":\"0\"}", ResponseItem.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssignBatchLearnerActivity.class)
                .putExtra(LearnerDashboardAdapter.class.getSimpleName(), student);
        Activity a = Robolectric.buildActivity(AssignBatchLearnerActivity.class, intent).setup().get();
        RecyclerView list = a.findViewById(R.id.batchListRecyclerView);
        idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, list.getAdapter().getItemCount());     // the only other batch of c1
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.assignBatch).performClick();
        // The finish marks the end of the save; reading the table before it could still show the
        // old link.
        idleUntil(a::isFinishing);
        List<Map<String, Object>> links = Backend.rows("batch_students");
        // One row, not two, shows the link to b1 was replaced rather than a second link added.
        assertEquals(1, links.size());
        assertEquals("b2", links.get(0).get("batch_token"));
    }
}
