/*
 * Edits a stored student through a two-step form, contact then address, and checks what is saved.
 * Moving back and forward between the steps keeps an edited number until the final save writes it.
 * Picking another state reloads the city and locality lists, and the old city and locality are
 * stored as empty strings. An invalid mobile number stops the first step with a field error, so
 * the form never reaches the address step.
 */
package com.jalvodex.millioncenters.activity.module_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.model.studentData.ResponseItem;
import com.jalvodex.millioncenters.standin.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** A student's record edited in two steps (the learner lists' "Edit" opens it with "student_data"). */
@RunWith(RobolectricTestRunner.class)
public class UpdateStudentProfileActivityTest extends StepsTest {

    /**
     * Public so other tests can seed a student row. The pair layout is the same as in the staff
     * test: the key at an even index and its value at the next one.
     */
    public static Map<String, String> student(String center, String name) {
        Map<String, String> row = new HashMap<>();
        String[] values = {"center_token", center, "name", name, "mobile", "9876500001", "country_code", "91",
                "email", "asha@mail.example", "gender", "Female", "address_line1", "4 Lake View", "address_line2", "",
                "country", "India", "state", "Delhi", "city", "New Delhi", "locality", "Saket", "zipcode", "110017",
                "image", "", "student_guest", "0"};
        for (int i = 0; i < values.length; i += 2) row.put(values[i], values[i + 1]);
        return row;
    }

    private AppCompatActivity open(String id) {
        QuickstartPreferences.setUserToken(RuntimeEnvironment.getApplication(), "c1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateStudentProfileActivity.class)
                .putExtra("student_data", new ResponseItem("", id, "Asha")).putExtra("from", "dashboard");
        return Robolectric.buildActivity(UpdateStudentProfileActivity.class, intent).setup().get();
    }

    @Test
    public void editedContactIsStoredAndTheScreenCloses() {
        String id = Backend.insert("students", student("c1", "Asha"));
        AppCompatActivity a = open(id);
        EditText number = view(a, R.id.student_number);
        assertEquals("9876500001", number.getText().toString());
        number.setText("9876500002");
        // Goes forward, back and forward again before the last next saves. The stored "9876500002"
        // shows the edit survives the round trip between steps.
        click(a, R.id.next_button);                 // contact
        click(a, R.id.previous_button);             // address: back to the contact
        click(a, R.id.next_button);
        click(a, R.id.next_button);
        idleUntil(a::isFinishing);
        assertEquals("9876500002", Backend.rows("students").get(0).get("mobile"));
        assertEquals("Student updated successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anotherStateDropsTheCityAndLocalityOfTheOldOne() {
        String id = Backend.insert("students", student("c1", "Asha"));
        AppCompatActivity a = open(id);
        click(a, R.id.next_button);                 // contact
        Spinner state = view(a, R.id.center_spinner_state), city = view(a, R.id.center_spinner_city),
                locality = view(a, R.id.center_spinner_locality);
        // Waits until the saved city "New Delhi" is selected, so the state change below replaces a
        // loaded address rather than racing it.
        idleUntil(() -> "New Delhi".equals(String.valueOf(city.getSelectedItem())));
        // Scans the state spinner for "Maharashtra" and selects it by position.
        for (int i = 0; i < state.getCount(); i++) if (state.getItemAtPosition(i).equals("Maharashtra")) state.setSelection(i);
        // Three city entries (the placeholder plus two cities) and a single locality entry show
        // both dependent lists were rebuilt for the new state.
        idleUntil(() -> city.getAdapter().getCount() == 3 && locality.getAdapter() != null && locality.getAdapter().getCount() == 1);   // Select city, Mumbai, Pune
        // Advances the main looper clock by 300 ms so delayed work queued by the selection runs
        // before the step is left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        click(a, R.id.next_button);
        idleUntil(a::isFinishing);
        Map<String, Object> row = Backend.rows("students").get(0);
        assertEquals("Maharashtra", row.get("state"));
        // Neither city nor locality was chosen after the state change, so both are stored as empty
        // strings rather than keeping New Delhi and Saket.
        assertEquals("", row.get("city"));
        assertEquals("", row.get("locality"));
    }

    @Test
    public void aWrongNumberIsNotSent() {
        String id = Backend.insert("students", student("c1", "Asha"));
        AppCompatActivity a = open(id);
        EditText number = view(a, R.id.student_number);
        number.setText("12345");
        click(a, R.id.next_button);
        // "12345" has only five digits, so the number field carries an error instead of the form
        // moving on.
        assertEquals("Wrong Mobile Number", String.valueOf(number.getError()));
        // The first step has no previous button. Its absence confirms the form stayed on that
        // step, with nothing sent.
        assertNull(step(a).findViewById(R.id.previous_button));
    }
}
