/*
 * Drives the five-step add-student form (contact, address, class and batch, fee and payment,
 * review), opened with "from" "lead", and the single-page guest form. contactAndAddress fills the
 * first two steps and leaves the form on class and batch, and choose polls a spinner until the
 * wanted item is picked. The main case picks a seeded batch, attaches a gallery photo by answering
 * the result intents, works the fee fields and saves; it expects a students row, one
 * batch_students row and a payment. The other cases check that a missing batch or gender keeps the
 * form from moving on, including when the contact comes from a picked lead.
 */
package com.jalvodex.millioncenters.activity.module_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.StudentSuccessActivity;
import com.jalvodex.millioncenters.model.leadItems.getCurrentLead.LeadsItem;
import com.jalvodex.millioncenters.standin.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A student added in five steps (the learner list's and the dashboard sheet's "Add learner", "from" "lead"). */
@RunWith(RobolectricTestRunner.class)
public class AddStudentBothActivityTest extends StepsTest {

    private AppCompatActivity open() {
        QuickstartPreferences.setUserToken(RuntimeEnvironment.getApplication(), CoachingTest.CENTRE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddStudentBothActivity.class).putExtra("from", "lead");
        return Robolectric.buildActivity(AddStudentBothActivity.class, intent).setup().get();
    }

    /** Contact and address, up to the class and batch step. */
    private static void contactAndAddress(AppCompatActivity a) {
        Spinner countries = view(a, R.id.country_spinner);
        // Typing starts only once the country spinner has an adapter.
        idleUntil(() -> countries.getAdapter() != null);
        ((EditText) view(a, R.id.student_number)).setText("9876500001");
        ((EditText) view(a, R.id.student_name)).setText("Asha Rao");
        ((EditText) view(a, R.id.student_email)).setText("asha@mail.example");
        RecyclerView genders = view(a, R.id.genderRecyclerView);
        idleUntil(() -> genders.findViewHolderForAdapterPosition(1) != null);
        genders.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        click(a, R.id.next_button);
        Spinner country = view(a, R.id.center_country_spinner), state = view(a, R.id.center_spinner_state),
                city = view(a, R.id.center_spinner_city);
        for (int round = 0; round < 2; round++) {                  // again, in case a late list replaced a pick
            // The single & runs all three choose calls on every poll; && would stop at the first
            // spinner not yet picked and leave the others unpicked until a later poll.
            idleUntil(() -> choose(country, "India") & choose(state, "Delhi") & choose(city, "New Delhi"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));     // the picks are told
        }
        click(a, R.id.next_button);
    }

