/*
 * Drives the interests screen for three roles. A seeker's two picks are stored as a comma-joined
 * interestarea, and PermissionScreenActivity follows with the role as "page". A centre owner's
 * pick creates a centers row that carries the stored user token. An empty selection and a tutor's
 * four picks are both refused. The shared helper builds the screen, inserts a user, taps category
 * cards by position and then presses done.
 */
package com.jalvodex.millioncenters.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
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

/** The interests (categories read from the stand-in), with the role the role screens hand on as "user_type". */
@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest extends AppTest {

    /**
     * Cards are tapped in the given order, each only after its holder is bound; with no positions
     * it just presses done with nothing selected. The user is inserted after setup, so the test
     * relies on the screen reading the user id when done is pressed.
     */
    private Activity interests(String userType, int... categories) {
        Activity a = Robolectric.buildActivity(CategoryActivity.class, new Intent().putExtra("user_type", userType)).setup().get();
        QuickstartPreferences.setUserId(a, Backend.insert("users", Map.of("email", "asha@mail.example", "registered", "1")));
        RecyclerView list = a.findViewById(R.id.recyclerView_category);
        for (int c : categories) {
            idleUntil(() -> list.findViewHolderForAdapterPosition(c) != null);
            list.findViewHolderForAdapterPosition(c).itemView.findViewById(R.id.card_category_image).performClick();
        }
        a.findViewById(R.id.category_done).performClick();
        return a;
    }

    @Test
    public void seekersInterestsAreSavedAndLocationFollows() {
        Intent next = nextStarted(interests("Seeker", 0, 2));
        assertEquals(PermissionScreenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Seeker", next.getStringExtra("page"));
        // Positions 0 and 2 become Music and Art and Craft, joined by a comma with no space.
        assertEquals("Music,Art and Craft", Backend.rows("users").get(0).get("interestarea"));
    }

    @Test
    public void centresCategoryStartsItsListing() {
        Activity a = interests("Center_owner", 1);
        assertEquals("Center_owner", nextStarted(a).getStringExtra("page"));
        Map<String, Object> centre = Backend.rows("centers").get(0);
        // The new centre row's token equals the user token the screen stored, which ties the
        // listing to this account.
        assertEquals(QuickstartPreferences.getUserToken(a), centre.get("token"));
    }

    @Test
    public void noneOrMoreThanATutorsThreeAreRefused() {
        Activity a = interests("Seeker");
        assertEquals("Please select your activities",
                ((TextInputLayout) a.findViewById(R.id.textInput_category1)).getError().toString());
        // Four picks exceed the tutor's limit of three named in the toast, so no next screen
        // starts.
        Activity b = interests("Tutor", 0, 1, 2, 3);
        assertEquals("Please select min category is 1 or max is 3", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(b).getNextStartedActivity());
    }
}
