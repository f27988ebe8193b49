/*
 * Builds the personalised home feed. On creation it reads the saved user id and coordinates and
 * asks the server for the user's details. Only a successful lookup with at least one login entry
 * starts the other Volley requests: the banner carousel, the near-you, trending, recommended,
 * healthy-learning and event rows, two post/blog pagers and an endless list of centres. Each
 * response is parsed with Gson and fills its own RecyclerView or ViewPager, and a row's title is
 * shown only when its list is non-empty. A shimmer placeholder covers the page until the first
 * endless-list page or a user-lookup error arrives. Pull-to-refresh and the host activity's
 * refresh callback both rerun the user lookup, and the banner auto-advance Timer is cancelled when
 * the view is destroyed.
 */
package com.jalvodex.millioncenters.fragment.dashboardFragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.Network.EqualSpacingItemDecoration;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.AllCenterTutorListActivity;
import com.jalvodex.millioncenters.activity.BecomeCenterActivity;
import com.jalvodex.millioncenters.activity.BlogDetailsActivity;
import com.jalvodex.millioncenters.activity.center_activity.CategoryDetailsActivity;
import com.jalvodex.millioncenters.activity.FeedbackSocialActivity;
import com.jalvodex.millioncenters.activity.FeedbackSuggestionsActivity;
import com.jalvodex.millioncenters.activity.HelpActivity;
import com.jalvodex.millioncenters.activity.InboxActivity;
import com.jalvodex.millioncenters.activity.MainActivity;
import com.jalvodex.millioncenters.activity.MyFavoritesActivity;
import com.jalvodex.millioncenters.activity.SearchCenterActivity;
import com.jalvodex.millioncenters.activity.SubCategoryCenterListActivity;
import com.jalvodex.millioncenters.activity.tutor_activity.TutorDetailsActivity;
import com.jalvodex.millioncenters.adapter.EventRecyclerViewAdapter;
import com.jalvodex.millioncenters.adapter.HealthyLearningRecyclerViewAdapter;
import com.jalvodex.millioncenters.adapter.InfiniteLoadMoreAdapter;
import com.jalvodex.millioncenters.adapter.NearYouRecyclerviewAdapter;
import com.jalvodex.millioncenters.adapter.RecommendedRecyclerViewAdapter;
import com.jalvodex.millioncenters.adapter.TrendingCentersRecyclerViewAdapter;
import com.jalvodex.millioncenters.model.blogs.BlogResponse;
import com.jalvodex.millioncenters.model.blogs.BlogsItem;
import com.jalvodex.millioncenters.model.blogsImages.AllpostItem;
import com.jalvodex.millioncenters.model.blogsImages.BlogImagesResponse;
import com.jalvodex.millioncenters.model.centernearyou.CenterNearYouResponse;
import com.jalvodex.millioncenters.model.centernearyou.NearyoucenterItem;
import com.jalvodex.millioncenters.model.dashbordBanner.AllbannerItem;
import com.jalvodex.millioncenters.model.dashbordBanner.DashbordBannerResponse;
import com.jalvodex.millioncenters.model.events.EventsItem;
import com.jalvodex.millioncenters.model.events.EventsResponse;
import com.jalvodex.millioncenters.model.healthyLearnings.HealthyLearningsResponse;
import com.jalvodex.millioncenters.model.healthyLearnings.HealthylearningsItem;
import com.jalvodex.millioncenters.model.recommendedcenter.CenterrecommendedItem;
import com.jalvodex.millioncenters.model.recommendedcenter.RecommendedCenterResponse;
import com.jalvodex.millioncenters.model.scollCenter.InfiniteCenterResponse;
import com.jalvodex.millioncenters.model.scollCenter.ScrollingcentersItem;
import com.jalvodex.millioncenters.model.trendingCenters.CentersItem;
import com.jalvodex.millioncenters.model.trendingCenters.TrendingCenterResponse;
import com.jalvodex.millioncenters.model.user.LogindataItem;
import com.jalvodex.millioncenters.model.user.UserDataResponse;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Implements OnRefreshListener so the SwipeRefreshLayout can call onRefresh on this fragment
 * directly; it is registered as that listener in onCreateView.
 */
