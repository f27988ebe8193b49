/*
 * Exercises the blog feed and a blog's page against the Backend tables. The first test stores a
 * user with two interests, shows BlogsFragment inside MainActivity and checks the third row. It
 * then taps the first row and builds BlogDetailsActivity from the Intent that tap started; that
 * page's related list starts blog 2 in turn. The second test opens a page from a hyphenated title
 * extra alone and expects an empty related list. Both tests wait for each load before reading
 * views.
 */
package com.jalvodex.millioncenters.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.AppTest;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.fragment.dashboardFragment.BlogsFragment;
import com.jalvodex.millioncenters.standin.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The blogs of the user's interests (the dashboard's BlogsFragment), a blog's page and its related blogs. */
@RunWith(RobolectricTestRunner.class)
public class BlogDetailsActivityTest extends AppTest {

    /**
     * Returns the row view at position once the adapter exists, holds exactly count items and has
     * bound that position; reading earlier could meet a null holder or a partial list.
     */
    private static View item(RecyclerView list, int position, int count) {
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads a TextView's text by id; callers poll it until it is non-empty because the page fills
     * in after its load.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void blogsOfMyInterestsOpenWithTheirRelatedOnes() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The user id is stored after MainActivity is built but before the fragment is attached,
        // so the fragment's load sees this user with the interests Music and Dance.
        QuickstartPreferences.setUserId(main, Backend.insert("users", Map.of("fullname", "Asha Rao", "interestarea", "Music,Dance",
                "registered", "1")));
        main.getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, new BlogsFragment()).commitNow();
        RecyclerView blogs = main.findViewById(R.id.blogs_recyclerView);
        // the interests' blogs come first (scrolling to the end loads the next ones of all blogs)
        idleUntil(() -> blogs.getAdapter().getItemCount() >= 3 && blogs.findViewHolderForAdapterPosition(2) != null);
        // The seeded blog order is fixed by these checks: position 2 holds the dance blog, while
        // position 0 opens blog 1.
        assertEquals("Why Children Should Dance", ((TextView) blogs.findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.blog_tittle)).getText().toString());
        blogs.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        // The feed hands the blog to its page by id, as a string extra.
        assertEquals("1", open.getStringExtra("blog_id"));

        Activity blog = Robolectric.buildActivity(BlogDetailsActivity.class, open).setup().get();
        idleUntil(() -> text(blog, R.id.blog_tittle).length() > 0);
        assertEquals("Five Ways to Practise Guitar Every Day", text(blog, R.id.blog_tittle));
        assertEquals("Music", text(blog, R.id.blog_interest));
        // Only the description's first line is compared, so any text after a newline does not
        // affect the test.
        assertEquals("Short, daily practice beats long weekly sessions.", text(blog, R.id.blog_description).split("\n")[0]);
        // The related list must hold exactly one item, and tapping it starts the page of blog 2.
        item(blog.findViewById(R.id.blog_related_rectclerview), 0, 1).performClick();
        assertEquals("2", shadowOf(blog).getNextStartedActivity().getStringExtra("blog_id"));
    }

    @Test
    public void aSharedLinkOpensTheBlogByItsTitle() {
        Activity blog = Robolectric.buildActivity(BlogDetailsActivity.class,
                new Intent().putExtra("blog_title", "Why-Children-Should-Dance")).setup().get();
        idleUntil(() -> text(blog, R.id.blog_tittle).length() > 0);
        assertEquals("Why Children Should Dance", text(blog, R.id.blog_tittle));
        RecyclerView related = blog.findViewById(R.id.blog_related_rectclerview);
        // The test waits for the adapter rather than for a row, because with zero related items no
        // holder is ever bound.
        idleUntil(() -> related.getAdapter() != null);
        assertEquals(0, related.getAdapter().getItemCount());
    }
}
