/*
 * Opens a stored teacher record in the four-step staff editor and checks both outcomes of the
 * load. The record is fetched by id and checked against the signed-in centre's token. In the first
 * case the edit walks every step, collapses two review sections and saves, so the edited name is
 * written back while the other columns are kept. In the second case a record belonging to another
 * centre yields a "Staff not found" toast: no form appears, and the screen stays open.
 */
package com.jalvodex.millioncenters.activity.module_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import androidx.appcompat.app.AppCompatActivity;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.model.getStaffData.TeacherlistItem;
import com.jalvodex.millioncenters.standin.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** A teacher's record edited through the four steps (TeachingAdapter's "Edit" opens it so). */
@RunWith(RobolectricTestRunner.class)
public class UpdateStaffProfileActivityTest extends StepsTest {

    /**
     * Builds a staff row for the given centre token. The values array alternates key and value, so
     * its length must stay even.
     */
    private static Map<String, String> teacher(String center) {
        Map<String, String> row = new HashMap<>();
        String[] values = {"center_token", center, "name", "Ravi Kumar", "mobile", "9876543210", "email", "ravi@mail.example",
                "gender", "Male", "address_line1", "12 Main Road", "address_line2", "", "country", "India", "state", "Delhi",
                "city", "New Delhi", "locality", "Saket", "zipcode", "110017", "staff_type", "Teacher", "experience", "5",
                "subject", "Maths,Physics", "batches", "", "batch_name", "", "image", ""};
        // Steps by two: index i is the column name and i + 1 is its value, so "center_token" maps
        // to the centre argument.
        for (int i = 0; i < values.length; i += 2) row.put(values[i], values[i + 1]);
        return row;
    }

    private AppCompatActivity open(String id) {
        // The signed-in centre is "c1". Rows inserted with "c1" are editable, and a "c2" row is
        // refused in anotherCentresStaffIsNotShown.
        QuickstartPreferences.setUserToken(RuntimeEnvironment.getApplication(), "c1");
        // The item carries only id and name; every other field shown in the form has to come from
        // the stored row.
        TeacherlistItem item = new Gson().fromJson("{\"id\":\"" + id + "\",\"name\":\"Ravi Kumar\"}", TeacherlistItem.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateStaffProfileActivity.class)
                .putExtra("teaching_data", item).putExtra("from", "dashboard");
        return Robolectric.buildActivity(UpdateStaffProfileActivity.class, intent).setup().get();
    }

    @Test
    public void editedNameIsStoredAndTheScreenCloses() {
        // The insert returns the new row's id, which is what open passes in the extra.
        String id = Backend.insert("staff", teacher("c1"));
        AppCompatActivity a = open(id);
        EditText name = view(a, R.id.student_name);
        assertEquals("Ravi Kumar", name.getText().toString());
        name.setText("Ravi K");
        click(a, R.id.next_button);        // contact
        click(a, R.id.next_button);        // address
        click(a, R.id.next_button);        // experience and subjects
        // On the review step, tapping each section header hides its detail panel; the two GONE
        // checks confirm the toggle.
        click(a, R.id.relative_student_data);
        assertEquals(View.GONE, view(a, R.id.student_detail_data).getVisibility());
        click(a, R.id.relative_address_data);
        assertEquals(View.GONE, view(a, R.id.student_address_data).getVisibility());
        click(a, R.id.save_button);        // review
        // Saving finishes the activity asynchronously, so the stored row is read only after
        // isFinishing turns true.
        idleUntil(a::isFinishing);
        // Only one staff row exists, so index 0 is the edited teacher. The untouched staff_type
        // and subject prove the save keeps the other fields.
        Map<String, Object> row = Backend.rows("staff").get(0);
        assertEquals("Ravi K", row.get("name"));
        assertEquals("Teacher", row.get("staff_type"));
        assertEquals("Maths,Physics", row.get("subject"));
    }

    @Test
    public void anotherCentresStaffIsNotShown() {
        String id = Backend.insert("staff", teacher("c2"));
        AppCompatActivity a = open(id);
        // Waits for the refusal toast, because the lookup answers after setup returns.
        idleUntil(() -> "Staff not found".equals(ShadowToast.getTextOfLatestToast()));
        // A null name field means no step form was ever attached, and the activity is left open
        // rather than closed.
        assertEquals(null, a.findViewById(R.id.student_name));
        assertFalse(a.isFinishing());
    }
}
