package com.jalvodex.millioncenters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.standin.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** My referral code and the users who signed up with it; applying another user's code. */
@RunWith(RobolectricTestRunner.class)
public class ReferralActivityTest extends AppTest {

    /**
     * Both values are stored before the screen is built, so that the screen starts as this user.
     */
    private static Activity referralOf(String id, String code) {
        QuickstartPreferences.setUserId(RuntimeEnvironment.getApplication(), id);
        QuickstartPreferences.setUserReferalCode(RuntimeEnvironment.getApplication(), code);
        return Robolectric.buildActivity(ReferralActivity.class).setup().get();
    }

    private static String apply(Activity a, String code) {
        ((EditText) a.findViewById(R.id.enter_referral_code)).setText(code);
        a.findViewById(R.id.referral_button).performClick();
        // The answer comes back asynchronously, so the looper runs until a toast appears.
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        String message = ShadowToast.getTextOfLatestToast();
        // Clearing the toasts makes the next apply() wait for its own toast rather than return
        // this one.
        ShadowToast.reset();
        return message;
    }

    @Test
    public void showsWhoSignedUpWithMyCodeAndAppliesAnothersCode() {
        String asha = Backend.insert("users", Map.of("fullname", "Asha Rao", "referral_code", "ASHA1", "pic", "assets/seed/avatar.png", "registered", "1"));
        // Ravi signed up with Asha's code, so Asha has one referral, while Meena has none yet.
        Backend.insert("users", Map.of("fullname", "Ravi Kumar", "referral_code", "RAVI2", "referred_by", asha, "pic", "assets/seed/avatar.png", "registered", "1"));
        String meena = Backend.insert("users", Map.of("fullname", "Meena Iyer", "referral_code", "MEEN3", "pic", "assets/seed/avatar.png", "registered", "1"));

        Activity a = referralOf(asha, "ASHA1");
        TextView count = a.findViewById(R.id.referral_count);
        idleUntil(() -> count.getText().length() > 0);
        // The count is the label followed by the number, here 1 for Ravi.
        assertEquals(a.getString(R.string.total_referral) + 1, count.getText().toString());
        assertEquals(a.getString(R.string.my_referral_code) + "ASHA1", ((TextView) a.findViewById(R.id.my_referral_code)).getText().toString());

        Activity m = referralOf(meena, "MEEN3");
        assertEquals("Referral code applied successfully", apply(m, "ASHA1"));
        // Meena is the third inserted row, at index 2, and now points to Asha.
        assertEquals(asha, Backend.rows("users").get(2).get("referred_by"));
    }

    @Test
    public void emptyUnknownOrSecondCodeIsRefused() {
        String asha = Backend.insert("users", Map.of("fullname", "Asha Rao", "referral_code", "ASHA1", "pic", "assets/seed/avatar.png", "registered", "1"));
        String ravi = Backend.insert("users", Map.of("fullname", "Ravi Kumar", "referral_code", "RAVI2", "referred_by", asha, "pic", "assets/seed/avatar.png", "registered", "1"));
        // No one signed up with Ravi's code, so the screen shows the no-referrals message.
        Activity a = referralOf(ravi, "RAVI2");
        TextView message = a.findViewById(R.id.textview_message);
        idleUntil(() -> message.getText().length() > 0);
        assertEquals(a.getString(R.string.no_download_referral), message.getText().toString());

        // With the field empty, the tap is refused on the field's layout and no toast is waited
        // for.
        a.findViewById(R.id.referral_button).performClick();
        assertEquals(a.getString(R.string.enter_referral_code), ((TextInputLayout) a.findViewById(R.id.textInput_referral_code)).getError().toString());
        // Ravi already has a referrer, so even a valid code is refused.
        assertEquals("Referral code already applied", apply(a, "ASHA1"));
        Activity first = referralOf(asha, "ASHA1");
        assertEquals("Invalid referral code", apply(first, "NOPE9"));
        // Asha's row, at index 0, still has no referrer after the unknown code.
        assertNull(Backend.rows("users").get(0).get("referred_by"));
    }
}
