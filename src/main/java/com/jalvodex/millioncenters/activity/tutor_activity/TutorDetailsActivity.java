/*
 * Shows one tutor's profile screen. On create and on each resume it posts a details request
 * through Volley and parses the reply with Gson into the shared fields (basicinfo, detailinfo,
 * reviews, events, facilities, images, video key). It then fills the text views, gallery, header
 * image, video card, review list and facility list from those fields. Clicks routed through
 * onClick read the same fields, so they do nothing until basicinfo has arrived; the header image
 * is the one exception. Taps open other activities, send share intents, or queue small requests
 * (favourite toggle, missing-contact report) whose replies show as toasts. A scroll listener
 * offers a share prompt at the page bottom until the user picks Later, and a connectivity check
 * shows a blocking retry dialog while offline.
 */
package com.jalvodex.millioncenters.activity.tutor_activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.Network.ConnectivityReceiver;
import com.jalvodex.millioncenters.Network.EqualSpacingItemDecoration;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.GPSTracker;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.UpcomingEventActivity;
import com.jalvodex.millioncenters.activity.center_activity.ContactActivity;
import com.jalvodex.millioncenters.activity.center_activity.RatingAndReviewActivity;
import com.jalvodex.millioncenters.adapter.FacilityRecyclerViewAdapter;
import com.jalvodex.millioncenters.adapter.ReviewRecyclerViewAdapter;
import com.jalvodex.millioncenters.model.centerDetails.Basicinfo;
import com.jalvodex.millioncenters.model.centerDetails.CenterDetailsResponse;
import com.jalvodex.millioncenters.model.centerDetails.CenterreviewItem;
import com.jalvodex.millioncenters.model.centerDetails.DetailinfoItem;
import com.jalvodex.millioncenters.model.centerDetails.EventsItem;
import com.jalvodex.millioncenters.model.centerDetails.FacilitiesItem;
import com.google.gson.Gson;
import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerInitListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object serves as click, touch, scroll-change and connectivity listener, so every view and
 * the AppController callback report back to the methods below.
 */
public class TutorDetailsActivity extends AppCompatActivity implements View.OnClickListener, ConnectivityReceiver.ConnectivityReceiverListener, View.OnTouchListener, ViewTreeObserver.OnScrollChangedListener {

