/*
 * Shows a scrollable social feed of posts that is loaded page by page with Volley POST requests
 * and parsed with Gson. getSocialPost loads the first page for the current filter ("all" or
 * "qanda", picked with the two-state switch). It replaces the adapter and stores lastPostId, which
 * getLoadMorePosts then sends to append the next page when the list is scrolled to its end. Shared
 * preferences carry state between screens: "POSTIDSOCIALDL" holds a deep-link post id that makes
 * the first load open that post and close the host activity, and "WRITEPOSTDONE" tells onResume to
 * reload. Pull-to-refresh, the switch and visibleProceedButton all reload through getSocialPost.
 */
package com.jalvodex.millioncenters.fragment.dashboardFragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.AskQuestionAndAnswerActivity;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.SocialCommentActivity;
import com.jalvodex.millioncenters.activity.WritePostActivity;
import com.jalvodex.millioncenters.adapter.SocialRecyclerViewAdapter;
import com.jalvodex.millioncenters.model.socialPost.CommentdataItem;
import com.jalvodex.millioncenters.model.socialPost.SocialPostCommentResponse;
import com.jalvodex.millioncenters.model.socialPost.SocialPostResponse;
import com.jalvodex.millioncenters.model.socialPost.SocialpostItem;
import com.jalvodex.millioncenters.model.socialPost.SocialpostcommentItem;
import com.davidmiguel.multistateswitch.MultiStateSwitch;
import com.davidmiguel.multistateswitch.State;
import com.davidmiguel.multistateswitch.StateListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as its own swipe-refresh listener and switch-state listener, so the UI callbacks and the
 * network callbacks share the same fields on the main thread.
 */
public class PeopleFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, StateListener {
    AppCompatTextView write_post, postopen_gallery, postopen_video;
    LinearLayoutManager linearLayoutManager;
    TextView open_Question_ask;
    Dialog myDialog;
    Dialog myDialog1;
    RecyclerView social_recyclerView;
    /**
     * Paging cursor taken from the "lastpostid" field of each first-page or next-page response and
     * sent as post_id by the next getLoadMorePosts call.
     */
    String user_id,lastPostId;
    SocialRecyclerViewAdapter socialRecyclerViewAdapter;
    SwipeRefreshLayout people_swipe;
    RelativeLayout relativeLayout, relativedlpost;
    ProgressBar progress_bar,progress_bar1;
    TextView tvprogress_bar;
    MultiStateSwitch defaultSwitch;
    List<SocialpostItem> socialpostItemList;
    List<SocialpostcommentItem> socialpostcommentItemList;
    /**
     * Zero serves as the "no deep-link post" value both when reading the preferences and in the
     * postid query parameter.
     */
    int defaultvalue = 0;
    List<CommentdataItem> commentItemList = new ArrayList<>();

