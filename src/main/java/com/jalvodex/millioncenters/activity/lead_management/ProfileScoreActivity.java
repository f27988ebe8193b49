/*
 * Shows a center owner or a tutor how complete their profile is, as one progress bar per profile
 * section plus two donut scores, and links each section to its edit screen. onCreate starts the
 * category-list fetch, binds the views, reads the token, user type and lead data from the
 * launching intent, and requests the profile details. onResume requests them again, so the details
 * are fetched on create and again on every resume. A successful details response fills shared
 * fields (basic info, detail entries, images, videos, the profile's category names), then the
 * matching scoring method reads them. The click handler passes those same fields to the edit
 * screens, so the links depend on a successful response having arrived. The full category list
 * from getCategoryData is compared with the profile's own category names to build the index list
 * that the details edit screens receive.
 */
package com.jalvodex.millioncenters.activity.lead_management;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.activity.CenterContactInfoActivity;
import com.jalvodex.millioncenters.activity.OwnerWebsiteActivity;
import com.jalvodex.millioncenters.activity.center_activity.EditCenterAddressActivity;
import com.jalvodex.millioncenters.activity.center_activity.EditCenterDetailsActivity;
import com.jalvodex.millioncenters.activity.center_activity.EditCenterFacilitiesActivity;
import com.jalvodex.millioncenters.activity.center_activity.EditCenterGalleryActivity;
import com.jalvodex.millioncenters.activity.center_activity.EditCenterTimingActivity;
import com.jalvodex.millioncenters.activity.center_activity.EditCenterVideoActivity;
import com.jalvodex.millioncenters.activity.tutor_activity.EditTutorAddressActivity;
import com.jalvodex.millioncenters.activity.tutor_activity.EditTutorDetailsActivity;
import com.jalvodex.millioncenters.activity.tutor_activity.EditTutorGalleryActivity;
import com.jalvodex.millioncenters.activity.tutor_activity.EditTutorVideoActivity;
import com.jalvodex.millioncenters.activity.tutor_activity.TutorContactInfoActivity;
import com.jalvodex.millioncenters.model.centerUserDetails.Basicinfo;
import com.jalvodex.millioncenters.model.centerUserDetails.CenterimagesItem;
import com.jalvodex.millioncenters.model.centerUserDetails.CentervideoItem;
import com.jalvodex.millioncenters.model.centerUserDetails.DetailinfoItem;
import com.jalvodex.millioncenters.model.centerUserDetails.TutorvideoItem;
import com.jalvodex.millioncenters.model.centerUserDetails.UserCenterDetailsResponse;
import com.jalvodex.millioncenters.model.leadItems.lead_Dashboard_count.LeaddataItem;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.gson.Gson;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the views and the last fetched profile data in fields, because the network callbacks, the
 * scoring methods and the click handler all run at different times and share them.
 */
