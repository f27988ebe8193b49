/*
 * Shows blogs that match the signed-in user's interest area in a two-column grid, with a local
 * text filter and further pages loaded as the user scrolls. onCreateView first requests the user
 * details, and the first login record in the response supplies the interest that blogFor uses to
 * fetch the first page. The server's last blog id from each response is kept in lastBlogId as the
 * cursor for getLoadMoreBlogs. Reaching the last grid item while no request is pending posts the
 * next-page request, and its response appends to blogsItemList. The loading and isScrollCalled
 * flags are shared between the scroll listener and the Volley response handlers, which all run on
 * the main thread.
 */
package com.jalvodex.millioncenters.fragment.dashboardFragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.Network.EqualSpacingItemDecoration;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.adapter.BlogRecyclerViewAdapter1;
import com.jalvodex.millioncenters.model.blogs.BlogResponse;
import com.jalvodex.millioncenters.model.blogs.BlogsItem;
import com.jalvodex.millioncenters.model.user.LogindataItem;
import com.jalvodex.millioncenters.model.user.UserDataResponse;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class BlogsFragment extends Fragment {

    List<LogindataItem> loginDataItemList;

    RecyclerView blogs_recyclerView;

    EditText editTextSearch;

    /**
     * Every blog response overwrites lastBlogId, and it is the cursor passed to the next page
     * request.
     */
    String lastBlogId, fcmToken, user_id;

    ProgressBar progressBar, progress_bar1;
    /**
     * Compared with pageCount before each scroll-triggered request. With the values 10 and 1 set
     * here, the request goes ahead.
     */
    int isLastPage = 10;
    int pageCount = 1;
    BlogRecyclerViewAdapter1 blogRecyclerViewAdapter1;
    List<BlogsItem> blogsItemList;
    private boolean loading = false;
    /**
     * Set true when a page request is posted and set false by any upward scroll. The page response
     * reads it to choose between notifying the adapter and passing it the new items.
     */
    private boolean isScrollCalled;
    TextView tv_progress_bar;
    GridLayoutManager gridLayoutManager;

    public BlogsFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_blogs, container, false);

        // Keeps this instance, including the loaded list and the cursor, across configuration
        // changes such as rotation. onCreateView still runs for each new view, so blogsItemList is
        // recreated and the user details are fetched again.
        setRetainInstance(true);

        blogsItemList = new ArrayList<>();

        fcmToken = FirebaseInstanceId.getInstance().getToken();
        Timber.e("%s", fcmToken);

        user_id = QuickstartPreferences.getUserId(getActivity());
        // Starts the request chain before the views below are bound. This works because Volley
        // delivers the response on the main thread after this method has returned.
        getUserDetails();


        tv_progress_bar = view.findViewById(R.id.textviewprogress_bar);
        progressBar = view.findViewById(R.id.progress_bar);
        progress_bar1 = view.findViewById(R.id.progress_bar1);

        editTextSearch = view.findViewById(R.id.editTextSearch);

        blogs_recyclerView = view.findViewById(R.id.blogs_recyclerView);

        blogs_recyclerView.setHasFixedSize(true);

        // Two-column grid
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        blogs_recyclerView.setLayoutManager(gridLayoutManager);

        blogs_recyclerView.addItemDecoration(new EqualSpacingItemDecoration(8, EqualSpacingItemDecoration.GRID));

        // The adapter starts with the empty list. blogFor later replaces the blogsItemList field
        // with the server's list and hands that list to the adapter through updateList.
        blogRecyclerViewAdapter1 = new BlogRecyclerViewAdapter1(getActivity(), blogsItemList, blogs_recyclerView);

        blogs_recyclerView.setAdapter(blogRecyclerViewAdapter1);

        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });


        blogs_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Any upward scroll clears isScrollCalled. A downward or zero scroll checks
                // whether the last item is on screen; for example, with 20 items the check passes
                // once position 19 is visible.
                if (dy < 0) {
                    isScrollCalled = false;
                } else if (gridLayoutManager.findLastVisibleItemPosition() == blogRecyclerViewAdapter1.getItemCount() - 1) {


                    // loading blocks duplicate requests until a non-empty page arrives or the
                    // request fails; an empty page never resets it, so paging stops after that.
                    if (!loading) {

                        if (pageCount != isLastPage) {
                            loading = true;
                            // onScrolled already runs on the main thread, so runOnUiThread runs
                            // the request at once. getActivity() must be non-null at this point.
                            getActivity().runOnUiThread(() -> getLoadMoreBlogs(lastBlogId));
                            isScrollCalled = true;

                        }
                    }
                }
            }
        });


        return view;
    }

    /**
     * Filters only the items already loaded, and only for queries longer than three characters.
     * For example, "java" (4 characters) filters, while "jav" (3) makes no adapter call, so the
     * grid keeps what it last showed. An item matches when the query is a case-insensitive
     * substring of its title or category, so both must be non-null. An empty loaded list also
     * leaves the adapter untouched.
     */
    private void filter(String text) {
        if (text.length() > 3) {
            ArrayList<BlogsItem> filterlist = new ArrayList<>();
            if (blogsItemList.size() != 0) {
                for (BlogsItem item : blogsItemList) {
                    if (item.getTitle().toLowerCase().contains(text.toLowerCase()) ||
                            item.getTitle().toUpperCase().contains(text.toUpperCase()) ||
                            item.getCategory().toLowerCase().contains(text.toLowerCase())
                            || item.getCategory().toUpperCase().contains(text.toUpperCase())) {
                        filterlist.add(item);
                    }
                }
                blogRecyclerViewAdapter1.filterList(filterlist);
            }
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Repeats the retain flag already set in onCreateView; setting it twice has the same
        // effect as setting it once.
        setRetainInstance(true);
    }

    /**
     * Continues to blogFor only on status "1", using the interest of the first login record. Any
     * other status leaves the first-load spinner showing. An empty login list throws inside the
     * try, and that, like any other parsing failure or a network error, ends in showLoadFailed.
     */
    private void getUserDetails() {
        String url = "https://www.learning-center.example/index.php/ApiData/frontend/getUser_details/?id=" + user_id + "&fcm_id=" + fcmToken;
        Timber.d(url);

        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.POST, url, null, response -> {
                    Timber.d(response.toString());

                    try {
                        UserDataResponse userDataResponse = new Gson().fromJson(response.toString(), UserDataResponse.class);
                        if (userDataResponse.getStatus().equals("1")) {

                            loginDataItemList = userDataResponse.getLogindata();
                            LogindataItem logindataItem = loginDataItemList.get(0);
                            String interest = logindataItem.getInterestarea();

                            blogFor(interest);


                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        showLoadFailed();
                    }


                }, error -> {
                    Timber.d(error.toString());
                    showLoadFailed();
                });

        AppController.getInstance().addToRequestQueue(jsObjRequest);

    }

    /**
     * Hides the first-load spinner and its label. The toast is skipped when the fragment has no
     * activity to show it on.
     */
    private void showLoadFailed() {
        tv_progress_bar.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        if (getActivity() != null) {
            Toast.makeText(getActivity(), "Unable to load blogs", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Replaces blogsItemList with the first page from the server and records its last blog id as
     * the cursor. A non-empty page reveals the search box; an empty one hides it and shows a
     * toast.
     */
    private void blogFor(String interest) {
        String url = "https://www.learning-center.example/index.php/ApiData/frontend/blogsforuser/?interest=" + Uri.encode(interest);
        // The interest is percent-encoded so reserved characters reach the server
        // unchanged.
        url = url.replace(" ", "%20");
        Timber.d(url);
        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.POST, url, null, response -> {

                    Timber.d(response.toString());
                    BlogResponse blogResponse = new Gson().fromJson(response.toString(), BlogResponse.class);

                    blogsItemList = blogResponse.getBlogs();
                    lastBlogId = blogResponse.getLastblogid();

                    if (blogsItemList.size() != 0) {
                        blogRecyclerViewAdapter1.updateList(blogsItemList);
                        tv_progress_bar.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        editTextSearch.setVisibility(View.VISIBLE);

                    } else {
                        tv_progress_bar.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        editTextSearch.setVisibility(View.GONE);
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "No data found", Toast.LENGTH_SHORT).show();
                        }
                    }


                }, error -> {
                    Timber.d(error.toString());
                    showLoadFailed();
                });

        AppController.getInstance().addToRequestQueue(jsObjRequest);

    }

    /**
     * Requests the page after blog_id and shows the bottom spinner until the response arrives. A
     * non-empty page is appended to blogsItemList and clears loading. An error hides the spinner
     * and clears loading, and lastBlogId keeps its value, so the next scroll to the end retries
     * with the same cursor.
     */
    private void getLoadMoreBlogs(String blog_id) {

        progress_bar1.setVisibility(View.VISIBLE);
        String url = "https://www.learning-center.example/index.php/ApiData/frontend/loadmoreblogs/?blog_id=" + blog_id;
        url = url.replace(" ", "%20");

        Timber.d(url);
        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.POST, url, null, response -> {

                    Timber.d(response.toString());
                    BlogResponse blogResponse = new Gson().fromJson(response.toString(), BlogResponse.class);

                    List<BlogsItem> itemList = blogResponse.getBlogs();
                    // The cursor is updated before the emptiness check, so even an empty page
                    // replaces it.
                    lastBlogId = blogResponse.getLastblogid();

                    if (itemList.size() != 0) {

                        // isScrollCalled is still true from the scroll that posted this request,
                        // unless the user scrolled up while waiting. Both branches append the
                        // items to blogsItemList first; then one notifies the adapter of the
                        // change and the other hands it only the new items.
                        if (!isScrollCalled) {
                            blogsItemList.addAll(itemList);
                            Timber.d("blogSize: %s", blogsItemList.size());
                            blogRecyclerViewAdapter1.notifyDataSetChanged();
                            progress_bar1.setVisibility(View.GONE);
                        } else {
                            blogsItemList.addAll(itemList);
                            Timber.d("blogSize: %s", blogsItemList.size());
                            blogRecyclerViewAdapter1.updateList(itemList);
                            progress_bar1.setVisibility(View.GONE);
                        }
                        loading = false;

                    } else {
                        progress_bar1.setVisibility(View.GONE);
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "No data found", Toast.LENGTH_SHORT).show();
                        }
                    }

                }, error -> {
                    Timber.d(error.toString());
                    loading = false;
                    progress_bar1.setVisibility(View.GONE);
                });

        AppController.getInstance().addToRequestQueue(jsObjRequest);

    }
}
