/*
 * Walks through the help screen's entries. Each tap's started Intent is checked for its target and
 * built into that screen, which then writes to a Backend table. Setup stores a seeker id and a
 * mobile number in preferences before HelpActivity is created, so the screens opened from it can
 * read them. One test covers an empty and a filled query, then feedback. The other covers the
 * call-back form's prefill and check, the one-tap call back from Call us and the FAQ web view.
 */
package com.jalvodex.millioncenters.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.jalvodex.millioncenters.AppTest;
import com.jalvodex.millioncenters.Listings;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.standin.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Help: a support query, feedback; call us and request a call back; the FAQ web page. */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest extends AppTest {

    private String seeker;
    private HelpActivity help;

    @Before
    public void help() {
        seeker = Listings.user("Asha Rao", "Seeker");
        // An Activity that is built but not set up serves only as a Context for writing
        // preferences before the help screen exists.
        Activity any = Robolectric.buildActivity(Activity.class).get();
        QuickstartPreferences.setUserId(any, seeker);
        QuickstartPreferences.setUserMobileNumber(any, "9811111111");
        help = Robolectric.buildActivity(HelpActivity.class).setup().get();
    }

    /**
     * Takes the Intent the help screen last started, asserts that it targets cls and returns that
     * screen after setup.
     */
    private <T extends Activity> T next(Class<T> cls) {
        Intent intent = shadowOf(help).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void sendsASupportQueryAndFeedback() {
        help.findViewById(R.id.message_layout1).performClick();
        MessageQueryActivity query = next(MessageQueryActivity.class);
        query.findViewById(R.id.query_send).performClick();
        assertTrue(Backend.rows("queries").isEmpty());                  // empty query: refused on the screen
        ((EditText) query.findViewById(R.id.edit_query)).setText("How do I pay fees & enrol?");
        query.findViewById(R.id.query_send).performClick();
        idleUntil(query::isFinishing);
        assertEquals("How do I pay fees & enrol?", Backend.rows("queries").get(0).get("query"));
        // No category is chosen in the test, so this is the one the query screen sends when none
        // is picked.
        assertEquals("Subscription Related", Backend.rows("queries").get(0).get("category"));

        // Feedback is built directly rather than through a help entry.
        FeedbackSuggestionsActivity feedback = Robolectric.buildActivity(FeedbackSuggestionsActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.feedback_edit_message)).setText("Love the app");
        feedback.findViewById(R.id.feedback_message_send).performClick();
        idleUntil(feedback::isFinishing);
        assertEquals("Love the app", Backend.rows("feedback").get(0).get("feedback"));
    }

    @Test
    public void requestsCallBacksAndOpensTheFaq() {
        help.findViewById(R.id.request_callback_layout).performClick();
        RequestCallBackActivity callBack = next(RequestCallBackActivity.class);
        EditText number = callBack.findViewById(R.id.callback_mobile);
        // The number field starts filled with the mobile number stored in setup.
        assertEquals("9811111111", number.getText().toString());
        number.setText("");
        callBack.findViewById(R.id.callback_submit).performClick();
        // An empty number puts an error on the field, and no row is written.
        assertNotNull(number.getError());
        number.setText("9822222222");
        callBack.findViewById(R.id.callback_submit).performClick();
        idleUntil(callBack::isFinishing);
        assertEquals("9822222222", Backend.rows("callbacks").get(0).get("mobileno"));

        help.findViewById(R.id.callus_layout).performClick();
        CallUsActivity callUs = next(CallUsActivity.class);
        callUs.findViewById(R.id.request_call_back).performClick();
        // The test waits for a second row, because the form's call back is already row 0.
        idleUntil(() -> Backend.rows("callbacks").size() == 2);
        // The second row is tied to the seeker id stored in setup.
        assertEquals(seeker, Backend.rows("callbacks").get(1).get("user_id"));

        help.findViewById(R.id.faq_layout).performClick();
        WebViewActivity faq = next(WebViewActivity.class);
        // The FAQ opens in the app's own WebView, and the loaded address is read from its shadow.
        assertEquals("https://www.sample-portal.example/get-started", shadowOf((android.webkit.WebView) faq.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
