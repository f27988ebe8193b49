/*
 * Drives the language picker as the account section opens it for a Seeker. Saving with nothing
 * picked is refused. Two picked rows are then saved to the user's row, and the next screen opens.
 */
package com.jalvodex.millioncenters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.TestActivity;
import com.jalvodex.millioncenters.standin.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Pick languages (as the account section opens it, with the user's type). */
@RunWith(RobolectricTestRunner.class)
public class SelectLanguageActivityTest extends AppTest {

    @Test
    public void pickedLanguagesAreSavedThenTheWelcomeOpens() {
        String id = Backend.insert("users", Map.of("fullname", "Asha Rao", "user_type", "Seeker", "registered", "1"));
        QuickstartPreferences.setUserId(RuntimeEnvironment.getApplication(), id);
        // The screen gets the user type from the user_type extra, while the user id comes from the
        // stored preference.
        Activity a = Robolectric.buildActivity(SelectLanguageActivity.class, new Intent().putExtra("user_type", "Seeker")).setup().get();

        a.findViewById(R.id.select_language).performClick();
        assertEquals("Please select your language", ((TextInputLayout) a.findViewById(R.id.textInput_category1)).getError().toString());
        // The refusal starts no activity.
        assertNull(shadowOf(a).getNextStartedActivity());

        RecyclerView languages = a.findViewById(R.id.recyclerView_language);
        // The language rows come from a request, so the looper runs until at least three are
        // bound.
        idleUntil(() -> languages.getChildCount() >= 3);
        languages.getChildAt(0).performClick();
        languages.getChildAt(2).performClick();
        a.findViewById(R.id.select_language).performClick();
        assertEquals(TestActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        // Rows 0 and 2 are saved as English,French in list order, and the skipped second row is
        // left out.
        assertEquals("English,French", Backend.rows("users").get(0).get("language"));
    }
}
