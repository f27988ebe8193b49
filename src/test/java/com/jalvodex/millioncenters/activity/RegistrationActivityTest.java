/*
 * Tests account registration. The register helper fills the details form for a fresh users row and
 * taps register. One test follows through the referral step to the gender screen, and the other
 * checks the errors that stop the flow. The user id goes into QuickstartPreferences after the
 * screen is set up, and the country code +91 must reach preferences before the fields are filled
 * and submitted.
 */
package com.jalvodex.millioncenters.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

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

import java.util.List;
import java.util.Map;

/** The account's details (RegistrationActivity, as CreateAccountFragment opens it) and the referral step without a code. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest extends AppTest {

    /**
     * Each call inserts a new users row with the same email and answers the screen after the tap,
     * leaving the next screen or error for the caller to check.
     */
    private Activity register(String mobile, String password) {
        String id = Backend.insert("users", Map.of("email", "asha@mail.example"));
        Activity a = Robolectric.buildActivity(RegistrationActivity.class,
                new Intent().putExtra("email", "asha@mail.example")).setup().get();
        QuickstartPreferences.setUserId(a, id);
        idleUntil(() -> QuickstartPreferences.getCountryCode(a).equals("+91"));
        ((EditText) a.findViewById(R.id.edit_firstName)).setText("Asha Rao");
        ((EditText) a.findViewById(R.id.edit_mobNo)).setText(mobile);
        ((EditText) a.findViewById(R.id.edit_password)).setText(password);
        a.findViewById(R.id.register_button).performClick();
        return a;
    }

    @Test
    public void detailsThenReferralStepRegisterTheAccountAndOpenGender() {
        // The referral intent carries the country code without its plus sign: +91 in preferences
        // arrives as 91.
        Intent referral = nextStarted(register("9876543210", "secret123"));
        assertEquals(RegisterReferalActivity.class.getName(), referral.getComponent().getClassName());
        assertEquals("91", referral.getStringExtra("countryCode"));
        // The URLs sent so far are taken once the details have been submitted; later none of them
        // may contain the password.
        List<String> urls = sentUrls();
        Activity r = Robolectric.buildActivity(RegisterReferalActivity.class, referral).setup().get();
        // Choosing position 1 on the referral list and saving is enough to finish registration and
        // open the gender screen.
        pick(r, R.id.recyclerView_Referal, 1);
        r.findViewById(R.id.saveReferalcode).performClick();
        assertEquals(GenderActivity.class.getName(), nextStarted(r).getComponent().getClassName());
        Map<String, Object> user = Backend.rows("users").get(0);
        // By the time the gender screen opens, the row is marked registered and holds the
        // password, full name and mobile number.
        assertEquals("1", user.get("registered"));
        assertEquals("secret123", user.get("password"));
        // The password reaches Backend, yet it appears in no request URL.
        assertTrue(urls.stream().noneMatch(url -> url.contains("secret123")));
        assertEquals("Asha Rao", user.get("fullname"));
        assertEquals("9876543210", user.get("mobileno"));
        assertEquals("Asha Rao", QuickstartPreferences.getUserName(r));
    }

    @Test
    public void shortPasswordOrTakenNumberStopsHere() {
        // A five-letter password fails the eight-character minimum, shown as the error on the
        // password's TextInputLayout.
        Activity a = register("9876543210", "short");
        assertEquals("Please enter minimum eight character",
                ((TextInputLayout) a.findViewById(R.id.textInput_password)).getError().toString());
        // An already registered user with number 9000000001 makes the second attempt toast Mobile
        // number already registered and start no screen.
        Backend.insert("users", Map.of("email", "ravi@mail.example", "mobileno", "9000000001", "registered", "1"));
        Activity b = register("9000000001", "secret123");
        idleUntil(() -> "Mobile number already registered".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(b).getNextStartedActivity());
    }
}