    /**
     * Flips on every refresh message; both values lead to the same first-page reload.
     */
    boolean refreshToggle = true;
    boolean flags = false;
    /**
     * loading is true from the moment a next-page request is queued until its response or error
     * arrives; isScrollCalled records whether the last load was started by a downward scroll and
     * is cleared by any upward scroll.
     */
    private boolean loading = false,isScrollCalled;
    /**
     * The scroll listener only asks for more while pageCount differs from isLastPage.
     */
    int isLastPage = 10;
    int pageCount = 1;
    /**
     * Sent as the posttype query parameter; onStateSelected switches it between "all" and "qanda"
     * before reloading.
     */
    String filter = "all";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_people, container, false);
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected would not be
        // called.
        setHasOptionsMenu(true);
        myDialog = new Dialog(getContext());
        myDialog1 = new Dialog(getContext());
        // Read once here; every request URL in this class uses this value.
        user_id = QuickstartPreferences.getUserId(getActivity());

        Bundle bundle = this.getArguments();
        if (bundle != null) {

            // The user_type argument is only logged; it does not change what the fragment loads.
            String userType = bundle.getString("user_type");

            Log.d("call_nitification", "onCreateView: " +userType);
        }
        defaultSwitch=view.findViewById(R.id.defaultSwitch);
        relativeLayout = view.findViewById(R.id.relaypost_design);
        relativedlpost = view.findViewById(R.id.relativedlpost);
        write_post = view.findViewById(R.id.write_post);
        postopen_gallery = view.findViewById(R.id.postopen_gallery);
        postopen_video = view.findViewById(R.id.postopen_video);
        people_swipe = view.findViewById(R.id.people_swipe);
        progress_bar = view.findViewById(R.id.progress_bar);
        tvprogress_bar = view.findViewById(R.id.textviewprogress_bar);
        progress_bar1 = view.findViewById(R.id.progress_bar1);
        progress_bar1 = view.findViewById(R.id.progress_bar1);
        open_Question_ask=view.findViewById(R.id.open_Question_ask);
        social_recyclerView = view.findViewById(R.id.social_recyclerView);
        social_recyclerView.setHasFixedSize(true);
        linearLayoutManager=new LinearLayoutManager(getActivity());
        social_recyclerView.setLayoutManager(linearLayoutManager);
        social_recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        people_swipe.setColorSchemeColors(Color.GRAY, Color.GREEN, Color.BLUE,Color.RED, Color.CYAN);
        // The distance is in pixels, so a very short pull is enough to start a refresh.
        people_swipe.setDistanceToTriggerSync(20);
        people_swipe.setSize(SwipeRefreshLayout.DEFAULT);
        people_swipe.setOnRefreshListener(this);
        // These labels must match the strings compared in onStateSelected, or a selection would
        // not change the filter.
        defaultSwitch.addStatesFromStrings(Arrays.asList("All", "Q&A"));
        // Selecting the first state before the listener is attached keeps this initial selection
        // from starting a second load next to the one below.
        defaultSwitch.selectState(0);
        defaultSwitch.addStateListener(this);
        // Each of the three buttons opens WritePostActivity and differs only in the "from" extra
        // it passes.
        write_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), WritePostActivity.class).putExtra("from","page"));
            }
        });
        postopen_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), WritePostActivity.class).putExtra("from","getopengalleryApp"));
            }
        });
        postopen_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), WritePostActivity.class).putExtra("from","getopenvideoApp"));
            }
        });

        open_Question_ask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The layout is set again on every click, so the listeners below are bound to the
                // freshly inflated views each time.
                myDialog1.setContentView(R.layout.ask_question_design);
                TextView txtclose1 = myDialog1.findViewById(R.id.txtclose1);
                CardView take_photo = myDialog1.findViewById(R.id.take_photo);
                CardView type_question = myDialog1.findViewById(R.id.type_question);
                CardView pole_multiple = myDialog1.findViewById(R.id.pole_multiple);
                txtclose1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getContext(), "cancel", Toast.LENGTH_SHORT).show();
                        myDialog1.dismiss();
                    }
                });
                pole_multiple.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(getActivity(), AskQuestionAndAnswerActivity.class));

                        myDialog1.dismiss();
                    }
                });
                type_question.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(getActivity(),WritePostActivity.class).putExtra("from","question"));
                        myDialog1.dismiss();
                    }
                });
                take_photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(getActivity(),WritePostActivity.class).putExtra("from","photo"));
                        myDialog1.dismiss();
                    }
                });

                // The window background is made transparent so that only the dialog layout's own
                // shape shows.
                myDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                myDialog1.show();
            }
        });
        // Both branches load the first page; they differ only in whether next-page loading on
        // scroll is set up, which is skipped when a deep-link post id is stored, because that load
        // leaves the screen.
        if(getActivity().getSharedPreferences("POSTIDSOCIALDL", Context.MODE_PRIVATE).getInt("Post_id_dlink", defaultvalue)!=defaultvalue) {
            getSocialPost(user_id);
            System.out.println("Running from Dlink");
        }
        else {
            getSocialPost(user_id);
            // this will check to either the page is fully scrolled or not
            social_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public  void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (dy < 0) {
                        isScrollCalled=false;
                    }
                    else if((linearLayoutManager.findLastVisibleItemPosition()==socialRecyclerViewAdapter.getItemCount()-1) && (!loading && pageCount != isLastPage))
                      {
                        // Set before the request so repeated onScrolled calls do not queue
                        // duplicate page loads. It is reset when the page or its error arrives.
                        loading = true;
                        // onScrolled already runs on the UI thread, so runOnUiThread runs the load
                        // at once instead of queuing it.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getLoadMorePosts(lastPostId);
                            }
                        });

                        isScrollCalled=true;
                    }
                }
            });
        }

        return view;
    }

    /**
     * getActivity() is null once the fragment is detached, so the check keeps a late callback from
     * failing.
     */
    private void finishActivity() {
        if(getActivity()!=null) {
            getActivity().finish();
        }
    }

    @Override
    public void onRefresh() {
        // The spinner and the reload start one second after the pull.
        people_swipe.postDelayed(new Runnable() {
            @Override public void run() {
                people_swipe.setRefreshing(true);
                handler.sendEmptyMessage(0);
            }
        }, 1000);
    }
    /**
     * Handles the refresh message on the looper of the thread that creates the fragment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(refreshToggle == true) {
                refreshToggle =false;
                getSocialPost(user_id);

            } else  {
                refreshToggle =true;
                getSocialPost(user_id);
            }
            // The spinner stops one second after the request is queued, whether or not the
            // response has arrived by then.
            people_swipe.postDelayed(new Runnable() {
                @Override public void run() {
                    // Stop swipe_refresh_layout refresh animation
                    people_swipe.setRefreshing(false);
                }
            }, 1000);
        };
    };

    public void getcommentdata(String user_id) {
        // Uses the same deep-link id as getSocialPost, so both requests ask for the same post.
        int dlsocialpost =getActivity().getSharedPreferences("POSTIDSOCIALDL",Context.MODE_PRIVATE).getInt("Post_id_dlink",defaultvalue);
        // The postid is the stored id or 0 when none is stored, e.g. a stored 57 gives
        // "...?userid=5&postid=57" and no entry gives "...&postid=0".
        String url = "https://www.socialfeed.example/index.php/ApiData/Social/getsocialpost/?userid="+user_id+"&postid=" +(dlsocialpost == defaultvalue?defaultvalue:dlsocialpost);
        Log.d("GET_USER_DETAILS_URL", url);
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("user_details_response", response.toString());
                        Gson gson = new Gson();
                        SocialPostCommentResponse commentResponse = gson.fromJson(response.toString(), SocialPostCommentResponse.class);
                    }
                }, new Response.ErrorListener() {
            @Override

            public void onErrorResponse(VolleyError error) {
                Log.d("user_details_error", error.toString());
                // A failed request hides the first-page progress indicators so the screen does not
                // keep showing loading.
                tvprogress_bar.setVisibility(View.GONE);
                progress_bar.setVisibility(View.GONE);
            }
        });

        // Adding request to volley request queue
        AppController.getInstance().addToRequestQueue(jsObjRequest);
    }

    public void getSocialPostRefresh(String user_id) {
        // Unlike getSocialPost, this URL carries neither postid nor posttype, so the current
        // filter is not applied.
        String url ="https://www.socialfeed.example/index.php/ApiData/Social/getsocialpost/?userid="+user_id;
        Log.d("GET_USER_DETAILS_URL", url);
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("user_details_response", response.toString());
                        Gson gson = new Gson();
                        SocialPostResponse socialPostResponse = gson.fromJson(response.toString(), SocialPostResponse.class);
                    }
                }, new Response.ErrorListener() {
            @Override

            public void onErrorResponse(VolleyError error) {
                Log.d("user_details_error", error.toString());
                tvprogress_bar.setVisibility(View.GONE);
                progress_bar.setVisibility(View.GONE);
            }
        });

        // Adding request to volley request queue
        AppController.getInstance().addToRequestQueue(jsObjRequest);
    }
    /**
     * First-page loader behind the initial load, refresh, the filter switch, onResume and
     * visibleProceedButton. Its response either opens a deep-linked post or replaces the whole
     * list.
     */
    public void getSocialPost(final String user_id){
        SharedPreferences prefs =getActivity().getSharedPreferences("POSTIDSOCIALDL",Context.MODE_PRIVATE);
        final int dlsocialpost = prefs.getInt("Post_id_dlink",defaultvalue);
        // This stored length only decides whether the post box below gets a top margin.
        int actuallength = prefs.getInt("Post_id_dlinklength",defaultvalue);
        // For example, user "5", no deep link and filter "qanda" give
        // "...?userid=5&postid=0&posttype=qanda".
        String url ="https://www.socialfeed.example/index.php/ApiData/Social/getsocialpost/?userid="+user_id+"&postid=" +(dlsocialpost == defaultvalue?defaultvalue:dlsocialpost)+"&posttype="+filter;
        Log.d("GET_USER_DETAILS_URL", url);
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("user_details_response", response.toString());
                        // A reply that arrives after the user left the screen has nowhere to go.
                        if (getActivity() == null) return;
                        Gson gson = new Gson();
                        SocialPostResponse socialPostResponse = gson.fromJson(response.toString(), SocialPostResponse.class);
                        socialpostItemList = socialPostResponse.getSocialpost();
                        // Resets the paging cursor, so the next scroll to the end continues after
                        // this fresh first page.
                        lastPostId = socialPostResponse.getLastpostid();
                        Log.d("social_last_id: ",lastPostId);
                        // An empty result only hides the progress indicators and leaves whatever
                        // list is already shown, e.g. switching to Q&A with no questions keeps the
                        // previous posts on screen.
                        if (socialpostItemList.size() != 0) {
                            // With a deep-link id, the first returned post is opened in
                            // SocialCommentActivity. The preferences are then cleared so later
                            // loads show the normal feed, and the host activity is closed.
                            if (dlsocialpost != defaultvalue) {
                                relativedlpost.setVisibility(View.GONE);
                                startActivity(new Intent(getActivity(), SocialCommentActivity.class).putExtra("social_post", socialpostItemList.get(0)));
                                SharedPreferences.Editor editor = getActivity().getSharedPreferences("POSTIDSOCIALDL",Context.MODE_PRIVATE).edit();
                                editor.clear();
                                // commit writes synchronously, so the stored id is gone before the
                                // activity finishes.
                                editor.commit();
                                finishActivity();
                            } else {
                                // A new adapter replaces the old one on every first-page load,
                                // which drops pages appended by scrolling and returns the list to
                                // its top.
                                socialRecyclerViewAdapter = new SocialRecyclerViewAdapter(getActivity(),socialpostItemList,PeopleFragment.this,user_id,social_recyclerView);
                                social_recyclerView.setAdapter(socialRecyclerViewAdapter);
                                tvprogress_bar.setVisibility(View.GONE);
                                progress_bar.setVisibility(View.GONE);
                               if (dlsocialpost != defaultvalue) {
                                   RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
                                   params.setMargins(0, 10, 0, 0);
                                   relativeLayout.setLayoutParams(params);
                               }else {
                                   // A nonzero stored length adds a 10-pixel top margin to the
                                   // post box.
                                   if (actuallength != defaultvalue){
                                       RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
                                       params.setMargins(0, 10, 0, 0);
                                       relativeLayout.setLayoutParams(params);
                                   }
                               }
                               // Clearing here means the deep-link values affect only one load.
                               SharedPreferences.Editor editor = getActivity().getSharedPreferences("POSTIDSOCIALDL",Context.MODE_PRIVATE).edit();
                               editor.clear();
                               editor.commit();
                           }
                        }else {
                            tvprogress_bar.setVisibility(View.GONE);
                            progress_bar.setVisibility(View.GONE);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override

            public void onErrorResponse(VolleyError error) {
                Log.d("user_details_error", error.toString());
                // The list and the paging cursor are left as they were when the request fails.
                tvprogress_bar.setVisibility(View.GONE);
                progress_bar.setVisibility(View.GONE);
            }
        });

        // Adding request to volley request queue
        AppController.getInstance().addToRequestQueue(jsObjRequest);
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Of these three menu items, the fragment shows only the bulb.
        menu.findItem(R.id.action_settings).setVisible(false);
        menu.findItem(R.id.action_bulb).setVisible(true);
        menu.findItem(R.id.action_bulb1).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if(item.getItemId()==R.id.action_bulb)
        {

            // The tooltip dialog is rebuilt from its layout on every bulb tap.
            myDialog.setContentView(R.layout.socal_pop_tooltips);
            final TextView txtclose = myDialog.findViewById(R.id.txtclose);
            txtclose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    myDialog.dismiss();
                }
            });
            myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            myDialog.show();
            // Returning true consumes the tap so the activity does not handle it as well.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        // Only the write-post view is handled here; other views that reach this listener do
        // nothing.
        if (view.getId() == R.id.write_post) {

            startActivity(new Intent(getActivity(),WritePostActivity.class).putExtra("from","page"));

        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // A stored idName of 12 triggers a full first-page reload, and any other value, including
        // a missing entry read as 0, calls getcommentdata. This also runs on first display, right
        // after the getSocialPost call made in onCreateView.
        if (12==getActivity().getSharedPreferences("WRITEPOSTDONE",Context.MODE_PRIVATE).getInt("idName",0)){
            getSocialPost(user_id);
        }else {
            getcommentdata(user_id);
        }
        // The flag is cleared after use, so only the first resume after it is set reloads the
        // list.
        SharedPreferences.Editor editor = getActivity().getSharedPreferences("WRITEPOSTDONE",Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.commit();

    }
    public void visibleProceedButton() {
        // Reloads the first page with the current filter, replacing the adapter.
        getSocialPost(user_id);
    }

    @Override
    public void onStateSelected(int position, State state) {
        // The filter is changed before the request so the URL carries the new posttype; a state
        // with any other text does nothing.
        if(state.getText().equals("All")){
            filter = "all";
            getSocialPost(user_id);
        }
        else if(state.getText().equals("Q&A")){
            filter = "qanda";
            getSocialPost(user_id);
        }
    }

    /**
     * Requests the posts after afterPostId for the same filter. Only spaces are escaped in the
     * URL, so other reserved characters in the ids or filter pass through as they are.
     */
    private void getLoadMorePosts(String afterPostId) {
        Log.d("getLoadMoreBlogs: ","callload_more");
        // The bottom indicator is shown here and hidden again on every response and error path.
        progress_bar1.setVisibility(View.VISIBLE);
        // For example, afterPostId "120", user "5" and filter "all" give
        // "...getmoresocialpost/?post_id=120&userid=5&posttype=all".
        String url =("https://www.socialfeed.example/index.php/ApiData/Social/getmoresocialpost/?post_id="+ afterPostId+"&userid="+user_id+"&posttype="+filter).replace(" ", "%20");

        Log.d("blog_url", url);
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("blog_url_response", response.toString());
                        // Cleared before parsing, so a failure while handling the body still lets
                        // a later scroll ask again.
                        loading = false;
                        Gson gson = new Gson();
                        SocialPostResponse socialPostResponse = gson.fromJson(response.toString(), SocialPostResponse.class);
                        List<SocialpostItem> showPostItems = socialPostResponse.getSocialpost();
                        // Advances the cursor, so the next request starts after the page just
                        // received.
                        lastPostId = socialPostResponse.getLastpostid();
                        if (showPostItems.size() != 0) {
                            // The new items are appended, also after an upward scroll while the
                            // page was on its way.
                            if(!isScrollCalled) {
                                socialRecyclerViewAdapter.updateList(showPostItems);
                                progress_bar1.setVisibility(View.GONE);

                            }
                            else {
                                socialRecyclerViewAdapter.updateList(showPostItems);
                                progress_bar1.setVisibility(View.GONE);
                            }
                            }

                        else {
                            // An empty page only hides the indicator; since loading is false
                            // again, another scroll to the end can send a new request.
                            progress_bar1.setVisibility(View.GONE);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.d("blog_url_error", volleyError.toString());
                progress_bar1.setVisibility(View.GONE);
                // Resetting loading lets the next scroll to the end retry the same cursor.
                loading = false;

            }
        });
        AppController.getInstance().addToRequestQueue(jsObjRequest);

    }
}
