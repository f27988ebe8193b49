package com.jalvodex.millioncenters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.standin.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Ask a question with options (a poll), as the feed's "ask" dialog opens it; what it refuses. */
@RunWith(RobolectricTestRunner.class)
public class AskQuestionAndAnswerActivityTest extends AppTest {

    /**
     * Each call inserts a new user and makes it the signed-in one, so one test can build several
     * screens.
     */
    private AskQuestionAndAnswerActivity ask(String question, String... options) {
        QuickstartPreferences.setUserId(RuntimeEnvironment.getApplication(),
                Backend.insert("users", Map.of("fullname", "Asha Rao", "registered", "1")));
        AskQuestionAndAnswerActivity a = Robolectric.buildActivity(AskQuestionAndAnswerActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.question_Type)).setText(question);
        // Options fill these fields in order, so a call takes at most four options and leaves the
        // remaining fields empty.
        int[] fields = {R.id.edittext_Option1, R.id.edittext_Option2, R.id.edittext_Option3, R.id.edittext_Option4};
        for (int i = 0; i < options.length; i++) ((EditText) a.findViewById(fields[i])).setText(options[i]);
        return a;
    }

    private static void tag(AskQuestionAndAnswerActivity a, int category) {
        // The tag list comes from a request, so the dialog is opened only after the categories
        // have arrived.
        idleUntil(() -> a.categoryResponseList.size() > 0);
        a.findViewById(R.id.add_tag).performClick();
        AlertDialog tags = (AlertDialog) ShadowDialog.getLatestDialog();
        // The same number is passed as both the position and the id, and the positive button then
        // confirms the choice.
        tags.getListView().performItemClick(null, category, category);
        tags.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPollWithItsOptionsAndTagIsPosted() {
        // The third option is left empty to show that blank options are dropped: Morning, Night
        // and Evening are joined with commas and no gap.
        AskQuestionAndAnswerActivity a = ask("Best time to study?", "Morning", "Night", "", "Evening");
        // Position 5 of the category list is the one stored as Academics.
        tag(a, 5);
        a.findViewById(R.id.ask_save_button).performClick();
        idleUntil(a::isFinishing);
        Map<String, Object> poll = Backend.rows("social_posts").get(0);
        assertEquals("Best time to study?", poll.get("content"));
        assertEquals("Morning,Night,Evening", poll.get("options"));
        assertEquals("Academics", poll.get("tags"));
        assertEquals("mcq", poll.get("qa_type"));
        assertEquals("Question posted successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void questionTwoOptionsAndATagAreRequired() {
        // Three screens each break one rule, checked in order: first the question, then a second
        // option, then a tag. Each is refused, and no post reaches the backend.
        AskQuestionAndAnswerActivity a = ask("", "Morning", "Night");
        a.findViewById(R.id.ask_save_button).performClick();
        assertEquals("Write a Question", ((EditText) a.findViewById(R.id.question_Type)).getError().toString());
        a = ask("Best time to study?", "Morning");
        a.findViewById(R.id.ask_save_button).performClick();
        assertEquals("Enter Option 2*", ((EditText) a.findViewById(R.id.edittext_Option2)).getError().toString());
        a = ask("Best time to study?", "Morning", "Night");
        a.findViewById(R.id.ask_save_button).performClick();
        assertEquals("Select Type", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertTrue(Backend.rows("social_posts").isEmpty());
    }
}
