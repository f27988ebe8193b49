/*
 * Changes the signed-in user's password through a three-field form and checks the stored result. A
 * fresh activity is built for each case on top of one seeded user. A valid change stores the new
 * password, and no request URL carries either password. A new password that is too short or
 * unmatched is refused on the screen. A wrong current password is refused after the server
 * answers, and the stored password stays as it was.
 */
package com.jalvodex.millioncenters.activity.profile_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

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

import java.util.List;
import java.util.Map;

/** Change the password from the account section. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest extends AppTest {

    private Activity a;

    @Before
    public void signedIn() {
        // The seeded password "secret123" is the current one that the submissions compare against.
        String id = Backend.insert("users", Map.of("fullname", "Asha Rao", "password", "secret123", "registered", "1"));
        QuickstartPreferences.setUserId(RuntimeEnvironment.getApplication(), id);
        a = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
    }

    /**
     * Fills the current, new and confirm fields in that order, then presses update.
     */
    private void submit(String current, String next, String confirm) {
        ((EditText) a.findViewById(R.id.enter_current_password)).setText(current);
        ((EditText) a.findViewById(R.id.enter_new_password)).setText(next);
        ((EditText) a.findViewById(R.id.enter_confirm_password)).setText(confirm);
        a.findViewById(R.id.update_password).performClick();
    }

    /**
     * Reads the password column of the only user row.
     */
    private static Object password() {
        return Backend.rows("users").get(0).get("password");
    }

    @Test
    public void changesThePassword() {
        List<String> urls = sentUrls();
        submit("secret123", "newsecret9", "newsecret9");
        idleUntil(a::isFinishing);
        assertEquals("newsecret9", password());
        // Both passwords contain "secret", so this one check shows that neither the old nor the
        // new password appears in any sent URL.
        assertTrue(urls.stream().noneMatch(url -> url.contains("secret")));
    }

    @Test
    public void wrongCurrentPasswordShortOrUnmatchedNewOneIsRefused() {
        // "short" has five characters, under the eight required, so the error is set on the
        // new-password layout before any request.
        submit("secret123", "short", "short");
        assertEquals("please enter minimum eight characters",
                ((TextInputLayout) a.findViewById(R.id.textInput_new_password)).getError().toString());
        submit("secret123", "newsecret9", "newsecret8");
        assertEquals("Password doesn't match", ShadowToast.getTextOfLatestToast());
        // "secret12" differs from the stored "secret123". The refusal comes from the server's
        // answer, so the toast is awaited.
        submit("secret12", "newsecret9", "newsecret9");
        idleUntil(() -> "Current password is incorrect".equals(ShadowToast.getTextOfLatestToast()));
        // The screen stays open, and the stored password is unchanged after all three refusals.
        assertFalse(a.isFinishing());
        assertEquals("secret123", password());
    }
}
