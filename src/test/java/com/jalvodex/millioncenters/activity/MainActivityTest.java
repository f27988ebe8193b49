package com.jalvodex.millioncenters.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalvodex.millioncenters.AppTest;
import com.jalvodex.millioncenters.Listings;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.fragment.dashboardFragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

/** The dashboard: the For You feed from the stand-in's listings and banners, the tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    private static int shown(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list.getAdapter().getItemCount();
    }

    /** Taps the dashboard's banner at position (the seed's order for the user type) and answers the screen it opens. */
    public static String bannerOpens(MainActivity main, int position) {
        ViewPager banners = main.findViewById(R.id.banner_for_dashboard);
        idleUntil(() -> banners.getVisibility() == View.VISIBLE);
        View page = (View) banners.getAdapter().instantiateItem(new FrameLayout(main), position);
        page.findViewById(R.id.banner_image_dashboard).performClick();
        return nextStarted(main).getComponent().getClassName();
    }

    /** A finger drawn up the list: the list lies in the page's scroll view, so it only tells of the drag. */
    private static void swipe(RecyclerView list) {
        long now = SystemClock.uptimeMillis();
        for (int[] event : new int[][] {{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_UP, 200}}) {
            list.onTouchEvent(MotionEvent.obtain(now, now, event[0], 10, event[1], 0));
        }
    }

    @Test
    public void theFeedShowsTheCentresNearTrendingAndRecommended() {
        String owner = Listings.user("Ravi Owner", "Center_owner");
        Listings.listing("centers", owner, "Melody Music Academy", "Music", "Guitar", "New Delhi", "28.62", "77.21");
        Listings.listing("centers", owner, "Harmony Music School", "Music", "Violin", "Mumbai", "19.07", "72.87");
        for (String studio : new String[]{"Aarohi", "Bhumi", "Chhaya", "Damini", "Ekta", "Gati", "Jhankar", "Kala", "Laya", "Mudra"}) {
            Listings.listing("centers", owner, studio + " Dance Studio", "Dance", "Kathak", "Mumbai", "19.07", "72.87");
        }
        Activity any = Robolectric.buildActivity(Activity.class).get();
        QuickstartPreferences.setUserId(any, Listings.user("Asha Rao", "Seeker"));
        QuickstartPreferences.setLoginStatus(any, "1");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(1, shown(main, R.id.nearyou_recyclerView));            // within 50 km of New Delhi
        assertEquals(1, shown(main, R.id.trending_recyclerView));           // in the user's city
        assertEquals(2, shown(main, R.id.centerviewd_recyclerView));        // of the user's interest, Music
        // all 12 listings: the first page of 10 and the page loaded right after it, without scrolling
        RecyclerView infinite = main.findViewById(R.id.infiniteRecyclerView);
        idleUntil(() -> infinite.getAdapter() != null && main.findViewById(R.id.infinte_progressbar).getVisibility() == View.GONE);
        assertEquals(12, infinite.getAdapter().getItemCount());
        // a swipe past the end finds no more; a centre listed since comes with the next swipe
        AtomicInteger more = answered("centernearyouforbottommore");
        swipe(infinite);
        idleUntil(() -> more.get() == 1);
        Listings.listing("centers", owner, "Nupur Dance Studio", "Dance", "Kathak", "Mumbai", "19.07", "72.87");
        swipe(infinite);
        idleUntil(() -> infinite.getAdapter().getItemCount() == 13);
        // a learner's banners: search, the inbox, help and feedback
        assertEquals(SearchCenterActivity.class.getName(), bannerOpens(main, 2));
        assertEquals(InboxActivity.class.getName(), bannerOpens(main, 4));
        assertEquals(HelpActivity.class.getName(), bannerOpens(main, 5));
        assertEquals(FeedbackSuggestionsActivity.class.getName(), bannerOpens(main, 6));

        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        home.selectTab(3);
        assertEquals(3, ((ViewPager) main.findViewById(R.id.home_viewpager)).getCurrentItem());
    }

    @Test
    public void blogsLinksOpenTheBlogsTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("FRAGMENT_ID", 2)).setup().get();
        assertEquals(2, ((ViewPager) main.findViewById(R.id.home_viewpager)).getCurrentItem());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof HomeFragment);
    }
}
