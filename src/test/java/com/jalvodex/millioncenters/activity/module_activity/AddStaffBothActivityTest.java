/*
 * Drives the four-step add-staff form (contact, address, details, review), opened with "from"
 * "lead". contact fills and submits step 1, and pastTheAddress also submits the address step once
 * its locality spinner has an adapter, leaving the form on details. The cases check that a
 * non-teaching member and a teacher are each stored as one staff row with the values chosen, that
 * a recreated activity still advances, and that a wrong number or missing experience keeps the
 * form on its step. tick handles the multi-select spinners, whose items appear in an AlertDialog.
 */
package com.jalvodex.millioncenters.activity.module_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;

import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.listeners.MultipleSelectionSpinner;
import com.jalvodex.millioncenters.standin.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

/** A non-teaching staff member added in four steps (the staff tab's "Add staff" opens it with "from" "lead"). */
@RunWith(RobolectricTestRunner.class)
public class AddStaffBothActivityTest extends StepsTest {

    private AppCompatActivity open() {
        // Sets the centre token before building, and the saved row's center_token is expected to
        // be that same "c1".
        QuickstartPreferences.setUserToken(RuntimeEnvironment.getApplication(), "c1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddStaffBothActivity.class).putExtra("from", "lead");
        return Robolectric.buildActivity(AddStaffBothActivity.class, intent).setup().get();
    }

    private static void contact(AppCompatActivity a, String number) {
        ((EditText) view(a, R.id.student_number)).setText(number);
        ((EditText) view(a, R.id.student_name)).setText("Meena Das");
        ((EditText) view(a, R.id.student_email)).setText("meena@mail.example");
        RecyclerView genders = view(a, R.id.genderRecyclerView);
        // Waits until the gender list has bound position 1 before tapping it.
        idleUntil(() -> genders.findViewHolderForAdapterPosition(1) != null);
        genders.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Tapping a gender rebinds the list; idling 100 ms lets the pick reach the form before
        // next is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));     // the list rebinds: the pick is told
        click(a, R.id.next_button);
    }

    /** The contact step with a valid number, and the address step once its states, cities and localities are loaded. */
    private static void pastTheAddress(AppCompatActivity a) {
        contact(a, "9876543210");
        Spinner localities = view(a, R.id.center_spinner_locality);
        idleUntil(() -> localities.getAdapter() != null);
        click(a, R.id.next_button);
    }

    /** Recreated on the first step, as when the device turns, the form still moves on to the address. */
    @Test
    public void theStepsMoveOnAfterTheScreenIsRecreated() {
        QuickstartPreferences.setUserToken(RuntimeEnvironment.getApplication(), "c1");
        // recreate() after setup() destroys and rebuilds the activity on step 1, as a rotation
        // would; contact must then still bring the pager to page 1.
        AppCompatActivity a = Robolectric.buildActivity(AddStaffBothActivity.class, new Intent().putExtra("from", "lead")).setup().recreate().get();
        contact(a, "9876543210");
        assertEquals(1, ((ViewPager) a.findViewById(R.id.step_pager)).getCurrentItem());
    }

    @Test
    public void nonTeachingStaffIsStoredWithTheDepartment() {
        AppCompatActivity a = open();
        pastTheAddress(a);
        ((Spinner) view(a, R.id.spinner_select_type)).setSelection(1);   // Non-Teaching
        ((Spinner) view(a, R.id.spinner_dapartment_name)).setSelection(2);  // Finance
        ((SeekBar) view(a, R.id.rangeSeekbar1)).setProgress(4);
        // Department position 2 is stored as staff_type "Finance", and seekbar progress 4 is
        // stored as the string "4".
        click(a, R.id.next_button);                                // details
        click(a, R.id.save_button);                                // review
        idleUntil(a::isFinishing);
        Map<String, Object> row = Backend.rows("staff").get(0);
        assertEquals("Meena Das", row.get("name"));
        assertEquals("Finance", row.get("staff_type"));
        assertEquals("4", row.get("experience"));
        assertEquals("c1", row.get("center_token"));
    }

    @Test
    public void aWrongNumberOrNoExperienceStaysOnTheStep() {
        AppCompatActivity a = open();
        // A five-digit number is refused with an error on the number field; the same screen is
        // then filled again with a valid number by pastTheAddress.
        contact(a, "12345");
        assertEquals("Wrong Mobile Number", String.valueOf(((EditText) view(a, R.id.student_number)).getError()));
        pastTheAddress(a);
        ((Spinner) view(a, R.id.spinner_select_type)).setSelection(1);
        // A type is chosen but the experience stays at zero, so next toasts and the details step,
        // which holds the seekbar, stays current.
        click(a, R.id.next_button);
        assertEquals("Please select Experience", ShadowToast.getTextOfLatestToast());
        assertTrue(step(a).findViewById(R.id.rangeSeekbar1) != null);
        assertTrue(Backend.rows("staff").isEmpty());
    }

    /** Ticks the item of a MultipleSelectionSpinner in its dialog, once its items are there. */
    private static void tick(MultipleSelectionSpinner spinner, String item) {
        // The dialog's items load later, so each poll opens the spinner, reads the item count and
        // dismisses the dialog; polling stops only once the list is non-empty.
        idleUntil(() -> {
            spinner.performClick();
            ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            ShadowDialog.getLatestDialog().dismiss();
            return items.getAdapter().getCount() > 0;
        });
        spinner.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int i = 0; i < dialog.getListView().getAdapter().getCount(); i++) {
            // Each item's toString is compared with the wanted text, and every match is ticked
            // through the spinner's own onClick, as a checkbox tap would be; no match ticks
            // nothing.
            if (item.equals(dialog.getListView().getAdapter().getItem(i).toString())) spinner.onClick(dialog, i, true);
        }
        dialog.dismiss();
        // Idles after the dismiss so the choice reaches the form before the caller reads lists
        // that depend on it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTeacherIsStoredWithTheBatchPickedOfAClass() {
        CoachingTest.signIn();
        // Seeds a Guitar class with two batches, "Morning" and "Morning 2"; the staff type spinner
        // is left alone and the row is expected to read "Teacher".
        CoachingTest.batch(CoachingTest.classWithBatch("Guitar", "Morning", -1, 60), "Morning 2", -1, 60);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddStaffBothActivity.class).putExtra("from", "lead");
        AppCompatActivity a = Robolectric.buildActivity(AddStaffBothActivity.class, intent).setup().get();
        pastTheAddress(a);
        ((SeekBar) view(a, R.id.rangeSeekbar1)).setProgress(6);
        tick(view(a, R.id.spinner_subject_name), "Guitar");
        Spinner classes = view(a, R.id.spinner_classes);
        // The class spinner fills only after the subject is ticked; the count must exceed one
        // before position 1 can be chosen.
        idleUntil(() -> classes.getAdapter() != null && classes.getAdapter().getCount() > 1);
        classes.setSelection(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        tick(view(a, R.id.spinner_batches_name), "Morning 2");
        click(a, R.id.next_button);                                // details
        click(a, R.id.save_button);                                // review
        idleUntil(a::isFinishing);
        Map<String, Object> row = Backend.rows("staff").get(0);
        assertEquals("Teacher", row.get("staff_type"));
        assertEquals("Guitar", row.get("subject"));
        assertEquals("Morning 2", row.get("batch_name"));
        // The batches field holds the id of the second seeded batch, the one named "Morning 2".
        assertEquals(Backend.rows("batches").get(1).get("id"), row.get("batches"));
    }
}
