/*
 * Runs inbox conversations through the real screens over the Backend tables, switching the
 * signed-in user through preferences. A seeker writes to a centre through ContactActivity. The
 * owner then finds the message in the first tab of InboxActivity; opening the chat marks it read,
 * and the reply shows on both sides and notifies the seeker. The second test checks the empty
 * state, the sent tab with two messages, a follow-up from the details screen and the lead inbox of
 * the centre's lead screen. The helpers wait for each list to load before reading rows.
 */
package com.jalvodex.millioncenters.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalvodex.millioncenters.AppTest;
import com.jalvodex.millioncenters.Listings;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.center_activity.ContactActivity;
import com.jalvodex.millioncenters.activity.lead_management.LeadManagementActivity;
import com.jalvodex.millioncenters.fragment.AllInboxFragment;
import com.jalvodex.millioncenters.fragment.SentInboxFragment;
import com.jalvodex.millioncenters.fragment.leadFragment.LeadInboxFragment;
import com.jalvodex.millioncenters.standin.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The inbox: a learner writes to a centre from its page, the owner reads and answers; sent box, lead inbox. */
@RunWith(RobolectricTestRunner.class)
public class InboxTest extends AppTest {

    /**
     * User ids set before each test: the centre's owner and the learner who writes to it.
     */
    private String owner, seeker;

    @Before
    public void centre() {
        owner = Listings.user("Ravi Owner", "Center_owner");
        seeker = Listings.user("Asha Rao", "Seeker");
        // The tests address this listing by token melody, and the later to_id check shows that
        // token leads to owner.
        Listings.listing("centers", owner, "Melody Music Academy", "Music", "Guitar", "New Delhi", "28.62", "77.21");
    }

    /**
     * Changes the acting user; each test builds a new screen after calling it, so the screen reads
     * the new id.
     */
    private static void as(String userId) {
        QuickstartPreferences.setUserId(RuntimeEnvironment.getApplication(), userId);
    }

