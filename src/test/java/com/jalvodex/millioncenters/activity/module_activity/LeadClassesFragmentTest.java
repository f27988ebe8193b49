/*
 * Hosts the classes tab fragment alone in a bare AppCompatActivity, after creating two classes in
 * Backend. The Strings class has one running batch and one that ended yesterday, and the Dance
 * class has one running batch. The tests check which batches each class row lists and which screen
 * each menu entry or row tap starts. They also check the rename form's checks and that removing a
 * class deletes its batches.
 */
package com.jalvodex.millioncenters.activity.module_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.activity.AddBatchNewActivity;
import com.jalvodex.millioncenters.fragment.leadDashboard.LeadClassesFragment;
import com.jalvodex.millioncenters.standin.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The module dashboard's classes tab: the classes with their running batches; rename and remove a class. */
@RunWith(RobolectricTestRunner.class)
public class LeadClassesFragmentTest extends CoachingTest {

    /**
     * Both fields are set in open() and then shared by the test bodies.
     */
    AppCompatActivity dashboard;
    RecyclerView classes;

    @Before
    public void open() {
        signIn();
        classWithBatch("Strings", "Evening guitar", -10, 30);
        // The offsets -90 and -1 give a batch that ended the day before, so it belongs under
        // Completed batches, not under the class row.
        batch("class-Strings", "Old guitar", -90, -1);
        classWithBatch("Dance", "Salsa basics", 0, 60);
        dashboard = start(AppCompatActivity.class, new Intent());
        LeadClassesFragment tab = new LeadClassesFragment();
        // commitNow attaches the fragment synchronously, so its view exists on the next line.
        dashboard.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        classes = tab.getView().findViewById(R.id.recyclerView_all_classes);
    }

    @Test
    public void listsTheClassesWithTheirRunningBatchesAndOpensOne() {
        View strings = row(classes, 0);
        assertEquals("Strings", ((TextView) strings.findViewById(R.id.class_name)).getText().toString());
        RecyclerView batches = strings.findViewById(R.id.classBatchRecyclerView);
        // Only the running batch is listed; the ended one appears only after choosing Completed
        // batches.
        assertEquals(1, batches.getAdapter().getItemCount());
        assertEquals("Evening guitar", ((TextView) row(batches, 0).findViewById(R.id.batch_name)).getText().toString());
        assertEquals(2, classes.getAdapter().getItemCount());

        strings.findViewById(R.id.textViewOptions).performClick();
        choose("Add batch");
        // getNextStartedActivity consumes the intent, so each started screen is read straight
        // after its click.
        assertEquals(AddBatchNewActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        strings.findViewById(R.id.textViewOptions).performClick();
        choose("Completed batches");
        AllCompletedBatches completed = start(AllCompletedBatches.class, shadowOf(dashboard).getNextStartedActivity());
        RecyclerView done = completed.findViewById(R.id.recyclerView_all_completed_batches);
        assertEquals("Old guitar", ((TextView) row(done, 0).findViewById(R.id.batch_name)).getText().toString());

        strings.performClick();
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(GetAllBatchesActivity.class.getName(), next.getComponent().getClassName());
        // Tapping the row itself opens the class's batches, keyed by the class token.
        assertEquals("class-Strings", next.getStringExtra("class_token"));
    }

    @Test
    public void renamesAClass() {
        row(classes, 0).findViewById(R.id.textViewOptions).performClick();
        choose("Edit class name");
        EditClassNameActivity rename = start(EditClassNameActivity.class, shadowOf(dashboard).getNextStartedActivity());
        EditText name = rename.findViewById(R.id.class_name);
        rename.findViewById(R.id.save_class_name).performClick();
        // Saving the unchanged name is refused with "No Changes" before the name is checked for
        // being empty.
        assertEquals("No Changes", ShadowToast.getTextOfLatestToast());
        name.setText("");
        rename.findViewById(R.id.save_class_name).performClick();
        assertEquals("Enter Class Name", ShadowToast.getTextOfLatestToast());

        name.setText("Guitar and strings");
        rename.findViewById(R.id.save_class_name).performClick();
        idleUntil(rename::isFinishing);
        // Strings is the first class, so its row is index 0 in classes.
        assertEquals("Guitar and strings", Backend.rows("classes").get(0).get("class_name"));
    }

    @Test
    public void removesAClassWithItsBatches() {
        // Row 1 is the Dance class, which has one batch.
        row(classes, 1).findViewById(R.id.textViewOptions).performClick();
        choose("Remove class");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> classes.getAdapter().getItemCount() == 1);
        // Dance and its batch are gone, and both Strings batches remain.
        assertEquals(1, Backend.rows("classes").size());
        assertEquals(2, Backend.rows("batches").size());
        assertTrue(Backend.rows("batches").stream().allMatch(b -> "class-Strings".equals(b.get("class_token"))));
    }
}
