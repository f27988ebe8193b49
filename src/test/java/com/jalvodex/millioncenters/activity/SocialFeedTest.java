/*
 * Tests for the dashboard's social feed in PeopleFragment and the post page SocialCommentActivity,
 * run against rows inserted through Backend. user() and post() insert rows and return their ids.
 * feed() hosts PeopleFragment in MainActivity's frame for a given viewer. row() waits for a given
 * item count and a bound row. popup() reads the latest popup menu and can click one of its items.
 * opened() goes from the feed's only post to its page. The tests cover order and the tab switch,
 * reporting, loading more after a refresh, poll answers, comments, likes, and a post opened from a
 * stored community-link id.
 */
package com.jalvodex.millioncenters.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.AppTest;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.fragment.dashboardFragment.PeopleFragment;
import com.jalvodex.millioncenters.model.socialPost.SocialpostItem;
import com.jalvodex.millioncenters.standin.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The feed; like, comment, edit, delete, report, who liked; answer a poll; a community link's post:
 * the social feed and a post's page.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialFeedTest extends AppTest {

    /**
     * Every helper user is a registered Seeker with a picture path. The feed shows this type as
     * "Learner".
     */
    private static String user(String name) {
        return Backend.insert("users", Map.of("fullname", name, "user_type", "Seeker", "pic", "assets/seed/avatar.png", "registered", "1"));
    }

    /**
     * qa_type is "mcq" only when options are given; options are one comma-separated string.
     */
    private static String post(String userId, String type, String content, String options) {
        return Backend.insert("social_posts", Map.of("userid", userId, "post_type", type, "content", content,
                "qa_type", options.isEmpty() ? "" : "mcq", "options", options));
    }

    /** The dashboard's social feed (PeopleFragment) as the user sees it. */
    private static MainActivity feed(String viewer) {
        // The viewer id is stored after MainActivity is set up but before the fragment is
        // committed, so the fragment starts with that viewer.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        QuickstartPreferences.setUserId(main, viewer);
        // commitNow makes the fragment and its views exist before the method returns.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, new PeopleFragment()).commitNow();
        return main;
    }

    /**
     * A count alone is not enough, because RecyclerView binds a holder only for a row it has laid
     * out. The wait also requires a holder at the given position.
     */
    private static View row(RecyclerView list, int position, int count) {
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search: it checks the view itself, then each child in order. It returns the
     * first view of the type, or null if there is none.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The titles of the popup menu on show; picks the one titled pick (if not null). */
    public static List<String> popup(String pick) {
        // The popup's menu items are listed in a ListView inside its content view, so that list is
        // searched for.
        ListView items = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < items.getAdapter().getCount(); i++) titles.add(((MenuItem) items.getAdapter().getItem(i)).getTitle().toString());
        // The click position is the index of the title in the list just read.
        if (pick != null) items.performItemClick(null, titles.indexOf(pick), 0);
        return titles;
    }

    /** The post's page, opened from the feed's comment button. */
    private static SocialCommentActivity opened(String viewer) {
        MainActivity main = feed(viewer);
        // The feed must hold exactly one post here; that row's comment button opens the post page.
        row(main.findViewById(R.id.social_recyclerView), 0, 1).findViewById(R.id.social_post_comment).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(SocialCommentActivity.class, intent).setup().get();
    }

    @Test
    public void feedShowsNewestFirstFiltersQuestionsAndHidesAReportedPost() {
        String me = user("Asha Rao");
        String ravi = user("Ravi Kumar");
        post(ravi, "all", "Admissions open", "");
        post(ravi, "normal", "Which board is better?", "");
        MainActivity main = feed(me);
        RecyclerView list = main.findViewById(R.id.social_recyclerView);
        View first = row(list, 0, 2);
        // Newest first: the second post inserted is at row 0.
        assertEquals("Which board is better?", text(first, R.id.show_content));
        assertEquals("Ravi Kumar", text(first, R.id.social_user_name));
        assertEquals("Learner", text(first, R.id.social_user_type));

        ((ViewGroup) main.findViewById(R.id.defaultSwitch)).getChildAt(1).performClick();
        // The switch's second child leaves only the "normal" post in the list.
        assertEquals("Which board is better?", text(row(list, 0, 1), R.id.show_content));

        ((ViewGroup) main.findViewById(R.id.defaultSwitch)).getChildAt(0).performClick();
        // Row 1 is the older "Admissions open" post, the one being reported.
        row(list, 1, 2).findViewById(R.id.textViewOptions).performClick();
        popup("Report post");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // The reported post leaves the viewer's feed, and dialog item 1 is stored as the reason in
        // social_hidden.
        assertEquals("Which board is better?", text(row(list, 0, 1), R.id.show_content));
        assertEquals("Suspicious or Spam", Backend.rows("social_hidden").get(0).get("reason"));
    }

    /** The feed's end reached, a refresh that brings more than a page loads the rest as it is reached. */
    @Test
    public void aRefreshAfterTheFeedsEndStillLoadsTheNextPage() {
        String me = user("Asha Rao");
        String ravi = user("Ravi Kumar");
        // The counter is taken before the feed opens, so it sees the first getmoresocialpost
        // request.
        AtomicInteger more = answered("getmoresocialpost");
        post(ravi, "all", "Admissions open", "");
        MainActivity main = feed(me);
        RecyclerView list = main.findViewById(R.id.social_recyclerView);
        row(list, 0, 1);
        idleUntil(() -> more.get() == 1);                          // the page after the only post: none
        // These ten posts are added only after the end was reached, which gives 11 posts in all.
        for (int i = 1; i <= 10; i++) post(ravi, "all", "Batch " + i + " starts", "");
        ((PeopleFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_layout)).onRefresh();
        // The oldest post ends up at position 10 of 11, so the rows after the first ones were
        // still loaded after the refresh.
        assertEquals("Admissions open", text(row(list, 10, 11), R.id.show_content));
    }

    @Test
    public void aPollIsAnsweredFromTheFeed() {
        String me = user("Asha Rao");
        // "Morning,Night" gives two option rows, and "Night" is at position 1.
        String poll = post(user("Ravi Kumar"), "mcq", "Best time to study?", "Morning,Night");
        RecyclerView options = row(feed(me).findViewById(R.id.social_recyclerView), 0, 1).findViewById(R.id.recyclerview_Question);
        // The options form a nested RecyclerView, so its own holder must be bound before it is
        // read.
        idleUntil(() -> options.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Night", text(options.findViewHolderForAdapterPosition(1).itemView, R.id.edittext_Option_Adapter2));
        options.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.edittext_Option_Adapter2).performClick();
        idleUntil(() -> !Backend.rows("social_answers").isEmpty());
        Map<String, Object> answer = Backend.rows("social_answers").get(0);
        // The stored answer links the poll's id, the viewer's id and the option's text.
        assertEquals(List.of(poll, me, "Night"), List.of(answer.get("post_id"), answer.get("user_id"), answer.get("answer")));
        // The toast follows the stored row, so the test waits for it separately.
        idleUntil(() -> "Your answer has been submitted".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPostByAUserWithoutAPictureOpens() {
        String me = user("Asha Rao");
        // This poster's pic is an empty string, unlike the helper users.
        post(Backend.insert("users", Map.of("fullname", "Ravi Kumar", "user_type", "Seeker", "pic", "", "registered", "1")), "all", "Admissions open", "");
        // The page must open and show the poster's name even without a picture.
        assertEquals("Ravi Kumar", ((TextView) opened(me).findViewById(R.id.social_user_name)).getText().toString());
    }

    @Test
    public void commentsAreShownAndAddedButNotEmpty() {
        String me = user("Asha Rao");
        String ravi = user("Ravi Kumar");
        String id = post(ravi, "all", "Admissions open", "");
        Backend.insert("social_comments", Map.of("post_id", id, "user_id", ravi, "comment", "Call us today"));
        SocialCommentActivity a = opened(me);
        RecyclerView comments = a.findViewById(R.id.comment_recyclerView);
        // One comment was seeded before the page opened.
        idleUntil(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 1);

        // With an empty box, sending shows a toast and adds no row.
        a.findViewById(R.id.button_chatbox_send).performClick();
        assertEquals("Enter Comment", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.edittext_chatbox)).setText("What are the fees?");
        a.findViewById(R.id.button_chatbox_send).performClick();
        idleUntil(() -> comments.getAdapter().getItemCount() == 2);
        // The new comment is the second row in social_comments, at index 1.
        Map<String, Object> added = Backend.rows("social_comments").get(1);
        assertEquals(List.of(id, me, "What are the fees?"), List.of(added.get("post_id"), added.get("user_id"), added.get("comment")));
    }

    @Test
    public void ownCommentIsEditedAndDeletedAnothersIsReported() {
        String me = user("Asha Rao");
        String ravi = user("Ravi Kumar");
        String id = post(ravi, "all", "Admissions open", "");
        Backend.insert("social_comments", Map.of("post_id", id, "user_id", ravi, "comment", "Call us today"));
        Backend.insert("social_comments", Map.of("post_id", id, "user_id", me, "comment", "Fees?"));
        RecyclerView comments = opened(me).findViewById(R.id.comment_recyclerView);
        // The viewer's comment was inserted second, so it is at position 1. The options menu
        // depends on who wrote the comment.
        View mine = row(comments, 1, 2);
        mine.findViewById(R.id.comment_options).performClick();
        // Your own comment offers Edit and Delete; another user's comment offers only Report.
        assertEquals(List.of("Edit", "Delete"), popup("Edit"));
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        // The edit dialog's EditText is found by walking its decor view. It starts filled with the
        // current comment text.
        EditText input = find(edit.getWindow().getDecorView(), EditText.class);
        assertEquals("Fees?", input.getText().toString());
        input.setText("What are the fees?");
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The row is re-bound after the edit, so the test waits for the new text.
        idleUntil(() -> text(row(comments, 1, 2), R.id.comment_text).equals("What are the fees?"));
        assertEquals("What are the fees?", Backend.rows("social_comments").get(1).get("comment"));

        row(comments, 0, 2).findViewById(R.id.comment_options).performClick();
        assertEquals(List.of("Report"), popup("Report"));
        // A report adds one row to comment_reports and leaves the comment in place.
        idleUntil(() -> Backend.rows("comment_reports").size() == 1);

        // Position 1 is still the viewer's edited comment.
        row(comments, 1, 2).findViewById(R.id.comment_options).performClick();
        popup("Delete");
        idleUntil(() -> comments.getAdapter().getItemCount() == 1);
        // Deleting removes the row from Backend as well as from the list.
        assertEquals(1, Backend.rows("social_comments").size());
    }

    @Test
    public void likeTogglesAndTheLikersAreListed() {
        String me = user("Asha Rao");
        String ravi = user("Ravi Kumar");
        String id = post(ravi, "all", "Admissions open", "");
        // Ravi's like exists before the page opens, so the count starts at 1.
        Backend.insert("social_likes", Map.of("post_id", id, "user_id", ravi));
        SocialCommentActivity a = opened(me);
        a.findViewById(R.id.social_post_like).performClick();
        // The viewer's like adds a row, and the label then reads "2".
        idleUntil(() -> Backend.rows("social_likes").size() == 2);
        assertEquals("2", ((TextView) a.findViewById(R.id.social_like_count1)).getText().toString());
        // A second tap removes the viewer's like.
        a.findViewById(R.id.social_post_like).performClick();
        idleUntil(() -> Backend.rows("social_likes").size() == 1);

        a.findViewById(R.id.show_like).performClick();
        Intent likes = shadowOf(a).getNextStartedActivity();
        assertEquals(SocialLikeActivity.class.getName(), likes.getComponent().getClassName());
        Activity who = Robolectric.buildActivity(SocialLikeActivity.class, likes).setup().get();
        // After the toggle only Ravi is left to list as a liker.
        assertEquals("Ravi Kumar", text(row(who.findViewById(R.id.all_like_recyclerView), 0, 1), R.id.like_user_name));
    }

    @Test
    public void aCommunityLinksPostOpensWithItsComments() {
        String me = user("Asha Rao");
        String ravi = user("Ravi Kumar");
        post(ravi, "all", "Admissions open", "");
        // The linked post is the middle one of three, so the page must be chosen by id, not by
        // position.
        String linked = post(ravi, "all", "Demo class on Friday", "");
        post(ravi, "all", "Results are out", "");
        // what DLinkingActivity keeps for a link .../community/<post id> before it shows the feed
        RuntimeEnvironment.getApplication().getSharedPreferences("POSTIDSOCIALDL", 0).edit()
                .putInt("Post_id_dlink", Integer.parseInt(linked)).putInt("Post_id_dlinklength", linked.length()).commit();
        // Opening the feed reads the stored id and starts SocialCommentActivity with the matching
        // post.
        MainActivity main = feed(me);
        Intent open = nextStarted(main);
        assertEquals(SocialCommentActivity.class.getName(), open.getComponent().getClassName());
        // The post reaches the page as a serialized SocialpostItem.
        assertEquals("Demo class on Friday", ((SocialpostItem) open.getSerializableExtra("social_post")).getContent());
        // Once used, the stored id is set back to 0.
        assertEquals(0, RuntimeEnvironment.getApplication().getSharedPreferences("POSTIDSOCIALDL", 0).getInt("Post_id_dlink", 0));
    }
}