    /** The learner writes from the centre's page (the Intent CategoryDetailsActivity builds). */
    private void contact(String token, String title, String message) {
        // Sends as the seeker whoever was signed in before.
        as(seeker);
        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class, new Intent()
                .putExtra("center_token", token).putExtra("center_title", title)
                .putExtra("center_email", token + "@mail.example").putExtra("center_number", "9800000000")).setup().get();
        contact.findViewById(R.id.contact_sms).performClick();
        ((EditText) contact.findViewById(R.id.send_center_message)).setText(message);
        contact.findViewById(R.id.center_message_button).performClick();
        // Waiting for the finish means the contacts row exists before the caller reads it.
        idleUntil(contact::isFinishing);
    }

    /**
     * Asserts the Intent targets cls before building it, so a wrong target fails on the class
     * name.
     */
    private static <T extends Activity> T start(Intent intent, Class<T> cls) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The list of the tab (pager page) holding the fragment, once it shows count rows. */
    private static RecyclerView list(AppCompatActivity screen, int pagerId, int page, Class<? extends Fragment> tab, int count) {
        ((ViewPager) screen.findViewById(pagerId)).setCurrentItem(page);
        // Lets the pager settle for 100 ms so the selected page's fragment exists before the
        // fragment list is scanned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Uses the first fragment of class tab; its list must reach exactly count rows and bind
        // row 0 before it is returned.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (!tab.isInstance(f)) continue;
            RecyclerView list = f.getView().findViewById(R.id.inbox_recyclerView);
            idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
            idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
            return list;
        }
        // No attached fragment of that class means the tab never loaded.
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    /**
     * Reads a TextView from row 0 only.
     */
    private static String row(RecyclerView list, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(id)).getText().toString();
    }

    /** The chat's messages (one day), once there are count. */
    private static RecyclerView messages(InboxChatActivity chat, int count) {
        // Each day is a row of the outer list with its own nested list; only day 0 is read, so all
        // the messages must fall on one day.
        RecyclerView days = chat.findViewById(R.id.chat_recyclerView);
        idleUntil(() -> days.findViewHolderForAdapterPosition(0) != null);
        // Waits first for count messages and then for the last one to be bound, since the nested
        // list binds its rows after its adapter fills.
        idleUntil(() -> {
            RecyclerView day = days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chat_recyclerView_new);
            return day.getAdapter() != null && day.getAdapter().getItemCount() == count;
        });
        RecyclerView day = days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chat_recyclerView_new);
        idleUntil(() -> day.findViewHolderForAdapterPosition(count - 1) != null);
        return day;
    }

    private static String said(RecyclerView day, int position, int id) {
        return ((TextView) day.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void theOwnerReadsALearnersMessageAndAnswersInTheChat() {
        // The seeker writes first, so the owner's inbox then holds this single message.
        contact("melody", "Melody Music Academy", "Do you teach beginners?");

        as(owner);
        InboxActivity inbox = Robolectric.buildActivity(InboxActivity.class).setup().get();
        RecyclerView all = list(inbox, R.id.viewPager, 0, AllInboxFragment.class, 1);
        assertEquals("Asha Rao", row(all, R.id.inbox_user_name));
        assertEquals("Melody Music Academy", row(all, R.id.inbox_user_subject));
        // A new message is stored as Unread until the owner opens it.
        assertEquals("Unread", Backend.rows("contacts").get(0).get("status"));
        all.findViewHolderForAdapterPosition(0).itemView.performClick();
        InboxChatActivity chat = start(nextStarted(inbox), InboxChatActivity.class);
        // Opening the chat, not listing it, turns the row to Read.
        assertEquals("Read", Backend.rows("contacts").get(0).get("status"));
        // In the owner's chat, the learner's message sits on the left.
        assertEquals("Do you teach beginners?", said(messages(chat, 1), 0, R.id.chat_left_msg_text_view));

        chat.findViewById(R.id.button_chatbox_send).performClick();
        EditText box = chat.findViewById(R.id.edittext_chatbox);
        assertNotNull(box.getError());                              // nothing written: not sent
        box.setText("Yes, on Saturdays");
        chat.findViewById(R.id.button_chatbox_send).performClick();
        // The owner's reply sits on the right, after the first message, at position 1.
        assertEquals("Yes, on Saturdays", said(messages(chat, 2), 1, R.id.chat_right_msg_text_view));

        as(seeker);
        RecyclerView told = Robolectric.buildActivity(NotificationActivity.class).setup().get().findViewById(R.id.notification_recyclerView);
        idleUntil(() -> told.findViewHolderForAdapterPosition(0) != null);     // the learner is told of the answer
        // Only the ending is compared, so the notification may put text before the message.
        assertTrue(((TextView) told.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.notification_user_message))
                .getText().toString().endsWith(": Yes, on Saturdays"));
        InboxActivity mine = Robolectric.buildActivity(InboxActivity.class).setup().get();
        RecyclerView answers = list(mine, R.id.viewPager, 0, AllInboxFragment.class, 1);
        // The seeker's inbox names the centre as the other party.
        assertEquals("Melody Music Academy", row(answers, R.id.inbox_user_name));
        answers.findViewHolderForAdapterPosition(0).itemView.performClick();
        RecyclerView day = messages(start(nextStarted(mine), InboxChatActivity.class), 2);
        // From the seeker's side the sides swap: their own message is on the right and the answer
        // on the left.
        assertEquals("Do you teach beginners?", said(day, 0, R.id.chat_right_msg_text_view));
        assertEquals("Yes, on Saturdays", said(day, 1, R.id.chat_left_msg_text_view));
    }

    @Test
    public void theSentBoxWritesAgainAndTheLeadInboxListsTheConversation() {
        as(seeker);
        InboxActivity empty = Robolectric.buildActivity(InboxActivity.class).setup().get();
        // Fragment 0 is the first tab; its empty-state layout shows once its load finds no
        // messages.
        View nothing = empty.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.nothing_main_layout);
        idleUntil(() -> nothing.getVisibility() == View.VISIBLE);

        contact("melody", "Melody Music Academy", "Do you teach beginners?");
        Listings.listing("centers", Listings.user("Dev Drummer", "Center_owner"), "Beat Drum School", "Music", "Drums",
                "New Delhi", "28.62", "77.21");
        contact("beat", "Beat Drum School", "Do you have drum kits?");
        InboxActivity mine = Robolectric.buildActivity(InboxActivity.class).setup().get();
        // Page 2 is the sent tab, which must list both messages.
        RecyclerView sent = list(mine, R.id.viewPager, 2, SentInboxFragment.class, 2);
        // Row 1 is waited for here because list waits only for row 0.
        idleUntil(() -> sent.findViewHolderForAdapterPosition(1) != null);
        sent.findViewHolderForAdapterPosition(1).itemView.performClick();    // the older one, to Melody
        InboxDetailsActivity details = start(nextStarted(mine), InboxDetailsActivity.class);
        // The details screen names the recipient by the email ContactActivity received, which was
        // built from the token.
        assertEquals("to melody@mail.example", ((TextView) details.findViewById(R.id.sender_email_id)).getText().toString());
        details.findViewById(R.id.message_send).performClick();
        // An empty message sets an error and adds no row, so the count stays at 2.
        assertNotNull(((EditText) details.findViewById(R.id.edit_message)).getError());
        assertEquals(2, Backend.rows("contacts").size());
        ((EditText) details.findViewById(R.id.edit_message)).setText("Are there weekend batches?");
        details.findViewById(R.id.message_send).performClick();
        idleUntil(details::isFinishing);
        // The follow-up is the third contacts row and is addressed to the centre's owner.
        assertEquals(owner, Backend.rows("contacts").get(2).get("to_id"));

        as(owner);
        // The lead screen is opened for token melody while signed in as the owner; page 2 below is
        // its inbox tab.
        LeadManagementActivity leads = Robolectric.buildActivity(LeadManagementActivity.class,
                new Intent().putExtra("token", "melody")).setup().get();
        RecyclerView inbox = list(leads, R.id.lead_management_pager, 2, LeadInboxFragment.class, 1);
        // One row showing the follow-up means the lead inbox lists the conversation once, with its
        // latest message.
        assertEquals("Are there weekend batches?", row(inbox, R.id.inbox_user_message));
    }
}
