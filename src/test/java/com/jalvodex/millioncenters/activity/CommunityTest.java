package com.jalvodex.millioncenters.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.jalvodex.millioncenters.AppTest;
import com.jalvodex.millioncenters.Listings;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.tutor_activity.TutorDetailsActivity;
import com.jalvodex.millioncenters.deeplinking.DLinkingActivity;
import com.jalvodex.millioncenters.standin.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** I5: feedback on the social feed, contributing to the community; I6: links and shares opened through DLinkingActivity. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest extends AppTest {

    /** The screen DLinkingActivity opens for what the system hands the app (the manifest's filters pick it). */
    private static Intent opened(Intent link) {
        ResolveInfo to = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(DLinkingActivity.class.getName(), to.activityInfo.name);
        return nextStarted(Robolectric.buildActivity(DLinkingActivity.class, link).setup().get());
    }

    private static Intent view(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
    }

    @Test
    public void theSocialBannerTakesFeedbackThatIsStored() {
        String me = Listings.user("Asha Rao", "Seeker");
        QuickstartPreferences.setUserId(RuntimeEnvironment.getApplication(), me);
        QuickstartPreferences.setLoginStatus(RuntimeEnvironment.getApplication(), "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager banners = main.findViewById(R.id.banner_for_dashboard);
        idleUntil(() -> banners.getAdapter() != null && banners.getAdapter().getCount() == 3);
        ((View) banners.getAdapter().instantiateItem(banners, 2)).findViewById(R.id.banner_image_dashboard).performClick();
        Intent feedback = nextStarted(main);
        assertEquals(FeedbackSocialActivity.class.getName(), feedback.getComponent().getClassName());

        Activity a = Robolectric.buildActivity(FeedbackSocialActivity.class, feedback).setup().get();
        EditText text = a.findViewById(R.id.feedback_edit_message);
        a.findViewById(R.id.feedback_message_send).performClick();
        assertEquals("please enter your feedback", text.getError().toString());
        text.setText("More polls, please");
        a.findViewById(R.id.feedback_message_send).performClick();
        idleUntil(a::isFinishing);
        java.util.Map<String, Object> sent = Backend.rows("feedback").get(0);
        assertEquals(me + "|More polls, please|social", sent.get("user_id") + "|" + sent.get("feedback") + "|" + sent.get("type"));
    }

    @Test
    public void theCommunityLinkOpensContributeWhichWritesAPost() {
        Intent contribute = opened(view("https://www.learnhub.example/contribute-to-community"));
        assertEquals(ContributeCommunityActivity.class.getName(), contribute.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(ContributeCommunityActivity.class, contribute).setup().get();
        a.findViewById(R.id.contribute_write_post).performClick();
        Intent write = shadowOf(a).getNextStartedActivity();
        assertEquals(WritePostActivity.class.getName(), write.getComponent().getClassName());
        assertEquals("page", write.getStringExtra("from"));
    }

    @Test
    public void theLinksAndTextTheAppSharesOpenTheirScreens() {
        Intent tutor = opened(view("https://www.learnhub.example/tutor-details/tutor:5"));
        assertEquals(TutorDetailsActivity.class.getName(), tutor.getComponent().getClassName());
        assertEquals("5", tutor.getStringExtra("centeridd"));
        Intent event = opened(view("https://www.learnhub.example/event/7"));
        assertEquals(EventDetailByIdActivity.class.getName(), event.getComponent().getClassName());
        assertEquals("7", event.getStringExtra("rowid"));
        Intent blog = opened(view("https://www.skillforge.example/blog/My-First-Post"));
        assertEquals("My-First-Post", blog.getStringExtra("blog_title"));

        Intent shared = opened(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Checkout Melody"));
        assertEquals(WritePostActivity.class.getName(), shared.getComponent().getClassName());
        assertEquals("Checkout Melody", shared.getStringExtra("sharedTextApp"));

        // the site's other pages (opened in a browser by the dashboard) stay out of the app
        assertNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view("https://www.learnhub.example/about-us"), 0));
    }
}