public class ProfileScoreActivity extends AppCompatActivity implements View.OnClickListener {
    ProgressBar progress_bar;
    /**
     * Detail entries from the profile response. The scoring methods and edit screens read only the
     * first entry, so it is expected to hold at least one.
     */
    List<DetailinfoItem> detailinfo;
    LinearLayout main_page;
    List<CenterimagesItem> centerimagesList;
    String allImages;
    Basicinfo basicinfo;
    DonutProgress profile_current_progress,profile_similer_progress;
    TextView textView6,your_profile_score,similar_profile_score;
    ProgressBar name_description_progress,address_progress,activity_progress,contact_details_progress,gallery_progress,video_progress,facility_progress,timing_progress,website_progress;
    /**
     * user_type picks every branch in this class: "Center_owner" and "Tutor" are the two values
     * checked. token is sent with each details request and passed on to the website screen.
     * current_monthValue is the short month label shown under the score.
     */
    String current_monthValue,user_type,token;
    TextView name_edit,address_edit,activities_edit,gallery_edit,contact_edit,update_video,make_website,update_timing,update_facilities;
    List<CentervideoItem> centervideoItemList;
    /**
     * Lead data passed in by the caller. Its difference value drives the "your profile" donut and
     * text; when it is absent both donuts keep their layout defaults.
     */
    LeaddataItem leaddataItem;
    LinearLayout timing_layout,facilities_layout;
    /**
     * Full category name list from getCategoryData, filled asynchronously. It can still be empty
     * or partly filled when a click handler reads it.
     */
    List<String> items;
    /**
     * The profile's own categories, rebuilt on every successful details response by splitting a
     * comma-separated field.
     */
    List<String> itemslist;
    /**
     * Tutor videos from the last tutor response; the center branch uses centervideoItemList
     * instead.
     */
    List<TutorvideoItem> tutorvideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_score);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Started before the intent is read so the category list has time to arrive before the
        // user taps a details link. The request is asynchronous, so onCreate does not wait for it.
        getCategoryData();

        Calendar calendar = Calendar.getInstance();
        // "MMM" gives the short month name in the device's default locale, for example "Mar",
        // which is shown under the score percentage.
        SimpleDateFormat month_date = new SimpleDateFormat("MMM");
        current_monthValue = month_date.format(calendar.getTime());
        name_description_progress = findViewById(R.id.name_description_progress);
        address_progress = findViewById(R.id.address_progress);
        activity_progress = findViewById(R.id.activity_progress);
        contact_details_progress = findViewById(R.id.contact_details_progress);
        gallery_progress = findViewById(R.id.gallery_progress);
        video_progress = findViewById(R.id.video_progress);
        facility_progress = findViewById(R.id.facility_progress);
        timing_progress = findViewById(R.id.timing_progress);
        website_progress = findViewById(R.id.website_progress);
        textView6 = findViewById(R.id.textView6);
        progress_bar = findViewById(R.id.progress_bar);
        profile_current_progress =findViewById(R.id.profile_current_progress);
        profile_similer_progress = findViewById(R.id.profile_similer_progress);
        your_profile_score = findViewById(R.id.your_profile_score);
        similar_profile_score = findViewById(R.id.similar_profile_score);
        main_page = findViewById(R.id.main_page);
        timing_layout  = findViewById(R.id.timing_layout);
        facilities_layout  = findViewById(R.id.facilities_layout);

        name_edit  = findViewById(R.id.name_edit);
        address_edit  = findViewById(R.id.address_edit);
        activities_edit  = findViewById(R.id.activites_edit);
        gallery_edit  = findViewById(R.id.update_edit);
        update_video  = findViewById(R.id.update_video);
        make_website  = findViewById(R.id.make_website);
        update_timing  = findViewById(R.id.update_timing);
        update_facilities  = findViewById(R.id.update_facilities);
        contact_edit  = findViewById(R.id.contact_edit);

        Intent intent= getIntent();
        if (intent!=null){
            // Both extras are read without a null check on getExtras, so the caller must always
            // pass a bundle holding "token" and "user_type".
            token = intent.getExtras().getString("token");
            user_type = intent.getExtras().getString("user_type");
            // The user type sets the action bar title, decides which rows are shown and chooses
            // which endpoint and scoring method run.
            if (user_type.equals("Center_owner")) {
                getSupportActionBar().setTitle("Center Profile Score");
                // The lead data is deserialised from the same bundle for both user types. It may
                // be absent, which the check further down handles.
                leaddataItem = (LeaddataItem) intent.getExtras().getSerializable("lead_data");
                getCenterDetails(token);
            }else if (user_type.equals("Tutor")) {
                getSupportActionBar().setTitle("Tutor Profile Score");
                leaddataItem = (LeaddataItem) intent.getExtras().getSerializable("lead_data");
                // Tutors have no timing or facility sections. These rows are hidden, and
                // setTutorProgressValue never sets those two bars.
                timing_layout.setVisibility(View.GONE);
                facilities_layout.setVisibility(View.GONE);
                getTutorDeatils(token);
            }
        }

        // Listeners are attached for every link regardless of user type. onClick then branches on
        // user_type, and the timing and facility links do nothing for tutors.
        name_edit.setOnClickListener(this);
        address_edit.setOnClickListener(this);
        activities_edit.setOnClickListener(this);
        gallery_edit.setOnClickListener(this);
        update_video.setOnClickListener(this);
        make_website.setOnClickListener(this);
        update_timing.setOnClickListener(this);
        update_facilities.setOnClickListener(this);
        contact_edit.setOnClickListener(this);

        // Only runs when lead data was passed. A difference of 62 shows "62%" over the month
        // label, for example "62%\nMar", and sets the current donut to 62.
        if (leaddataItem!=null) {
            textView6.setText(leaddataItem.getDifference() + "%" + "\n" + current_monthValue);
            profile_current_progress.setProgress(leaddataItem.getDifference());
            // The similar-profile donut and its text both use the same fixed value of 78, not
            // anything from the response.
            profile_similer_progress.setProgress(78);

            your_profile_score.setText(leaddataItem.getDifference() + " %");
            similar_profile_score.setText(78 +" %");
        }
    }

    /**
     * Fetches the tutor's profile by token and fills the shared fields the tutor scoring and edit
     * links read. Only a response whose status is "1" updates the screen. An error hides the
     * spinner and shows a short message.
     */
    private void getTutorDeatils(String token) {

        Log.d("center_detailsbytoken","https://www.portal.example/index.php/ApiData/frontend/gettutordetailsbytokenforowner/");

        // POST with the token in the query string and no JSON body (the null argument). The
        // listener runs on the main thread, so it can update views directly.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,"https://www.portal.example/index.php/ApiData/frontend/gettutordetailsbytokenforowner/?token="+token, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.d("user_details_response", response.toString());
                        Gson gson = new Gson();

                        // Gson maps the whole response onto the same model class used for centers.
                        // Tutor responses therefore fill only the fields they carry.
                        UserCenterDetailsResponse details = gson.fromJson(response.toString(), UserCenterDetailsResponse.class);
                        if (details.getStatus().equals("1")) {
                            details.getDefaultimage();
                            // Tutor gallery images arrive in the same centerimages field as center
                            // images, so the gallery scoring and gallery link share one list.
                            centerimagesList = details.getCenterimages();
                            basicinfo = details.getBasicinfo();
                            detailinfo = details.getDetailinfo();
                            allImages = details.getAllimages();
                            tutorvideo = details.getTutorvideo();
                            // The main page is revealed and the spinner hidden only here, after
                            // the status check.
                            main_page.setVisibility(View.VISIBLE);
                            progress_bar.setVisibility(View.GONE);

                            //category_type_alredy
                            String category_type = basicinfo.getExpertise();
                            Log.e("category_type_alredy", category_type);
                            // Splits on bare commas with no trimming. "Maths,Physics" gives two
                            // names, while "Maths, Physics" gives "Maths" and " Physics", and the
                            // second will not match an entry in items.
                            String splitcategoryType[] = category_type.split(",");
                            itemslist = new ArrayList<String>(Arrays.asList(splitcategoryType));

                            // Scoring runs last because it reads basicinfo, detailinfo,
                            // centerimagesList and tutorvideo, all assigned just above.
                            setTutorProgressValue();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("user_details_error", error.toString());
                progress_bar.setVisibility(View.GONE);
                Toast.makeText(ProfileScoreActivity.this, "Could not load profile details", Toast.LENGTH_SHORT).show();
            }
        });

        // Access the RequestQueue through your singleton class.
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * Sets each tutor section bar to a value from 0 to 100 from the shared fields. A complete
     * section gets the full tint, a partial one gets the partial tint, and an empty address gets
     * the empty tint. For the name, activities and contact bars, when every input is empty no
     * branch runs and the bar keeps whatever value and tint it already had.
     */
    private void setTutorProgressValue() {

        List<String> address_list = new ArrayList<String>();
        String title = basicinfo.getName();
        String description = basicinfo.getDescription();
        String website = basicinfo.getWebsite();
        String number = basicinfo.getPhone();
        String email = basicinfo.getEmail();
        String street = basicinfo.getStreet();
        String state = basicinfo.getState();
        // For tutors, city and locality come from the first detail entry. The center version reads
        // them from basic info instead.
        String city = detailinfo.get(0).getService_city();
        String zip = basicinfo.getZip();
        String location = detailinfo.get(0).getService_locality();

        // Five address parts, each worth 20 points when non-empty, so a complete address scores
        // exactly 100.
        address_list.add(street);
        address_list.add(state);
        address_list.add(city);
        address_list.add(zip);
        address_list.add(location);

        if (address_list.size() != 0) {

            int i = 0;
            // Counts 20 for each non-empty part. With street, state and zip set but city and
            // locality empty, i is 60, which falls through to the partial branch below.
            for (int element = 0; element < address_list.size(); element++) {
                if (!address_list.get(element).equals("")) {
                    i = i + 20;
                }
            }

            // 100 gets the full tint, 0 the empty tint, and anything between (20, 40, 60 or 80) is
            // shown as is with the partial tint.
            if (i == 100) {

                address_progress.setProgress(100);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    address_progress.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#FF70D506")));
                }
            } else if (i == 0) {
                address_progress.setProgress(0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    address_progress.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#FFECECEC")));
                }
            } else if (i > 0) {

                address_progress.setProgress(i);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    address_progress.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#FF9800")));
                }
            }
        }


        // Tutor activities are scored from expertise and sub type: both set gives 100, exactly one
        // gives 50.
        String specialities = basicinfo.getExpertise();
        String teaching_mode = basicinfo.getSubType();
        if (!specialities.equals("") && !teaching_mode.equals("")) {

            activity_progress.setProgress(100);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                activity_progress.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#FF70D506")));
            }
        } else if (!specialities.equals("") || !teaching_mode.equals("")) {

            activity_progress.setProgress(50);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                activity_progress.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#FF9800")));
            }
        }

        // Gallery scoring gives 20 per image, capped at 100 once there are five or more. Three
        // images give 60 with the partial tint. With no images the bar is left untouched.
        if (centerimagesList.size() != 0) {
            if (centerimagesList != null) {
                if (centerimagesList.size() >= 5) {

                    gallery_progress.setProgress(100);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                        gallery_progress.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#FF70D506")));
                    }
                } else {
                    // The loop adds 20 once per item, so j always equals the list size times 20,
                    // which stays within 20 to 80 in this branch.
                    int j = 0;
                    for (int first_count = 0; first_count < centerimagesList.size(); first_count++) {

                        j = j + 20;
                    }
                    gallery_progress.setProgress(j);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                        gallery_progress.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#FF9800")));
                    }
                }
            }
        }

        // Video scoring follows the gallery rule: 20 per tutor video, 100 at five or more. Two
        // videos give 40.
        if (tutorvideo.size() != 0) {
            if (tutorvideo != null) {
                if (tutorvideo.size() >= 5) {

                    video_progress.setProgress(100);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                        video_progress.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#FF70D506")));
                    }
                } else {
                    int j = 0;
                    for (int first_count = 0; first_count < tutorvideo.size(); first_count++) {

                        j = j + 20;
                    }
                    video_progress.setProgress(j);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                        video_progress.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#FF9800")));
                    }
                }
            }
        }

        // For tutors the title is the name field; both name and description give 100, exactly one
        // gives 50.
        if (!title.equals("") && !description.equals("")) {

            name_description_progress.setProgress(100);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                name_description_progress.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#FF70D506")));
            }
        } else if (!title.equals("") || !description.equals("")) {

            name_description_progress.setProgress(50);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                name_description_progress.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#FF9800")));
            }
        }


        // The website bar is all or nothing: 100 when a website is set, otherwise 0.
        if (!website.equals("")) {

            website_progress.setProgress(100);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                website_progress.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#FF70D506")));
            }
        } else {
            // Unlike the other bars, the website bar is explicitly reset to 0. Its tint is not
            // reset, so it keeps any tint set by an earlier refresh.
            website_progress.setProgress(0);
        }


        // Tutor contact uses phone and email only: both give 100, one gives 50.
        if (!number.equals("") && !email.equals("")) {

            contact_details_progress.setProgress(100);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                contact_details_progress.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#FF70D506")));
            }
        } else if (!number.equals("") || !email.equals("")) {

            contact_details_progress.setProgress(50);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                contact_details_progress.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#FF9800")));
            }
        }
    }

    /**
     * Center version of the profile fetch. Only a status "1" response updates the screen, and an
     * error hides the spinner and shows a short message. The center categories come from the type
     * field instead of expertise.
     */
    private void getCenterDetails(String token) {

        Log.d("center_detailsbytoken","https://www.portal.example/index.php/ApiData/frontend/getcenterdetailsbytokenforowner/");

        // Same request shape as the tutor fetch, sent to the center endpoint, with the token in
        // the query string and no body.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,"https://www.portal.example/index.php/ApiData/frontend/getcenterdetailsbytokenforowner/?token="+token, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.d("user_details_response", response.toString());
                        Gson gson = new Gson();

                        UserCenterDetailsResponse details = gson.fromJson(response.toString(), UserCenterDetailsResponse.class);
                        if (details.getStatus().equals("1")) {
                            details.getDefaultimage();
                            centerimagesList = details.getCenterimages();
                            basicinfo = details.getBasicinfo();
                            detailinfo = details.getDetailinfo();
                            allImages = details.getAllimages();
                            // Center videos come from the centervideo field, which the center
                            // scoring reads instead of tutorvideo.
                            centervideoItemList = details.getCentervideo();
                            main_page.setVisibility(View.VISIBLE);
                            progress_bar.setVisibility(View.GONE);

                            //category_type_alredy
                            String category_type = basicinfo.getType();
                            Log.e("category_type_alredy", category_type);
                            String splitcategoryType[] = category_type.split(",");
                            itemslist = new ArrayList<String>(Arrays.asList(splitcategoryType));

                            // Runs after all shared fields are assigned, since the center scoring
                            // reads them, including the first detail entry.
                            setCenterProgressValue();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("user_details_error", error.toString());
                progress_bar.setVisibility(View.GONE);
                Toast.makeText(ProfileScoreActivity.this, "Could not load profile details", Toast.LENGTH_SHORT).show();
            }
        });

        // Access the RequestQueue through your singleton class.
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * Center counterpart of the tutor scoring. It adds timing and facility bars and counts a
     * landline in the contact score. It reads the city, location and phone number from basic info
     * rather than from the detail entry, and leaves bars untouched in the same all-empty cases.
     */
    private void setCenterProgressValue() {

        List<String> address_list = new ArrayList<String>();
        String title = basicinfo.getTitle();
        String description = basicinfo.getDescription();
        // Facilities are a comma-separated string on the first detail entry.
        String facility = detailinfo.get(0).getFacilities();
        String website = basicinfo.getWebsite();
        String number = basicinfo.getNumber();
        String email = basicinfo.getEmail();
        String landline = basicinfo.getLandline();
        String street = basicinfo.getStreet();
        String state = basicinfo.getState();
        String city = basicinfo.getCity();
        String zip = basicinfo.getZip();
        String location = basicinfo.getLocation();

        address_list.add(street);
        address_list.add(state);
        address_list.add(city);
        address_list.add(zip);
        address_list.add(location);

        // Three timing strings from the first detail entry: the weekday timing, the Saturday
        // timing and the Sunday timing.
        String weekdays = detailinfo.get(0).getWeekTiming();
        String alternate_saturday = detailinfo.get(0).getSatTiming();
        String alternate_sunday = detailinfo.get(0).getSunTiming();

        // All three timings set gives 100. Any two set gives 50 through the pairwise check below.
        // Only one, or none, leaves the timing bar untouched.
        if (!weekdays.equals("") && !alternate_saturday.equals("") && !alternate_sunday.equals("")){

            timing_progress.setProgress(100);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                timing_progress.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#FF70D506")));
            }
        }else if (!weekdays.equals("") && !alternate_saturday.equals("") ||
                !weekdays.equals("") && !alternate_sunday.equals("") ||
                !alternate_saturday.equals("") && !alternate_sunday.equals("") ){

            timing_progress.setProgress(50);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                timing_progress.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#FF9800")));
            }
        }


        // Same five-part address rule as the tutor version, 20 points per non-empty part. For
        // example, four parts set gives 80 with the partial tint.
        if (address_list.size() != 0) {

            int i = 0;
            for (int element = 0; element < address_list.size(); element++) {
                if (!address_list.get(element).equals("")) {
                    i = i + 20;
                }
            }

            if (i == 100) {

                address_progress.setProgress(100);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    address_progress.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#FF70D506")));
                }
            } else if (i == 0) {
                address_progress.setProgress(0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    address_progress.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#FFECECEC")));
                }
            } else if (i > 0) {

                address_progress.setProgress(i);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    address_progress.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#FF9800")));
                }
            }
        }



        // Center activities use type and sub type: both set gives 100, exactly one gives 50.
        String specialities = basicinfo.getType();
        String teaching_mode = basicinfo.getSubType();
        if (!specialities.equals("") && !teaching_mode.equals("")) {

            activity_progress.setProgress(100);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                activity_progress.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#FF70D506")));
            }
        } else if (!specialities.equals("") || !teaching_mode.equals("")) {

            activity_progress.setProgress(50);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                activity_progress.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#FF9800")));
            }
        }

        // An empty facilities string skips scoring and leaves the bar as it was. Otherwise each
        // comma-separated name counts 20, capped at 100 for five or more.
        if (!facility.equals("")) {

            String facilityNames[] = facility.split(",");
            if (facilityNames.length>=5) {
                facility_progress.setProgress(100);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    facility_progress.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#FF70D506")));
                }
            }else {
                // Two facilities, for example "Wifi,Parking", split into two names, giving j of 40
                // and the partial tint.
                int j=0;
                for (int first_count=0;first_count<facilityNames.length;first_count++){

                    j=j+20;
                }

                facility_progress.setProgress(j);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    facility_progress.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#FF9800")));
                }
            }
        }

        // Center gallery uses the same rule as the tutor one: 20 per image, 100 at five or more.
        if (centerimagesList.size() != 0) {
            if (centerimagesList != null) {
                if (centerimagesList.size() >= 5) {

                    gallery_progress.setProgress(100);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                        gallery_progress.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#FF70D506")));
                    }
                } else {
                    int j = 0;
                    for (int first_count = 0; first_count < centerimagesList.size(); first_count++) {

                        j = j + 20;
                    }
                    gallery_progress.setProgress(j);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                        gallery_progress.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#FF9800")));
                    }
                }
            }
        }

        // Center videos: 20 per video, 100 at five or more. Four videos give 80.
        if (centervideoItemList.size() != 0) {
            if (centervideoItemList != null) {
                if (centervideoItemList.size() >= 5) {

                    video_progress.setProgress(100);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                        video_progress.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#FF70D506")));
                    }
                } else {
                    int j = 0;
                    for (int first_count = 0; first_count < centervideoItemList.size(); first_count++) {

                        j = j + 20;
                    }
                    video_progress.setProgress(j);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                        video_progress.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#FF9800")));
                    }
                }
            }
        }

        // For centers the title field is used; both title and description give 100, one gives 50.
        if (!title.equals("") && !description.equals("")) {

            name_description_progress.setProgress(100);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                name_description_progress.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#FF70D506")));
            }
        } else if (!title.equals("") || !description.equals("")) {

            name_description_progress.setProgress(50);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                name_description_progress.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#FF9800")));
            }
        }


        // The website bar is all or nothing: 100 with the full tint when a website is set,
        // otherwise reset to 0.
        if (!website.equals("")) {

            website_progress.setProgress(100);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                website_progress.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#FF70D506")));
            }
        } else {
            website_progress.setProgress(0);
        }


        // Center contact counts mobile number, email and landline. All three give 100. Any one or
        // two give 80, so phone and email without a landline score the same 80 as email alone.
        if (!number.equals("") && !email.equals("") && !landline.equals("")) {

            contact_details_progress.setProgress(100);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                contact_details_progress.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#FF70D506")));
            }
        } else if (!number.equals("") || !email.equals("") || !landline.equals("")) {

            contact_details_progress.setProgress(80);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                contact_details_progress.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#FF9800")));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow (enabled in onCreate) closes this screen and returns to the
        // one below it on the back stack.
        switch (item.getItemId()){

            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Routes each link by view id. Most branches pass basicinfo and detailinfo from the last
        // successful response to the edit screen under the keys "center_basic_data" and
        // "center_details".
        switch (v.getId()){

            case R.id.name_edit:
                if (user_type.equals("Center_owner")){
                    // the same screen as the activities link, with the category lists it reads
                    onClick(activities_edit);
                }else if (user_type.equals("Tutor")){

                    // Collects positions within itemslist, not within items, for each profile
                    // category that appears in the full list. With itemslist ["Maths","Art"] and
                    // items holding only "Art", the result is [1]. An empty items list yields an
                    // empty result.
                    List<Integer> bulkcategoryid = new ArrayList<Integer>();
                    for (int j = 0; j < itemslist.size(); j++) {
                        if (items.contains(itemslist.get(j))) {

                            bulkcategoryid.add(j);
                        }
                    }

                    if (!itemslist.isEmpty()) {
                        // Tutors edit their name and description on the same details screen as
                        // their activities, with the same five extras.
                        Intent objIntent = new Intent(ProfileScoreActivity.this, EditTutorDetailsActivity.class);
                        objIntent.putExtra("center_basic_data",basicinfo);
                        objIntent.putExtra("center_details", (Serializable) detailinfo);
                        objIntent.putExtra("category_list", (Serializable) items);
                        objIntent.putExtra("category_ids",(Serializable) bulkcategoryid);
                        objIntent.putExtra("category_name", (Serializable) itemslist);
                        startActivity(objIntent);
                    }
                }
                break;

            case R.id.address_edit:
                if (user_type.equals("Center_owner")) {
                    // Address editing goes to a center or tutor screen. Both receive the same two
                    // extras under the same keys.
                    startActivity(new Intent(ProfileScoreActivity.this, EditCenterAddressActivity.class)
                            .putExtra("center_basic_data", basicinfo)
                            .putExtra("center_details", (Serializable) detailinfo));
                }else {
                    startActivity(new Intent(ProfileScoreActivity.this, EditTutorAddressActivity.class)
                            .putExtra("center_basic_data", basicinfo)
                            .putExtra("center_details", (Serializable) detailinfo));
                }
                break;

            case R.id.activites_edit:
                if (user_type.equals("Center_owner")) {

                    // Same index-building rule as the tutor branch: positions in itemslist whose
                    // name is present in items.
                    List<Integer> bulkcategoryid = new ArrayList<Integer>();
                    for (int j = 0; j < itemslist.size(); j++) {
                        if (items.contains(itemslist.get(j))) {

                            bulkcategoryid.add(j);
                        }
                    }

                    if (!itemslist.isEmpty()) {
                        // The details screen receives the full category list, the matching indexes
                        // and the profile's own category names together, so it can show them side
                        // by side.
                        Intent objIntent = new Intent(ProfileScoreActivity.this, EditCenterDetailsActivity.class);
                        objIntent.putExtra("center_basic_data", basicinfo);
                        objIntent.putExtra("center_details", (Serializable) detailinfo);
                        objIntent.putExtra("category_list", (Serializable) items);
                        objIntent.putExtra("category_ids", (Serializable) bulkcategoryid);
                        objIntent.putExtra("category_name", (Serializable) itemslist);
                        startActivity(objIntent);
                    }
                }else if (user_type.equals("Tutor")){

                    List<Integer> bulkcategoryid = new ArrayList<Integer>();
                    for (int j = 0; j < itemslist.size(); j++) {
                        if (items.contains(itemslist.get(j))) {

                            bulkcategoryid.add(j);
                        }
                    }

                    if (!itemslist.isEmpty()) {
                        Intent objIntent = new Intent(ProfileScoreActivity.this, EditTutorDetailsActivity.class);
                        objIntent.putExtra("center_basic_data",basicinfo);
                        objIntent.putExtra("center_details", (Serializable) detailinfo);
                        objIntent.putExtra("category_list", (Serializable) items);
                        objIntent.putExtra("category_ids",(Serializable) bulkcategoryid);
                        objIntent.putExtra("category_name", (Serializable) itemslist);
                        startActivity(objIntent);
                    }
                }
                break;

            case R.id.update_edit:
                if (user_type.equals("Center_owner")){

                    // The gallery screens are opened with no extras, unlike most other links.
                    startActivity(new Intent(ProfileScoreActivity.this, EditCenterGalleryActivity.class));
                }else {
                    startActivity(new Intent(ProfileScoreActivity.this, EditTutorGalleryActivity.class));
                }
                break;

            case R.id.update_video:
                if (user_type.equals("Center_owner")){

                    // The video screens are also opened with no extras.
                    startActivity(new Intent(ProfileScoreActivity.this, EditCenterVideoActivity.class));
                }else {
                    startActivity(new Intent(ProfileScoreActivity.this, EditTutorVideoActivity.class));
                }
                break;

            case R.id.make_website:
                if (user_type.equals("Center_owner")){

                    // Both branches open the same website screen with the same extras. The user
                    // type and token are passed on, so that screen can work for either kind of
                    // profile.
                    startActivity(new Intent(ProfileScoreActivity.this,OwnerWebsiteActivity.class)
                            .putExtra("user_type",user_type)
                            .putExtra("token",token));
                }else {
                    startActivity(new Intent(ProfileScoreActivity.this,OwnerWebsiteActivity.class)
                            .putExtra("user_type",user_type)
                            .putExtra("token",token));
                }
                break;

            case R.id.update_timing:
                // Timing editing exists only for center owners. For tutors this row is hidden and
                // a tap falls through to break.
                if (user_type.equals("Center_owner")){

                    startActivity(new Intent(ProfileScoreActivity.this,EditCenterTimingActivity.class)
                            .putExtra("center_basic_data", basicinfo)
                            .putExtra("center_details", (Serializable) detailinfo));
                }
                break;

            case R.id.update_facilities:
                // Facilities editing is center-only as well, and its row is hidden for tutors.
                if (user_type.equals("Center_owner")){

                    startActivity(new Intent(ProfileScoreActivity.this,EditCenterFacilitiesActivity.class)
                                        .putExtra("center_basic_data", basicinfo)
                                        .putExtra("center_details", (Serializable) detailinfo));
                }
                break;

            case R.id.contact_edit:
                // Contact editing goes to a center or tutor contact screen with the usual two
                // extras.
                if (user_type.equals("Center_owner")){

                    startActivity(new Intent(ProfileScoreActivity.this, CenterContactInfoActivity.class)
                            .putExtra("center_basic_data", basicinfo)
                            .putExtra("center_details", (Serializable) detailinfo));
                }else {
                    startActivity(new Intent(ProfileScoreActivity.this, TutorContactInfoActivity.class)
                            .putExtra("center_basic_data", basicinfo)
                            .putExtra("center_details", (Serializable) detailinfo));
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate as well as on every return to this screen. The first display
        // therefore sends two details requests, and returning from an edit screen refetches the
        // profile and rescores every bar.
        if (user_type.equals("Center_owner")) {
            getCenterDetails(token);
        }else if (user_type.equals("Tutor")){
            getTutorDeatils(token);
        }
    }

    private void getCategoryData() {

        // Replaces the list before the request is queued. Entries are added only when the response
        // arrives, so until then items is empty.
        items = new ArrayList<String>();
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest("https://www.portal.example/index.php/ApiData/frontend/getcategorydata",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {

                        Log.d("category_data_response", response.toString());
                        JSONArray jsonarray = null;
                        try {
                            // Re-parses the received array from its string form, giving an array
                            // with the same entries to iterate.
                            jsonarray = new JSONArray(response.toString());

                            // Adds one entry per element's "category" string. If an element lacks
                            // that key, the exception ends the loop and keeps the names added so
                            // far.
                            for (int i = 0; i < jsonarray.length(); i++) {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                String category = jsonobject.getString("category");
                                items.add(category);
                            }
                        } catch (JSONException e) {

                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged. items stays empty, so the index lists built in onClick
                // come out empty, while the details screens still open.
                Log.d("category_response_error", error.toString());
            }
        });

        AppController.getInstance().addToRequestQueue(jsonArrayRequest);
    }

    }
