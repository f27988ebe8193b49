/*
 * Robolectric tests of the tutorial guide screen. guideFor inserts a user of the given type with a
 * mobile number, signs it in and opens the screen. A seeker must see the guide and, on the
 * call-back button, leave a callbacks row with the stored mobile number and get a thank-you toast.
 * A tutor gets the no-data view, and once the signed-in id points to no user row, the call-back
 * click yields an error toast.
 */
package com.jalvodex.millioncenters.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.jalvodex.millioncenters.AppTest;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.standin.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The how-it-works guide and its call-back request. */
@RunWith(RobolectricTestRunner.class)
public class YoutubeTutorialActivityTest extends AppTest {

    private static Activity guideFor(String userType) {
        String id = Backend.insert("users", Map.of("fullname", "Asha Rao", "mobileno", "9876543210", "user_type", userType, "registered", "1"));
        QuickstartPreferences.setUserId(RuntimeEnvironment.getApplication(), id);
        return Robolectric.buildActivity(YoutubeTutorialActivity.class).setup().get();
    }

    @Test
    public void learnerSeesTheGuideAndAsksForACallBack() {
        Activity guide = guideFor("Seeker");
        View none = guide.findViewById(R.id.no_data_found1);
        // The no-data view starts out shown, so its hiding marks the end of the load for a seeker.
        idleUntil(() -> none.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.main_youtube).getVisibility());
        guide.findViewById(R.id.request_call_back).performClick();
        idleUntil(() -> Backend.rows("callbacks").size() == 1);
        // The number comes from the user's row, not from any input on the screen.
        assertEquals("9876543210", Backend.rows("callbacks").get(0).get("mobileno"));
        idleUntil(() -> "Thank you, our team will call you back shortly".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void ownersSeeNoGuideAndAnUnknownUserGetsNoCallBack() {
        Activity guide = guideFor("Tutor");
        View main = guide.findViewById(R.id.main_youtube);
        // For a tutor the guide view is hidden once the load completes.
        idleUntil(() -> main.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.no_data_found1).getVisibility());
        // The id changes only after the screen has loaded, so only the call-back request sees the
        // unknown user.
        QuickstartPreferences.setUserId(guide, "99");
        guide.findViewById(R.id.request_call_back).performClick();
        idleUntil(() -> "something went wrong".equals(ShadowToast.getTextOfLatestToast()));
    }
}
