/*
 * Shows the signed-in user's profile summary. It fills the header from values saved in
 * QuickstartPreferences, links each card and label to another screen, and then asks the server for
 * enrollment counts and the user's posts. onCreateView finds every view and builds the
 * three-column post grid before it calls getProfileEnrollment, because the response listeners
 * write to those views and to the adapter. onResume reloads the about text and picture, so edits
 * made on other screens show on return. One Dialog made in onCreateView is reused by the options
 * menu for the tips popup and is dismissed in onDestroyView.
 */
package com.jalvodex.millioncenters.fragment.studentEnrollment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.Network.EqualSpacingItemDecoration;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.AllCenterTutorListActivity;
import com.jalvodex.millioncenters.activity.BecomeCenterActivity;
import com.jalvodex.millioncenters.activity.Learn_Profile_Activity;
import com.jalvodex.millioncenters.activity.ProfileAddress_Activity;
import com.jalvodex.millioncenters.activity.Profile_MangeActivity;
import com.jalvodex.millioncenters.activity.learning.LearningFreeVideoActivity;
import com.jalvodex.millioncenters.activity.profile_activity.AllSocialPostActivity;
import com.jalvodex.millioncenters.activity.profile_activity.ProfileActivity;
import com.jalvodex.millioncenters.adapter.EnrolledPostAdapter;
import com.jalvodex.millioncenters.model.profileEnrolled.ProfileEnrolledResponse;
import com.jalvodex.millioncenters.model.profileEnrolled.SocialpostItem;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ProfileEnrollFragment extends Fragment {

    private String lastPostId;
    /**
     * Starts as the empty list the adapter is built with; the server response later replaces it
     * with the fetched list.
     */
    List<SocialpostItem> socialpost;

    private static final String TAG = "ProfileEnrollFragment";
    TextView userName, userAddress,userCategory,profile_count,freedios_count,userEnrolled,post_count;
    CircleImageView userpic;
    ImageView edit_about_us;
    String userId;
    TextView LoadMore;
    TextView description;
    int isLastPage=10;
     LinearLayout Profile_post,profile_freedios,profile_click,no_data_found,myPastData;
    Dialog myDialog;
    CardView card_viewManage_Teach,card_viewManage_Learn,mcard_manage_profile;
    private boolean isScrollCalled;
    ProgressBar progress_bar1;



    private RecyclerView myposts;
    GridLayoutManager gridLayoutManager;
    EnrolledPostAdapter enrolledPostAdapter;
    int pageCount = 1;
    private boolean loading = false;





    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_enroll, container, false);
        setHasOptionsMenu(true);
        // Created here so onOptionsItemSelected and onDestroyView have a Dialog to use;
        // onDestroyView dismisses it without a null check, so it must exist before the view is
        // destroyed.
        myDialog = new Dialog(getContext());
        // closeKeyboard calls getActivity, which works here because onCreateView only runs while
        // the fragment is attached.
        closeKeyboard();
        // Must be created before the adapter at the grid setup below, which receives this list.
        socialpost=new ArrayList<>();
        myPastData = view.findViewById(R.id.myPastData);
        no_data_found=view.findViewById(R.id.no_data_found);
        userpic=view.findViewById(R.id.userpic);
        userName=view.findViewById(R.id.userName);
        userAddress=view.findViewById(R.id.userAddress);
        userCategory=view.findViewById(R.id.userCategory);
        userEnrolled=view.findViewById(R.id.userEnrolled);
        description=view.findViewById(R.id.description);
        progress_bar1=view.findViewById(R.id.progress_bar1);
        edit_about_us=view.findViewById(R.id.edit_about_us);
        Profile_post=view.findViewById(R.id.Profile_post);
        profile_click=view.findViewById(R.id.profile_click);
        profile_freedios=view.findViewById(R.id.profile_freedios);
        mcard_manage_profile=view.findViewById(R.id.card_manage_profile);
        LoadMore=view.findViewById(R.id.LoadMore);
        card_viewManage_Teach = view.findViewById(R.id.card_viewManage_Teach);
        card_viewManage_Learn=view.findViewById(R.id.card_viewManage_Learn);
        profile_count=view.findViewById(R.id.profile_count);
        freedios_count=view.findViewById(R.id.freedios_count);
        post_count=view.findViewById(R.id.post_count);

        myposts = view.findViewById(R.id.myposts);
        // Tells RecyclerView that adapter changes do not resize the list view itself, so it can
        // skip some layout passes.
        myposts.setHasFixedSize(true);
        // The grid has three columns, and the decoration adds 16 units of spacing.
        gridLayoutManager =new GridLayoutManager(getActivity(),3);
        myposts.setLayoutManager(gridLayoutManager);
        myposts.addItemDecoration(new EqualSpacingItemDecoration(16, EqualSpacingItemDecoration.GRID));
        // The adapter starts with the empty list and is filled later through updateList in the
        // response listener.
        enrolledPostAdapter = new EnrolledPostAdapter(getActivity(), socialpost,myposts);
        myposts.setAdapter(enrolledPostAdapter);


        userId= QuickstartPreferences.getUserId(getActivity());
        Log.d("IMAGE123344", QuickstartPreferences.getUserPic(getContext()));

        // The picture is only requested when a stored path exists; otherwise the layout's own
        // image stays. The placeholder shows while Picasso loads.
        if(!QuickstartPreferences.getUserPic(getContext()).isEmpty()){
            Picasso.get()
                    .load(QuickstartPreferences.getUserPic(getContext()))
                    .placeholder(R.drawable.centerowner)
                    .into(userpic);
        }
        userName.setText(QuickstartPreferences.getUserName(getContext()));

        // An empty stored address is replaced by a fixed prompt; tapping the address label opens
        // ProfileAddress_Activity so it can be filled in.
        if(QuickstartPreferences.getUserAdditionalAddress(getContext()).equals("")){
            userAddress.setText("No Address Added Yet !");
        }else {
            userAddress.setText(QuickstartPreferences.getUserAdditionalAddress(getContext()));
        }

        userCategory.setText(QuickstartPreferences.getUserCategory(getContext()));
        description.setText(QuickstartPreferences.getAboutMe(getContext()));

        card_viewManage_Learn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), Learn_Profile_Activity.class));
            }
        });
        Profile_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),AllSocialPostActivity.class).putExtra("message","profile"));
            }
        });
        card_viewManage_Teach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // "Seeker".equals tolerates a null user type. A Seeker is sent to become a center;
              // any other type, null included, opens the tutor list with a title and the type as
              // extras.
              String user_type=QuickstartPreferences.getUserType(getActivity());
                if("Seeker".equals(user_type)){
                    startActivity(new Intent(getContext(), BecomeCenterActivity.class));
                }
                else
                {
                    startActivity(new Intent(getContext(), AllCenterTutorListActivity.class)
                            .putExtra("title","My Teachings")
                            .putExtra("user_type",user_type));
                }

            }
        });
        // Opens the same post list as the Profile_post card, with the same "message" extra.
        LoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AllSocialPostActivity.class).putExtra("message","profile"));
            }
        });
        profile_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),Profile_MangeActivity.class));
            }
        });
        profile_freedios.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),LearningFreeVideoActivity.class));
            }
        });
        // Opens the same screen as profile_click.
        mcard_manage_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),Profile_MangeActivity.class));
            }
        });
        // Sent only after every view and the adapter are set up, since the response listeners
        // write to them.
        getProfileEnrollment();

        userAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),ProfileAddress_Activity.class));

            }
        });

        edit_about_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),ProfileActivity.class));
            }
        });


        return view;
    }

    ///////////////////////Enrollment data////////////////////////////////
    private void getProfileEnrollment() {
       // The id comes from the stored user id and travels only in the query string, because the
       // POST below sends a null body.
       String url = "https://api.learnhub.example/index.php/ApiData/frontend/getenrollmentprofile/?id="+QuickstartPreferences.getUserId(getContext());
        Log.d(TAG, "getProfileEnrollment: "+url);
        JsonObjectRequest jsonObjReq = new JsonObjectRequest
                (Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, "profile_responce: "+response.toString());
                        // Gson maps the whole JSON reply onto ProfileEnrolledResponse. The counts
                        // below are joined into strings, so an enrollment count of 3 shows "3
                        // Classes Enrolled" and a percentage of 80 shows "80 %".
                        ProfileEnrolledResponse profileEnrolledResponse = new Gson().fromJson(response.toString(), ProfileEnrolledResponse.class);
                        lastPostId = profileEnrolledResponse.getLastPostId();
                        if (profileEnrolledResponse != null) {
                            userEnrolled.setText(profileEnrolledResponse.getEnrollmentCount() + " Classes Enrolled");
                            profile_count.setText(profileEnrolledResponse.getProfilePercentage() + " %");
                            freedios_count.setText(profileEnrolledResponse.getFreediosCount() + "");
                            post_count.setText(profileEnrolledResponse.getPostCount() + "");
                        }
                        // This replaces the field that the adapter was built with, so later reads
                        // of socialpost see the server list, not the adapter's list. When the list
                        // is null or empty, the no-data panel is shown instead of the grid.
                        socialpost = profileEnrolledResponse.getSocialpost();
                        if(socialpost != null && socialpost.size() != 0){
                            Log.d("POSTDATA", socialpost.toString());
                            if (socialpost != null && socialpost.size() != 0) {
                                // updateList hands the fetched list to the adapter, and the grid
                                // panel is shown in place of the no-data panel.
                                enrolledPostAdapter.updateList(socialpost);
                                myPastData.setVisibility(View.VISIBLE);
                                no_data_found.setVisibility(View.GONE);
                            } else {
                                no_data_found.setVisibility(View.VISIBLE);
                                myPastData.setVisibility(View.GONE);
                            }
                        } else {
                            no_data_found.setVisibility(View.VISIBLE);
                            myPastData.setVisibility(View.GONE);
                        }
                        // The loading flag is cleared here and also in the error listener.
                        loading = false;
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, "profile_error: "+error.toString());
                        loading = false;
                        no_data_found.setVisibility(View.VISIBLE);
                        myPastData.setVisibility(View.GONE);
                        if (getContext() != null) {
                            Toast.makeText(getContext(), "Unable to load profile data", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        // Queued on the app-wide Volley queue; Volley delivers the response and error callbacks
        // later, on the main thread.
        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }



    /**
     * toggleSoftInput flips the keyboard state, so calling this while the keyboard is already
     * showing hides it.
     */
    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
    /**
     * hideSoftInputFromWindow only hides the keyboard; it never shows it. It calls getActivity,
     * so the fragment must be attached.
     */
    public void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Runs after onCreateView and again on each return to this screen. It refreshes only the about
     * text and the picture; name, address and category are set once in onCreateView.
     */
    public void onResume(){
        super.onResume();
        description.setText(QuickstartPreferences.getAboutMe(getContext()));
        if(!QuickstartPreferences.getUserPic(getContext()).isEmpty()){
            Picasso.get()
                    .load(QuickstartPreferences.getUserPic(getContext()))
                    .placeholder(R.drawable.centerowner)
                    .into(userpic);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the tips popup if it is open, so its window does not outlive the fragment's view.
        myDialog.dismiss();
    }
    /**
     * findItem returns null for an id the menu lacks, so the host's menu must contain all three
     * items; only the bulb1 item is left visible here.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        menu.findItem(R.id.action_settings).setVisible(false);
        menu.findItem(R.id.action_bulb).setVisible(false);
        menu.findItem(R.id.action_bulb1).setVisible(true);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only action_bulb1 is handled here; other items go to the superclass. The content view is
        // set again on each tap, so the close label is looked up and given a listener each time.
        if (item.getItemId() == R.id.action_bulb1) {
            myDialog.setContentView(R.layout.profile_tooltips);
            TextView txtclose = myDialog.findViewById(R.id.txtclose);
            txtclose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myDialog.dismiss();
                }
            });

            // The transparent window background lets the popup layout's own shape show instead of
            // the default dialog frame.
            myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            myDialog.show();

        } else {
            return super.onOptionsItemSelected(item);
        }
        // Returning true marks the tap as handled.
        return true;
    }


}