    /**
     * Null until the first successful details response; onClick and the share texts read it, which
     * is why onClick returns early while it is null.
     */
    Basicinfo basicinfo;
    List<DetailinfoItem> detailinfo;
    List<CenterreviewItem> centerreview;
    List<EventsItem> events;
    List<FacilitiesItem> facilities;
    MyCustomPagerAdapter myCustomPagerAdapter;
    ProgressBar progressBar;
    Button contact_button, button_website;
    TextView upcoming_event, show_rating, addYourReview;
    ImageView bookmark, favorite, share;
    /**
     * true means the heart shows as not liked; onClick flips it before sending the favourite
     * request, and the favourite error handler flips it back.
     */
    boolean notLiked = true;
    TextView category_title, local_place_name, working, timing_sheet, complete_address, no_facility_found, about_details;
    /**
     * Holds the latest connectivity state from checkConnection or onNetworkConnectionChanged.
     */
    boolean networkFlag = false;
    LinearLayout favorite_main_layout;
    ImageLoader imageLoader;
    NetworkImageView header_image;
    NestedScrollView scroll;
    double gpsLatitude, gpsLongitude;
    GPSTracker gpsTracker;
    Dialog nagDialog;
    TextView review_1, review_2, review_3, review_4, review_5, review_read_all;
    /**
     * Share link from the server, appended to both share messages.
     */
    String center_link;
    /**
     * Image URLs from the response; null until it arrives, which both gallery openers test before
     * building the dialog.
     */
    List<String> allcenterimages;
    RelativeLayout direction_card_view;
    RecyclerView recyclerView_review, facilities_recyclerView;
    /**
     * category_token starts as the "center_token" extra and is replaced by the server's token once
     * basicinfo arrives, so later refetches from onResume use the server value.
     */
    String category_token = "", centeridd = "", Linktype = "";
    ImageView gallry_default_pic, center_verified;
    TextView gallary_image_count, textView6, center_featured;
    String video_key;
    CardView youtube_layout;
    /**
     * Passed unchanged to UpcomingEventActivity with the event list.
     */
    String eventnotificationstatus;
    TextView tvprogress_bar;
    private boolean fun1 = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutor_details);
        checkConnection();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }
        Intent intent = getIntent();
        if (intent != null) {
            // Linktype must be set before getCenterDetails runs, because that method reads the
            // field rather than taking it as a parameter.
            category_token = getIntent().getExtras().getString("center_token");
            centeridd = getIntent().getExtras().getString("centeridd");
            Linktype = getIntent().getExtras().getString("linktype");
            // Volley delivers the reply on the main thread after onCreate returns, so the
            // findViewById calls below have set every view the response handler touches.
            getCenterDetails(category_token, centeridd);
        }
        center_featured = findViewById(R.id.center_featured);
        youtube_layout = findViewById(R.id.youtube_layout);
        gallry_default_pic = findViewById(R.id.gallary_default_image);
        gallary_image_count = findViewById(R.id.gallry_pic_count);
        direction_card_view = findViewById(R.id.direction_card_view);
        youTubePlayerView = findViewById(R.id.youtube_view);
        tvprogress_bar = findViewById(R.id.textviewprogress_bar);
        // The spinner and its label stay visible until a complete response has filled the page.
        tvprogress_bar.setVisibility(View.VISIBLE);
        progressBar = findViewById(R.id.progress_bar);
        textView6 = findViewById(R.id.textView6);
        progressBar.setVisibility(View.VISIBLE);
        contact_button = findViewById(R.id.button_contact);
        button_website = findViewById(R.id.button_website);
        upcoming_event = findViewById(R.id.upcoming_event);
        show_rating = findViewById(R.id.show_rating);
        addYourReview = findViewById(R.id.addYourReview);
        category_title = findViewById(R.id.category_title);
        local_place_name = findViewById(R.id.local_place_name);
        timing_sheet = findViewById(R.id.timing_sheet);
        complete_address = findViewById(R.id.complete_address);
        working = findViewById(R.id.working);
        no_facility_found = findViewById(R.id.no_facility_found);
        about_details = findViewById(R.id.about_details);
        favorite = findViewById(R.id.favorite);
        share = findViewById(R.id.share);
        header_image = findViewById(R.id.header_image);
        center_verified = findViewById(R.id.center_verified);
        favorite_main_layout = findViewById(R.id.favorite_main_layout);
        scroll = findViewById(R.id.scroll);
        // onTouch always returns false, so this listener never consumes touches and scrolling
        // works normally.
        scroll.setOnTouchListener(this);
        // Drives onScrollChanged, which shows the share prompt when the bottom is reached.
        scroll.getViewTreeObserver().addOnScrollChangedListener(this);
        review_1 = findViewById(R.id.review_1);
        review_2 = findViewById(R.id.review_2);
        review_3 = findViewById(R.id.review_3);
        review_4 = findViewById(R.id.review_4);
        review_5 = findViewById(R.id.review_5);
        review_read_all = findViewById(R.id.review_read_all);
        upcoming_event.setOnClickListener(this);
        contact_button.setOnClickListener(this);
        button_website.setOnClickListener(this);
        show_rating.setOnClickListener(this);
        addYourReview.setOnClickListener(this);
        favorite.setOnClickListener(this);
        share.setOnClickListener(this);
        review_1.setOnClickListener(this);
        review_2.setOnClickListener(this);
        review_3.setOnClickListener(this);
        review_4.setOnClickListener(this);
        review_5.setOnClickListener(this);
        recyclerView_review = findViewById(R.id.recyclerView_review);
        recyclerView_review.setHasFixedSize(true);
        recyclerView_review.setLayoutManager(new LinearLayoutManager(this));
        // Reviews stack vertically with a divider between rows; the adapter is set only once the
        // response arrives.
        recyclerView_review.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        facilities_recyclerView = findViewById(R.id.recyclerview_facilities);
        facilities_recyclerView.setHasFixedSize(true);
        // Facilities scroll sideways in one horizontal row.
        facilities_recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        facilities_recyclerView.addItemDecoration(new EqualSpacingItemDecoration(20, EqualSpacingItemDecoration.VERTICAL));

        gallry_default_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Before the first response there are no images, so the tap is ignored.
                if (allcenterimages == null) {
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(TutorDetailsActivity.this);
                // A full-screen translucent dialog; setCancelable(false) also blocks the back
                // button, so only the close icon dismisses it.
                final Dialog nagDialog = new Dialog(TutorDetailsActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                nagDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                nagDialog.setCancelable(false);
                nagDialog.setContentView(R.layout.gallary_image_layouut);

                ImageView image_View_close = nagDialog.findViewById(R.id.dialog_close);
                ViewPager viewPager = nagDialog.findViewById(R.id.viewPager);
                // The adapter keeps the list it is given, so the pager shows whatever
                // allcenterimages held when the dialog opened.
                myCustomPagerAdapter = new MyCustomPagerAdapter(TutorDetailsActivity.this, allcenterimages);
                viewPager.setAdapter(myCustomPagerAdapter);

                image_View_close.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        nagDialog.dismiss();
                    }
                });
                nagDialog.show();
            }
        });
        // The header image goes through onClick, where its case opens the same gallery dialog as
        // the thumbnail above.
        header_image.setOnClickListener(this);
    }


    /**
     * Fetches the centre details and fills the page. The response is parsed with Gson into
     * CenterDetailsResponse. On an error the spinner is hidden and a message is shown.
     */
    private void getCenterDetails(String category_tokenval, String centeridd) {
        // All parameters, including the stored user id, are concatenated into the query; only
        // spaces are escaped, by the next line, so a token "ab cd" is sent as "ab%20cd".
        String URL = "https://www.learnova.example/index.php/ApiData/frontend/getcenterdetails/?token=" + category_tokenval + "&userid=" + QuickstartPreferences.getUserId(TutorDetailsActivity.this) + "&centeridd=" + centeridd + "&linktype=" + Linktype;
        URL = URL.replace(" ", "%20");
        Log.d("GET_CENTER_DETAILS", URL);
        // POST with a null body, so the server receives every value only through the query string.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, URL, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.d("center_details_response", response.toString());
                        Gson gson = new Gson();
                        // Gson fills CenterDetailsResponse field by field from the JSON.
                        CenterDetailsResponse center_data = gson.fromJson(response.toString(), CenterDetailsResponse.class);
                        basicinfo = center_data.getBasicinfo();
                        detailinfo = center_data.getDetailinfo();
                        // Keeping the server's token means a refetch after resume asks for the
                        // same centre even if the intent extra differed.
                        if (basicinfo != null) category_token = basicinfo.getToken();
                        centerreview = center_data.getCenterreview();
                        events = center_data.getEvents();
                        facilities = center_data.getFacilities();
                        String defaultimage = center_data.getDefaultimage();
                        String imagescount = center_data.getImagescount();
                        center_link = center_data.getCenter_link();
                        allcenterimages = center_data.getCenterimages();
                        video_key = center_data.getDefaultvideo();
                        eventnotificationstatus = center_data.getEventnotificationstatus();
                        // The score is shown with a percent suffix, e.g. "85" becomes "85 % ".
                        textView6.setText(center_data.getCoaching_score() + " % ");
                        // The video card is hidden first and shown only when the response carries
                        // a non-empty key.
                        youtube_layout.setVisibility(View.GONE);
                        if (!(video_key.equals(""))) {
                            youtube_layout.setVisibility(View.VISIBLE);
                            // onResume refetches details, so without this flag the player view
                            // would be initialized again on each resume.
                            if (!playerInitialized) {
                            playerInitialized = true;
                            youTubePlayerView.initialize(new YouTubePlayerInitListener() {
                                @Override
                                public void onInitSuccess(@NonNull final YouTubePlayer player) {
                                    player.addListener(new AbstractYouTubePlayerListener() {
                                        @Override
                                        public void onReady() {
                                            // The video is loaded from second 0 and paused at
                                            // once, so it waits for the user instead of playing on
                                            // its own.
                                            player.loadVideo(video_key, 0);
                                            player.pause();
                                        }
                                    });
                                }
                            }, true);
                            }
                        }

                        // A count of "5" shows "+5" over the thumbnail; a count of "0" hides the
                        // label.
                        if ((!imagescount.equals("0"))) {
                            gallary_image_count.setText("+" + imagescount);
                        } else {
                            gallary_image_count.setVisibility(View.GONE);
                        }
                        if ((!defaultimage.equals(""))) {
                            // Picasso loads the default picture into the gallery thumbnail in the
                            // background.
                            Picasso.get().load(defaultimage).into(gallry_default_pic);
                        }

                        // Only a "1" marks the centre as liked; notLiked = false makes the next heart
                        // tap take the unlike branch.
                        if (center_data.getLikestatus().equals("1")) {
                            favorite.setImageResource(R.drawable.favorite_filled);
                            notLiked =false;
                        }
                        // Everything below needs all five parts; if any is missing the method
                        // stops here, before the spinner is hidden and the address and favourite
                        // cards are shown.
                        if (basicinfo == null || detailinfo == null || centerreview == null || events == null || facilities == null) {
                            return;
                        }
                        category_title.setText(basicinfo.getName());

                        // Only the first detail entry is used; its localities are joined with
                        // "&&", so "A&&B" shows as "A, B".
                        local_place_name.setText(detailinfo.get(0).getService_locality().replace("&&", ", "));
                        working.setText(basicinfo.getExpertise());
                        about_details.setText(Html.fromHtml(basicinfo.getDescription()));
                        // A timing "9am,6pm" is shown as "Mon-Sat,9am-6pm".
                        timing_sheet.setText("Mon-Sat," + detailinfo.get(0).getService_timing().replace(",", "-"));
                        show_rating.setText(basicinfo.getRating());
                        // Three reviews give "Read all (3)".
                        review_read_all.setText("Read all (" + centerreview.size() + ")");
                        // The address parts are joined with bare commas, e.g.
                        // "Street,City,State,Zip".
                        complete_address.setText(basicinfo.getStreet() + "," + basicinfo.getCity() + "," + basicinfo.getState() + "," + basicinfo.getZip());
                        progressBar.setVisibility(View.GONE);
                        tvprogress_bar.setVisibility(View.GONE);
                        direction_card_view.setVisibility(View.VISIBLE);
                        favorite_main_layout.setVisibility(View.VISIBLE);
                        // The header uses the first gallery URL through NetworkImageView and the
                        // app-wide Volley ImageLoader, unlike the thumbnail, which Picasso loads.
                        if (allcenterimages.size() > 0) {
                            imageLoader = AppController.getInstance().getImageLoader();
                            header_image.setImageUrl(allcenterimages.get(0), imageLoader);
                        }
                        // The verified and featured badges appear only when the server sends "1".
                        if (basicinfo.getVerified().equals("1")) {
                            center_verified.setVisibility(View.VISIBLE);
                        }
                        if (basicinfo.getFeatured().equals("1")) {
                            center_featured.setVisibility(View.VISIBLE);
                        }
                        // A missing phone greys the contact button; a tap then reports the missing
                        // contact through addDirectionContact instead of opening ContactActivity.
                        if (basicinfo.getPhone().equals("")) {
                            contact_button.setBackground(getResources().getDrawable(R.drawable.contact_button_round_shape));
                            contact_button.setTextColor(getResources().getColor(R.color.gray_color));
                        }
                        // "N/A" counts as no website here, as it does in the website click case,
                        // so a greyed button does nothing when tapped.
                        if (basicinfo.getWebsite().equals("") || basicinfo.getWebsite().equals("N/A")) {
                            button_website.setBackground(getResources().getDrawable(R.drawable.contact_button_round_shape));
                            button_website.setTextColor(getResources().getColor(R.color.gray_color));
                        }
                        // Only whether the list is empty is tested; the events themselves reach
                        // UpcomingEventActivity through the upcoming_event tap.
                        if (events.size() > 0) {
                            upcoming_event.setText(Html.fromHtml("One upcoming <font color=#3e29b0><b>event</b></font>"));
                        } else {
                            upcoming_event.setText(Html.fromHtml("No upcoming <font color=#3e29b0><b>event</b></font>"));
                        }
                        recyclerView_review.setAdapter(new ReviewRecyclerViewAdapter(TutorDetailsActivity.this, centerreview));
                        // An empty facility list swaps the row for the "no facility" text;
                        // otherwise the adapter gets the list and the text is hidden.
                        if (facilities.size() == 0) {
                            no_facility_found.setVisibility(View.VISIBLE);
                            facilities_recyclerView.setVisibility(View.GONE);
                        } else {
                            facilities_recyclerView.setAdapter(new FacilityRecyclerViewAdapter(TutorDetailsActivity.this, facilities));
                            facilities_recyclerView.setVisibility(View.VISIBLE);
                            no_facility_found.setVisibility(View.GONE);

                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the fields keep their previous values, so after a failed refetch the
                // earlier data stays on screen.
                Log.d("center_details_error", error.toString());
                progressBar.setVisibility(View.GONE);
                tvprogress_bar.setVisibility(View.GONE);
                Toast.makeText(TutorDetailsActivity.this, "Could not load details, please try again", Toast.LENGTH_SHORT).show();
            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);

    }

    @Override
    public void onClick(View v) {
        // Every case except the header image reads basicinfo, so taps before the first response
        // are ignored; the header case checks allcenterimages itself.
        if (basicinfo == null && v.getId() != R.id.header_image) {
            return;
        }
        switch (v.getId()) {
            case R.id.button_contact:
                // With a phone number the contact screen gets the token, name, email and number as
                // extras.
                if (!basicinfo.getPhone().equals("")) {
                    Intent intent = new Intent(TutorDetailsActivity.this, ContactActivity.class);
                    intent.putExtra("center_token", basicinfo.getToken());
                    intent.putExtra("center_title", basicinfo.getName());
                    intent.putExtra("center_email", basicinfo.getEmail());
                    intent.putExtra("center_number", basicinfo.getPhone());
                    startActivity(intent);
                } else {
                    // The "contact" tag tells the server which kind of information is missing.
                    addDirectionContact("contact");

                }
                break;
            case R.id.button_website:
                if (!basicinfo.getWebsite().equals("") && !basicinfo.getWebsite().equals("N/A"))
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(basicinfo.getWebsite().matches("https?://.*") ? basicinfo.getWebsite() : "http://" + basicinfo.getWebsite())));
                break;

            // notLiked true means not yet liked. Both branches send "like", so the server receives the
            // same tag for liking and unliking.
            case R.id.favorite:
                // The icon and flag change before the request completes; addToFavorite's error
                // handler restores both if the request fails.
                if (notLiked) {
                    favorite.setImageResource(R.drawable.favorite_filled);
                    notLiked = false;
                    addToFavorite("like");
                } else {
                    notLiked = true;
                    favorite.setImageResource(R.drawable.heart);
                    addToFavorite("like");
                }
                break;

            case R.id.header_image:
                if (allcenterimages != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(TutorDetailsActivity.this);
                    nagDialog = new Dialog(TutorDetailsActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                    nagDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // Outside touches and the back button are both disabled, so the close icon is
                    // the only way out of the gallery.
                    nagDialog.setCanceledOnTouchOutside(false);
                    nagDialog.setCancelable(false);
                    nagDialog.setContentView(R.layout.gallary_image_layouut);

                    ImageView image_View_close = nagDialog.findViewById(R.id.dialog_close);
                    ViewPager viewPager = nagDialog.findViewById(R.id.viewPager);
                    myCustomPagerAdapter = new MyCustomPagerAdapter(this, allcenterimages);
                    viewPager.setAdapter(myCustomPagerAdapter);
                    image_View_close.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            nagDialog.dismiss();
                        }
                    });
                    nagDialog.show();

                }
                break;
            case R.id.share:
                // Any exception while building or launching the share intent is swallowed, and the
                // tap then does nothing.
                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, "Hi Guys,");
                    // The text combines name, expertise and city from basicinfo, followed by the
                    // server's share link.
                    String sAux = "\n" + "Checkout " + basicinfo.getName() + " teaching  " + basicinfo.getExpertise() + " in " + basicinfo.getCity() + ". \n\n Click to connect.\n\n";
                    sAux = sAux + "On Learnova App - Never Stop Learning\n\n";
                    sAux = sAux + center_link;
                    i.putExtra(Intent.EXTRA_TEXT, sAux);
                    startActivity(Intent.createChooser(i, "choose one"));
                } catch (Exception ignored) {

                }
                break;
            case R.id.upcoming_event:
                // The events, basic info, a "tutor" data type and the notification status are
                // handed on, so the events screen needs no request of its own to show them.
                startActivity(new Intent(TutorDetailsActivity.this, UpcomingEventActivity.class).putExtra("event_data", (Serializable) events)
                        .putExtra("basic_info", basicinfo).putExtra("datatype", "tutor").putExtra("eventnotificationstatus", eventnotificationstatus));
                break;
            // Each of the five star labels clears selection and pressed state on all five, selects
            // only the tapped one, then opens the rating screen with its star count.
            case R.id.review_1: {
                TextView textView = (TextView) v;
                review_1.setSelected(false);
                review_1.setPressed(false);

                review_2.setSelected(false);
                review_2.setPressed(false);
                review_3.setSelected(false);
                review_3.setPressed(false);
                review_4.setSelected(false);
                review_4.setPressed(false);
                review_5.setSelected(false);
                review_5.setPressed(false);
                // Selected stays true on the tapped label only, so its selected-state styling
                // marks the chosen rating.
                textView.setSelected(true);
                textView.setPressed(false);
                callRatingmethod(1);
                break;
            }
            case R.id.review_2: {
                TextView textView = (TextView) v;
                review_1.setSelected(false);
                review_1.setPressed(false);

                review_2.setSelected(false);
                review_2.setPressed(false);
                review_3.setSelected(false);
                review_3.setPressed(false);
                review_4.setSelected(false);
                review_4.setPressed(false);
                review_5.setSelected(false);
                review_5.setPressed(false);
                textView.setSelected(true);
                textView.setPressed(false);
                callRatingmethod(2);
                break;
            }
            case R.id.review_3: {
                TextView textView = (TextView) v;
                review_1.setSelected(false);
                review_1.setPressed(false);

                review_2.setSelected(false);
                review_2.setPressed(false);
                review_3.setSelected(false);
                review_3.setPressed(false);
                review_4.setSelected(false);
                review_4.setPressed(false);
                review_5.setSelected(false);
                review_5.setPressed(false);
                textView.setSelected(true);
                textView.setPressed(false);
                callRatingmethod(3);
                break;
            }
            case R.id.review_4: {
                TextView textView = (TextView) v;
                review_1.setSelected(false);
                review_1.setPressed(false);

                review_2.setSelected(false);
                review_2.setPressed(false);
                review_3.setSelected(false);
                review_3.setPressed(false);
                review_4.setSelected(false);
                review_4.setPressed(false);
                review_5.setSelected(false);
                review_5.setPressed(false);
                textView.setSelected(true);
                textView.setPressed(false);
                callRatingmethod(4);
                break;
            }
            case R.id.review_5: {
                TextView textView = (TextView) v;
                review_1.setSelected(false);
                review_1.setPressed(false);

                review_2.setSelected(false);
                review_2.setPressed(false);
                review_3.setSelected(false);
                review_3.setPressed(false);
                review_4.setSelected(false);
                review_4.setPressed(false);
                review_5.setSelected(false);
                review_5.setPressed(false);
                textView.setSelected(true);
                textView.setPressed(false);
                // Five is the highest count, matching the last star label.
                callRatingmethod(5);
                break;
            }
        }


    }

    /**
     * Reports to the server that contact details are missing for this centre; the tag names what
     * was missing.
     */
    private void addDirectionContact(final String tag) {

        // Token and email go into the query unencoded, apart from the space replacement on the
        // next line.
        String url = "https://www.learnova.example/index.php/ApiData/frontend/directionandcontactnotavailable/?center_token=" + basicinfo.getToken() + "&centeremail=" + basicinfo.getEmail() + "&tag=" + tag;
        url = url.replace(" ", "%20");
        Log.d("BLOG_DETAILS_url", url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("response.....", response.toString());
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            // getString throws JSONException when "status" or "response" is
                            // absent; the catch below prints it and nothing is shown.
                            String status = jsonObject.getString("status");
                            String resultmessage = jsonObject.getString("response");
                            // Status "1" and "0" both toast the server's message; any other status
                            // shows nothing.
                            if (status.equals("1")) {
                                Toast.makeText(TutorDetailsActivity.this, "" + resultmessage, Toast.LENGTH_SHORT).show();
                            } else if (status.equals("0")) {
                                Toast.makeText(TutorDetailsActivity.this, "" + resultmessage, Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * i is the star count from the tapped label, 1 to 5, sent as the "rating" extra together with
     * basicinfo and the "tutor" data type.
     */
    private void callRatingmethod(int i) {
        startActivity(new Intent(TutorDetailsActivity.this, RatingAndReviewActivity.class).putExtra("rating", i).putExtra("basic_info", basicinfo).putExtra("datatype", "tutor"));
    }

    /**
     * Sends the favourite toggle for the current user and shows the server's message. The token,
     * title and user id are percent-encoded in the query.
     */
    private void addToFavorite(final String tag) {

        // Uri.encode already turns spaces into "%20" in the encoded values, so the replace on the
        // next line can only change the tag.
        String url = "https://www.learnova.example/index.php/ApiData/frontend/addtofavcenter/?center_token=" + Uri.encode(basicinfo.getToken()) + "&center_title=" + Uri.encode(basicinfo.getTitle()) + "&user_id=" + Uri.encode(QuickstartPreferences.getUserId(this)) + "&tag=" + tag;
        url = url.replace(" ", "%20");
        Log.d("BLOG_DETAILS_url", url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("response.....", response.toString());
                        try {
                            // The reply is parsed again from its string form; a missing key throws
                            // JSONException, caught below.
                            JSONObject jsonObject = new JSONObject(response.toString());
                            String status = jsonObject.getString("status");
                            String resultmessage = jsonObject.getString("response");
                            if (status.equals("1")) {
                                Toast.makeText(TutorDetailsActivity.this, "" + resultmessage, Toast.LENGTH_SHORT).show();
                            } else if (status.equals("0")) {
                                Toast.makeText(TutorDetailsActivity.this, "" + resultmessage, Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Undoes the change onClick made before sending: if a like set notLiked to false
                // and the request fails, it becomes true again and the outline heart returns.
                notLiked = !notLiked;
                favorite.setImageResource(notLiked ? R.drawable.heart : R.drawable.favorite_filled);
                Toast.makeText(TutorDetailsActivity.this, "Could not update favourite, please try again", Toast.LENGTH_SHORT).show();
            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * The toolbar's up arrow finishes this activity, returning to whichever screen opened it.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Feeds the gallery ViewPager one page per image URL, each inflated from show_images_viewpager
     * and filled by Picasso.
     */
    public class MyCustomPagerAdapter extends PagerAdapter {
        Context context;
        List<String> allcenterimages;

        public MyCustomPagerAdapter(Context context, List<String> allcenterimages) {
            this.context = context;
            this.allcenterimages = allcenterimages;
        }

        @Override
        public int getCount() {
            // The page count follows the list passed in; an empty list gives a pager with no
            // pages.
            return allcenterimages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The cast requires the root of show_images_viewpager to be a RelativeLayout; any
            // other root type would throw ClassCastException here and in destroyItem.
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // attachToRoot is false because the pager expects the page to be added manually, as
            // done below.
            View view = LayoutInflater.from(context).inflate(R.layout.show_images_viewpager, container, false);
            ImageView imageView = view.findViewById(R.id.viewPager_image);
            Log.d("images_link", allcenterimages.get(position));
            // Picasso fetches each page's image in the background, so a page may show empty until
            // loading finishes.
            Picasso.get().load(allcenterimages.get(position)).into(imageView);
            // The view is added to the container and returned as the page's key object, which
            // isViewFromObject compares against.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page the pager no longer keeps alive, using the same view returned from
            // instantiateItem.
            container.removeView((RelativeLayout) object);
        }
    }


    @Override
    protected void onResume() {
        // register connection status listener
        super.onResume();
        // Registering here makes this activity receive onNetworkConnectionChanged while it is in
        // front.
        AppController.getInstance().setConnectivityListener(this);
        // Each resume, including the first one right after onCreate, queues a fresh details
        // request and refills the page with the reply.
        getCenterDetails(category_token, centeridd);
    }

    @Override
    protected void onDestroy() {
        // The player is released before the activity is torn down, freeing the resources it holds.
        youTubePlayerView.release();
        super.onDestroy();
    }


    /**
     * Reads the current state once; when offline it shows the blocking retry dialog.
     */
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        networkFlag = isConnected;
        if (isConnected) {
            networkFlag = true;
        } else {
            // Only the offline case reaches showSnack, whose Retry button calls this method again,
            // so the dialog comes back for as long as the device stays offline.
            showSnack(isConnected);
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Called through the listener registered in onResume; a lost connection shows the same
        // blocking dialog as at startup.
        networkFlag = isConnected;
        if (isConnected) {
            networkFlag = true;
        } else {
            showSnack(isConnected);
        }
    }

    private void showSnack(boolean isConnected) {
        // A new dialog is built on each call, so repeated offline events can stack several
        // dialogs.
        AlertDialog alertDialog = new AlertDialog.Builder(TutorDetailsActivity.this).create();


        if (!isConnected) {
            alertDialog.setTitle("No Internet");
            alertDialog.setMessage("You need to have mobile data or wifi connection to  access this");

            // Non-cancelable, so the only way to leave the dialog is Retry, which repeats the
            // check.
            alertDialog.setCancelable(false);
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Retry",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            checkConnection();

                        }
                    });


            alertDialog.show();
        } else {
            alertDialog.dismiss();
        }
    }

    /**
     * diff is the space left below the viewport. For example, content bottom 2000, height 800 and
     * scrollY 1200 give 0, the exact bottom, so the prompt fires when the bottom is reached, unless
     * one is already showing or Later was chosen.
     */
    @Override
    public void onScrollChanged() {
        // The scroll view's last child is taken as the content whose bottom edge is compared with
        // the viewport.
        View view = scroll.getChildAt(scroll.getChildCount() - 1);

        int diff = (view.getBottom() - (scroll.getHeight() + scroll.getScrollY()));
        int currentY = scroll.getScrollY();
        // Scroll events keep firing while at the bottom, so the isShowing test keeps a second
        // prompt from opening over the first; the stored flag is read with a default of false, so
        // the prompt is offered until Later has been chosen once.
        if (diff == 0 && (shareDialog == null || !shareDialog.isShowing()) && !getSharedPreferences("RATER", MODE_PRIVATE).getBoolean("NO THANKS", false)) {
            // reached the bottom of the page: offer to share the profile
            displayDialog();
        }
    }

    /**
     * Builds the bottom-of-page share prompt; "Later" stops future prompts and "Click to Share"
     * sends a text share through the chooser.
     */
    private void displayDialog() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case Dialog.BUTTON_NEGATIVE:

                        SharedPreferences sharedPreferences = getSharedPreferences("RATER", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // "Later" stores a NO THANKS flag under RATER. onScrollChanged reads it
                        // back and stops offering the prompt.
                        editor.putBoolean("NO THANKS", true);
                        editor.apply();
                        break;
                    case Dialog.BUTTON_POSITIVE:
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.setType("text/plain");
                        i.putExtra(Intent.EXTRA_SUBJECT, "Hi Guys,");
                        // The text uses basicinfo's name, expertise and city; basicinfo is set by
                        // then, because reaching the bottom needs the filled page.
                        String sAux = "\n" + "Sharing " + basicinfo.getName() + "Profile " + "Who teaches " + basicinfo.getExpertise() + "in " + basicinfo.getCity() + ". \n\n";
                        sAux = sAux + "Do connect if you wish to Learning.\n\n";
                        sAux = sAux + "With Learnova-Never Stop Learning\n";
                        sAux = sAux + center_link;
                        i.putExtra(Intent.EXTRA_TEXT, sAux);
                        startActivity(Intent.createChooser(i, "choose one"));
                        break;
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setIcon(R.mipmap.logo);
        // The custom layout is set only on API 21 and above, where the layout-id overload of
        // setView exists; older devices get only the title, icon and buttons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setView(R.layout.growthsharetutor);
        }
        builder.setPositiveButton("Click to Share", dialogClickListener);
        builder.setNegativeButton("Later", dialogClickListener);
        // Keeping the shown dialog lets onScrollChanged check isShowing before opening another.
        shareDialog = builder.show();
    }

    /**
     * Assigned in onCreate, initialized at most once in the details response, and released in
     * onDestroy.
     */
    YouTubePlayerView youTubePlayerView;
    /**
     * Set to true the first time a response carries a video key, so later responses skip
     * initialization.
     */
    boolean playerInitialized = false;
    /**
     * Null until the first prompt; onScrollChanged tests it before opening a new one.
     */
    AlertDialog shareDialog;
    private static final int RECOVERY_REQUEST = 1;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves each touch to the scroll view's own handling.
        return false;
    }
}