    /** Picks the item of a spinner once its list holds it; true once it is the one picked. */
    private static boolean choose(Spinner spinner, String item) {
        // The loop ends when there is no adapter yet, so an unfilled spinner just yields false.
        // setSelection is skipped when the item is already picked, so no repeat selection event
        // fires. For example, with items "Select" and "India" at position 0, it picks position 1.
        for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
            if (spinner.getAdapter().getItem(i).toString().equals(item) && spinner.getSelectedItemPosition() != i) spinner.setSelection(i);
        }
        // A null selection, or one whose text differs from the item, returns false, so the polling
        // caller keeps waiting.
        return spinner.getSelectedItem() != null && spinner.getSelectedItem().toString().equals(item);
    }

    @Test
    public void aStudentIsStoredWithTheBatchTheFeeAndThePhoto() throws Exception {
        CoachingTest.batch(CoachingTest.classWithBatch("Guitar", "Morning", -1, 60), "Morning 2", -1, 60);
        AppCompatActivity a = open();
        contactAndAddress(a);
        Spinner classes = view(a, R.id.spinner_assign_classes);
        // Polling picks "Morning 2" once the class spinner has an adapter; the class itself stays
        // at its default.
        idleUntil(() -> classes.getAdapter() != null && choose(view(a, R.id.spinner_assign_batches), "Morning 2"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        click(a, R.id.next_button);                                 // class and batch
        // The fee step opens with the total already set to "500".
        assertEquals("500", ((EditText) view(a, R.id.student_Amount1)).getText().toString());
        // With storage and camera permissions granted, the picture tap opens the source dialog,
        // whose item 1 is chosen next.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(a, R.id.student_user_pic);
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_item_list)).performItemClick(1);   // Gallery
        File f = File.createTempFile("pic", ".png");
        Files.write(f.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        // The gallery pick records a start-for-result intent and then a chooser start; the first
        // is kept to be answered, and the second is consumed so it is not taken as the next
        // started activity later.
        Intent pick = shadowOf((Activity) a).getNextStartedActivityForResult().intent;
        shadowOf((Activity) a).getNextStartedActivity();           // the chooser
        // Answering with RESULT_OK and the temp file's Uri sets the photo, which later shows up as
        // a non-empty image on the student row.
        shadowOf((Activity) a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        ((TextView) view(a, R.id.start_month)).setText("2030/1/15");
        ((TextView) view(a, R.id.end_month)).setText("2030/2/15");
        EditText total = view(a, R.id.student_Amount1);
        ((RadioButton) view(a, R.id.mode_partial)).setChecked(true);
        // In partial mode the total is cleared before 200 is typed as paid, so the empty-total
        // case is passed through; the total then returns to 500 before full mode is chosen.
        total.setText("");
        ((EditText) view(a, R.id.student_paid)).setText("200");    // no total yet: nothing is worked out
        total.setText("500");
        ((RadioButton) view(a, R.id.mode_full)).setChecked(true);
        total.setText("450");                                       // the fee agreed after the mode was chosen
        click(a, R.id.next_button);                                 // fee and payment
        click(a, R.id.save_button);                                 // review
        assertEquals(StudentSuccessActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        Map<String, Object> student = Backend.rows("students").get(0);
        assertEquals("Asha Rao", student.get("name"));
        assertTrue(String.valueOf(student.get("image")).length() > 0);
        assertEquals(1, Backend.rows("batch_students").size());
        // The single batch_students row carries the token of the picked batch.
        assertEquals("batch-Morning-2", Backend.rows("batch_students").get(0).get("batch_token"));
        // In full mode the payment takes the final total, 450, as paid, not the 200 typed while in
        // partial mode.
        assertEquals("450", Backend.rows("payments").get(0).get("paid"));
    }

    @Test
    public void noBatchPickedStaysOnTheBatchStep() {
        AppCompatActivity a = open();
        contactAndAddress(a);
        // Pressing next with no batch picked toasts "Select Batches", and the class spinner is
        // still in the current step.
        click(a, R.id.next_button);
        assertEquals("Select Batches", ShadowToast.getTextOfLatestToast());
        assertTrue(step(a).findViewById(R.id.spinner_assign_classes) != null);
    }

    @Test
    public void aLeadWithoutAGenderStillNeedsOne() {
        AppCompatActivity a = open();
        Spinner countries = view(a, R.id.country_spinner);
        idleUntil(() -> countries.getAdapter() != null);
        click(a, R.id.openLeadButton);
        LeadsItem lead = new Gson().fromJson("{name: 'Asha Rao', email: 'asha@mail.example', mobile: '9876500001', gender: ''}", LeadsItem.class);
        // openLeadButton starts a lead picker for result; it is answered with one LeadsItem, under
        // the extra "key", whose gender is empty, so the gender check still refuses next.
        shadowOf((Activity) a).receiveResult(shadowOf((Activity) a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("key", new ArrayList<>(List.of(lead))));
        click(a, R.id.next_button);
        assertEquals("Please select gender type", ShadowToast.getTextOfLatestToast());
    }

    /** AddStudentAsGuestActivity: no screen of the app starts it; started here as a plain screen. */
    @Test
    public void aGuestLearnerNeedsAGenderThenIsStoredAsGuest() {
        // The guest form refuses a save without a gender; once gender 0 is picked, the next save
        // finishes the screen and stores the student with student_guest "1".
        QuickstartPreferences.setUserToken(RuntimeEnvironment.getApplication(), CoachingTest.CENTRE);
        Activity a = Robolectric.buildActivity(AddStudentAsGuestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddStudentAsGuestActivity.class)).setup().get();
        Spinner countries = a.findViewById(R.id.country_spinner);
        idleUntil(() -> countries.getAdapter() != null);
        ((EditText) a.findViewById(R.id.student_number)).setText("9876500001");
        ((EditText) a.findViewById(R.id.student_name)).setText("Ravi Das");
        ((EditText) a.findViewById(R.id.student_email)).setText("ravi@mail.example");
        a.findViewById(R.id.save_button).performClick();
        assertEquals("Please select gender type", ShadowToast.getTextOfLatestToast());
        pick(a, R.id.genderRecyclerView, 0);
        a.findViewById(R.id.save_button).performClick();
        idleUntil(a::isFinishing);
        Map<String, Object> guest = Backend.rows("students").get(0);
        assertEquals("Ravi Das", guest.get("name"));
        assertEquals("1", guest.get("student_guest"));
    }
}
