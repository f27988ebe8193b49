/*
 * Tests the gender step: a valid pick saves the user's gender and opens the role screen, while no
 * pick, or a pick for an unknown user, keeps the screen open with a toast.
 */
package com.jalvodex.millioncenters.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.jalvodex.millioncenters.AppTest;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.standin.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The gender, after the referral step (RegisterReferalActivity opens it without extras). */
@RunWith(RobolectricTestRunner.class)
public class GenderActivityTest extends AppTest {

    /**
     * The user id is stored after setup, so the screen has to read it when next is pressed.
     */
    private Activity gender(String userId) {
        Activity a = Robolectric.buildActivity(GenderActivity.class).setup().get();
        QuickstartPreferences.setUserId(a, userId);
        return a;
    }

    @Test
    public void pickedGenderIsSavedAndTheRoleFollows() {
        Activity a = gender(Backend.insert("users", Map.of("email", "asha@mail.example", "registered", "1")));
        // Position 2 in the gender list becomes "Other".
        pick(a, R.id.recyclerView_gender, 2);
        a.findViewById(R.id.gender_next).performClick();
        assertEquals(DefineRoleActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertEquals("Other", Backend.rows("users").get(0).get("gender"));
    }

    @Test
    public void noChoiceOrServerStatusZeroStaysHere() {
        // "99" names no inserted users row, so the save is expected to come back with status zero.
        Activity a = gender("99");
        a.findViewById(R.id.gender_next).performClick();
        assertEquals("Please select Gender", ShadowToast.getTextOfLatestToast());
        pick(a, R.id.recyclerView_gender, 1);
        a.findViewById(R.id.gender_next).performClick();
        // This toast follows the server's reply, so the test waits for it rather than reading it
        // at once.
        idleUntil(() -> "something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