public class ForYouFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * The framework re-creates fragments through a public no-argument constructor, so this one
     * must stay and must not take arguments.
     */
    public ForYouFragment() {
    }

    /**
     * True while a load-more request is in flight. The scroll listener checks it so one gesture
     * cannot queue a second page request, and both load-more callbacks set it back to false.
     */
    private boolean loading = false;
    /**
     * The scroll listener skips load-more when pageCount equals this value. With the starting
     * values, 1 and 10, the check does not block.
     */
    int isLastPage = 10;
    int pageCount = 1;
    /**
     * Inverted each time the refresh handler runs.
     */
    boolean refreshToggle = true;
    /**
     * Set to true by onActivityResult when request code 1 comes back with RESULT_OK.
     */
    boolean isGPS = false;
    /**
     * Index of the next banner page the auto-advance shows. It is shared between Timer ticks and
     * wraps to 0 once it reaches the banner count.
     */
    int currentPage = 0;
    /**
     * At most one live Timer is kept here. It is cancelled before a new one is scheduled and again
     * in onDestroyView.
     */
    Timer swipeTimer;

    /**
     * The user id goes into the user-details and upcoming-events URLs as it is, without
     * percent-encoding.
     */
    String user_id;
    String fcmToken;
    /**
     * Cursor returned by the latest endless-list response. It is sent as lastid so the next page
     * continues after the items already shown.
     */
    String lastId;
    List<BlogsItem> blogsItemList;
    List<AllpostItem> allPostItemsList;

    /**
     * Holds only the most recent page of centres. Each endless-list response overwrites it, and
     * the adapter keeps the accumulated items.
     */
    List<ScrollingcentersItem> scrollingCenters;

    /**
     * Set from a successful user lookup. Load-more and the inbox banner read get(0) from it, so
     * both rely on a lookup having succeeded first.
     */
    List<LogindataItem> loginDataItemList;

    /**
     * Latitude and longitude strings, first read from preferences and replaced from the server
     * when both are empty. They are put into URLs without percent-encoding.
     */
    String lat;
    String lan;
    /**
     * Screen density, used to scale the pager dot radius. For example, density 2.0 times 5.0 gives
     * a 10-pixel radius.
     */
    float density;
    RecyclerView nearYou_recyclerView;
    RecyclerView centerView_recyclerView;
    RecyclerView trending_recyclerView;
    RecyclerView healthy_learn_recyclerView;
    RecyclerView upcoming_event_recyclerView;
    RecyclerView infinite_recyclerView;
    /**
     * Stays null until the first non-empty endless-list page arrives. The scroll listener tests it
     * before reading its item count.
     */
    InfiniteLoadMoreAdapter infiniteRecyclerViewAdapter;
    LinearLayout blog_post_layout;
    LinearLayout swipe_for_you;
    LinearLayout blog_layout_123;

    ViewPager blog_post_viewPager;
    ViewPager blog_post_viewPager1;
    ViewPager banner_for_dashboard;
    CirclePageIndicator layoutDots;
    CirclePageIndicator layoutDots1;
    CirclePageIndicator layoutDots5;

    /**
     * Used by banner clicks to find the HomeFragment in frame_layout and to swap in the profile
     * fragment.
     */
    FragmentManager fragmentManager;

    ProgressBar infinite_progressbar;

    /**
     * Placeholder animation shown while the feed loads. onResume starts it, and it is stopped and
     * hidden once the first endless page or a lookup error arrives.
     */
    private ShimmerFrameLayout mShimmerViewContainer;
    /**
     * Kept as a field because the scroll listener calls findLastVisibleItemPosition on it to
     * decide when to load more.
     */
    LinearLayoutManager linearLayoutManager;

    /**
     * Set to true once a scroll has triggered a load-more. It starts false, so the load-more
     * chained from the first page sees false unless a scroll came first.
     */
    private boolean isScrollCalled;
    /**
     * The pull-to-refresh container. swipe_for_you is a separate layout made visible together with
     * it once content or an error arrives.
     */
    SwipeRefreshLayout swipe_for_you12;
    LinearLayout blog_content_layout;
    LinearLayout blog_content_layout1;

    ImageView blog_post_images;
    TextView healthy_tittle;
    TextView trending_tittle;
    TextView nearYou_tittle;
    TextView recommended_tittle;
    TextView upcoming_events_title;

    ImageView blogs_images234;
    TextView blogs_title;
    TextView blogs_interest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_for_you, container, false);
        // The current FCM registration token is read once here and later sent as fcm_id in the
        // user-details URL. getToken can return null before a token has been generated.
        fcmToken = FirebaseInstanceId.getInstance().getToken();
        Timber.e("%s", fcmToken);

        // The user id and saved coordinates are cached before any request is built, because every
        // section URL reads these fields.
        user_id = QuickstartPreferences.getUserId(getActivity());
        lat = QuickstartPreferences.getSaveLatitude(getActivity());
        lan = QuickstartPreferences.getSaveLongitude(getActivity());


        // Keeps the manager this fragment belongs to, which is the one holding frame_layout for
        // the banner click actions.
        fragmentManager = getFragmentManager();

        // getActivity is dereferenced directly, so this requires the fragment to be attached when
        // its view is created, which onCreateView guarantees.
        density = getActivity().getResources().getDisplayMetrics().density;

        // A retained instance keeps these fields across configuration changes, but the view is
        // still rebuilt, so onCreateView runs again and reloads the whole feed.
        setRetainInstance(true);

        mShimmerViewContainer = view.findViewById(R.id.shimmer_view_container);

        swipe_for_you = view.findViewById(R.id.swipe_for_you);

        swipe_for_you12 = view.findViewById(R.id.swipe_for_you12);

        nearYou_tittle = view.findViewById(R.id.nearyou_tittle);
        recommended_tittle = view.findViewById(R.id.recommended_tittle);
        trending_tittle = view.findViewById(R.id.trending_tittle);


        blog_post_viewPager = view.findViewById(R.id.blog_post_viewPager);
        blog_post_viewPager1 = view.findViewById(R.id.blog_post1_viewPager);
        banner_for_dashboard = view.findViewById(R.id.banner_for_dashboard);

        layoutDots = view.findViewById(R.id.layoutDots);
        layoutDots1 = view.findViewById(R.id.layoutDots1);
        layoutDots5 = view.findViewById(R.id.layoutDots5);
        infinite_progressbar =  view.findViewById(R.id.infinte_progressbar);
        // The banner pager starts hidden and is shown only when a non-empty banner list arrives.
        banner_for_dashboard.setVisibility(View.GONE);


        // The refresh spinner cycles through these five colours while it is showing.
        swipe_for_you12.setColorSchemeColors(Color.GRAY,
                Color.GREEN,
                Color.BLUE,
                Color.RED,
                Color.CYAN);


        // A pull distance of 20 pixels is enough to start a refresh, so even a short drag triggers
        // one.
        swipe_for_you12.setDistanceToTriggerSync(20);
        swipe_for_you12.setSize(SwipeRefreshLayout.DEFAULT);

        blog_content_layout = view.findViewById(R.id.blog_content_layout);
        blog_content_layout1 = view.findViewById(R.id.blog_content_layout1);
        blog_post_images = view.findViewById(R.id.blog_post_images);
        healthy_tittle = view.findViewById(R.id.healthy_tittle);
        upcoming_events_title = view.findViewById(R.id.oupcomingEvents_tittle);
        blog_post_layout = view.findViewById(R.id.blog_post_layout);
        blog_layout_123 = view.findViewById(R.id.blog_layout_123);

        blogs_images234 = view.findViewById(R.id.blog_images232);
        blogs_interest = view.findViewById(R.id.blog_interest);
        blogs_title = view.findViewById(R.id.blog_tittle);

        infinite_recyclerView = view.findViewById(R.id.infiniteRecyclerView);
        // Nested scrolling starts off for the endless list. The load-more callbacks switch it back
        // on after a page answer or an error.
        infinite_recyclerView.setNestedScrollingEnabled(false);
        // Fixed size tells RecyclerView that adapter changes do not change its own size, so it can
        // skip a full layout on updates.
        infinite_recyclerView.setHasFixedSize(true);
        // A vertical manager for the endless list, stored in a field for the scroll listener's
        // position checks.
        linearLayoutManager = new LinearLayoutManager(getActivity());
        infinite_recyclerView.setLayoutManager(linearLayoutManager);
        // Vertical spacing of 16 between endless-list items.
        infinite_recyclerView.addItemDecoration(new EqualSpacingItemDecoration(16, EqualSpacingItemDecoration.VERTICAL));

        // Each horizontal row gets its own LinearLayoutManager, because a layout manager can be
        // attached to only one RecyclerView.
        nearYou_recyclerView = view.findViewById(R.id.nearyou_recyclerView);
        nearYou_recyclerView.setNestedScrollingEnabled(false);
        nearYou_recyclerView.setHasFixedSize(true);
        nearYou_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        nearYou_recyclerView.addItemDecoration(new EqualSpacingItemDecoration(16));

        trending_recyclerView = view.findViewById(R.id.trending_recyclerView);
        trending_recyclerView.setNestedScrollingEnabled(false);
        trending_recyclerView.setHasFixedSize(true);
        trending_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        trending_recyclerView.addItemDecoration(new EqualSpacingItemDecoration(16));

        centerView_recyclerView = view.findViewById(R.id.centerviewd_recyclerView);
        centerView_recyclerView.setNestedScrollingEnabled(false);
        centerView_recyclerView.setHasFixedSize(true);
        centerView_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The recommended row passes HORIZONTAL spacing explicitly, while the near-you, trending
        // and healthy rows use the one-argument form.
        centerView_recyclerView.addItemDecoration(new EqualSpacingItemDecoration(16, EqualSpacingItemDecoration.HORIZONTAL));


        healthy_learn_recyclerView = view.findViewById(R.id.healthy_learn_recyclerView);
        healthy_learn_recyclerView.setNestedScrollingEnabled(false);
        healthy_learn_recyclerView.setHasFixedSize(true);
        healthy_learn_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        healthy_learn_recyclerView.addItemDecoration(new EqualSpacingItemDecoration(16));


        upcoming_event_recyclerView = view.findViewById(R.id.upcoming_event_recyclerView);
        upcoming_event_recyclerView.setNestedScrollingEnabled(false);
        upcoming_event_recyclerView.setHasFixedSize(true);
        upcoming_event_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Upcoming events use a tighter spacing of 10 instead of 16.
        upcoming_event_recyclerView.addItemDecoration(new EqualSpacingItemDecoration(10));


        // Swipes on the refresh layout now reach onRefresh below, which goes through the delayed
        // handler path.
        swipe_for_you12.setOnRefreshListener(this);

        swipe_for_you12.setColorSchemeColors(Color.GRAY,
                Color.GREEN,
                Color.BLUE,
                Color.RED,
                Color.CYAN);


        swipe_for_you12.setDistanceToTriggerSync(20);
        swipe_for_you12.setSize(SwipeRefreshLayout.DEFAULT);


        ((MainActivity) getActivity()).setFragmentRefreshListener(() -> {
            // When the host activity asks for a refresh, the whole feed is requested again and the
            // spinner is shown. The cast above requires the host to be MainActivity.
            getUserDetails();
            // Nothing here clears this spinner except the next load-more response or the error
            // path of the user lookup.
            swipe_for_you12.setRefreshing(true);


        });

        // First load of the feed. All sections start only from inside this request's success
        // callback.
        getUserDetails();

        // Reacting to scroll-state changes instead of every scroll offset means the end-of-list
        // check runs only when a scroll starts, settles or is flung, not for each pixel.
        infinite_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


                // Load the next page once the last item is visible
                if (infiniteRecyclerViewAdapter != null && linearLayoutManager.findLastVisibleItemPosition() == infiniteRecyclerViewAdapter.getItemCount() - 1) {
                    // With 20 items the last index is 19. When position 19 becomes visible this
                    // branch runs, and it does nothing if a request is already in flight or the
                    // page limit has been reached.
                    if (loading || pageCount == isLastPage) {
                    } else {
                        // Nested scrolling stays off while a page loads and is turned back on when
                        // its answer or error arrives.
                        infinite_recyclerView.setNestedScrollingEnabled(false);
                        loading = true;
                        // Passes the cursor from the most recent response, so pages follow each
                        // other in server order.
                        getInfiniteCentersLoadMore(lastId);
                        // Records that load-more has been triggered by scrolling at least once.
                        isScrollCalled = true;
                    }

                }
            }
        });

        // Sections are still empty here. They fill in as each asynchronous response is delivered.
        return view;

    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that built
     * the fragment. onRefresh sends it an empty message after a one-second delay.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            refreshToggle = !refreshToggle;
            // A swipe reloads everything, starting again from the user lookup.
            getUserDetails();
            // The spinner is hidden one second after the reload starts, whether or not the
            // responses have arrived.
            swipe_for_you12.postDelayed(() -> swipe_for_you12.setRefreshing(false), 1000);

        }
    };

    /**
     * POSTs with a null body, with the id and token in the query string. Volley delivers both
     * callbacks on the main thread, so they can touch views directly.
     */
    private void getUserDetails() {

        String USER_DETAILS_URL = "https://www.learnhub.example/index.php/ApiData/frontend/getUser_details/?id=" + user_id + "&fcm_id=" + fcmToken;

        Timber.d(USER_DETAILS_URL);

        JsonObjectRequest userDetailsRequest = new JsonObjectRequest(Request.Method.POST,
                USER_DETAILS_URL,
                null,
                (JSONObject response) -> {
                    Timber.d(response.toString());

                    // The JSONObject is turned back into a string so Gson can map it onto the
                    // response model.
                    UserDataResponse userDataResponse = new Gson().fromJson(response.toString(), UserDataResponse.class);

                    String status = userDataResponse.getStatus();

                    // Sections are loaded only when the user lookup reports status "1" with at
                    // least one login entry. Otherwise the shimmer stays up.
                    if (status.equals("1") && userDataResponse.getLogindata() != null && !userDataResponse.getLogindata().isEmpty()) {
                        // The owner's page opens the coaching dashboard with the saved module status.
                        QuickstartPreferences.setModuleStatus(getActivity(), userDataResponse.getModule_status());
                        // The screens after a sign-in read who the user is from the preferences.
                        LogindataItem user = userDataResponse.getLogindata().get(0);
                        // Only the first login entry is saved. Any further entries in the list are
                        // ignored.
                        QuickstartPreferences.setUserType(getActivity(), user.getUserType());
                        QuickstartPreferences.setUserName(getActivity(), user.getFullname());
                        QuickstartPreferences.setUserEmailId(getActivity(), user.getEmail());
                        QuickstartPreferences.setUserMobileNumber(getActivity(), user.getMobileno());
                        QuickstartPreferences.setCountryCode(getActivity(), user.getCountryCode());
                        QuickstartPreferences.setCountryName(getActivity(), user.getCountry());
                        QuickstartPreferences.setUserCity(getActivity(), user.getCity());

                        // The server's coordinates are used only when both saved values are empty.
                        // For example, lat "12.3" with lan "" takes the else branch and rereads
                        // preferences instead.
                        if (lat.equals("") && lan.equals("")) {
                            lat = userDataResponse.getLatitude() == null ? "" : userDataResponse.getLatitude();
                            lan = userDataResponse.getLongitude() == null ? "" : userDataResponse.getLongitude();
                            // A missing coordinate is kept and saved as an empty string.
                            QuickstartPreferences.setSaveLatitude(getActivity(), lat);
                            QuickstartPreferences.setSaveLongitude(getActivity(), lan);
                        } else if (getContext() != null) {
                            lat = QuickstartPreferences.getSaveLatitude(getContext());
                            lan = QuickstartPreferences.getSaveLongitude(getContext());
                        }


                        // Every section request below reads get(0); the check above ensures
                        // there is at least one login entry.
                        loginDataItemList = userDataResponse.getLogindata();
                        // All of these requests are queued at once, and their responses can arrive
                        // in any order. Each one writes only its own views, except that the
                        // infinite list also hides the shimmer.
                        getBannerForDashboard(loginDataItemList);
                        getNearYou(loginDataItemList);
                        getTrendingCenters(loginDataItemList);
                        getCenteredView(loginDataItemList);
                        // Healthy learning is filtered only by the coordinates, so it takes no
                        // login list.
                        getHealthyLearning();
                        getUpComingEvents(loginDataItemList);
                        getBlogForDashboard(loginDataItemList);
                        getInfiniteCenters(loginDataItemList);


                        // Owners and tutors get the owner post feed and everyone else gets the
                        // seeker feed. Both comparisons ignore case, so "tutor" also matches.
                        if (loginDataItemList.get(0).getUserType().equalsIgnoreCase("Center_owner") ||
                                loginDataItemList.get(0).getUserType().equalsIgnoreCase("Tutor")) {
                            getPostFromCRMForOWNERs();

                        } else {
                            getPostFromCRMForSeekers();

                        }
                    }


                },
                error -> {
                    // When the lookup fails, the placeholder is removed and the page shown empty,
                    // so the user can pull to try again.
                    Timber.d(error.toString());
                    swipe_for_you12.setRefreshing(false);
                    mShimmerViewContainer.stopShimmerAnimation();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    swipe_for_you.setVisibility(View.VISIBLE);
                    swipe_for_you12.setVisibility(View.VISIBLE);
                }
        );

        // Add the request to the RequestQueue.
        AppController.getInstance().addToRequestQueue(userDetailsRequest);

    }

    /**
     * The user type is appended without Uri.encode, so spaces are replaced afterwards. For
     * example, "Center owner" is sent as "Center%20owner".
     */
    private void getBannerForDashboard(List<LogindataItem> loginDataItemList) {

        String GET_DASHBOARD_BANNER_URL = ("https://www.learnhub.example/index.php/ApiData/frontend/getappbanners/?user_type=" + loginDataItemList.get(0).getUserType()).replace(" ", "%20");

        Timber.d(GET_DASHBOARD_BANNER_URL);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                GET_DASHBOARD_BANNER_URL,
                null,
                response -> {
                    Timber.d(response.toString());
                    List<AllbannerItem> allBannerItemList;

                    DashbordBannerResponse dashboardBannerResponse = new Gson().fromJson(response.toString(), DashbordBannerResponse.class);


                    allBannerItemList = dashboardBannerResponse.getAllbanner();

                    // Unless the status is "1", nothing changes here and the banner stays hidden
                    // as set in onCreateView.
                    String status = dashboardBannerResponse.getStatus();
                    if (status.equals("1")) {
                        if (allBannerItemList.size() != 0) {

                            // A new adapter is built on every successful response, so a refresh
                            // replaces the old banner list completely.
                            BannerDashboardAdapter bannerDashboardAdapter = new BannerDashboardAdapter(getActivity(), allBannerItemList);

                            banner_for_dashboard.setAdapter(bannerDashboardAdapter);
                            // The indicator is bound only after setAdapter, because
                            // CirclePageIndicator needs the pager to already have an adapter.
                            layoutDots5.setViewPager(banner_for_dashboard);
                            banner_for_dashboard.setVisibility(View.VISIBLE);
                            layoutDots5.setVisibility(View.VISIBLE);
                            // Dot radius scales with density, so the dots keep the same physical
                            // size on different screens.
                            layoutDots5.setRadius(density * 5.0f);

                            // This Handler is created in the response callback on the main thread,
                            // so the Timer thread can post page changes without touching views
                            // itself.
                            final Handler handler = new Handler();
                            final Runnable Update = () -> {

                                // With 3 banners the pages go 0, 1, 2, and then currentPage equals
                                // 3 and wraps to 0.
                                if (currentPage == allBannerItemList.size()) {
                                    currentPage = 0;
                                }
                                // The post-increment shows the current page and moves the index on
                                // for the next tick. The second argument makes the change animate.
                                banner_for_dashboard.setCurrentItem(currentPage++, true);
                            };

                            // Any earlier Timer is cancelled before a new one starts, so only one
                            // Timer advances the pager and the shared currentPage.
                            if (swipeTimer != null) {
                                swipeTimer.cancel();
                            }
                            swipeTimer = new Timer();
                            // The first advance comes 4.5 seconds after scheduling, and then one
                            // every 4.5 seconds until the Timer is cancelled.
                            swipeTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    handler.post(Update);
                                }
                            }, 4500, 4500);


                        } else {
                            // An empty but successful list hides the banner again, for example
                            // after a refresh.
                            banner_for_dashboard.setVisibility(View.GONE);
                        }
                    }


                },
                error -> Timber.d(error.toString())
        );

        // Add the request to the RequestQueue.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);


    }

    /**
     * No status check is made here. Any response whose blog list is non-empty fills the second
     * pager.
     */
    private void getBlogForDashboard(List<LogindataItem> loginDataItemList) {

        // Interest and city come from the first login entry, and are percent-encoded.
        String BLOG_DASHBOARD_URL = ("https://www.learnhub.example/index.php/ApiData/frontend/blogfordashboard/?interest=" + Uri.encode(loginDataItemList.get(0).getInterestarea())
                + "&city=" + Uri.encode(loginDataItemList.get(0).getCity())).replace(" ", "%20");

        Timber.d(BLOG_DASHBOARD_URL);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                BLOG_DASHBOARD_URL,
                null,
                response -> {
                    Timber.d(response.toString());

                    BlogResponse blogResponse = new Gson().fromJson(response.toString(), BlogResponse.class);

                    // Replaced by each response, and the adapter below holds its own reference to
                    // the same list.
                    blogsItemList = blogResponse.getBlogs();

                    if (blogsItemList.size() != 0) {

                        MyBlogCustomPagerAdapter myBlogCustomPagerAdapter = new MyBlogCustomPagerAdapter(getActivity(), blogsItemList);
                        // The adapter is set before the indicator is bound, in the same order the
                        // banner code needs.
                        blog_post_viewPager1.setAdapter(myBlogCustomPagerAdapter);
                        layoutDots1.setViewPager(blog_post_viewPager1);
                        layoutDots1.setVisibility(View.VISIBLE);
                        blog_content_layout1.setVisibility(View.VISIBLE);
                        layoutDots1.setRadius(density * 5.0f);

                        // The listener is registered on the indicator, which forwards the pager's
                        // page events to it. Its three callbacks take no action.
                        layoutDots1.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int i, float v, int i1) {
                            }

                            @Override
                            public void onPageSelected(int i) {
                            }

                            @Override
                            public void onPageScrollStateChanged(int i) {
                            }
                        });


                    }
                },
                error -> Timber.d(error.toString())
        );

        // Add the request to the RequestQueue.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);


    }

    /**
     * The interest is percent-encoded, while lat and long go in as plain strings. This request
     * reads the coordinate fields as they stand once the user lookup has run.
     */
    private void getNearYou(List<LogindataItem> loginDataItemList) {


        String GET_NEAR_CENTERS_URL = ("https://www.learnhub.example/index.php/ApiData/frontend/centernearyou/?interest=" + Uri.encode(loginDataItemList.get(0).getInterestarea()) +
                "&lat=" + lat + "&long=" + lan).replace(" ", "%20");

        Timber.d(GET_NEAR_CENTERS_URL);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                GET_NEAR_CENTERS_URL,
                null,
                response -> {
                    Timber.d(String.valueOf(response));

                    CenterNearYouResponse nearYouResponse = new Gson().fromJson(response.toString(), CenterNearYouResponse.class);

                    List<NearyoucenterItem> nearYouCenterItemList = nearYouResponse.getNearyoucenter();

                    String status = nearYouResponse.getStatus();

                    // The row title is only ever made visible here. A failing status or an empty
                    // list leaves the title and row as the layout set them.
                    if (status.equals("1")) {
                        if (nearYouCenterItemList.size() != 0) {
                            NearYouRecyclerviewAdapter recyclerviewAdapter = new NearYouRecyclerviewAdapter(getActivity(), nearYouCenterItemList);
                            nearYou_recyclerView.setAdapter(recyclerviewAdapter);
                            nearYou_tittle.setVisibility(View.VISIBLE);
                        }
                    }
                },
                error -> Timber.d(error.toString())
        );

        // Add the request to the RequestQueue.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * The trending row is filtered by city only, and unlike most rows it ignores the response
     * status.
     */
    private void getTrendingCenters(List<LogindataItem> loginDataItemList) {

        String TRENDING_CENTER_URL = ("https://www.learnhub.example/index.php/ApiData/frontend/trendingcenters/?city=" + Uri.encode(loginDataItemList.get(0).getCity())).replace(" ", "%20");

        Timber.d("https://www.learnhub.example/index.php/ApiData/frontend/centerrecommended/");

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                TRENDING_CENTER_URL,
                null,
                response -> {


                    Timber.d(response.toString());

                    TrendingCenterResponse centerResponse = new Gson().fromJson(response.toString(), TrendingCenterResponse.class);


                    List<CentersItem> centerItemList = centerResponse.getCenters();


                    // An empty list hides both the title and the RecyclerView. A later non-empty
                    // response shows the title again but does not restore the list's visibility.
                    if (centerItemList.size() != 0) {

                        TrendingCentersRecyclerViewAdapter centerViewAdapter = new
                                TrendingCentersRecyclerViewAdapter(getActivity(), centerItemList);
                        trending_recyclerView.setAdapter(centerViewAdapter);
                        trending_tittle.setVisibility(View.VISIBLE);
                    } else {
                        trending_tittle.setVisibility(View.GONE);
                        trending_recyclerView.setVisibility(View.GONE);

                    }


                },
                error -> Timber.d(error.toString())
        );

        // Add the request to the RequestQueue.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);

    }

    /**
     * Fills the recommended-centres row from the user's interest and saved coordinates.
     */
    private void getCenteredView(List<LogindataItem> loginDataItemList) {

        String RECOMMENDED_CENTER_URL = ("https://www.learnhub.example/index.php/ApiData/frontend/centerrecommended/?interest=" + Uri.encode(loginDataItemList.get(0).getInterestarea())
                +"&lat=" + lat + "&long=" + lan)
                .replace(" ", "%20");

        Timber.d(RECOMMENDED_CENTER_URL);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                RECOMMENDED_CENTER_URL,
                null,
                response -> {

                    Timber.d(response.toString());

                    RecommendedCenterResponse recommendedResponse = new Gson().fromJson(response.toString(), RecommendedCenterResponse.class);


                    List<CenterrecommendedItem> centerRecommendItemList = recommendedResponse.getCenterrecommended();

                    String status = recommendedResponse.getStatus();

                    // Both a "1" status and a non-empty list are needed before the adapter is
                    // replaced and the title shown.
                    if (status.equals("1")) {

                        if (centerRecommendItemList.size() != 0) {

                            RecommendedRecyclerViewAdapter recyclerViewAdapter = new
                                    RecommendedRecyclerViewAdapter(getActivity(), centerRecommendItemList);
                            centerView_recyclerView.setAdapter(recyclerViewAdapter);
                            recommended_tittle.setVisibility(View.VISIBLE);
                        }
                    }

                },
                error -> Timber.d(error.toString())
        );

        // Add the request to the RequestQueue.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);

    }

    /**
     * Used for users who are not owners or tutors. It writes the same field and pager as the owner
     * variant, and only one of the two runs per lookup.
     */
    private void getPostFromCRMForSeekers() {

        String POST_CRM_SEEKER_URL = "https://www.learnhub.example/index.php/ApiData/frontend/getpostfromcrmforseekers/";

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                POST_CRM_SEEKER_URL,
                null,
                response -> {


                    Timber.d(response.toString());

                    // Parsing and extracting the list happen in one step, so the response model
                    // itself is not kept.
                    allPostItemsList = new Gson().fromJson(response.toString(), BlogImagesResponse.class).getAllpost();


                    // When the list is empty, blog_content_layout and the dots keep their earlier
                    // visibility.
                    if (allPostItemsList.size() != 0) {
                        MyCustomPagerAdapter myCustomPagerAdapter = new MyCustomPagerAdapter(getActivity(), allPostItemsList);
                        blog_post_viewPager.setAdapter(myCustomPagerAdapter);
                        layoutDots.setViewPager(blog_post_viewPager);
                        layoutDots.setVisibility(View.VISIBLE);
                        blog_content_layout.setVisibility(View.VISIBLE);
                        layoutDots.setRadius(density * 5.0f);

                        // Same no-op page listener as in the blog pager.
                        layoutDots.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int i, float v, int i1) {
                            }

                            @Override
                            public void onPageSelected(int i) {
                            }

                            @Override
                            public void onPageScrollStateChanged(int i) {
                            }
                        });
                    }
                },
                error -> Timber.d(error.toString())
        );

        // Add the request to the RequestQueue.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);


    }

    /**
     * Post feed for center owners and tutors. It shares allPostItemsList, blog_post_viewPager and
     * layoutDots with the seeker variant.
     */
    private void getPostFromCRMForOWNERs() {


        String POST_CRM_OWNER_URL = "https://www.learnhub.example/index.php/ApiData/frontend/getpostfromcrmforowners/";

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                POST_CRM_OWNER_URL,
                null,
                response -> {


                    Timber.d(response.toString());

                    allPostItemsList = new Gson().fromJson(response.toString(), BlogImagesResponse.class).getAllpost();

                    if (allPostItemsList.size() != 0) {
                        MyCustomPagerAdapter myCustomPagerAdapter = new MyCustomPagerAdapter(getActivity(), allPostItemsList);
                        blog_post_viewPager.setAdapter(myCustomPagerAdapter);
                        // The container is shown before the indicator is bound. The adapter is
                        // already set, which is the only order the indicator needs.
                        blog_content_layout.setVisibility(View.VISIBLE);

                        layoutDots.setVisibility(View.VISIBLE);
                        layoutDots.setViewPager(blog_post_viewPager);
                        layoutDots.setRadius(density * 5.0f);

                        layoutDots.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int i, float v, int i1) {
                            }

                            @Override
                            public void onPageSelected(int i) {
                            }

                            @Override
                            public void onPageScrollStateChanged(int i) {
                            }
                        });


                    }
                },
                error -> Timber.d(error.toString())
        );

        // Add the request to the RequestQueue.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);


    }

    /**
     * Needs only the coordinates, which are appended as plain strings, with any spaces replaced by
     * %20.
     */
    private void getHealthyLearning() {
        String HEALTHY_LEARNING_URL = ("https://www.learnhub.example/index.php/ApiData/frontend/healthylearnings/?lat=" + lat + "&long=" + lan).replace(" ", "%20");

        Timber.d(HEALTHY_LEARNING_URL);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                HEALTHY_LEARNING_URL,
                null,
                response -> {
                    Timber.d(response.toString());

                    HealthyLearningsResponse healthyLearningsResponse = new Gson().fromJson(response.toString(),
                            HealthyLearningsResponse.class);

                    List<HealthylearningsItem> healthyLearningItemList = healthyLearningsResponse.getHealthylearnings();


                    // No status check is made. A non-empty list alone fills the row and reveals
                    // its title.
                    if (healthyLearningItemList.size() != 0) {
                        HealthyLearningRecyclerViewAdapter healthyLearningRecyclerViewAdapter = new
                                HealthyLearningRecyclerViewAdapter(getActivity(), healthyLearningItemList);
                        healthy_learn_recyclerView.setAdapter(healthyLearningRecyclerViewAdapter);
                        healthy_tittle.setVisibility(View.VISIBLE);
                    }
                },
                error -> Timber.d(error.toString())
        );

        // Add the request to the RequestQueue.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Interest and city are percent-encoded, while the user id is appended as it is.
     */
    private void getUpComingEvents(List<LogindataItem> loginDataItemList) {

        String UPCOMING_EVENT_URL = ("https://www.learnhub.example/index.php/ApiData/frontend/upcomingevents/?interest=" + Uri.encode(loginDataItemList.get(0).getInterestarea()) +
                "&city=" + Uri.encode(loginDataItemList.get(0).getCity()) + "&userid=" + user_id).replace(" ", "%20");

        Timber.e(UPCOMING_EVENT_URL);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                UPCOMING_EVENT_URL,
                null,
                response -> {
                    Timber.d(response.toString());

                    EventsResponse eventResponse = new Gson().fromJson(response.toString(), EventsResponse.class);

                    List<EventsItem> eventsItemList = eventResponse.getEvents();

                    String status = eventResponse.getStatus();

                    // Events are shown only when the status is "1" and at least one event came
                    // back.
                    if (status.equals("1")) {

                        if (eventsItemList.size() > 0) {
                            EventRecyclerViewAdapter eventRecyclerViewAdapter = new EventRecyclerViewAdapter(getActivity(), eventsItemList);
                            upcoming_event_recyclerView.setAdapter(eventRecyclerViewAdapter);
                            upcoming_events_title.setVisibility(View.VISIBLE);
                        }
                    }

                },
                error -> Timber.d(error.toString())
        );

        // Add the request to the RequestQueue.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * The shimmer restarts on every resume. Once its container has been set to GONE, the running
     * animation cannot be seen.
     */
    @Override
    public void onResume() {
        super.onResume();
        mShimmerViewContainer.startShimmerAnimation();


    }

    @Override
    public void onDestroyView() {
        // Stops the Timer so it no longer posts page changes to a pager whose view is gone. A
        // retained instance schedules a fresh Timer when banners load again.
        super.onDestroyView();
        if (swipeTimer != null) {
            swipeTimer.cancel();
            swipeTimer = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK sets isGPS. All other results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                isGPS = true;
                Timber.e("location   %s", true);
            }

        }
    }

    @Override
    public void onRefresh() {
        // Waits one second before showing the spinner and sending the handler message, so a swipe
        // reaches the reload about a second after release.
        swipe_for_you12.postDelayed(() -> {
            swipe_for_you12.setRefreshing(true);
            handler.sendEmptyMessage(0);

        }, 1000);
    }

    /**
     * An inner, non-static class, because banner clicks call the fragment's startActivity,
     * fragmentManager and loginDataItemList.
     */
    public class BannerDashboardAdapter extends PagerAdapter {
        Context context;
        List<AllbannerItem> allBannerItemList;
        LayoutInflater layoutInflater;

        public BannerDashboardAdapter(Context context, List<AllbannerItem> allBannerItemList) {
            this.context = context;
            this.allBannerItemList = allBannerItemList;
        }


        @Override
        public int getCount() {
            // The page count follows the list passed in, which has at least one entry because an
            // empty list never reaches this adapter.
            return allBannerItemList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own root view, which instantiateItem returns.
            return view.equals(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The inflater is fetched from the context for each page. The adapter's context is the
            // activity it was given.
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.banner_dashboard_layout, container, false);

            ImageView banner_dashboard_images;

            banner_dashboard_images = view.findViewById(R.id.banner_image_dashboard);

            // Picasso loads the image asynchronously and shows the placeholder colour if loading
            // fails.
            Picasso.get().load(allBannerItemList.get(position).getImage()).error(R.color.placeholder_bg).into(banner_dashboard_images);


            container.addView(view, 0);

            // Click handling depends on the banner type string, matched case-sensitively. A type
            // with no matching case does nothing.
            banner_dashboard_images.setOnClickListener(v -> {

                switch (allBannerItemList.get(position).getBannerType()) {
                    case "search":
                        startActivity(new Intent(getActivity(), SearchCenterActivity.class));
                        break;
                    case "becomeowner":
                        startActivity(new Intent(getActivity(), BecomeCenterActivity.class));
                        break;
                    // Three cases cast the fragment in frame_layout to HomeFragment and select a
                    // tab: 2 for blogs, 1 for events and 3 for categorytab. Each requires that
                    // fragment to be a HomeFragment.
                    case "blogs":
                        ((HomeFragment) fragmentManager.findFragmentById(R.id.frame_layout)).selectTab(2);
                        break;
                    case "help":
                        startActivity(new Intent(getActivity(), HelpActivity.class));
                        break;
                    case "mycenter":
                        startActivity(new Intent(getActivity(), AllCenterTutorListActivity.class).putExtra("title", "My Centres").putExtra("user_type", "Center_Owner"));
                        break;
                    case "onlinepresence":
                        Intent onlinePresenceIntent = new Intent(Intent.ACTION_VIEW);
                        onlinePresenceIntent.setData(Uri.parse("https://www.learnhub.example/online-presence"));
                        startActivity(onlinePresenceIntent);
                        break;
                    case "feedback":
                        startActivity(new Intent(getActivity(), FeedbackSuggestionsActivity.class));
                        break;
                    case "social":
                        startActivity(new Intent(getActivity(), FeedbackSocialActivity.class));
                        break;
                    case "events":
                        ((HomeFragment) fragmentManager.findFragmentById(R.id.frame_layout)).selectTab(1);
                        break;
                    case "inbox":
                        // Reads the first login entry. It is set because banners load only after a
                        // successful lookup.
                        startActivity(new Intent(getActivity(), InboxActivity.class).putExtra("user_type", loginDataItemList.get(0).getUserType()));
                        break;
                    case "profile":
                        // Replaces the content of frame_layout with a new profile fragment,
                        // without adding the change to the back stack.
                        ProfileFragment profileFragment = new ProfileFragment();
                        fragmentManager = getFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.frame_layout, profileFragment);
                        fragmentTransaction.commit();
                        break;
                    case "category":
                        // The banner id is passed as the sub-category name extra.
                        startActivity(new Intent(getActivity(), SubCategoryCenterListActivity.class).putExtra("sub_cat_name",allBannerItemList.get(position).getBannerId()));
                        break;
                    case "tutor":
                        startActivity(new Intent(getActivity(), TutorDetailsActivity.class).putExtra("center_token",allBannerItemList.get(position).getBannerId()));
                        break;
                    case "addtofavorite":
                        // Acts only when the host activity is MyFavoritesActivity. Otherwise the
                        // click is ignored.
                        if (getActivity() instanceof MyFavoritesActivity) {
                            ((MyFavoritesActivity)getActivity()).callFavorite(1);
                        }
                      break;
                    case "websitefortutor":
                        Intent tutorWebsiteIntent = new Intent(Intent.ACTION_VIEW);
                        tutorWebsiteIntent.setData(Uri.parse("https://www.learnhub.example/website-for-tutors"));
                        startActivity(tutorWebsiteIntent);
                        break;
                    case "aboutus":
                        Intent aboutUsIntent = new Intent(Intent.ACTION_VIEW);
                        aboutUsIntent.setData(Uri.parse("https://www.learnhub.example/about-us"));
                        startActivity(aboutUsIntent);
                        break;
                    case "categorytab":
                        ((HomeFragment) fragmentManager.findFragmentById(R.id.frame_layout)).selectTab(3);
                        break;
                    case "center":
                        // The centre and tutor cases both pass the banner id as center_token, but
                        // open different detail screens.
                        startActivity(new Intent(getActivity(), CategoryDetailsActivity.class).putExtra("center_token",allBannerItemList.get(position).getBannerId()));
                        break;

                }

            });

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem added.
            container.removeView((View) object);
        }


    }

    /**
     * A static class because it only shows images and needs nothing from the fragment. It does not
     * handle clicks.
     */
    public static class MyCustomPagerAdapter extends PagerAdapter {

        Context context;
        List<AllpostItem> allPostItemsList;
        LayoutInflater layoutInflater;


        public MyCustomPagerAdapter(Context context, List<AllpostItem> allPostItemsList) {
            this.context = context;
            this.allPostItemsList = allPostItemsList;

        }

        @Override
        public int getCount() {
            return allPostItemsList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.blog_images_crousel, container, false);

            ImageView blog_post_images;

            blog_post_images = view.findViewById(R.id.blog_post_images);

            // No error placeholder is set, so a failed load leaves the image view empty.
            Picasso.get().load(allPostItemsList.get(position).getImage()).into(blog_post_images);

            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast requires the root of blog_images_crousel to be a LinearLayout. Any other
            // root type throws a ClassCastException here.
            container.removeView((LinearLayout) object);
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * An inner class because each page's click starts an activity through the fragment.
     */
    public class MyBlogCustomPagerAdapter extends PagerAdapter {

        Context context;
        List<BlogsItem> blogsItemList;
        LayoutInflater layoutInflater;


        public MyBlogCustomPagerAdapter(Context context, List<BlogsItem> blogsItemList) {
            this.context = context;
            this.blogsItemList = blogsItemList;

        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.blog_slider_layout, container, false);

            ImageView blog_post_images;
            TextView blog_title;
            TextView blog_interest;

            blog_post_images = view.findViewById(R.id.blog_images232);
            blog_interest = view.findViewById(R.id.blog_interest);
            blog_title = view.findViewById(R.id.blog_title);

            // Image, category and title all come from the item at this page's position.
            Picasso.get().load(blogsItemList.get(position).getImage()).into(blog_post_images);
            blog_interest.setText(blogsItemList.get(position).getCategory());
            blog_title.setText(blogsItemList.get(position).getTitle());

            container.addView(view);

            // Tapping the image opens the blog details screen with that blog's id.
            blog_post_images.setOnClickListener(v -> {

                Intent intent = new Intent(getActivity(), BlogDetailsActivity.class)
                        .putExtra("blog_id", blogsItemList.get(position).getId());
                startActivity(intent);

            });

            return view;
        }

        @Override
        public int getCount() {
            return blogsItemList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Same requirement as the post pager: the root of blog_slider_layout must be a
            // LinearLayout.
            container.removeView((LinearLayout) object);
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Loads the first page of the endless list. Only this method creates the adapter, and its
     * success path is what hides the shimmer.
     */
    private void getInfiniteCenters(List<LogindataItem> loginDataItemList) {

        String INFINITE_CENTERS_URL = ("https://www.learnhub.example/index.php/ApiData/frontend/centernearyouforbottom/?interest=" +
                Uri.encode(loginDataItemList.get(0).getInterestarea()) + "&lat=" + lat + "&long=" + lan).replace(" ", "%20");

        Timber.d(INFINITE_CENTERS_URL);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                INFINITE_CENTERS_URL,
                null,
                response -> {

                    Timber.d(response.toString());

                    InfiniteCenterResponse centerResponse = new Gson().fromJson(response.toString(), InfiniteCenterResponse.class);

                    scrollingCenters = centerResponse.getScrollingcenters();

                    String status = centerResponse.getStatus();
                    // lastId is stored before the status check, so even a failing response
                    // replaces the cursor.
                    lastId = centerResponse.getLastid();

                    if (status.equals("1")) {

                        if (scrollingCenters.size() != 0) {
                            // The adapter is created only here. The scroll listener waits for it
                            // and getInfiniteCentersLoadMore dereferences it, so load-more runs only
                            // after a non-empty first page has arrived.
                            infiniteRecyclerViewAdapter = new InfiniteLoadMoreAdapter(getActivity(), scrollingCenters, infinite_recyclerView);
                            infinite_recyclerView.setAdapter(infiniteRecyclerViewAdapter);
                            // The first non-empty page ends the loading state and reveals the
                            // page.
                            mShimmerViewContainer.stopShimmerAnimation();
                            mShimmerViewContainer.setVisibility(View.GONE);
                            swipe_for_you.setVisibility(View.VISIBLE);
                            swipe_for_you12.setVisibility(View.VISIBLE);
                            // The second page is requested right away, so the list starts with two
                            // pages before any scrolling.
                            getInfiniteCentersLoadMore(lastId);

                        } else {
                            // An empty first page still reveals the page, but no adapter exists,
                            // so scrolling never loads more.
                            mShimmerViewContainer.stopShimmerAnimation();
                            mShimmerViewContainer.setVisibility(View.GONE);
                            swipe_for_you.setVisibility(View.VISIBLE);
                            swipe_for_you12.setVisibility(View.VISIBLE);

                        }
                    } else {
                        // With a status other than "1" the shimmer keeps running and the page
                        // stays hidden until a refresh succeeds.
                        Timber.d("failed");

                    }

                },
                error -> Timber.d(error.toString())
        );

        // Add the request to the RequestQueue.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Reads interest from the loginDataItemList field rather than a parameter, so a user lookup
     * must have succeeded first. The cursor is appended as it is.
     */
    private void getInfiniteCentersLoadMore(String last_id) {

       // The progress bar is shown before the request and hidden on every response path and on
       // error.
       infinite_progressbar.setVisibility(View.VISIBLE);

        String INFINITE_CENTERS_MORE_URL = ("https://www.learnhub.example/index.php/ApiData/frontend/centernearyouforbottommore/?interest=" +
                Uri.encode(loginDataItemList.get(0).getInterestarea()) + "&lat=" + lat + "&long=" + lan + "&lastid=" + last_id).replace(" ", "%20");

        Timber.d(INFINITE_CENTERS_MORE_URL);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                INFINITE_CENTERS_MORE_URL,
                null,
                response -> {
                    Timber.d(response.toString());
                    // Every load-more response clears the pull-to-refresh spinner, including one
                    // started from a refresh, and lets scrolling ask for the next page again.
                    swipe_for_you12.setRefreshing(false);
                    infinite_recyclerView.setNestedScrollingEnabled(true);
                    loading = false;


                    InfiniteCenterResponse centerResponse = new Gson().fromJson(response.toString(), InfiniteCenterResponse.class);

                    // Holds only this page's items. updateList is what adds them to the adapter.
                    scrollingCenters = centerResponse.getScrollingcenters();

                    String status = centerResponse.getStatus();
                    // The new cursor is saved so the next scroll continues from here.
                    lastId = centerResponse.getLastid();

                    if (status.equals("1")) {

                        if (scrollingCenters.size() != 0) {
                            // isScrollCalled is false only for the load-more chained from
                            // getInfiniteCenters. That page and pages reached by scrolling
                            // both go through updateList with the new items.
                            if (!isScrollCalled) {
                                infiniteRecyclerViewAdapter.updateList(scrollingCenters);
                            } else {
                                infiniteRecyclerViewAdapter.updateList(scrollingCenters);
                            }
                            // After a non-empty page is added, the spinner is hidden and the page
                            // size is logged.
                            infinite_progressbar.setVisibility(View.GONE);
                            Timber.e("%s", scrollingCenters.size());
                        } else {
                            infinite_progressbar.setVisibility(View.GONE);
                        }

                    } else {
                        // A status other than "1" still clears the progress bar, and loading has
                        // already been reset above.
                        infinite_progressbar.setVisibility(View.GONE);
                    }

                },
                error -> {
                    // On a network or parse error the same flags are reset, so a later scroll can
                    // retry with the unchanged lastId.
                    Timber.d(error.toString());
                    infinite_progressbar.setVisibility(View.GONE);
                    infinite_recyclerView.setNestedScrollingEnabled(true);
                    loading = false;
                }
        );

        // Add the request to the RequestQueue.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }


}
