/*
 * Two tests. The first stores a seeker id and sends feedback from FeedbackSocialActivity: an empty
 * message sets an error on the field, while a real message stores a feedback row of type "social"
 * and finishes the screen. The second opens DLinkingActivity with a contribute-to-community link
 * and follows it to ContributeCommunityActivity. It then checks that that page's two buttons start
 * WritePostActivity with from "page" and AskQuestionAndAnswerActivity, and nothing else.
 */
package com.jalvodex.millioncenters.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.jalvodex.millioncenters.AppTest;
import com.jalvodex.millioncenters.Listings;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.deeplinking.DLinkingActivity;
import com.jalvodex.millioncenters.AskQuestionAndAnswerActivity;
import com.jalvodex.millioncenters.standin.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Feedback on the social feed (the dashboard's "social" banner); contributing to the community (its link). */
@RunWith(RobolectricTestRunner.class)
public class SocialFeedbackTest extends AppTest {

    @Test
    public void socialFeedbackNeedsTextAndIsStoredAsSocial() {
        String asha = Listings.user("Asha Rao", "Seeker");
        // A bare Activity only provides a Context for writing the user id before the screen is
        // built.
        QuickstartPreferences.setUserId(Robolectric.buildActivity(Activity.class).get(), asha);
        FeedbackSocialActivity feedback = Robolectric.buildActivity(FeedbackSocialActivity.class, new Intent()).setup().get();
        EditText message = feedback.findViewById(R.id.feedback_edit_message);
        feedback.findViewById(R.id.feedback_message_send).performClick();
        // An empty send shows the error on the field itself and stores no row.
        assertEquals("please enter your feedback", message.getError().toString());

        message.setText("More music posts please");
        feedback.findViewById(R.id.feedback_message_send).performClick();
        // The screen finishes after the row is stored.
        idleUntil(feedback::isFinishing);
        // The row carries the stored user id, the type "social" and the typed text.
        Map<String, Object> row = Backend.rows("feedback").get(0);
        assertEquals(asha, row.get("user_id"));
        assertEquals("social", row.get("type"));
        assertEquals("More music posts please", row.get("feedback"));
    }

    @Test
    public void theContributeLinkOffersAPostAndAQuestion() {
        // The link's path chooses the contribute page.
        DLinkingActivity link = Robolectric.buildActivity(DLinkingActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.learnhub.example/contribute-to-community"))).setup().get();
        Intent contribute = nextStarted(link);
        assertEquals(ContributeCommunityActivity.class.getName(), contribute.getComponent().getClassName());
        ContributeCommunityActivity page = Robolectric.buildActivity(ContributeCommunityActivity.class, contribute).setup().get();
        page.findViewById(R.id.contribute_write_post).performClick();
        Intent write = nextStarted(page);
        assertEquals(WritePostActivity.class.getName(), write.getComponent().getClassName());
        // The write-post screen is told it was started from "page".
        assertEquals("page", write.getStringExtra("from"));
        page.findViewById(R.id.contribute_ask_question).performClick();
        assertEquals(AskQuestionAndAnswerActivity.class.getName(), nextStarted(page).getComponent().getClassName());
        // After both buttons have been checked, no further start is left waiting, so each button
        // started exactly one screen.
        assertTrue(shadowOf(page).getNextStartedActivity() == null);
    }
}
