/*
 * One test for Selected_Mode. It inserts a registered user whose stored preferred_mode is "online"
 * and makes that user current. It then opens the screen, which shows two mode rows with the first
 * one checked. Clicking the second row and pressing save writes both modes back to the user row
 * and finishes the screen.
 */
package com.jalvodex.millioncenters.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.AppTest;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.standin.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Pick learning modes; the stored ones come back checked. */
@RunWith(RobolectricTestRunner.class)
public class Selected_ModeTest extends AppTest {

    @Test
    public void storedModeIsCheckedAndThePickedModesAreSaved() {
        // Backend.insert returns the new row's id, which becomes the current user id.
        String id = Backend.insert("users", Map.of("fullname", "Asha Rao", "preferred_mode", "online", "registered", "1"));
        QuickstartPreferences.setUserId(RuntimeEnvironment.getApplication(), id);
        Activity a = Robolectric.buildActivity(Selected_Mode.class).setup().get();
        RecyclerView modes = a.findViewById(R.id.recyclerView_selected_mode);
        // Exactly two rows are expected, one for each mode the screen offers.
        idleUntil(() -> modes.getChildCount() == 2);
        assertTrue(((CheckBox) modes.getChildAt(0).findViewById(R.id.radio_yes)).isChecked());

        // The whole row is clicked, not its CheckBox, to select the second mode.
        modes.getChildAt(1).performClick();
        a.findViewById(R.id.save_data).performClick();
        idleUntil(a::isFinishing);
        // Worked value: "online" was already stored, and the picked "in classroom" follows it
        // after a comma, in row order.
        assertEquals("online,in classroom", Backend.rows("users").get(0).get("preferred_mode"));
    }
}
