/*
 * Edits the signed-in user's profile through its four edit screens and checks that each save is
 * stored. Each edit screen is started from the profile's button and then built from the recorded
 * intent. The personal, contact, interest and professional screens each validate input, save to
 * the user row and finish. A rebuilt profile then shows the stored values. A second case checks
 * that the personal screen refuses a blank name and a missing date.
 */
package com.jalvodex.millioncenters.activity.profile_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.jalvodex.millioncenters.AppTest;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.standin.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** My profile and its edit screens (personal, contact, interests, professional). */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest extends AppTest {

    /**
     * Replaced later by a rebuilt profile, so that the saved values are read back fresh.
     */
    private Activity profile;

    @Before
    public void signedIn() {
        // The seeded row gives "Music" as the one existing interest, and a placeholder date of
        // birth.
        String id = Backend.insert("users", Map.of("fullname", "Asha Rao", "email", "asha@mail.example", "mobileno", "9876543210",
                "gender", "Female", "dob", "0000-00-00", "about_me", "", "interestarea", "Music", "user_type", "Tutor",
                "pic", "", "registered", "1"));
        QuickstartPreferences.setUserId(RuntimeEnvironment.getApplication(), id);
        profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        TextView personal = profile.findViewById(R.id.profile_personal);
        // Waits until the loaded name is shown, so the edit screens start from stored data.
        idleUntil(() -> personal.getText().toString().startsWith("Asha Rao"));
    }

    /** Opens the edit screen of the profile's button as the profile starts it. */
    private Activity edit(int button) {
        // Performs the click, then builds whichever activity the profile started, so the test
        // follows the button's real target class.
        profile.findViewById(button).performClick();
        Intent intent = shadowOf(profile).getNextStartedActivity();
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A class name that cannot be loaded fails the test instead of being silently skipped.
            throw new AssertionError(e);
        }
    }

    /**
     * Waits for the category holder at position to be laid out, then taps its image card.
     */
    private static void tapCategory(Activity interest, int position) {
        RecyclerView list = interest.findViewById(R.id.category_item_list);
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.card_category_image).performClick();
    }

    /**
     * String.valueOf turns a missing column into "null", so assertions compare text rather than
     * failing on null.
     */
    private static String user(String column) {
        return String.valueOf(Backend.rows("users").get(0).get(column));
    }

    @Test
    public void editsAreStoredAndShownOnReturn() {
        Activity personal = edit(R.id.edit_personal);
        assertEquals("Asha Rao", ((EditText) personal.findViewById(R.id.enter_personal_name)).getText().toString());
        ((EditText) personal.findViewById(R.id.enter_personal_name)).setText("Asha R. Rao");
        ((TextView) personal.findViewById(R.id.show_calender_data)).setText("1990/5/17");
        ((EditText) personal.findViewById(R.id.about_me)).setText("Guitar teacher");
        personal.findViewById(R.id.save_personal_data).performClick();
        idleUntil(personal::isFinishing);
        assertEquals("Asha R. Rao", user("fullname"));
        assertEquals("1990/5/17", user("dob"));
        // The about-me text is read back from the preferences, not from the user row.
        assertEquals("Guitar teacher", QuickstartPreferences.getAboutMe(personal));

        Activity contact = edit(R.id.edit_contact);
        // The field asserted here holds the stored mobile number.
        assertEquals("9876543210", ((EditText) contact.findViewById(R.id.editText_email)).getText().toString());
        Spinner codes = contact.findViewById(R.id.country_spinner1);
        idleUntil(() -> codes.getAdapter() != null);
        ((EditText) contact.findViewById(R.id.enter_edit_Alt_Mobile)).setText("98765");
        contact.findViewById(R.id.save_contact_data).performClick();
        assertEquals("Enter correct Number", ((TextInputLayout) contact.findViewById(R.id.textInput_edit_Alt)).getError().toString());
        ((EditText) contact.findViewById(R.id.enter_edit_Alt_Mobile)).setText("9123456780");
        contact.findViewById(R.id.save_contact_data).performClick();
        idleUntil(contact::isFinishing);
        assertEquals("9123456780", user("alternate_number"));

        Activity interest = edit(R.id.edit_interest);
        tapCategory(interest, 0);
        // The first category is reported as already chosen, so tapping it again adds nothing.
        assertEquals("You have already Selected", ShadowToast.getTextOfLatestToast());
        tapCategory(interest, 1);
        interest.findViewById(R.id.save_interest_data).performClick();
        idleUntil(interest::isFinishing);
        // The second category is appended after the existing "Music" with a comma and a space.
        assertTrue(user("interestarea").startsWith("Music, "));

        Activity professional = edit(R.id.edit_professional);
        Spinner professions = professional.findViewById(R.id.professinal_data);
        idleUntil(() -> professions.getAdapter() != null);
        // Position 1 of the profession spinner is stored as "Teacher".
        professions.setSelection(1);
        // Runs the selection listener queued on the main looper before the company is typed and
        // saved.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) professional.findViewById(R.id.enter_professional_company)).setText("Rao Music");
        professional.findViewById(R.id.save_professional_data).performClick();
        idleUntil(professional::isFinishing);
        assertEquals("Teacher", user("profession"));
        assertEquals("Rao Music", user("company"));

        // A new profile instance reloads from the stored row, proving the saves are shown on
        // return.
        profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        TextView shown = profile.findViewById(R.id.profile_professional);
        idleUntil(() -> shown.getText().toString().startsWith("Teacher"));
        assertTrue(shown.getText().toString().contains("Rao Music"));
        assertEquals(user("interestarea"), ((TextView) profile.findViewById(R.id.profile_interest)).getText().toString());
    }

    @Test
    public void personalDetailsNeedANameAndADate() {
        Activity personal = edit(R.id.edit_personal);
        ((EditText) personal.findViewById(R.id.enter_personal_name)).setText("  ");
        personal.findViewById(R.id.save_personal_data).performClick();
        assertEquals("Enter your name", ((TextInputLayout) personal.findViewById(R.id.textInput_personal_name)).getError().toString());
        ((EditText) personal.findViewById(R.id.enter_personal_name)).setText("Asha");
        ((TextView) personal.findViewById(R.id.show_calender_data)).setText("Not Available");
        personal.findViewById(R.id.save_personal_data).performClick();
        assertEquals("Please select date", ShadowToast.getTextOfLatestToast());
        assertFalse(personal.isFinishing());
        // Neither refused save reached the stored row.
        assertEquals("Asha Rao", user("fullname"));
    }
}
