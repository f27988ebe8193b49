/*
 * Covers the signed-in user's post grid and the screens it opens. The grid lists only the
 * signed-in user's posts, and tapping one opens a list where a post can be edited or deleted.
 * Edits and deletes go through to the stored rows. When the grid shows another user's posts, a tap
 * opens that post's comments instead. When the user has no posts, an empty panel appears whose
 * button starts a new post.
 */
package com.jalvodex.millioncenters.activity.profile_activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.AppTest;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.SocialCommentActivity;
import com.jalvodex.millioncenters.activity.SocialFeedTest;
import com.jalvodex.millioncenters.activity.WritePostActivity;
import com.jalvodex.millioncenters.standin.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** My posts (the profile's grid), and editing and deleting one of them from the list it opens. */
@RunWith(RobolectricTestRunner.class)
public class AllSocialPostActivityTest extends AppTest {

    /**
     * Inserts a registered user and returns its id, which serves as the userid of posts.
     */
    private static String user(String name) {
        return Backend.insert("users", Map.of("fullname", name, "pic", "assets/seed/avatar.png", "registered", "1"));
    }

    /**
     * Builds the grid screen from the given intent. The "message" extra chooses between the own
     * profile and another user.
     */
    private static Activity posts(Intent intent) {
        return Robolectric.buildActivity(AllSocialPostActivity.class, intent).setup().get();
    }

    /**
     * Waits until the grid holds exactly count items and the holder at position is laid out, then
     * returns its view.
     */
    private static View cell(Activity a, int position, int count) {
        RecyclerView grid = a.findViewById(R.id.all_post_grid);
        idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == count
                && grid.findViewHolderForAdapterPosition(position) != null);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void myPostIsEditedAndDeletedFromMyPosts() {
        String me = user("Asha Rao");
        QuickstartPreferences.setUserId(RuntimeEnvironment.getApplication(), me);
        Backend.insert("social_posts", Map.of("userid", me, "content", "Batch one", "post_type", "all"));
        Backend.insert("social_posts", Map.of("userid", user("Ravi Kumar"), "content", "Not mine", "post_type", "all"));
        Backend.insert("social_posts", Map.of("userid", me, "content", "Batch two", "post_type", "all"));
        Activity grid = posts(new Intent().putExtra("message", "profile"));
        // Two of the three posts belong to the signed-in user, so the grid must show 2 cells:
        // Ravi's post is filtered out.
        cell(grid, 0, 2).performClick();
        Intent open = shadowOf(grid).getNextStartedActivity();
        assertEquals(MySocialPostActivity.class.getName(), open.getComponent().getClassName());
        Activity mine = Robolectric.buildActivity(MySocialPostActivity.class, open).setup().get();
        RecyclerView list = mine.findViewById(R.id.show_my_all_post);
        // Waits for the first row of the my-posts list to be laid out.
        idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);

        // Position 0 holds "Batch two", the later of the two own posts, as the edit screen's
        // prefilled text confirms.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textViewOptions).performClick();
        SocialFeedTest.popup("Edit post");
        // The popup's "Edit post" starts WritePostActivity, which is built here from the intent
        // that was recorded.
        WritePostActivity edit = Robolectric.buildActivity(WritePostActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        assertEquals("Batch two", ((EditText) edit.findViewById(R.id.enter_post)).getText().toString());
        ((EditText) edit.findViewById(R.id.enter_post)).setText("Batch two starts Monday");
        // The menu action submits the edit. The screen finishes once the update is stored.
        shadowOf(edit).clickMenuItem(R.id.write_post_bottom);
        idleUntil(edit::isFinishing);
        // Index 2 is the third inserted row, "Batch two", so the update changed that row in place.
        assertEquals("Batch two starts Monday", Backend.rows("social_posts").get(2).get("content"));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textViewOptions).performClick();
        SocialFeedTest.popup("Delete post");
        // After the delete the list drops from two items to one, without reopening the screen.
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // Two rows remain, Batch one and Ravi's post, so exactly one row was removed.
        assertEquals(2, Backend.rows("social_posts").size());
        assertEquals("Batch one", Backend.rows("social_posts").get(0).get("content"));
    }

    @Test
    public void anotherUsersPostOpensItsCommentsAndNoPostsShowTheEmptyPanel() {
        String me = user("Asha Rao");
        String ravi = user("Ravi Kumar");
        QuickstartPreferences.setUserId(RuntimeEnvironment.getApplication(), me);
        Backend.insert("social_posts", Map.of("userid", ravi, "content", "Admissions open", "post_type", "all"));
        // "adapter" with user_id and user_name opens Ravi's grid rather than the signed-in user's.
        Activity his = posts(new Intent().putExtra("message", "adapter").putExtra("user_id", ravi).putExtra("user_name", "Ravi Kumar"));
        cell(his, 0, 1).performClick();
        // Tapping another user's post opens its comments, not the editable list.
        assertEquals(SocialCommentActivity.class.getName(), shadowOf(his).getNextStartedActivity().getComponent().getClassName());

        // In this case the signed-in user has no posts, so the own-profile grid hides the post
        // layout and shows the empty panel.
        Activity empty = posts(new Intent().putExtra("message", "profile"));
        idleUntil(() -> empty.findViewById(R.id.main_post_layout).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.no_data_found).getVisibility());
        empty.findViewById(R.id.create_post_button).performClick();
        assertEquals(WritePostActivity.class.getName(), shadowOf(empty).getNextStartedActivity().getComponent().getClassName());
    }
}
