/*
 * Checks how each role screen records the chosen role and moves on. The choose helper builds a
 * screen, picks a role row and presses next. When a user type is expected, it checks that the
 * interests screen starts with that type and that both the users row and the preferences hold it.
 * Item 0 on DefineRoleActivity leads to TermsConditionActivity instead, and that screen's own list
 * then gives Center_owner.
 */
package com.jalvodex.millioncenters.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.jalvodex.millioncenters.AppTest;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.TermsConditionActivity;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.standin.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The role: a seeker (DefineRoleActivity "No"), or a tutor or centre (TermsConditionActivity, BecomeCenterActivity). */
@RunWith(RobolectricTestRunner.class)
public class DefineRoleActivityTest extends AppTest {

    /** Picks the item, goes on and returns the interests screen's Intent after the stored user type was checked. */
    private Intent choose(Class<? extends Activity> screen, Intent intent, int item, int next, String userType) {
        Activity a = Robolectric.buildActivity(screen, intent).setup().get();
        // The assertions read users row 0, so this fixed id has to name the row the test inserts.
        QuickstartPreferences.setUserId(a, "1");
        pick(a, R.id.recyclerView_role, item);
        a.findViewById(next).performClick();
        Intent started = nextStarted(a);
        // A null user type skips the checks, for a step that leads to another screen rather than
        // to interests.
        if (userType != null) {
            assertEquals(CategoryActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(userType, started.getStringExtra("user_type"));
            // Every call updates the same users row, so row 0 shows the latest role each time.
            assertEquals(userType, Backend.rows("users").get(0).get("user_type"));
            assertEquals(userType, QuickstartPreferences.getRoleUserType(a));
        }
        return started;
    }

    @Test
    public void seekerTutorOrCentreIsSavedAndInterestsFollow() {
        Backend.insert("users", Map.of("email", "asha@mail.example", "registered", "1"));
        choose(DefineRoleActivity.class, new Intent(), 1, R.id.role_next, "Seeker");
        Intent terms = choose(DefineRoleActivity.class, new Intent(), 0, R.id.role_next, null);
        assertEquals(TermsConditionActivity.class.getName(), terms.getComponent().getClassName());
        // The terms screen is built from the exact Intent DefineRoleActivity started, so any
        // extras it carries reach it.
        choose(TermsConditionActivity.class, terms, 1, R.id.role_next, "Center_owner");
        // On BecomeCenterActivity, item 0 gives Tutor.
        choose(BecomeCenterActivity.class, new Intent(), 0, R.id.role_next, "Tutor");
    }

    @Test
    public void noRolePickedIsAskedFor() {
        Activity a = Robolectric.buildActivity(DefineRoleActivity.class).setup().get();
        a.findViewById(R.id.role_next).performClick();
        assertEquals("Please select Role", ShadowToast.getTextOfLatestToast());
    }
}
