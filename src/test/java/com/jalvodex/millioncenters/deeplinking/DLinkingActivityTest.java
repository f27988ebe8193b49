/*
 * Checks how incoming links and shared text reach DLinkingActivity and which screen it opens next.
 * Some cases resolve the intent through the package manager first, proving the manifest routes it
 * there, and then run the activity. A centre's share text ends with a link that leads back to the
 * same centre page. A post link opens that post's comments once the feed answers, but opens
 * nothing if the screen is destroyed before the answer. A link to another site opens home without
 * loading it, and shared plain text starts a new post.
 */
package com.jalvodex.millioncenters.deeplinking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.jalvodex.millioncenters.AppTest;
import com.jalvodex.millioncenters.Listings;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.MainActivity;
import com.jalvodex.millioncenters.activity.SocialCommentActivity;
import com.jalvodex.millioncenters.activity.WritePostActivity;
import com.jalvodex.millioncenters.activity.center_activity.CategoryDetailsActivity;
import com.jalvodex.millioncenters.model.socialPost.SocialpostItem;
import com.jalvodex.millioncenters.standin.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** A link the app shares, and text shared from another app, open the matching screen through DLinkingActivity. */
@RunWith(RobolectricTestRunner.class)
public class DLinkingActivityTest extends AppTest {

    /** Starts what the system would start for the Intent: the app's activity whose intent filter takes it. */
    private static Intent throughTheManifest(Intent intent) {
        // A plain activity gives access to the package manager so the intent is resolved the way
        // the system would resolve it.
        Activity any = Robolectric.buildActivity(Activity.class).get();
        ResolveInfo info = any.getPackageManager().resolveActivity(intent, 0);
        // Fails unless the manifest's intent filters route this intent to DLinkingActivity.
        assertEquals(DLinkingActivity.class.getName(), info.activityInfo.name);
        DLinkingActivity link = Robolectric.buildActivity(DLinkingActivity.class, intent).setup().get();
        // Returns what the link screen started, or null if it started nothing.
        return shadowOf(link).getNextStartedActivity();
    }

    @Test
    public void aSharedCentreLinkOpensTheCentresPage() {
        String owner = Listings.user("Ravi Owner", "Center_owner");
        Listings.listing("centers", owner, "Melody Music Academy", "Music", "Guitar", "New Delhi", "28.62", "77.21");
        QuickstartPreferences.setUserId(Robolectric.buildActivity(Activity.class).get(), Listings.user("Asha Rao", "Seeker"));
        CategoryDetailsActivity page = Robolectric.buildActivity(CategoryDetailsActivity.class,
                new Intent().putExtra("center_token", "melody")).setup().get();
        TextView title = page.findViewById(R.id.category_title);
        idleUntil(() -> title.getText().length() > 0);
        page.findViewById(R.id.share).performClick();
        // The share button starts a chooser whose EXTRA_INTENT carries the sent text.
        String shared = nextStarted(page).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        // The link is the share text's last line. With no newline, lastIndexOf returns -1 and the
        // whole text is kept.
        String link = shared.substring(shared.lastIndexOf('\n') + 1);

        // CATEGORY_BROWSABLE is added so the intent matches a filter the way a link opened from a
        // browser would.
        Intent opened = throughTheManifest(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals(CategoryDetailsActivity.class.getName(), opened.getComponent().getClassName());
        CategoryDetailsActivity again = Robolectric.buildActivity(CategoryDetailsActivity.class, opened).setup().get();
        TextView title2 = again.findViewById(R.id.category_title);
        idleUntil(() -> title2.getText().length() > 0);
        assertEquals("Melody Music Academy", title2.getText().toString());
    }

    /** The link to a question that the signed-in user posted. */
    private static Uri myPostsLink() {
        // Stores a question by the signed-in user and builds a community link ending in its id.
        String me = Listings.user("Asha Rao", "Seeker");
        QuickstartPreferences.setUserId(Robolectric.buildActivity(Activity.class).get(), me);
        String post = Backend.insert("social_posts", Map.of("userid", me, "post_type", "Question", "content", "Which board is better?",
                "qa_type", "", "options", ""));
        return Uri.parse("https://www.coursehub.example/community/" + post);
    }

    @Test
    public void aSharedPostLinkOpensThePost() {
        DLinkingActivity link = Robolectric.buildActivity(DLinkingActivity.class,
                new Intent(Intent.ACTION_VIEW, myPostsLink())).setup().get();
        // The intent is handed straight to the screen here, without resolving it through the
        // manifest.
        Intent opened = nextStarted(link);                  // the post's page, from the feed of the linked post
        assertEquals(SocialCommentActivity.class.getName(), opened.getComponent().getClassName());
        // The opened post is passed as a serializable item, and its content matches the stored
        // question.
        assertEquals("Which board is better?", ((SocialpostItem) opened.getSerializableExtra("social_post")).getContent());
    }

    /** A post link left before the feed answers: the late answer opens nothing. */
    @Test
    public void aPostLinkLeftBeforeTheFeedAnswersOpensNothing() {
        // Counts answers to "getsocialpost" requests, so the test knows when the late reply has
        // arrived.
        AtomicInteger answered = answered("getsocialpost");
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        // Stopping the shared request queue holds the feed request until the screen is destroyed.
        queue.stop();                                       // the feed's request waits until the screen is gone
        ActivityController<DLinkingActivity> link = Robolectric.buildActivity(DLinkingActivity.class,
                new Intent(Intent.ACTION_VIEW, myPostsLink())).setup();
        // The activity is paused, stopped and destroyed before any answer is delivered.
        link.pause().stop().destroy();
        queue.start();
        idleUntil(() -> answered.get() > 0);
        // The answer arrived after the destroy, and still no screen was started.
        assertNull(shadowOf(link.get()).getNextStartedActivity());
    }

    /** A centre link that holds only the id, with no name before a colon, still opens the centre. */
    @Test
    public void aDetailsLinkWithOnlyTheIdOpensTheCentre() {
        // A details path of "42", with no name and colon in front, is still read as the centre's
        // id.
        Intent opened = throughTheManifest(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.coursehub.example/details/42"))
                .addCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals(CategoryDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The id is passed in the "centeridd" extra.
        assertEquals("42", opened.getStringExtra("centeridd"));
    }

    /** A link to another site, handed straight to the screen, is not loaded in its web view: the home screen opens. */
    @Test
    public void aLinkToAnotherSiteOpensHome() {
        DLinkingActivity link = Robolectric.buildActivity(DLinkingActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.other-site.test/page"))).setup().get();
        // The web view never loaded the foreign address, and home is opened instead.
        assertNull(shadowOf((WebView) link.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(MainActivity.class.getName(), nextStarted(link).getComponent().getClassName());
    }

    @Test
    public void textSharedFromAnotherAppOpensANewPost() {
        // Plain text sent with ACTION_SEND resolves to DLinkingActivity, which forwards the text
        // to a new post as "sharedTextApp".
        Intent opened = throughTheManifest(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "Worth a read"));
        assertEquals(WritePostActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Worth a read", opened.getStringExtra("sharedTextApp"));
    }
}
