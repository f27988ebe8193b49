/*
 * Shows one blog post: the blog id and title come from the launching intent, a Volley POST fetches
 * the details, and the reply fills the title, category, HTML description, header image and like
 * state. Only after the details load is a second request made for related posts, shown in a
 * horizontal list. Taps on the like or bookmark icon flip the icon locally and then post to the
 * server, and the share icon sends a plain-text intent. Reaching the exact bottom of the scroll
 * view offers a share dialog until the user picks "Later", which is remembered in shared
 * preferences. The callbacks share the fields id, blogsItemList and header_images.
 */
package com.jalvodex.millioncenters.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.Network.EqualSpacingItemDecoration;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.PicassoImageGetter;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.adapter.RelatedBlogAdapter;
import com.jalvodex.millioncenters.model.blogs.BlogResponse;
import com.jalvodex.millioncenters.model.blogs.BlogsItem;
import com.jalvodex.millioncenters.model.relatedBlog.RelatedBlogResponse;
import com.jalvodex.millioncenters.model.relatedBlog.RelatedblogsItem;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class BlogDetailsActivity extends AppCompatActivity implements Html.ImageGetter, View.OnClickListener, View.OnTouchListener, ViewTreeObserver.OnScrollChangedListener {
    /**
     * Null until the details reply arrives; the share button and the share dialog both read the
     * title of its first item.
     */
    List<BlogsItem> blogsItemList ;
    RecyclerView blog_related_recyclerview;
    TextView blog_tittle,blog_interest,suggested,blog_description;
    ProgressBar progressBar;
    ImageView blog_images,favorite,bookmark,share;
    TextView textviewProgressbar;
    RelativeLayout relativeProgressbar,direction_card_view;
    /**
     * Starts as the intent extra and is replaced by the id in the details reply, so
     * getRelatedBlogs and addToFavorite only see the server's id once loading has finished.
     */
    String id="";
    String blogTitle="";
    LinearLayout favorite_main_layout;
    /**
     * True while the heart icon shows as unfilled. It becomes false when the server reports
     * likestatus "1", and each tap on the icon flips it.
     */
    private boolean notLiked = true;
    /**
     * Same meaning as notLiked, for the bookmark.
     */
    private boolean notBookmarked = true;
    NestedScrollView scroll;
    /**
     * Holds the dialog most recently built by displayDialog, so onScrollChanged can avoid opening
     * a second dialog on top of one that is already showing.
     */
    AlertDialog shareDialog;
    /**
     * Stays empty until the reply has a non-empty image URL; the header click listener only opens
     * the expanded view when this is set.
     */
    String header_images="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_details);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }
        Intent intent = getIntent();
        if (intent != null) {
            // The id from the extras goes into the request URL as given; the title is encoded
            // when the URL is built.
            id = intent.getExtras().getString("blog_id");
            blogTitle = intent.getExtras().getString("blog_title");
        }

        scroll=findViewById(R.id.scroll);
        favorite_main_layout=findViewById(R.id.favorite_main_layout);
        favorite=findViewById(R.id.favorite);

        share=findViewById(R.id.share);
        direction_card_view=findViewById(R.id.direction_card_view);
        relativeProgressbar=findViewById(R.id.relativeprogressbarblogdetails);
        progressBar = findViewById(R.id.progress_bar);
        blog_images=findViewById(R.id.blog_header_image);
        blog_interest=findViewById(R.id.blog_interest);
        blog_tittle=findViewById(R.id.blog_tittle);
        blog_description=findViewById(R.id.blog_description);
        suggested=findViewById(R.id.suggested);
        textviewProgressbar = findViewById(R.id.textviewprogress_bar);
        favorite.setOnClickListener(this);
        share.setOnClickListener(this);
        progressBar = findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);
        blog_description.setLinksClickable(true);
        // A LinkMovementMethod lets the anchors in the rendered HTML description respond to taps.
        blog_description.setMovementMethod(LinkMovementMethod.getInstance());
        blog_related_recyclerview = findViewById(R.id.blog_related_rectclerview);
        blog_related_recyclerview.setHasFixedSize(true);
        blog_related_recyclerview.setLayoutManager(new LinearLayoutManager(BlogDetailsActivity.this, LinearLayoutManager.HORIZONTAL, false));
        // With a horizontal layout manager, the related posts scroll sideways, and the decoration
        // puts a gap of 8 between items.
        blog_related_recyclerview.addItemDecoration(new EqualSpacingItemDecoration(8, EqualSpacingItemDecoration.GRID));
        // Every parameter goes in the query string and the POST body is null. For example, the
        // title "Learn Java Fast" is sent as Learn%20Java%20Fast.
        String url = "https://www.skillforge.example/index.php/ApiData/frontend/blogdetailslive/?blogid=" + id + "&userid="+ QuickstartPreferences.getUserId(BlogDetailsActivity.this)+"&blogtitle="+Uri.encode(blogTitle);
        Timber.d(url);
        // The first response is not used; the details are requested a second time
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST, url, null, response -> {
            JsonObjectRequest jsonObjectRequest1=new JsonObjectRequest(Request.Method.POST, url, null, response1 -> {
                Gson gson = new Gson();
                // Gson maps the whole JSON reply onto BlogResponse, and only the first item of its
                // blogs list is used.
                BlogResponse blogResponse = gson.fromJson(response1.toString(), BlogResponse.class);
                blogsItemList = blogResponse.getBlogs();
                // When the list is empty, the progress overlay stays on screen and the content
                // card stays hidden, because only this branch swaps them.
                if (blogsItemList.size() != 0) {
                    blog_tittle.setText(blogsItemList.get(0).getTitle());
                    id = (blogsItemList.get(0).getId());
                    // The description is parsed as HTML, and a PicassoImageGetter bound to the
                    // TextView loads the inline images.
                    blog_description.setText(Html.fromHtml(
                            blogsItemList.get(0).getDescription(),new PicassoImageGetter(
                                    BlogDetailsActivity.this,  blog_description), null));
                    blog_interest.setText(blogsItemList.get(0).getCategory());
                    // An empty image string skips the header load and leaves header_images empty,
                    // so a tap on the header does nothing.
                    if (!(blogsItemList.get(0).getImage()).equals("")) {
                        header_images=(blogsItemList.get(0).getImage());
                        Picasso.get().load(blogsItemList.get(0).getImage()).into(blog_images);
                    }
                    favorite_main_layout.setVisibility(View.VISIBLE);
                    // This call comes after id has been replaced, so the related posts are looked
                    // up with the server's id.
                    getRelatedBlogs();
                    // Only the value "1" marks the post as liked; any other value keeps the
                    // default unfilled heart.
                    if(blogsItemList.get(0).getLikestatus().equals("1"))
                    {
                        favorite.setImageResource(R.drawable.favorite_filled);
                        notLiked = false;
                    }
                    if(bookmark != null && blogsItemList.get(0).getBookmarkstatus().equals("1"))
                    {
                        bookmark.setImageResource(R.drawable.bookmark_filled);
                        notBookmarked = false;
                    }

                    // The overlay is hidden and the card is shown only in this branch, that is,
                    // when the reply holds at least one item.
                    relativeProgressbar.setVisibility(View.GONE);
                    direction_card_view.setVisibility(View.VISIBLE);

                }
            }, error -> {
                Timber.d(error.toString());
                Toast.makeText(getApplicationContext(), "Error with api" + error, Toast.LENGTH_LONG).show();
                relativeProgressbar.setVisibility(View.GONE);

            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest1);
        }, error -> {
            Timber.d(error.toString());
            // A failure of the outer request hides the progress overlay, because the inner
            // request is never sent.
            Toast.makeText(getApplicationContext(), "Error with api" + error, Toast.LENGTH_LONG).show();
            relativeProgressbar.setVisibility(View.GONE);

        });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);

        // A tap on the header passes the stored URL under "imgUrl" to the full-screen image
        // activity.
        blog_images.setOnClickListener(view -> {
            if(!header_images.equals("")) {
                Intent i = new Intent(BlogDetailsActivity.this, ExpandedImageActivity.class);
                i.putExtra("imgUrl", header_images);
                startActivity(i);
            }
        });
        // onTouch returns false, so the scroll view still handles every touch as usual.
        scroll.setOnTouchListener(this);
        // The view tree observer calls onScrollChanged on every scroll step, and that is where the
        // bottom-of-page check runs.
        scroll.getViewTreeObserver().addOnScrollChangedListener(this);
    }

    /**
     * Returns null for every source. The description is rendered with a PicassoImageGetter passed
     * to fromHtml, not with this getter.
     */
    @Override
    public Drawable getDrawable(String s) {
        return null;
    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
    /**
     * Builds a two-button dialog whose buttons share one listener and are told apart by the which
     * argument. The positive button shares the article; the negative button turns off all later
     * offers.
     */
    public void displayDialog() {

        DialogInterface.OnClickListener buttonListener =
                (dialog, which) -> {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            try {
                                final Intent emailIntent = new Intent(
                                        android.content.Intent.ACTION_SEND);
                                emailIntent.setType("text/plain");
                                emailIntent
                                        .putExtra(android.content.Intent.EXTRA_SUBJECT, "Hi Guys,");
                                String message="\n\nSharing this informative article : "+ blogsItemList.get(0).getTitle();
                                // The link path is the title with each space turned into a hyphen.
                                // For example, "Learn Java Fast" becomes blog/Learn-Java-Fast.
                                String link = "\nhttps://www.skillforge.example/blog/" + blogsItemList.get(0).getTitle().replace(" ","-");
                                emailIntent
                                        .putExtra(
                                                android.content.Intent.EXTRA_TEXT,
                                                message +"\n\nHope You Like it.\n\nDo read and Share, I found it very informative.\nWith Skillforge-Never Stop Learning \n\n"+link);
                                BlogDetailsActivity.this.startActivity(Intent.createChooser(emailIntent, "choose one"));
                                dialog.dismiss();
                            } catch (Exception e) {
                               Timber.e( e);
                            }
                            break;

                        case DialogInterface.BUTTON_NEGATIVE:
                            SharedPreferences settings;
                            // The file name "RATER" and the key "NO THANKS" have to match the
                            // lookup in onScrollChanged, or the "Later" choice would stop
                            // suppressing the dialog.
                            settings = getSharedPreferences("RATER", MODE_PRIVATE);
                            SharedPreferences.Editor editor = settings.edit();
                            //No button clicked
                            editor.putBoolean("NO THANKS", true);
                            editor.apply();
                            dialog.dismiss();
                            break;
                    }
                };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setIcon(R.mipmap.logo);
        builder.setView(R.layout.growthshareblog);
        builder.setPositiveButton("Click to Share", buttonListener);
        builder.setNegativeButton("Later", buttonListener);
        // show() both builds and displays the dialog. The returned instance is kept so that
        // isShowing can be checked later.
        shareDialog = builder.show();
    }

    /**
     * Fetches the posts related to the current id and puts them in the horizontal list through a
     * new adapter.
     */
    private void getRelatedBlogs() {
            String url = "https://www.skillforge.example/index.php/ApiData/frontend/relatedblogs/?blogid=" + id;
           Timber.d(url);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, response -> {
                Timber.d(response.toString());

                Gson gson = new Gson();
                RelatedBlogResponse relatedBlogResponse = gson.fromJson(response.toString(), RelatedBlogResponse.class);
                List<RelatedblogsItem> relatedblogsItemArrayList = relatedBlogResponse.getRelatedblogs();
                // A null list leaves the suggestions heading hidden. An empty but non-null list
                // still shows the heading, with no items under it.
                if (relatedblogsItemArrayList != null) {
                    RelatedBlogAdapter relatedBlogAdapter = new RelatedBlogAdapter(BlogDetailsActivity.this, relatedblogsItemArrayList);
                    blog_related_recyclerview.setAdapter(relatedBlogAdapter);
                    suggested.setVisibility(View.VISIBLE);
                    }
                }, error -> {

                Timber.d(error.toString());
                // A failure here hides only the small progress bar; the overlay was already hidden
                // when the details loaded.
                progressBar.setVisibility(View.GONE);
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow finishes this activity instead of going to a parent screen.
            case android.R.id.home: {
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onClick(View view) {
        switch(view.getId())
        {
            case R.id.favorite:
                // The icon changes before the request is sent, and the request carries only the
                // tag, not the new state. A failed request therefore leaves the icon flipped.
                if(notLiked == true) {
                    favorite.setImageResource(R.drawable.favorite_filled);
                    notLiked = false;
                }
                else
                {
                    notLiked = true;
                    favorite.setImageResource(R.drawable.heart);
                }
                addToFavorite("like");
                break;
            case R.id.bookmark:
                if(notBookmarked == true) {
                    bookmark.setImageResource(R.drawable.bookmark_filled);
                    notBookmarked = false;
                }
                else
                {
                    notBookmarked = true;
                    bookmark.setImageResource(R.drawable.bookmark);
                }
                addToFavorite("bookmark");
                break;
            // Builds the same share text as the dialog's positive button, with no dialog involved.
            case R.id.share:
                //Share App
                try {
                    final Intent emailIntent = new Intent(
                            android.content.Intent.ACTION_SEND);
                    emailIntent.setType("text/plain");
                    emailIntent
                            .putExtra(android.content.Intent.EXTRA_SUBJECT, "Hi Guys,");
                    String message="\n\nSharing this informative article : "+ blogsItemList.get(0).getTitle();
                    String link = "\nhttps://www.skillforge.example/blog/" + blogsItemList.get(0).getTitle().replace(" ","-");
                    emailIntent
                            .putExtra(
                                    android.content.Intent.EXTRA_TEXT,
                                    message +"\n\nHope You Like it.\n\nDo read and Share, I found it very informative.\nWith Skillforge-Never Stop Learning \n\n"+link);
                    BlogDetailsActivity.this.startActivity(Intent.createChooser(emailIntent, "choose one"));
                     } catch (Exception e) {
                    Timber.e(e);
                } break;
        }
    }
    @Override
    public void onScrollChanged() {
        // Offer the share dialog once the bottom of the content is reached
        View view = scroll.getChildAt(scroll.getChildCount() - 1);
        // The gap between the last child's bottom and the visible bottom edge. For example, with a
        // child bottom of 2400, a height of 800 and a scrollY of 1600, the gap is 0 and the dialog
        // opens.
        int diff = (view.getBottom()
                - (scroll.getHeight() + scroll
                .getScrollY()));
        // Only an exact match counts. The dialog is not opened again while one is showing or
        // after "Later" was chosen.
        if (diff == 0 && (shareDialog == null || !shareDialog.isShowing()) && !getSharedPreferences("RATER", MODE_PRIVATE).getBoolean("NO THANKS", false)) {
            displayDialog();
        }
    }

    /**
     * Posts a like or bookmark action for the current id and user, with the type sent as the tag.
     * The server's message is shown as a toast.
     */
    private void addToFavorite(String type) {
        String url = "https://www.skillforge.example/index.php/ApiData/frontend/addtofavblog/?blog_id=" + id + "&user_id=" + QuickstartPreferences.getUserId(BlogDetailsActivity.this) + "&tag=" + type;
        // Any space in the id, user id or tag is escaped as %20; no other characters are encoded.
        url = url.replace(" ", "%20");
        Timber.d(url);
        JsonObjectRequest favoriteRequest = new JsonObjectRequest(Request.Method.POST, url, null, response -> {
            Timber.d(response.toString());
            JSONObject jsonObject = null;
            try {
                // The reply is parsed again into a fresh JSONObject. A missing "status" or
                // "response" key throws JSONException and skips the toast.
                jsonObject = new JSONObject(response.toString());
                String status = jsonObject.getString("status");
                String message = jsonObject.getString("response");
                // Both "1" and "0" show the server's message; any other status shows nothing.
                if (status.equals("1")) {
                    Toast.makeText(BlogDetailsActivity.this, ""+message, Toast.LENGTH_SHORT).show();
                } else if (status.equals("0")) {
                    Toast.makeText(BlogDetailsActivity.this, ""+message, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> Timber.d(error.toString()));
        AppController.getInstance().addToRequestQueue(favoriteRequest);
    }
}
