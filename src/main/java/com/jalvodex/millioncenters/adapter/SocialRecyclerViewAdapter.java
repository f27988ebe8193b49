/*
 * Shows a paged feed of social posts in a RecyclerView, where a null entry in the list is drawn as
 * a loading row with a spinner. The constructor adds a scroll listener that calls the load-more
 * listener when the last visible row comes within five rows of the end. The `loading` flag then
 * blocks further calls until setLoaded runs or the user scrolls up, and updateList appends the
 * next page. Each post row gets its author header, images, an optional poll with a result pie
 * chart, tags, a video, a link preview and like, comment, share and menu actions. Those actions
 * send requests through the shared Volley queue, and a successful delete or report removes the row
 * through removeAt.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.Tag;
import com.jalvodex.millioncenters.activity.SocialCommentActivity;
import com.jalvodex.millioncenters.activity.SocialLikeActivity;
import com.jalvodex.millioncenters.activity.WritePostActivity;
import com.jalvodex.millioncenters.activity.center_activity.CategoryDetailsActivity;
import com.jalvodex.millioncenters.activity.profile_activity.AllSocialPostActivity;
import com.jalvodex.millioncenters.activity.tutor_activity.TutorDetailsActivity;
import com.jalvodex.millioncenters.fragment.dashboardFragment.PeopleFragment;
import com.jalvodex.millioncenters.listeners.OnLoadMoreListener;
import com.jalvodex.millioncenters.model.socialPost.ChartDatas;
import com.jalvodex.millioncenters.model.socialPost.SocialpostItem;
import com.jalvodex.millioncenters.model.socialPost.SocialpostcommentItem;
import com.jalvodex.millioncenters.model.socialPost.likeSuceess.LikeResponse;
import com.jalvodex.millioncenters.model.socialPost.likeSuceess.LikedataItem;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.Gson;
import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;
import com.plumillonforge.android.chipview.Chip;
import com.plumillonforge.android.chipview.ChipView;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.CirclePageIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.ponnamkarthik.richlinkpreview.RichLinkViewTwitter;
import io.github.ponnamkarthik.richlinkpreview.ViewListener;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SocialRecyclerViewAdapter extends RecyclerView.Adapter {
    /**
     * getItemViewType returns this value for a non-null post, and onCreateViewHolder inflates the
     * full post layout only for it.
     */
    private final int VIEW_ITEM = 1;
    /**
     * Any null list entry gets this type and is inflated as the progress row.
     */
    private final int VIEW_PROG = 0;
    /**
     * Written only by the scroll listener and read in the same call, so they hold no meaning
     * between scroll events.
     */
    private int lastVisibleItem, totalItemCount;
    /**
     * Set true right after a load-more is triggered. It is cleared by setLoaded or by any upward
     * scroll.
     */
    private boolean loading;
    /**
     * Distance in rows from the end that triggers loading. With 20 items and the last visible
     * index at 15, 20 <= 15 + 5 holds and a load starts. At index 14 it does not.
     */
    private int visibleThreshold = 5;
    /**
     * May be null. The scroll listener still sets loading to true when it is.
     */
    private OnLoadMoreListener onLoadMoreListener;
    ViewPager banner_for_dashboard;
    /**
     * Static, so it is shared by every adapter instance and every row. Any row's page-change
     * listener writes the page it last selected here.
     */
    private static int current_page = 0;
    /**
     * Static and shared as well. Each bind of a post with two or more images overwrites it with
     * that post's image count.
     */
    private static int NUM_PAGES = 0;
    /**
     * Id of the viewing user. It goes into the count, like, poll, report and not-interested URLs
     * and is compared with each post's user id to pick which popup menu to inflate.
     */
    String user_id;
    Context context;
    List<SocialpostItem> socialpostItemList;
    float density;
    private PeopleFragment peopleFragment;
    /**
     * Holds the comment count from the latest per-post count response. All rows share it, and each
     * response overwrites it just before showing it.
     */
    public int cummentcount;
    OptionRecyclerview optionRecyclerview;
    List<SocialpostcommentItem> socialpostcommentItemList;
    SocialpostItem socialpostItem;
    List<LikedataItem> likedata;
    int likevalue;
    int total_value;

    /**
     * The list is kept by reference, so updateList and removeAt change the caller's list too. The
     * load-more scroll listener is attached only when the RecyclerView already has a
     * LinearLayoutManager. With any other layout manager the load-more listener is never called.
     */
    public SocialRecyclerViewAdapter(Context context, List<SocialpostItem> socialpostItems, PeopleFragment peopleFragment, String user_id, RecyclerView social_recyclerView) {
        this.context = context;
        this.socialpostItemList = socialpostItems;
        this.peopleFragment = peopleFragment;
        this.user_id = user_id;
        if (social_recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) social_recyclerView.getLayoutManager();
            social_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Any upward scroll re-arms loading, so scrolling back down near the end can
                    // request another page even if setLoaded has not been called yet.
                    if (dy < 0) {
                        loading = false;
                    } else {
                        // Both values are read fresh on every downward scroll, so the check always
                        // uses the current item count, including any null progress entry.
                        totalItemCount = linearLayoutManager.getItemCount();
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                        // Fires once per arming. Example: 12 items, last visible index 8, 12 <=
                        // 13, so the listener runs and loading blocks repeats.
                        if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                            if (onLoadMoreListener != null) {
                                onLoadMoreListener.onLoadMore();
                            }
                            // Set even when no listener is registered, so no further trigger
                            // happens until loading is cleared again.
                            loading = true;
                        }
                    }
                }
            });
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than VIEW_ITEM gets the progress layout.
        if (viewType == VIEW_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.social_page_layout, parent, false);
            return new SocialViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.progressbarloadmore, parent, false);
            return new ProgressViewHolder(view);
        }
    }

    /**
     * Binds the row at position i. Every click and response listener below captures i, so it acts
     * on the post that was at that index when the row was bound. Rebinding the row replaces those
     * listeners.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // A null entry at i takes the else branch and only starts the indeterminate spinner.
        if (getItemViewType(i) == VIEW_ITEM) {
            final SocialViewHolder socialViewHolder = (SocialViewHolder) holder;
            // An empty picture string cancels any pending load and shows the placeholder.
            // getUserpic must not return null or equals throws.
            if (!socialpostItemList.get(i).getUserpic().equals("")) {
                Picasso.get().load(socialpostItemList.get(i).getUserpic()).placeholder(R.drawable.centerowner).into(socialViewHolder.social_user_pic);
            } else {
                Picasso.get().cancelRequest(socialViewHolder.social_user_pic);
                socialViewHolder.social_user_pic.setImageResource(R.drawable.centerowner);
            }
            // The interest text is cut to ten characters. Example: "Mathematics" (11 chars) shows
            // " | Mathemati...", and "Art" shows " | Art". A string of exactly ten characters
            // takes the third branch and shows all ten followed by the ellipsis.
            String user_interest = socialpostItemList.get(i).getUserinterest();
            if (user_interest.length() == 0) {
                socialViewHolder.social_usercategory_type.setText("");
            } else if (user_interest.length() < 10) {
                socialViewHolder.social_usercategory_type.setText(" | " + user_interest);
            } else {
                String result_interest = user_interest.substring(0, 10);
                socialViewHolder.social_usercategory_type.setText(" | " + result_interest + "...");
            }
            //SetPost Images
            if (socialpostItemList.get(i).getImage().equals("")) {
                socialViewHolder.show_post_images.setVisibility(View.GONE);
                socialViewHolder.viewPagerVisibility.setVisibility(View.GONE);
            } else if (!socialpostItemList.get(i).getImage().equals("")) {
                // The image field is a comma-separated list of URLs. "a.jpg" gives one entry and
                // the plain ImageView, while "a.jpg,b.jpg" gives two entries and the pager.
                String[] image_array = socialpostItemList.get(i).getImage().split(",");
                if (image_array.length == 1) {
                    socialViewHolder.show_post_images.setVisibility(View.VISIBLE);
                    socialViewHolder.viewPagerVisibility.setVisibility(View.GONE);
                    Picasso.get().load(image_array[0]).into(socialViewHolder.show_post_images);
                } else {
                    socialViewHolder.show_post_images.setVisibility(View.GONE);
                    socialViewHolder.viewPagerVisibility.setVisibility(View.VISIBLE);
                    // A new pager adapter is built on every bind, so a recycled row never keeps
                    // the pages of an earlier post.
                    MySocalCustomPagerAdapter1 myCustomPagerAdapter = new MySocalCustomPagerAdapter1(context, image_array);
                    socialViewHolder.banner_for_dashboard.setAdapter(myCustomPagerAdapter);
                    socialViewHolder.layoutDots.setViewPager(socialViewHolder.banner_for_dashboard);
                    NUM_PAGES = image_array.length;
                    final DisplayMetrics dm = context.getResources().getDisplayMetrics();
                    float density = dm.density;
                    // The dot radius is 5 dp converted to pixels. At a density of 2.0 this is 10
                    // px.
                    socialViewHolder.layoutDots.setRadius(5 * density);
                    // The listener only records the selected page into the shared static
                    // current_page.
                    socialViewHolder.layoutDots.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageSelected(int position) {
                            current_page = position;
                        }

                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }
                    });
                }
            }

            // Time text, name and content are copied straight from the post without formatting.
            socialViewHolder.social_user_days.setText(socialpostItemList.get(i).getTimeago());
            socialViewHolder.social_user_name.setText(socialpostItemList.get(i).getName());
            socialViewHolder.show_content.setText(socialpostItemList.get(i).getContent());
            // Maps the stored user type to a display label: "Center_owner" becomes "Center Owner",
            // "Seeker" becomes "Learner", and any other value is shown as is.
            if (socialpostItemList.get(i).getUserType().equals("Center_owner")) {
                socialViewHolder.social_user_type.setText("Center Owner");
            } else if (socialpostItemList.get(i).getUserType().equals("Seeker")) {
                socialViewHolder.social_user_type.setText("Learner");
            } else {
                socialViewHolder.social_user_type.setText(socialpostItemList.get(i).getUserType());
            }
            // Chooses the label shown before the interest text. A type other than the three listed
            // leaves the label's text as it was.
            if (socialpostItemList.get(i).getUserType().equals("Center_owner")) {
                socialViewHolder.social_usertype_name.setText("Teaches");
            } else if (socialpostItemList.get(i).getUserType().equals("Seeker")) {
                socialViewHolder.social_usertype_name.setText("Interest");
            } else if (socialpostItemList.get(i).getUserType().equals("Tutor")) {
                socialViewHolder.social_usertype_name.setText("Teaches");
            }
            // The poll block shows only when qa_type is "mcq" and the answer list is non-null and
            // non-empty. In every other case the whole question layout is hidden.
            if (socialpostItemList.get(i).getQa_type().equals("mcq")) {
                if (socialpostItemList.get(i).getQuestionAns() != null) {
                    if (socialpostItemList.get(i).getQuestionAns().size() == 0 || socialpostItemList.get(i).getQuestionAns() == null) {
                        socialViewHolder.quesAnsLayout.setVisibility(View.GONE);
                    } else {
                        socialViewHolder.quesAnsLayout.setVisibility(View.VISIBLE);
                        Log.d("TAG", "FoundSize: " + socialpostItemList.get(i).getQuestionAns().size());
                        // Empty option strings are dropped, so click positions index this filtered
                        // list and not the raw answer list.
                        final List<String> optionString = new ArrayList<>();
                        for (String option : socialpostItemList.get(i).getQuestionAns()) {
                            if (!option.equals("")) {
                                Log.d("TAG", "optionValue: " + option);
                                optionString.add(option);
                            }
                        }

                        // The field is overwritten for every bound row. The click handler
                        // refreshes the adapter of its own row's option list instead.
                        optionRecyclerview = new OptionRecyclerview(context, optionString, socialpostItemList.get(i).getQaanswer());
                        // The option list's layout manager is set once in the holder, so each bind
                        // only swaps in a new adapter.
                        socialViewHolder.recyclerview_Question.setAdapter(optionRecyclerview);
                        // The option list reports clicks here with a position inside optionString.
                        optionRecyclerview.setOnItemClickListener(new OptionRecyclerview.OnItemClickListener() {
                            @Override
                            public void onItemClick(View viewItem, int position) {
                                String optionValue = optionString.get(position);
                                Log.d("TAG", "optionValue: " + optionValue);
                                socialViewHolder.recyclerview_Question.getAdapter().notifyDataSetChanged();
                                optionSelectedItem(socialpostItemList.get(i).getId(), optionValue);
                            }
                        });
                        // A useransflag of "1" shows the result chart. Any other value hides it.
                        if (socialpostItemList.get(i).getUseransflag().equals("1")) {
                            //set chart
                            socialViewHolder.simpleChart.setVisibility(View.VISIBLE);
                            // When the flag is "1" but no chart data is present, the chart is made
                            // visible without being given new data.
                            if (socialpostItemList.get(i).getChartDatas() != null && socialpostItemList.get(i).getChartDatas().size() != 0) {
                                List<ChartDatas> chartDatas = socialpostItemList.get(i).getChartDatas();
                                ArrayList<PieEntry> pieEntries = new ArrayList<>();
                                Map<String, Integer> kvPair = new LinkedHashMap<>();
                                ArrayList<Integer> colors = new ArrayList<>();

                                // Only the first four entries become slices, each with a fixed
                                // color by index. Entries from index 4 on are skipped. Counts go
                                // through Integer.parseInt, which throws NumberFormatException for
                                // non-numeric text.
                                for (int k = 0; k < chartDatas.size(); k++) {
                                    if (k == 0) {
                                        kvPair.put(chartDatas.get(k).getAnswer(), Integer.parseInt(chartDatas.get(k).getCount()));
                                        colors.add(Color.parseColor("#FF6B40BE"));
                                    } else if (k == 1) {
                                        kvPair.put(chartDatas.get(k).getAnswer(), Integer.parseInt(chartDatas.get(k).getCount()));
                                        colors.add(Color.parseColor("#ff9800"));
                                    } else if (k == 2) {
                                        kvPair.put(chartDatas.get(k).getAnswer(), Integer.parseInt(chartDatas.get(k).getCount()));
                                        colors.add(Color.parseColor("#03A9F4"));
                                    } else if (k == 3) {
                                        kvPair.put(chartDatas.get(k).getAnswer(), Integer.parseInt(chartDatas.get(k).getCount()));
                                        colors.add(Color.parseColor("#26D326"));
                                    }
                                }
                                // Slices are built from a LinkedHashMap, so their order follows
                                // chartDatas, the same order as the colors list.
                                // Two entries with the same answer collapse into one slice, which
                                // leaves fewer slices than colors.
                                for (String key : kvPair.keySet()) {
                                    pieEntries.add(new PieEntry(kvPair.get(key), key));
                                }
                                // The data set label is empty because the legend shows the answer
                                // names.
                                PieDataSet pieDataSet = new PieDataSet(pieEntries, "");
                                pieDataSet.setValueTextSize(6F);
                                pieDataSet.setColors(colors);
                                PieData pieData = new PieData(pieDataSet);
                                // Slice values are hidden, so the answer split is read only from
                                // slice sizes and the legend.
                                pieData.setDrawValues(false);
                                socialViewHolder.simpleChart.setData(pieData);
                                // Percent mode scales the slices to shares of the total. Counts 3
                                // and 1 draw as 75% and 25%.
                                socialViewHolder.simpleChart.setUsePercentValues(true);
                                socialViewHolder.simpleChart.getDescription().setEnabled(false);
                                socialViewHolder.simpleChart.getLegend().setEnabled(true);
                                // Rotation, tap highlight, slice text, markers, entry labels and
                                // center text are all turned off, leaving a static chart.
                                socialViewHolder.simpleChart.setRotationEnabled(false);
                                socialViewHolder.simpleChart.setHighlightPerTapEnabled(false);
                                socialViewHolder.simpleChart.setDrawSliceText(false);
                                socialViewHolder.simpleChart.setDrawMarkers(false);
                                socialViewHolder.simpleChart.setDrawEntryLabels(false);
                                socialViewHolder.simpleChart.setDrawCenterText(false);
                                // The legend sits below the chart as a vertical list with word
                                // wrap, one line per answer, so long answer texts stay readable.
                                Legend legend = socialViewHolder.simpleChart.getLegend();
                                legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
                                legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
                                legend.setOrientation(Legend.LegendOrientation.VERTICAL);
                                legend.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
                                legend.setWordWrapEnabled(true);
                                legend.setDrawInside(false);
                                // invalidate redraws the chart with the new data at once.
                                socialViewHolder.simpleChart.invalidate();
                            }
                        } else {
                            socialViewHolder.simpleChart.setVisibility(View.GONE);
                        }

                    }
                } else {
                    socialViewHolder.quesAnsLayout.setVisibility(View.GONE);
                }
            } else {
                socialViewHolder.quesAnsLayout.setVisibility(View.GONE);
            }

            // The count bar stays hidden when both counts are zero. Otherwise it is shown only
            // after the count request below returns.
            if (socialpostItemList.get(i).getCommentcount() == 0 && socialpostItemList.get(i).getLikecount() == 0) {
                socialViewHolder.main_count_layout.setVisibility(View.GONE);
            } else {
                // The viewer id and the post id travel in the query string.
                String social_post_url = "https://www.coursehub.example/index.php/ApiData/Social/getsocialpost/?userid=" + user_id + "&postid=" + socialpostItemList.get(i).getId();
                // The request goes through the shared app queue. A response that lands after the
                // holder has been rebound for another post is ignored.
                StringRequest stringRequest = new StringRequest(Request.Method.POST, social_post_url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (socialViewHolder.getAdapterPosition() != i) {
                            return;
                        }
                        try {
                            JSONObject responseJson = new JSONObject(response.toString());
                            JSONArray socialposts = responseJson.getJSONArray("socialpost");
                            // Uses the first post of the returned array. An empty array throws
                            // JSONException, which is caught below, and the bar then stays as it
                            // was.
                            JSONObject jsonObject = socialposts.getJSONObject(0);
                            String cummentcount = jsonObject.getString("commentcount");
                            SocialRecyclerViewAdapter.this.cummentcount = Integer.parseInt(cummentcount);
                            socialViewHolder.social_comment_count.setText(SocialRecyclerViewAdapter.this.cummentcount + " Comment");
                            // The like count comes from the local item and not from this response.
                            socialViewHolder.social_like_count.setText(socialpostItemList.get(i).getLikecount() + "");
                            socialViewHolder.main_count_layout.setVisibility(View.VISIBLE);
                        } catch (JSONException e) {
                            System.out.println(e);
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed count request only shows the Volley error text in a toast.
                        Toast.makeText(context, error.toString(), Toast.LENGTH_SHORT).show();
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("tag", "test");
                        return params;
                    }
                };
                // Queued on the app-wide request queue held by AppController.
                AppController.getInstance().addToRequestQueue(stringRequest);
            }
            // The chip view is cleared first, so a recycled row does not keep the previous post's
            // tags.
            socialViewHolder.show_social_tag.setChipList(new ArrayList<Chip>());
            // Tags are comma-separated and only the whole string is trimmed. "java, android" gives
            // the chips "java" and " android" with its leading space. A blank string trims to ""
            // and adds no chips.
            if (!socialpostItemList.get(i).getTags().equals("")) {
                final List<Chip> chips = new ArrayList<>();
                String tag_string = socialpostItemList.get(i).getTags();
                String[] newTags = tag_string.trim().split(",");
                if (!newTags[0].equals("")) {
                    for (String tagName : newTags) {
                        chips.add(new Tag(tagName));
                    }
                    if (chips.size() != 0) {
                        socialViewHolder.show_social_tag.setChipList(chips);
                    }
                }


            }

            // A non-empty video field shows the player and loads that value as the video to play.
            if (!socialpostItemList.get(i).getVideo().equals("")) {
                socialViewHolder.youTubePlayerView_social.setVisibility(View.VISIBLE);
                socialViewHolder.youTubePlayerView_social.initialize(youTubePlayer -> youTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                    @Override
                    public void onReady() {
                        // The video is loaded from the start and then paused, so it shows ready
                        // but does not play on its own.
                        youTubePlayer.loadVideo(socialpostItemList.get(i).getVideo(), 0);
                        youTubePlayer.pause();
                    }
                }), true);
            } else {
                socialViewHolder.youTubePlayerView_social.setVisibility(View.GONE);
            }

            // Status 1 draws the filled purple like icon. Any other value draws the grey unliked
            // icon.
            if (socialpostItemList.get(i).getUserlikestatus() == 1) {
                socialViewHolder.social_post_like.setTextColor(Color.parseColor("#FF6B40BE"));
                socialViewHolder.social_post_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like, 0, 0, 0);
            } else {
                socialViewHolder.social_post_like.setTextColor(Color.parseColor("#FF818C9E"));
                socialViewHolder.social_post_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_unlike, 0, 0, 0);
            }
            // The click handler reads the status again when tapped, so a second tap undoes the
            // first.
            socialViewHolder.social_post_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The local state is flipped first so the UI answers at once. The same like
                    // endpoint is called either way, and the like_status argument does not change the
                    // URL, so the server is expected to toggle. A failed request leaves the local
                    // state out of step with the server.
                    if (socialpostItemList.get(i).getUserlikestatus() == 1) {
                        // Unliking lowers the local count and shows it at once. The count bar
                        // visibility is left unchanged.
                        socialpostItemList.get(i).setUserlikestatus(0);
                        socialpostItemList.get(i).setLikecount(socialpostItemList.get(i).getLikecount() - 1);
                        socialViewHolder.social_like_count.setText(socialpostItemList.get(i).getLikecount() + "");
                        socialViewHolder.social_post_like.setTextColor(Color.parseColor("#000000"));
                        socialViewHolder.social_post_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_unlike, 0, 0, 0);
                        getSocialLike(1, socialpostItemList.get(i).getId());
                    } else if (socialpostItemList.get(i).getUserlikestatus() == 0) {
                        // After a like the count is at least 1, so the count bar is always made
                        // visible here.
                        socialpostItemList.get(i).setUserlikestatus(1);
                        socialpostItemList.get(i).setLikecount(socialpostItemList.get(i).getLikecount() + 1);
                        socialViewHolder.social_post_like.setTextColor(Color.parseColor("#FF6B40BE"));
                        socialViewHolder.social_post_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like, 0, 0, 0);
                        socialViewHolder.social_like_count.setText(socialpostItemList.get(i).getLikecount() + "");
                        socialViewHolder.social_comment_count.setText(socialpostItemList.get(i).getCommentcount() + " Comment");
                        socialViewHolder.main_count_layout.setVisibility(View.VISIBLE);
                        getSocialLike(0, socialpostItemList.get(i).getId());
                    }

                }
            });

            // The comment button, the single image and the comment count all open the comment
            // screen with the whole post as the "social_post" extra.
            socialViewHolder.social_post_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, SocialCommentActivity.class).putExtra("social_post", socialpostItemList.get(i)));
                }
            });

            // Share builds a plain-text message ending with a link built from the post id, and
            // opens the system chooser. Any exception is caught and ignored.
            socialViewHolder.social_post_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Hi Guys,");
                        String postUrl = "\n"+ "https://www.coursehub.example/community/" + socialpostItemList.get(i).getId();
                        intent.putExtra(Intent.EXTRA_TEXT, "\n\n" + "Found this Popular Post on CourseHub.\n\n" + "Do join and contribute\n  \n"+ "Trending Post | CourseHub Never Stop Learning" + "\n\n" + postUrl);
                         context.startActivity(Intent.createChooser(intent, "Send To"));
                    } catch(Exception e) {
                        e.toString();
                    }

                }
            });

            socialViewHolder.show_post_images.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, SocialCommentActivity.class).putExtra("social_post", socialpostItemList.get(i)));
                }
            });

            socialViewHolder.social_comment_count.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, SocialCommentActivity.class).putExtra("social_post", socialpostItemList.get(i)));
                }
            });
            // The list of people who liked the post opens only when the local like count is not
            // zero. It gets the post and its image string.
            socialViewHolder.show_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (socialpostItemList.get(i).getLikecount() != 0) {
                        context.startActivity(new Intent(context, SocialLikeActivity.class).putExtra("social_post", socialpostItemList.get(i)).putExtra("image", socialpostItemList.get(i).getImage()));
                    }
                }
            });

            // Tapping the post header routes by user type. Center owners and tutors open their
            // detail screens with the type token under the "center_token" key. Everyone else opens
            // the author's post list by name and id.
            socialViewHolder.main_social_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (socialpostItemList.get(i).getUserType().equals("Center_owner")) {
                        Intent intent = new Intent(context, CategoryDetailsActivity.class);
                        intent.putExtra("center_token", socialpostItemList.get(i).getUserTypeToken());
                        context.startActivity(intent);
                    } else if (socialpostItemList.get(i).getUserType().equals("Tutor")) {
                        Intent intent = new Intent(context, TutorDetailsActivity.class);
                        intent.putExtra("center_token", socialpostItemList.get(i).getUserTypeToken());
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, AllSocialPostActivity.class);
                        intent.putExtra("user_name", socialpostItemList.get(i).getName());
                        intent.putExtra("user_id", socialpostItemList.get(i).getUserid());
                        intent.putExtra("message", "adapter");
                        context.startActivity(intent);
                    }

                }
            });

            //RichLink

            ArrayList<String> urlList = pullLinks(socialpostItemList.get(i).getContent());
            // Only the first link found in the content is previewed. With no links the preview
            // view is hidden.
            Log.d("TAG", "onBindViewHolder: " + urlList.size());
            if (urlList.size() == 0 || urlList==null) {
                socialViewHolder.richLinkView.setVisibility(View.GONE);
            } else {
                Log.d("TAG", "onBindViewHolder: " + urlList.size());
                String url = urlList.get(0);
                Log.d("TAG", "onBindViewHolder: " + url);
                socialViewHolder.richLinkView.setVisibility(View.VISIBLE);
                try {
                    URL parsedUrl = new URL(url);
                    socialViewHolder.richLinkView.setLink(url, new ViewListener() {
                        @Override
                        public void onSuccess(boolean status) {

                        }

                        @Override
                        public void onError(Exception e) {
                            // A preview failure is only logged as a stack trace.
                            try {
                                throw new MalformedURLException("Testing");
                            } catch (MalformedURLException ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                } catch (MalformedURLException ex) {
                    ex.printStackTrace();
                }
            }
            // The options popup is built on every tap, anchored to the options view.
            socialViewHolder.textViewOptions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //creating a popup menu
                    PopupMenu popup = new PopupMenu(context, socialViewHolder.textViewOptions);
                    //inflating menu from xml resource
                    if (user_id.equals(socialpostItemList.get(i).getUserid())) {
                        popup.inflate(R.menu.my_post_delete);
                    } else {
                        popup.inflate(R.menu.my_post_report);
                    }
                    //adding click listener
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            switch (item.getItemId()) {
                                case R.id.delete_post:
                                    final SocialpostItem deletedPost = socialpostItemList.get(i);
                                    // The delete request sends only the post id as rowid.
                                    String url = "https://www.coursehub.example/index.php/ApiData/Social/deletesocialpost/?rowid=" + socialpostItemList.get(i).getId();
                                    Log.d("onMenuItemClick: ", url);
                                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null,
                                            new Response.Listener<JSONObject>() {

                                                @Override
                                                public void onResponse(JSONObject response) {
                                                    Log.d("update_profile_response", response.toString());
                                                    try {
                                                        JSONObject jsonObject = new JSONObject(response.toString());
                                                        String status = jsonObject.getString("status");
                                                        String message = jsonObject.getString("message");
                                                        // A status of "1" means success. Any other status
                                                        // only shows the server's message.
                                                        if (status.equals("1")) {
                                                            Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
                                                            // The post is looked up when the response arrives,
                                                            // so a detached or rebound holder does not matter.
                                                            // A post already gone from the list is left alone.
                                                            int position = socialpostItemList.indexOf(deletedPost);
                                                            if (position != -1) {
                                                                removeAt(position);
                                                            }
                                                        } else {
                                                            Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
                                                        }
                                                    } catch (JSONException e) {
                                                        // Malformed JSON is only logged, and the row stays
                                                        // in place.
                                                        e.printStackTrace();
                                                    }

                                                }
                                            },
                                            new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError error) {
                                                    Log.d("update_profile_error", error.toString());
                                                }
                                            });
                                    AppController.getInstance().addToRequestQueue(jsonObjectRequest);
                                    break;
                                case R.id.edit_post:
                                    // Edit opens the post editor with the post and a "from" value
                                    // of "adapter".
                                    context.startActivity(new Intent(context, WritePostActivity.class).putExtra("post_data", socialpostItemList.get(i)).putExtra("from", "adapter"));
                                    break;
                                case R.id.not_interested:
                                    // Marks the post as not interested for this user on the
                                    // server. The row is not removed from the list here.
                                    String not_interested = "https://www.coursehub.example/index.php/ApiData/Social/markedasnotinterested/?rowid=" + socialpostItemList.get(i).getId() + "&userid=" + user_id;
                                    Log.d("not_interested: ", not_interested);
                                    JsonObjectRequest jsonObjectInterest = new JsonObjectRequest(Request.Method.POST, not_interested, null,
                                            new Response.Listener<JSONObject>() {

                                                @Override
                                                public void onResponse(JSONObject response) {
                                                    Log.d("not_interested_response", response.toString());
                                                    try {
                                                        JSONObject jsonObject = new JSONObject(response.toString());
                                                        String status = jsonObject.getString("status");
                                                        String message = jsonObject.getString("message");
                                                        if (status.equals("1")) {
                                                            Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();

                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                            },
                                            new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError error) {
                                                    Log.d("update_profile_error", error.toString());
                                                }
                                            });
                                    AppController.getInstance().addToRequestQueue(jsonObjectInterest);
                                    break;
                                case R.id.report_post:
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setTitle("Choose a reason:");
                                    // add a list
                                    String[] reasons = {
                                            "Not Relevant to CourseHub",
                                            "Suspicious or Spam",
                                            "Abusive or Obscene",
                                            "Posted Multiple Times",
                                            "Fake news",
                                            "Not Interested"
                                    };
                                    // Reason indexes follow the reasons array. Each handled choice
                                    // sends its reason text with the post id.
                                    builder.setItems(reasons, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case 0: // not relevant
                                                    // The adapter position is read when the reason is
                                                    // picked. removePost uses that same number when the
                                                    // response comes back.
                                                    removePost(socialpostItemList.get(i).getId(), "Not Relevant to CourseHub", socialViewHolder.getAdapterPosition());

                                                    break;
                                                case 1: // suspicious
                                                    removePost(socialpostItemList.get(i).getId(), "Suspicious or Spam", socialViewHolder.getAdapterPosition());
                                                    break;
                                                case 2: // abusive
                                                    removePost(socialpostItemList.get(i).getId(), "Abusive or Obscene", socialViewHolder.getAdapterPosition());
                                                    break;
                                                case 3: // posted multiple times
                                                    removePost(socialpostItemList.get(i).getId(), "Posted Multiple Times", socialViewHolder.getAdapterPosition());
                                                    break;
                                                case 4: // fake news
                                                    removePost(socialpostItemList.get(i).getId(), "Fake news", socialViewHolder.getAdapterPosition());
                                                    break;
                                            }

                                        }
                                    });
                                    // create and show the alert dialog
                                    AlertDialog dialog = builder.create();
                                    dialog.show();
                                    break;
                                case R.id.share_post:
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_SEND);
                                        intent.setType("text/plain");
                                        intent.putExtra(Intent.EXTRA_SUBJECT, "CourseHub");
                                        String postUrl = "\n"+ "https://www.coursehub.example/community/" + socialpostItemList.get(i).getId();
                                        intent.putExtra(Intent.EXTRA_TEXT, "\n" + "Hi! I found this Post on CourseHub App - check it out now " + "\n\nCourseHub | Contribute to Community" + "\n" + postUrl);
                                        context.startActivity(Intent.createChooser(intent, "Send To"));
                                    } catch(Exception e) {
                                        e.toString();
                                    }
                                    break;
                            }
                            return false;
                        }
                    });
                    //displaying the popup
                    popup.show();

                }
            });
        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }

    }

    /**
     * Posts the chosen poll answer. Uri.encode keeps spaces and symbols from breaking the query:
     * "A & B" becomes "A%20%26%20B". The server message is toasted on both success and failure,
     * and the chart is not refreshed here.
     */
    private void optionSelectedItem(String id, String optionValue) {
        String url = "https://www.coursehub.example/index.php/ApiData/Social/pushsocialanswer/?postid=" + id + "&userid=" + user_id + "&optionvalue=" + Uri.encode(optionValue);
        Log.d("onMenuItemClick: ", url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("update_profile_response", response.toString());
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            String status = jsonObject.getString("status");
                            String message = jsonObject.getString("message");
                            if (status.equals("1")) {
                                Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("update_profile_error", error.toString());
                    }
                });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Reports a post. Only spaces in the built URL are replaced, so "Fake news" is sent as
     * "Fake%20news", and other characters go unencoded.
     */
    private void removePost(final String rowid, String reason, final int adapterPosition) {
        String url = ("https://www.coursehub.example/index.php/ApiData/Social/reportsocialpost/?rowid=" + rowid + "&user_id=" + user_id + "&reason=" + reason).replace(" ", "%20");

        Log.d("SOCIAL_POST_COMMENT", url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                Log.d("REPORT_SOCIAL_POST", response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String status = jsonObject.getString("status");
                    String message = jsonObject.getString("message");
                    if (status.equals("1")) {
                        Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
                        // On success the row at the position captured when the reason was picked
                        // is removed.
                        removeAt(adapterPosition);
                    } else {
                        Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("update_profile_error", error.toString());
            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Sends a like toggle for the post. The caller has already updated the row, so the response is
     * only logged and parsed into a LikeResponse with Gson. Errors are only logged.
     */
    private void getSocialLike(int like_status, String post_id) {
        String like_url = "https://www.coursehub.example/index.php/ApiData/Social/postlikeaction/?userid=" + user_id + "&postid=" + post_id;
        Log.d("GET_SOCIAL_POST", like_url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, like_url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("GET_SOCIAL_POST", response.toString());
                Gson gson = new Gson();
                LikeResponse socialPostResponse = gson.fromJson(response.toString(), LikeResponse.class);
                socialPostResponse.getLikedata();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("GET_SOCIAL_POST", error.toString());
            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public int getItemCount() {
        // Counts every entry, including any null progress entry.
        return socialpostItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry means the loading row. Any real post uses the full item layout.
        return socialpostItemList.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    /**
     * Appends the new page and redraws every row. It does not clear loading, so setLoaded must
     * also be called before the next near-end scroll can load again.
     */
    public void updateList(List<SocialpostItem> updateList) {
        this.socialpostItemList.addAll(updateList);
        notifyDataSetChanged();
    }


    /**
     * Looks up every view of a post row once per holder, so binds only set content and listeners.
     */
    public class SocialViewHolder extends RecyclerView.ViewHolder {
        PieChart simpleChart;
        RichLinkViewTwitter richLinkView;
        List<PieEntry> pieEntryList = new ArrayList<>();
        CircleImageView social_user_pic;
        TextView social_user_name, social_usertype_name, social_usercategory_type;
        TextView social_user_type, social_user_days, show_content, textViewOptions;
        LinearLayout show_like, quesAnsLayout;
        RecyclerView recyclerview_Question;
        RelativeLayout viewPagerVisibility;
        ConstraintLayout main_social_layout;
        TextView social_like_count, social_comment_count;
        TextView social_post_like, social_post_comment, social_post_share;
        ImageView show_post_images, selected_likeimage;
        ChipView show_social_tag;
        YouTubePlayerView youTubePlayerView_social;
        RelativeLayout main_count_layout;
        ViewPager banner_for_dashboard;
        CirclePageIndicator layoutDots;

        public SocialViewHolder(@NonNull View itemView) {
            super(itemView);
            simpleChart = itemView.findViewById(R.id.simple_chart);
            richLinkView = itemView.findViewById(R.id.richLinkView);
            social_user_pic = itemView.findViewById(R.id.social_user_pic);
            social_user_name = itemView.findViewById(R.id.social_user_name);
            social_usertype_name = itemView.findViewById(R.id.social_usertype_name);
            social_usercategory_type = itemView.findViewById(R.id.social_usercategory_type);
            social_user_type = itemView.findViewById(R.id.social_user_type);
            social_user_days = itemView.findViewById(R.id.social_user_days);
            show_content = itemView.findViewById(R.id.show_content);
            textViewOptions = itemView.findViewById(R.id.textViewOptions);
            show_like = itemView.findViewById(R.id.show_like);
            quesAnsLayout = itemView.findViewById(R.id.quesAnsLayout);
            viewPagerVisibility = itemView.findViewById(R.id.viewPagerVisibility);
            main_social_layout = itemView.findViewById(R.id.main_social_layout);
            social_like_count = itemView.findViewById(R.id.social_like_count1);
            social_comment_count = itemView.findViewById(R.id.social_comment_count);
            social_post_like = itemView.findViewById(R.id.social_post_like);
            social_post_comment = itemView.findViewById(R.id.social_post_comment);
            social_post_share = itemView.findViewById(R.id.social_post_share);
            show_post_images = itemView.findViewById(R.id.show_post_images);
            show_social_tag = itemView.findViewById(R.id.show_social_tag);
            youTubePlayerView_social = itemView.findViewById(R.id.youtube_link_video);
            main_count_layout = itemView.findViewById(R.id.main_count_layout);
            banner_for_dashboard = itemView.findViewById(R.id.banner_for_dashboard);
            layoutDots = itemView.findViewById(R.id.layoutDots);
            recyclerview_Question = itemView.findViewById(R.id.recyclerview_Question);
            // Fixed size and a vertical layout manager are set once here. Each bind then only
            // swaps the option adapter.
            recyclerview_Question.setHasFixedSize(true);
            recyclerview_Question.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            // The comment and share icons are the same for every post, so they are set once per
            // holder instead of on every bind.
            social_post_comment.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_comment, 0, 0, 0);
            social_post_share.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sharemcarrow24, 0, 0, 0);
        }
    }

    /**
     * Holds only the spinner shown for a null entry.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar1);
        }
    }

    /**
     * The host calls this after a page has been added, so the next near-end scroll can trigger
     * load-more again.
     */
    public void setLoaded() {
        loading = false;
    }

    /**
     * Only one listener is kept. A later call replaces the earlier one.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Pager for a post with several images. It makes one page per URL and loads each image with
     * Picasso.
     */
    public class MySocalCustomPagerAdapter1 extends PagerAdapter {
        String[] imageDataList;
        Context context;
        LayoutInflater layoutInflater;

        public MySocalCustomPagerAdapter1(Context context, String[] imageDataList) {
            this.context = context;
            this.imageDataList = imageDataList;

            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return imageDataList.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity is the right
            // match.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The inflater is fetched again for each page, from the same context as in the
            // constructor.
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemView = layoutInflater.inflate(R.layout.social_banner_layout, container, false);
            ImageView imageView = itemView.findViewById(R.id.blog_post_images);
            // The page is added to the container before returning, as PagerAdapter requires.
            Picasso.get().load(imageDataList[position]).into(imageView);
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is cast to LinearLayout, so the banner page layout's root must be a
            // LinearLayout or a ClassCastException is thrown.
            container.removeView((LinearLayout) object);
        }

    }

    /**
     * Turns a code point into a String. A value above 0xFFFF becomes a two-char surrogate pair,
     * and an invalid code point throws IllegalArgumentException.
     */
    public String getEmojiByUnicode(int unicode) {
        return new String(Character.toChars(unicode));
    }

    /**
     * Removes the post and animates the removal, then rebinds every row from that index on so
     * their captured positions match the shifted list. Example: 10 items, remove index 3, 9
     * remain, and a range change runs from 3 with count 9.
     */
    public void removeAt(int position) {
        socialpostItemList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, socialpostItemList.size());
    }

    public ArrayList<String> pullLinks(String text) {
        ArrayList<String> links = new ArrayList<String>();

        String regex = "\\(?\\b(https?://|www[.]|ftp://)[-A-Za-z0-9+&@#/%?=_()|!:,.;]*[-A-Za-z0-9+&@#/%=_()|]";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(text);
        while (m.find()) {
            String urlStr = m.group();
            // A link wrapped in parentheses and followed by a full stop first matches with both
            // brackets, and the brackets are then stripped. A match with only a leading "(" keeps
            // it.
            if (urlStr.startsWith("(") && urlStr.endsWith(")")) {
                urlStr = urlStr.substring(1, urlStr.length() - 1);
            }
            links.add(urlStr);
        }
        return links;
    }

}
