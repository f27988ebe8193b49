/*
 * Checks the three-step add-class form opened with "from" "dashboardClass". Step 1 takes a subject
 * and a class name, step 2 a batch name, fee, dates, time and weekdays, and step 3 shows a summary
 * and saves. The fragments addClasses1 to addClasses3 are read from the activity, and shown tells
 * which one is on screen. A valid pass stores one classes row and one batches row that share
 * class_token, starts ClassSuccessActivity and finishes; bad input keeps the form on its step or
 * is refused at save.
 */
package com.jalvodex.millioncenters.activity.module_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.activity.ClassSuccessActivity;
import com.jalvodex.millioncenters.standin.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Add a class with its first batch in three steps (the classes tab's "add class"). */
@RunWith(RobolectricTestRunner.class)
public class AddClassesBothActivityTest extends CoachingTest {

    /**
     * Rebuilt in open before every case, so each case starts on step 1 with an empty form.
     */
    AddClassesBothActivity screen;

    @Before
    public void open() {
        // Signs in before the activity is started, so the form reads the signed-in centre when it
        // loads.
        signIn();
        screen = start(AddClassesBothActivity.class, new Intent().putExtra("from", "dashboardClass"));
    }

    /** Step 1 with the listing's subject picked, step 2 filled but for the days; returns on step 2. */
    private void fillSteps(String start, String end) {
        Spinner subjects = screen.addClasses1.getView().findViewById(R.id.add_subject_name);
        // The subject spinner fills later, so its adapter is awaited; the last entry is "Others".
        idleUntil(() -> subjects.getAdapter() != null);
        assertEquals("Others", subjects.getAdapter().getItem(subjects.getAdapter().getCount() - 1));
        // Position 1 is the listing's subject, which the saved class stores as "Piano".
        subjects.setSelection(1);
        type(screen.addClasses1, R.id.add_class_name, "Strings");
        click(screen.addClasses1, R.id.next_button);
        assertTrue(shown(screen.addClasses2));
        type(screen.addClasses2, R.id.enter_subjects, "Morning piano");
        type(screen.addClasses2, R.id.enter_FEE, "1200");
        // Dates come from the caller so a case can give an end before the start; days are left out
        // so each case picks its own.
        type(screen.addClasses2, R.id.start_BatchDate, start);
        type(screen.addClasses2, R.id.end_BatchDate, end);
        type(screen.addClasses2, R.id.open_Timing, "09:30 AM");
    }

    @Test
    public void addsTheClassWithItsFirstBatch() {
        fillSteps(day(1), day(90));
        // Weekday positions 1 and 3 give "Mon,Wed", which is shown on step 3 and stored as the
        // batch's days.
        pickDays(screen.addClasses2, R.id.week_daysRecyclerView, 1, 3);
        click(screen.addClasses2, R.id.next_button);
        assertTrue(shown(screen.addClasses3));
        assertEquals("Mon,Wed", ((android.widget.TextView) screen.addClasses3.getView().findViewById(R.id.show_weekDays)).getText().toString());
        click(screen.addClasses3, R.id.save_button);

        Intent next = nextStarted(screen);
        assertEquals(ClassSuccessActivity.class.getName(), next.getComponent().getClassName());
        Map<String, Object> cls = Backend.rows("classes").get(0);
        assertEquals("Strings", cls.get("class_name"));
        assertEquals("Piano", cls.get("subject"));
        Map<String, Object> batch = Backend.rows("batches").get(0);
        // The batch_token handed to the success screen is the token of the stored batch.
        assertEquals(next.getStringExtra("batch_token"), batch.get("batch_token"));
        assertEquals(cls.get("class_token"), batch.get("class_token"));
        assertEquals("Morning piano", batch.get("batch_name"));
        assertEquals("1200", batch.get("fees"));
        // No currency is typed anywhere in the form, yet the batch is stored with "INR".
        assertEquals("INR", batch.get("currency"));
        assertEquals("Mon,Wed", batch.get("days"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void stepsLeftEmptyOrAnEndBeforeTheStartAreRefused() {
        click(screen.addClasses1, R.id.next_button);
        assertEquals("Enter Class Name", ((EditText) screen.addClasses1.getView().findViewById(R.id.add_class_name)).getError());
        assertFalse(shown(screen.addClasses2));

        Spinner subjects = screen.addClasses1.getView().findViewById(R.id.add_subject_name);
        idleUntil(() -> subjects.getAdapter() != null);
        // Choosing the last entry, "Others", makes the typed-subject field required, so a class
        // name alone is refused with "Enter Subjects".
        subjects.setSelection(subjects.getAdapter().getCount() - 1);
        type(screen.addClasses1, R.id.add_class_name, "Strings");
        click(screen.addClasses1, R.id.next_button);
        assertEquals("Enter Subjects", ((EditText) screen.addClasses1.getView().findViewById(R.id.enter_subject_name)).getError());
        assertFalse(shown(screen.addClasses2));

        // An end on day 2 with a start on day 10 still passes step 2's own checks; only the
        // missing weekdays stop it here.
        fillSteps(day(10), day(2));
        click(screen.addClasses2, R.id.next_button);
        assertEquals("Please select week days", ShadowToast.getTextOfLatestToast());
        assertFalse(shown(screen.addClasses3));

        pickDays(screen.addClasses2, R.id.week_daysRecyclerView, 5);
        click(screen.addClasses2, R.id.next_button);
        // The date order is checked only on save in step 3: that save toasts, writes no class and
        // leaves the activity open.
        click(screen.addClasses3, R.id.save_button);
        idleUntil(() -> "End date cannot be before start date".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Backend.rows("classes").isEmpty());
        assertFalse(screen.isFinishing());
    }
}
