/*
 * Tests that reach SettingsActivity through MainActivity's settings menu item with a logged-in
 * user. start() turns any started intent into a set-up activity of the class that the intent
 * names, so a test can follow a chain of screens. The first test logs out through a confirmation
 * dialog, checks that the stored user id and login status are cleared, then logs back in with
 * email and password. The second opens the account screen, checks the user's name and referral
 * code, and checks that each account entry opens its own screen.
 */
package com.jalvodex.millioncenters.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jalvodex.millioncenters.AppTest;
import com.jalvodex.millioncenters.LoginActivity;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.ReferralActivity;
import com.jalvodex.millioncenters.SelectLanguageActivity;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.learning.LearningFreeVideoActivity;
import com.jalvodex.millioncenters.activity.profile_activity.ChangePasswordActivity;
import com.jalvodex.millioncenters.activity.profile_activity.ProfileActivity;
import com.jalvodex.millioncenters.standin.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** (log out, log back in) and the way to the account's screens: dashboard menu -> settings -> account section. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest extends AppTest {

    /**
     * The class is loaded by the name in the intent's component. An unknown name fails the test as
     * an AssertionError instead of a checked exception.
     */
    private static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Stores the user id and login status "1" before the menu click, then returns the screen that
     * the settings item starts.
     */
    private static Activity loggedIn(String id) {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        QuickstartPreferences.setUserId(main, id);
        QuickstartPreferences.setLoginStatus(main, "1");
        shadowOf(main).clickMenuItem(R.id.action_settings);
        return start(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void logoutReturnsToTheStartAndLoggingBackInWorks() {
        String id = Backend.insert("users", Map.of("fullname", "Asha Rao", "email", "asha@mail.example", "password", "secret123", "registered", "1"));
        Activity settings = loggedIn(id);
        // Logging out asks for confirmation first; the positive dialog button confirms it.
        settings.findViewById(R.id.logout_layout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Activity start = start(nextStarted(settings));
        assertEquals(SelectUserActivity.class, start.getClass());
        // Both preferences are expected to be empty strings after logout, not missing values.
        assertEquals("", QuickstartPreferences.getUserId(start));
        assertEquals("", QuickstartPreferences.getLoginStatus(start));

        start.findViewById(R.id.sign_in_button).performClick();
        Activity login = start(shadowOf(start).getNextStartedActivity());
        assertEquals(LoginActivity.class, login.getClass());
        ((EditText) login.findViewById(R.id.login_number)).setText("asha@mail.example");
        ((EditText) login.findViewById(R.id.login_password)).setText("secret123");
        // The email is typed into login_number, so login accepts an email in that field.
        login.findViewById(R.id.login_account_button).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        // Logging back in restores the same user row's id.
        assertEquals(id, QuickstartPreferences.getUserId(login));
    }

    @Test
    public void accountShowsTheUserAndOpensTheAccountsScreens() {
        String id = Backend.insert("users", Map.of("fullname", "Asha Rao", "email", "asha@mail.example", "user_type", "Seeker",
                "referral_code", "ASHA1", "registered", "1"));
        Activity settings = loggedIn(id);
        settings.findViewById(R.id.account_layout).performClick();
        Activity account = start(shadowOf(settings).getNextStartedActivity());
        TextView name = account.findViewById(R.id.profile_name);
        // The name is filled in after the screen opens, so the test waits for non-empty text
        // before comparing.
        idleUntil(() -> name.getText().length() > 0);
        assertEquals("Asha Rao", name.getText().toString());
        // Opening the account screen stores the user row's referral code in the preferences.
        assertEquals("ASHA1", QuickstartPreferences.getUserReferalCode(account));

        // Map.of gives no fixed iteration order. This does not matter here, because each click is
        // checked against the intent it starts just before the next click.
        Map<Integer, Class<?>> entries = Map.of(R.id.profile_language, SelectLanguageActivity.class,
                R.id.profile_learning_mode, Selected_Mode.class, R.id.profile_referral, ReferralActivity.class,
                R.id.profile_change_password, ChangePasswordActivity.class, R.id.profile_settings, SettingsActivity.class,
                R.id.profile_my_profile, ProfileActivity.class, R.id.profile_free_videos, LearningFreeVideoActivity.class);
        entries.forEach((entry, screen) -> {
            account.findViewById(entry).performClick();
            Intent next = shadowOf(account).getNextStartedActivity();
            assertEquals(screen.getName(), next.getComponent().getClassName());
        });
        // Language is clicked again only to read its user_type extra, which carries the user row's
        // "Seeker".
        account.findViewById(R.id.profile_language).performClick();
        assertEquals("Seeker", shadowOf(account).getNextStartedActivity().getStringExtra("user_type"));
    }
}
