/*
 * Shows the details screen for one learning center. On create and again on every resume, it posts
 * a request built from the Intent's token, center id and link type plus the stored user id, then
 * fills the views from the Gson-parsed response. The parsed basic info, lists, image URLs and
 * video key stay in fields that the click handlers read later, and until basic info arrives every
 * tap routed through onClick except the header image returns early. Taps open contact, events,
 * rating, website, maps and share screens, or send small POST requests that report a missing
 * contact or direction or toggle the favorite. A fullscreen dialog pages through the center images
 * with the nested pager adapter, and reaching the bottom of the scroll view opens a share prompt.
 */
package com.jalvodex.millioncenters.activity.center_activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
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
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.Network.ConnectivityReceiver;
import com.jalvodex.millioncenters.Network.EqualSpacingItemDecoration;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.UpcomingEventActivity;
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
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class CategoryDetailsActivity extends AppCompatActivity implements View.OnClickListener, ConnectivityReceiver.ConnectivityReceiverListener, View.OnTouchListener, ViewTreeObserver.OnScrollChangedListener {

    boolean networkFlag = false;
    /**
     * Sent as the token query parameter on every details load; starts as the launching Intent's
     * value and is replaced by the server's basic-info token after each successful load.
     */
    String category_token = "";
    String center_id = "";
    TextView category_title;
    ImageView share;
    /**
     * Passed through unchanged as the linktype query parameter of the details request.
     */
    String link_type = "";
    ProgressBar progressBar;
    RecyclerView recyclerView_review, facilities_recyclerView;
    /**
     * True while the favorite heart is shown empty; the like status from each load and each tap
     * and failed favorite request keep it matched to the icon.
     */
    private boolean notLiked = true;
    Button button_website, contact_button, direction_button;
    TextView local_place_name, timing_sheet, complete_address, working, about_details, review_read_all;
    ImageView center_verified, favorite;
    CardView youtube_layout;
    TextView upcoming_event, show_rating, center_featured, textView6, addYourReview, review_1, review_2, review_3, review_4, review_5;
    TextView tv_progress_bar, no_facility_found;
    LinearLayout favorite_main_layout;
    /**
     * Share link from the last details response, appended to both share texts; null until a load
     * succeeds.
     */
    String center_link;
    /**
     * Set only by the header-image tap; the gallery thumbnail listener builds its own local dialog
     * instead.
     */
    Dialog nagDialog;
    /**
     * Stays null until a details response arrives, so both gallery entry points check it before
     * opening the image dialog.
     */
    List<String> all_center_images;
    private Basicinfo basicinfo;
    private List<DetailinfoItem> detailInfo;
    private List<CenterreviewItem> center_review;
    private List<EventsItem> events;
    private List<FacilitiesItem> facilities;
    String event_notification_status;
    NetworkImageView header_image;
    ImageLoader imageLoader;
    MyCustomPagerAdapter myCustomPagerAdapter;
    String video_key;
    private YouTubePlayerView youTubePlayerView;
    /**
     * Guards the one-time player initialization, because onResume reloads the details and would
     * otherwise initialize the player again on each load.
     */
    private boolean youTubePlayerInitialized = false;
    RelativeLayout direction_card_view;
    ImageView gallery_default_pic;
    TextView gallery_image_count;
    NestedScrollView scroll;
    /**
     * Kept so onScrollChanged can tell whether a share prompt is already on screen and not stack a
     * second one.
     */
    AlertDialog shareDialog;

    /**
     * Binds views and listeners after starting the details request; the Volley response is
     * delivered on the main thread after onCreate returns, so the fields it writes to are already
     * bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_details);

        // Only warns with a dialog when offline; the details request below is still sent.
        checkConnection();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }

        Intent intent = getIntent();
        if (intent != null) {
            // Reads three string extras from the launching Intent; these become the first
            // request's token, center id and link type.
            category_token = intent.getExtras().getString("center_token");
            center_id = intent.getExtras().getString("centeridd");
            link_type = intent.getExtras().getString("linktype");

            // onResume runs right after onCreate and calls getCenterDetails again, so a fresh
            // start queues two identical loads.
            getCenterDetails(category_token, center_id);
        }
        youtube_layout = findViewById(R.id.youtube_layout);
        gallery_default_pic = findViewById(R.id.gallary_default_image);
        gallery_image_count = findViewById(R.id.gallry_pic_count);

        direction_card_view = findViewById(R.id.direction_card_view);

        youTubePlayerView = findViewById(R.id.youtube_view);

        tv_progress_bar = findViewById(R.id.textviewprogress_bar);
        tv_progress_bar.setVisibility(View.VISIBLE);
        progressBar = findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);

        button_website = findViewById(R.id.button_website);
        contact_button = findViewById(R.id.button_contact);
        direction_button = findViewById(R.id.direction_button);

        upcoming_event = findViewById(R.id.upcoming_event);
        show_rating = findViewById(R.id.show_rating);
        center_featured = findViewById(R.id.center_featured);
        textView6 = findViewById(R.id.textView6);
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
        // onTouch returns false, so registering this listener does not stop the scroll view from
        // handling touches itself.
        scroll.setOnTouchListener(this);
        // Each scroll change calls onScrollChanged, which checks whether the end of the content
        // was reached.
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
        direction_button.setOnClickListener(this);
        review_1.setOnClickListener(this);
        review_2.setOnClickListener(this);
        review_3.setOnClickListener(this);
        review_4.setOnClickListener(this);
        review_5.setOnClickListener(this);

        recyclerView_review = findViewById(R.id.recyclerView_review);
        recyclerView_review.setHasFixedSize(true);
        recyclerView_review.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_review.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        facilities_recyclerView = findViewById(R.id.recyclerview_facilities);
        facilities_recyclerView.setHasFixedSize(true);
        facilities_recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Facilities scroll horizontally in one row, with 20 units of spacing from the project's
        // EqualSpacingItemDecoration.
        facilities_recyclerView.addItemDecoration(new EqualSpacingItemDecoration(20, EqualSpacingItemDecoration.VERTICAL));

        // Opens the same fullscreen image pager as the header image, but does nothing until a
        // details load has filled the image list.
        gallery_default_pic.setOnClickListener((v) -> {
            if (all_center_images == null) return;
            final Dialog nagDialog = new Dialog(CategoryDetailsActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            nagDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so the back key cannot close it; only the back text or the close
            // icon dismisses it.
            nagDialog.setCancelable(false);
            nagDialog.setContentView(R.layout.gallary_image_layouut);
            TextView btnClose = nagDialog.findViewById(R.id.dialog_back);
            ImageView dialog_close = nagDialog.findViewById(R.id.dialog_close);
            ViewPager view_pager_image = nagDialog.findViewById(R.id.viewPager);
            myCustomPagerAdapter = new MyCustomPagerAdapter(CategoryDetailsActivity.this, all_center_images);
            view_pager_image.setAdapter(myCustomPagerAdapter);
            dialog_close.setOnClickListener(v1 -> nagDialog.dismiss());

            btnClose.setOnClickListener(v1 -> nagDialog.dismiss());
            nagDialog.show();
        });

        header_image.setOnClickListener(this);
    }

    /**
     * Share prompt shown when the scroll reaches the end; the positive button builds a share text
     * from basic info and the stored link, and the negative button stores the opt-out flag.
     */
    private void displayDialog() {
        DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_SUBJECT, "Hi Guys,");

                    // Reads basicinfo without a null check; the prompt is only reachable by
                    // scrolling, and the text is built from fields filled by a loaded response.
                    String center_title = "" + basicinfo.getTitle();
                    String center_type = " teaching " + basicinfo.getType();
                    String center_city = " in " + basicinfo.getCity() + ".";

                    String extra_message_one = "\nCheckout " + center_title + center_type + center_city;
                    String center_share_link = "\nClick to Connect." + "\n\nOn LearnHub app - Never Stop Learning\n\n" + center_link;

                    share.putExtra(Intent.EXTRA_TEXT, extra_message_one + center_share_link);

                    startActivity(Intent.createChooser(share, "choose one"));

                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    // onScrollChanged reads this flag back and stops offering the prompt.
                    SharedPreferences settings = getSharedPreferences("RATER", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putBoolean("NO THANKS", true);
                    editor.apply();
                    break;
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setIcon(R.mipmap.logo);
        builder.setView(R.layout.growthsharetutor);
        // show() returns the dialog, which is kept so onScrollChanged can check isShowing before
        // opening another.
        shareDialog = builder.setPositiveButton("Click to Share", dialogClickListener).setNegativeButton("Later", dialogClickListener).show();
    }

    /**
     * Posts the details request and, on success, copies the response into the fields and views.
     * Fields that do not depend on the null checks are set first, and the main views are filled
     * only when basic info and all four lists are present.
     */
    private void getCenterDetails(String centerToken, String centerId) {
        String user_id = QuickstartPreferences.getUserId(this);
        // The query string is built by concatenation, so token, user id, center id and link type
        // go into the URL as given.
        String url = "https://api.learnhub.example/index.php/ApiData/frontend/getcenterdetails/" + "?token=" + centerToken + "&userid=" + user_id + "&centeridd=" + centerId + "&linktype=" + link_type;
        // Only spaces are escaped; any other reserved character in the parameters is left as is.
        url = url.replace(" ", "%20");
        Log.d("Center_details", "" + url);

        // POST with a null body; all parameters travel in the query string and the response is
        // read as a JSON object.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url,
                null,
                response -> {
                    Timber.d(response.toString());
                    // Gson maps the JSON onto CenterDetailsResponse; keys that are missing leave
                    // the matching getters returning null.
                    CenterDetailsResponse centerDetailsResponse = new Gson().fromJson(response.toString(), CenterDetailsResponse.class);
                    basicinfo = centerDetailsResponse.getBasicinfo();
                    detailInfo = centerDetailsResponse.getDetailinfo();
                    center_review = centerDetailsResponse.getCenterreview();
                    events = centerDetailsResponse.getEvents();
                    // Later reloads from onResume use the server's token instead of the one from
                    // the Intent.
                    if (basicinfo != null) category_token = basicinfo.getToken();
                    facilities = centerDetailsResponse.getFacilities();
                    String center_default_image = centerDetailsResponse.getDefaultimage();
                    String center_image_count = centerDetailsResponse.getImagescount();
                    center_link = centerDetailsResponse.getCenter_link();

                    all_center_images = centerDetailsResponse.getCenterimages();

                    video_key = centerDetailsResponse.getDefaultvideo();
                    event_notification_status = centerDetailsResponse.getEventnotificationstatus();

                    // The coaching score is shown as text with " % " appended, for example "82"
                    // becomes "82 % ".
                    textView6.setText(centerDetailsResponse.getCoaching_score() + " % ");

                    youtube_layout.setVisibility(View.GONE);

                    // An empty video key hides the player card, since it was set to GONE just
                    // above. Any other value shows the card; the player is initialized with this
                    // key only once, on the first such load.
                    if (!video_key.equals("")) {
                        youtube_layout.setVisibility(View.VISIBLE);
                        if (!youTubePlayerInitialized) {
                        youTubePlayerInitialized = true;
                        youTubePlayerView.initialize(youTubePlayer -> youTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                            @Override
                            public void onReady() {
                                youTubePlayer.loadVideo(video_key, 0);
                                youTubePlayer.pause();
                            }
                        }), true);
                        }
                    }

                    // A count other than "0" shows as a plus badge, for example "5" becomes "+5";
                    // "0" hides the badge.
                    if (!center_image_count.equals("0")) {
                        gallery_image_count.setText("+" + center_image_count);
                    } else {
                        gallery_image_count.setVisibility(View.GONE);
                    }

                    // An empty default image URL leaves the gallery thumbnail as it was in the
                    // layout.
                    if (!center_default_image.equals("")) {
                        Picasso.get().load(center_default_image).into(gallery_default_pic);
                    }

                    // A like status of "1" starts the heart filled and sets notLiked to false, so the
                    // first tap on favorite unfills it.
                    if (centerDetailsResponse.getLikestatus().equals("1")) {
                        favorite.setImageResource(R.drawable.favorite_filled);
                        notLiked = false;
                    }

                    // The rest of the screen, including hiding the loading spinner, waits for all
                    // five parts; if any is null the spinner stays visible.
                    if (basicinfo != null && detailInfo != null && center_review != null && events != null && facilities != null) {
                        category_title.setText(basicinfo.getTitle());
                        local_place_name.setText(basicinfo.getLocation());

                        working.setText(basicinfo.getType());

                        about_details.setText(Html.fromHtml(basicinfo.getDescription()));

                        // Uses only the first detail entry and swaps commas for dashes, for
                        // example "9am,6pm" becomes "Mon-Sat,9am-6pm", so the list must hold at
                        // least one item.
                        timing_sheet.setText("Mon-Sat," + detailInfo.get(0).getWeekTiming().replace(",", "-"));
                        show_rating.setText(basicinfo.getRating());
                        review_read_all.setText("Read all (" + center_review.size() + ")");

                        // Street, city, state and zip are joined with commas and no spaces.
                        complete_address.setText(basicinfo.getStreet() + "," + basicinfo.getCity() + "," + basicinfo.getState() + "," + basicinfo.getZip());

                        // Both coordinates must be numeric text or parseDouble throws; 0.0 for
                        // both marks that no location is known.
                        double latitude = Double.parseDouble(basicinfo.getLatitude());
                        double longitude = Double.parseDouble(basicinfo.getLongitude());

                        // The spinner and its label are hidden only here on success, or in the
                        // error callback.
                        progressBar.setVisibility(View.GONE);
                        tv_progress_bar.setVisibility(View.GONE);

                        direction_card_view.setVisibility(View.VISIBLE);
                        favorite_main_layout.setVisibility(View.VISIBLE);

                        // The first image in the list becomes the header, loaded through the
                        // app-wide Volley image loader.
                        if (all_center_images.size() > 0) {
                            imageLoader = AppController.getInstance().getImageLoader();
                            header_image.setImageUrl(all_center_images.get(0), imageLoader);
                        }

                        if (basicinfo.getVerified().equals("1")) {
                            center_verified.setVisibility(View.VISIBLE);
                        }

                        if (basicinfo.getFeatured().equals("1")) {
                            center_featured.setVisibility(View.VISIBLE);
                        }

                        // An empty phone number only grays the contact button; it stays clickable,
                        // and the tap then reports the missing contact.
                        if (basicinfo.getNumber().equals("")) {
                            contact_button.setBackground(getResources().getDrawable(R.drawable.contact_button_round_shape));
                            contact_button.setTextColor(getResources().getColor(R.color.gray_color));
                        }

                        // The greying rule matches the direction tap, which opens maps unless both
                        // coordinates are zero.
                        if (latitude == 0.0 && longitude == 0.0) {
                            direction_button.setBackground(getResources().getDrawable(R.drawable.contact_button_round_shape));
                            direction_button.setTextColor(getResources().getColor(R.color.gray_color));
                        }

                        // Empty and "N/A" both count as no website; the website tap then does
                        // nothing.
                        if (basicinfo.getWebsite().equals("") || basicinfo.getWebsite().equals("N/A")) {
                            button_website.setBackground(getResources().getDrawable(R.drawable.contact_button_round_shape));
                            button_website.setTextColor(getResources().getColor(R.color.gray_color));
                        }

                        // Any non-empty event list shows the "One upcoming event" text, whatever
                        // its size.
                        if (events.size() > 0) {
                            upcoming_event.setText(Html.fromHtml("One upcoming <font color=#3e29b0><b>event</b></font>"));
                        } else {
                            upcoming_event.setText(Html.fromHtml("No upcoming <font color=#3e29b0><b>event</b></font>"));
                        }

                        // A new adapter is set on each reload, so the review list always shows the
                        // latest response.
                        recyclerView_review.setAdapter(new ReviewRecyclerViewAdapter(this, center_review));

                        // Exactly one of the facilities list and the "no facility" text is visible
                        // after each load.
                        if (facilities.size() != 0) {
                            facilities_recyclerView.setAdapter(new FacilityRecyclerViewAdapter(this, facilities));
                            facilities_recyclerView.setVisibility(View.VISIBLE);
                            no_facility_found.setVisibility(View.GONE);
                        } else {
                            no_facility_found.setVisibility(View.VISIBLE);
                            facilities_recyclerView.setVisibility(View.GONE);
                        }
                    }

                }, error -> {
            // On a failed load the spinner is hidden and a toast shown; the fields keep the values
            // of any earlier load.
            Timber.d(error.toString());
            progressBar.setVisibility(View.GONE);
            tv_progress_bar.setVisibility(View.GONE);
            Toast.makeText(this, "Unable to load details", Toast.LENGTH_SHORT).show();
        });

        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * Dispatches every registered view tap by id; most branches read basicinfo and rely on the
     * guard below.
     */
    @Override
    public void onClick(View v) {
        // Before basic info has loaded, only the header image tap may pass, since its branch
        // checks the image list itself.
        if (basicinfo == null && v.getId() != R.id.header_image) {
            return;
        }
        switch (v.getId()) {
            case R.id.upcoming_event:
                // The events list is cast to Serializable for the extra, so the list object must
                // be Serializable at runtime or the cast throws.
                startActivity(new Intent(this, UpcomingEventActivity.class)
                        .putExtra("event_data", (Serializable) events)
                        .putExtra("basic_info", basicinfo)
                        .putExtra("datatype", "center")
                        .putExtra("eventnotificationstatus", event_notification_status));
                break;

            case R.id.button_contact:
                // With a number, the contact screen opens; with none, the server is told that the
                // contact is unavailable.
                if (!basicinfo.getNumber().equals("")) {
                    Intent intent = new Intent(this, ContactActivity.class);
                    intent.putExtra("center_token", basicinfo.getToken());
                    intent.putExtra("center_title", basicinfo.getTitle());
                    intent.putExtra("center_email", basicinfo.getEmail());
                    intent.putExtra("center_number", basicinfo.getNumber());
                    startActivity(intent);
                } else {
                    addDirectionContact("contact");
                }
                break;

            case R.id.button_website:
                if (!basicinfo.getWebsite().equals("") && !basicinfo.getWebsite().equals("N/A")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(basicinfo.getWebsite().matches("https?://.*") ? basicinfo.getWebsite() : "http://" + basicinfo.getWebsite()));
                    startActivity(intent);
                }
                break;

            // notLiked is true while the heart is empty. Each tap flips the icon and the flag first,
            // and then sends the same "like" request whichever way it was flipped.
            case R.id.favorite:
                if (notLiked) {
                    favorite.setImageResource(R.drawable.favorite_filled);
                    notLiked = false;
                } else {
                    notLiked = true;
                    favorite.setImageResource(R.drawable.heart);
                }

                addToFavorite();
                break;

            case R.id.share:
                // Any exception from building the text or starting the chooser is caught here, and
                // the tap then does nothing more.
                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_SUBJECT, "Hi Guys,");

                    String center_share_link = "\nCheckout " + basicinfo.getTitle() + " teaching " + basicinfo.getType() + " in " + basicinfo.getCity() + "." + " \n\nClick to Connect." + "\n\nOn LearnHub app -Never Stop Learning\n\n";

                    share.putExtra(Intent.EXTRA_TEXT, center_share_link + center_link);

                    startActivity(Intent.createChooser(share, "choose one"));
                } catch (Exception e) {
                }
                break;

            case R.id.direction_button:
                // Parsed again from basic info on each tap; the value must be numeric text, as in
                // the load.
                double destination_latitude = Double.parseDouble(basicinfo.getLatitude());
                double destination_longitiude = Double.parseDouble(basicinfo.getLongitude());

                Timber.d("http://maps.google.com/maps?saddr=" + QuickstartPreferences.getSaveLatitude(this) + "," + QuickstartPreferences.getSaveLongitude(this) + "&daddr=" + destination_longitiude + "," + destination_latitude);

                // If either coordinate is non-zero, a maps URL is opened with the saved device
                // position as the start and the center as the destination.
                if (destination_latitude != 0.0 || destination_longitiude != 0.0) {
                    Intent direction_intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + QuickstartPreferences.getSaveLatitude(this) + "," + QuickstartPreferences.getSaveLongitude(this) + "&daddr=" + destination_latitude + "," + destination_longitiude));
                    startActivity(direction_intent);
                } else {
                    addDirectionContact("direction");
                }
                break;

            // Each of the five rating taps clears the selected and pressed state on all five,
            // selects only the tapped one, then opens the rating screen with its star count.
            case R.id.review_1:
                TextView review1 = (TextView) v;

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

                review1.setSelected(true);
                review1.setPressed(false);

                callRatingMethod(1);
                break;

            case R.id.review_2:
                TextView review2 = (TextView) v;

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

                review2.setSelected(true);
                review2.setPressed(false);

                callRatingMethod(2);
                break;

            case R.id.review_3:
                TextView review3 = (TextView) v;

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

                review3.setSelected(true);
                review3.setPressed(false);

                callRatingMethod(3);
                break;

            case R.id.review_4:
                TextView review4 = (TextView) v;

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

                review4.setSelected(true);
                review4.setPressed(false);

                callRatingMethod(4);
                break;

            case R.id.review_5:
                TextView review5 = (TextView) v;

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

                review5.setSelected(true);
                review5.setPressed(false);

                callRatingMethod(5);
                break;
            case R.id.header_image:

                // Opens the gallery dialog only after a load has set the image list; the guard
                // above lets this branch run without basic info.
                if (all_center_images != null) {
                    nagDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                    nagDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    nagDialog.setCanceledOnTouchOutside(false);
                    nagDialog.setCancelable(false);
                    // Neither an outside touch nor the back key closes it; only the back text or
                    // close icon do.
                    nagDialog.setContentView(R.layout.gallary_image_layouut);
                    TextView btnClose = nagDialog.findViewById(R.id.dialog_back);
                    ImageView dialog_close = nagDialog.findViewById(R.id.dialog_close);
                    ViewPager view_pager_image = nagDialog.findViewById(R.id.viewPager);
                    myCustomPagerAdapter = new MyCustomPagerAdapter(this, all_center_images);
                    view_pager_image.setAdapter(myCustomPagerAdapter);
                    dialog_close.setOnClickListener(v1 -> nagDialog.dismiss());

                    btnClose.setOnClickListener(v1 -> nagDialog.dismiss());
                    nagDialog.show();
                }
                break;
        }
    }

    /**
     * Opens the rating and review screen with the chosen star value from 1 to 5, the loaded basic
     * info and the "center" data type.
     */
    private void callRatingMethod(int rating) {
        startActivity(new Intent(this, RatingAndReviewActivity.class)
                .putExtra("rating", rating)
                .putExtra("basic_info", basicinfo)
                .putExtra("datatype", "center"));
    }

    /**
     * Reports to the server that a center lacks directions or contact details; tag is "direction"
     * or "contact" and chooses which.
     */
    private void addDirectionContact(String tag) {
        // Token and email are concatenated unencoded, and only spaces are escaped on the next
        // line.
        String url = "https://api.learnhub.example/index.php/ApiData/frontend/directionandcontactnotavailable/" + "?center_token=" + basicinfo.getToken() + "&centeremail=" + basicinfo.getEmail() + "&tag=" + tag;
        url = url.replace(" ", "%20");
        Timber.d(url);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url,
                null,
                response -> {
                    Timber.d(response.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(response.toString());
                        String status = jsonObject.getString("status");
                        String response_string = jsonObject.getString("response");

                        // Status "1" and "0" both show the server's message; any other status
                        // shows nothing, and a reply missing either key only prints a stack trace.
                        if (status.equals("1")) {
                            Toast.makeText(this, "" + response_string, Toast.LENGTH_SHORT).show();
                        } else if (status.equals("0")) {
                            Toast.makeText(this, "" + response_string, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> Timber.d(error.toString()));

        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * One request with tag=like is sent per tap. The server's message, whatever it says, is shown
     * as a toast, and a network error restores the heart and shows a toast.
     */
    private void addToFavorite() {
        // Called after onClick has already flipped the heart, so the request reports the new state
        // and the icon changes before the server answers.
        String user_id = QuickstartPreferences.getUserId(this);
        // Only the title is passed through Uri.encode; the token and user id go in as they are.
        String url = "https://api.learnhub.example/index.php/ApiData/frontend/addtofavcenter/" + "?center_token=" + basicinfo.getToken() + "&center_title=" + Uri.encode(basicinfo.getTitle()) + "&user_id=" + user_id + "&tag=like";
        url = url.replace(" ", "%20");
        Timber.d(url);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url,
                null,
                response -> {
                    Timber.d(response.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(response.toString());
                        String status = jsonObject.getString("status");
                        String response_string = jsonObject.getString("response");

                        if (status.equals("1")) {
                            Toast.makeText(this, "" + response_string, Toast.LENGTH_SHORT).show();
                        } else if (status.equals("0")) {
                            Toast.makeText(this, "" + response_string, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    // Undoes the flip made in onClick: a tap with notLiked true sets it false and
                    // fills the heart, then a failure sets it back to true and shows the empty
                    // heart.
                    notLiked = !notLiked;
                    favorite.setImageResource(notLiked ? R.drawable.heart : R.drawable.favorite_filled);
                    Toast.makeText(this, "Unable to update favorite", Toast.LENGTH_SHORT).show();
                });

        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * The toolbar's up arrow closes this screen instead of navigating to a parent.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Re-registers this activity as the connectivity listener and reloads the details, so coming
     * back from the rating or contact screens refreshes the data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AppController.getInstance().setConnectivityListener(this);
        getCenterDetails(category_token, center_id);
    }

    /**
     * Checks the current connection once and opens the offline dialog only when there is none.
     */
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        if (isConnected) {
            networkFlag = true;
        } else {
            networkFlag = false;
            showSnack(isConnected);
        }
    }

    /**
     * Called through the listener set in onResume; a disconnect opens the offline dialog, and a
     * reconnect only sets the flag.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (isConnected) {
            networkFlag = true;
        } else {
            networkFlag = false;
            showSnack(isConnected);
        }
    }

    /**
     * Builds a new alert on every call; when offline it shows a non-cancelable dialog whose Retry
     * button checks again and opens another dialog if still offline.
     */
    private void showSnack(boolean isConnected) {
        AlertDialog alert = new AlertDialog.Builder(this).create();
        if (isConnected) {
            alert.dismiss();
        } else {
            alert.setTitle("No Internet");
            alert.setMessage("You need to have mobile data or wifi connection to  access this");
            alert.setCancelable(false);
            alert.setButton(AlertDialog.BUTTON_POSITIVE, "Retry", (dialog, which) -> {
                checkConnection();
            });

            alert.show();
        }
    }

    /**
     * Returning false lets every touch reach the scroll view's own handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Runs on every scroll change of the scroll view and opens the share prompt at the bottom.
     */
    @Override
    public void onScrollChanged() {
        // The gap is the last child's bottom minus the visible bottom edge, for example a bottom
        // of 2400, a height of 800 and a scrollY of 1600 give 0, which means the end was reached.
        View view = scroll.getChildAt(scroll.getChildCount() - 1);
        int diff = (view.getBottom() - (scroll.getHeight() + scroll.getScrollY()));
        // The share prompt opens when the scroll reaches exactly the end, unless one is already
        // showing or "NO THANKS" was stored by the dialog.
        if (diff == 0 && (shareDialog == null || !shareDialog.isShowing()) && !getSharedPreferences("RATER", Context.MODE_PRIVATE).getBoolean("NO THANKS", false)) {
            displayDialog();
        }
    }

    /**
     * Pages through image URLs in the gallery dialog; it keeps the list passed in, so its count is
     * the list's size at each call.
     */
    public static class MyCustomPagerAdapter extends PagerAdapter {
        Context context;
        List<String> allCenterImages;

        public MyCustomPagerAdapter(Context context, List<String> all_center_images) {
            this.context = context;
            this.allCenterImages = all_center_images;
        }

        @Override
        public int getCount() {
            return allCenterImages.size();
        }

        /**
         * instantiateItem returns the page view itself, so identity is enough to match a page to
         * its key object.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Inflates one page, starts the Picasso load for the URL at this position, and adds the
         * page to the pager before returning it as the key.
         */
        @Override
        public Object instantiateItem(ViewGroup collection, final int position) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated with attachToRoot false so the view can be added by hand below, as the
            // PagerAdapter contract needs.
            View renderer = inflater.inflate(R.layout.show_images_viewpager, collection, false);

            ImageView imageView = renderer.findViewById(R.id.viewPager_image);

            Timber.d(allCenterImages.get(position));

            Picasso.get().load(allCenterImages.get(position)).into(imageView);

            collection.addView(renderer);

            return renderer;
        }

        /**
         * The cast means the root of the page layout must be a RelativeLayout, or removing a page
         * throws ClassCastException.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((RelativeLayout) object);
        }
    }
}
