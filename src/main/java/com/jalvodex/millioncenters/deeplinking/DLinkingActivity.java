/*
 * Routes an incoming link or share to the app screen it names. onCreate first sends shared text or
 * a single shared image on to the post editor, then reads the link's path segments. It branches on
 * the first segment, or on a marker such as "-centre-" inside it, and passes the last segment as
 * the extra for the target screen. Community post links store a post id in SharedPreferences and
 * host PeopleFragment in this activity. Unknown https links on the hosts the web branch accepts
 * load in the embedded WebView, other unknown paths open MainActivity, and Back always leads to
 * MainActivity.
 */
package com.jalvodex.millioncenters.deeplinking;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.BlogDetailsActivity;
import com.jalvodex.millioncenters.activity.ContributeCommunityActivity;
import com.jalvodex.millioncenters.activity.EventDetailByIdActivity;
import com.jalvodex.millioncenters.activity.InboxActivity;
import com.jalvodex.millioncenters.activity.InboxChatActivity;
import com.jalvodex.millioncenters.activity.MainActivity;
import com.jalvodex.millioncenters.activity.MyBookmarksActivity;
import com.jalvodex.millioncenters.activity.MyFavoritesActivity;
import com.jalvodex.millioncenters.activity.SearchCenterActivity;
import com.jalvodex.millioncenters.activity.SettingsActivity;
import com.jalvodex.millioncenters.activity.WritePostActivity;
import com.jalvodex.millioncenters.activity.center_activity.CategoryDetailsActivity;
import com.jalvodex.millioncenters.activity.enrollment.EnrollStudentDashboardActivity;
import com.jalvodex.millioncenters.activity.lead_management.LeadDashboardActivity;
import com.jalvodex.millioncenters.activity.learning.LearningCategoryActivity;
import com.jalvodex.millioncenters.activity.tutor_activity.TutorDetailsActivity;
import com.jalvodex.millioncenters.fragment.dashboardFragment.PeopleFragment;

import java.util.List;

/**
 * Holds no state beyond its bound views: each link is handled once in onCreate, and most branches
 * just start another activity while this one stays on the stack until Back.
 */
public class DLinkingActivity extends AppCompatActivity {

    /**
     * Container for PeopleFragment in the community branch; hidden when a link loads in the
     * WebView.
     */
    FrameLayout Fragment_frame;
    /**
     * Shown only when a community link's last segment passes the empty check as empty.
     */
    LinearLayout linearLayout;
    /**
     * Splash images made visible while PeopleFragment is hosted.
     */
    ImageView dlinksplash,dlinksplash1;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlinkactivity);

        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // Share handling comes before link routing; a null MIME type skips it. A text or image
        // type other than these two starts nothing from this block.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if ("text/plain".equals(type)) {
                handleSendText(intent); // Handle text being sent
            } else if (type.startsWith("image/")) {
                handleSendImage(intent); // Handle single image being sent
            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
            if (type.startsWith("image/")) {
                handleSendMultipleImages(intent); // Handle multiple images being sent
            }
        }

        // Views are bound after the share handlers run; those handlers call finish(), but finish()
        // does not return from onCreate, so this binding and the data check still run.
        webView=this.findViewById(R.id.webView);
        Fragment_frame=this.findViewById(R.id.fragment_frame);
        linearLayout=this.findViewById(R.id.linearlaydlink);
        dlinksplash=this.findViewById(R.id.dlinksplash);
        dlinksplash1=this.findViewById(R.id.dlinksplash1);
        // With no data URI, such as a plain launch or a share intent, no routing happens and only
        // the dlinkactivity layout shows.
        Uri data = this.getIntent().getData();
        if (data != null) {

            List<String> params = data.getPathSegments();
            int paramsLength = params.size();
            // A path of just "/" has no segments; MainActivity opens and the return skips all the
            // branches below.
            if(paramsLength==0)
            {
                Intent intentzero = new Intent(DLinkingActivity.this, MainActivity.class);
                startActivity(intentzero);
                return;
            }
            // size() minus paramsLength is always 0, so this is the first path segment; every
            // branch below keys on it.
            String keyParam = params.get(params.size() - paramsLength);
            if (keyParam.equalsIgnoreCase("blog")) {
                // The last segment is the extra; for a bare "/blog" path it is "blog" itself, and
                // the same holds for the inbox and event branches.
                String values = params.get(params.size() - 1);
                startActivity(new Intent(DLinkingActivity.this, BlogDetailsActivity.class).putExtra("blog_title", values));
            } else if (keyParam.equalsIgnoreCase("details")) {

                String values = params.get(params.size() - 1);
                // For a last segment "maths-centre:4521" the split yields ["maths-centre", "4521"]
                // and the id is "4521"; with no colon the whole segment is used.
                String array[] = values.split(":");
                String centeridd=array[array.length - 1];
                startActivity(new Intent(DLinkingActivity.this, CategoryDetailsActivity.class).putExtra("centeridd", centeridd).putExtra("linktype", "center"));

            } else if (keyParam.equalsIgnoreCase("inbox")) {

                String values = params.get(params.size() - 1);
                Intent visitintent = new Intent(DLinkingActivity.this, InboxChatActivity.class);
                visitintent.putExtra("user_type_token", values);
                startActivity(visitintent);

            } else if (keyParam.equalsIgnoreCase("event")) {
                String values = params.get(params.size() - 1);
                Intent visitintent = new Intent(DLinkingActivity.this, EventDetailByIdActivity.class);
                visitintent.putExtra("rowid", values);
                startActivity(visitintent);

            } else if (keyParam.equalsIgnoreCase("tutor-details")) {

                String values = params.get(params.size() - 1);
                String array[] = values.split(":");
                String centeridd=array[array.length - 1];
                startActivity(new Intent(DLinkingActivity.this, TutorDetailsActivity.class).putExtra("centeridd", centeridd).putExtra("linktype", "tutor"));

            } else if (keyParam.contains("-classes-") && paramsLength==1 && !keyParam.contains("-tuition-classes-") && !keyParam.contains("-training-classes-")) {

                // Reached only for a single segment that has "-classes-" but neither the tuition
                // nor the training marker. This check comes before "-centre-", so a lone
                // "x-classes-centre-y" searches with linktype "all"; with two segments such a key
                // falls through to the later markers.
                String values = params.get(params.size() - 1);
                startActivity(new Intent(DLinkingActivity.this, SearchCenterActivity.class).putExtra("urlval", values).putExtra("linktype", "all"));

            } else if (keyParam.contains("-centre-")) {

                // Two segments mean the second is a listing, so its id after the last colon opens
                // details; one segment or three or more open a search with the last segment as the
                // URL value.
                if(paramsLength==2){
                    String values = params.get(params.size() - 1);
                    String array[] = values.split(":");
                    String centeridd=array[array.length - 1];
                    startActivity(new Intent(DLinkingActivity.this, CategoryDetailsActivity.class).putExtra("centeridd", centeridd).putExtra("linktype", "center"));
                }else{
                    String values = params.get(params.size() - 1);
                    startActivity(new Intent(DLinkingActivity.this, SearchCenterActivity.class).putExtra("urlval", values).putExtra("linktype", "center"));
                }


            } else if (keyParam.contains("-tuition-classes-")) {

                // Same two-segment rule as the centre branch, but the detail screen is
                // TutorDetailsActivity with linktype "acad".
                if(paramsLength==2){
                    String values = params.get(params.size() - 1);
                    String array[] = values.split(":");
                    String centeridd=array[array.length - 1];
                    startActivity(new Intent(DLinkingActivity.this, TutorDetailsActivity.class).putExtra("centeridd", centeridd).putExtra("linktype", "acad"));
                }else{
                    String values = params.get(params.size() - 1);
                    startActivity(new Intent(DLinkingActivity.this, SearchCenterActivity.class).putExtra("urlval", values).putExtra("linktype", "acad"));
                }

            } else if (keyParam.contains("-training-classes-")) {

                // Same rule again with linktype "tutor", matching the tutor-details branch.
                if(paramsLength==2){
                    String values = params.get(params.size() - 1);
                    String array[] = values.split(":");
                    String centeridd=array[array.length - 1];
                    startActivity(new Intent(DLinkingActivity.this, TutorDetailsActivity.class).putExtra("centeridd", centeridd).putExtra("linktype", "tutor"));
                }else{
                    String values = params.get(params.size() - 1);
                    startActivity(new Intent(DLinkingActivity.this, SearchCenterActivity.class).putExtra("urlval", values).putExtra("linktype", "tutor"));
                }

            } else if (keyParam.equalsIgnoreCase("blogs")) {
                // MainActivity reads FRAGMENT_ID to choose its starting fragment; 2 selects the
                // blogs screen.
                Intent intenthome = new Intent(DLinkingActivity.this, MainActivity.class);
                intenthome.putExtra("FRAGMENT_ID", 2);
                startActivity(intenthome);

            }
            else if (keyParam.equalsIgnoreCase("contribute-to-community")) {
                Intent intentcontribute = new Intent(DLinkingActivity.this, ContributeCommunityActivity.class);
                startActivity(intentcontribute);

            }
            else if (keyParam.equalsIgnoreCase("settings")) {
                Intent intentsetting = new Intent(DLinkingActivity.this, SettingsActivity.class);
                startActivity(intentsetting);

            }
            else if (keyParam.equalsIgnoreCase("seeker")) {

                String values = params.get(params.size() - 1);
                // A last segment that matches none of these names starts nothing, leaving this
                // activity's layout on screen.
                if(values.equalsIgnoreCase("freedios"))
                {
                    Intent intentfreecmpssectn = new Intent(DLinkingActivity.this, LearningCategoryActivity.class);
                    startActivity(intentfreecmpssectn);
                }else if(values.equalsIgnoreCase("learnerdashboard"))
                {
                    Intent intentlerenerdshbrd = new Intent(DLinkingActivity.this, EnrollStudentDashboardActivity.class);
                    startActivity(intentlerenerdshbrd);
                }
                else if(values.equalsIgnoreCase("compbatch"))
                {
                    // tabposition picks the dashboard tab: 1 batches, 2 classes, 3 profile;
                    // learnerdashboard passes none.
                    Intent intentcompbatch = new Intent(DLinkingActivity.this, EnrollStudentDashboardActivity.class).putExtra("tabposition", 1);
                    startActivity(intentcompbatch);
                }
                else if(values.equalsIgnoreCase("classes"))
                {
                    Intent intentcompclasses = new Intent(DLinkingActivity.this, EnrollStudentDashboardActivity.class).putExtra("tabposition", 2);
                    startActivity(intentcompclasses);
                }
                else if(values.equalsIgnoreCase("profile"))
                {
                    Intent intentlermyprofile = new Intent(DLinkingActivity.this, EnrollStudentDashboardActivity.class).putExtra("tabposition", 3);
                    startActivity(intentlermyprofile);
                }
            }
            else if (keyParam.equalsIgnoreCase("community")) {

                String values = params.get(params.size() - 1);
                if (values != "") {
                    String postSegment = params.get(params.size() - 1);
                    // The segment length decides both whether an id is parsed and which screen
                    // opens.
                    int length=postSegment.length();
                    int pstid=0;

                    // Short segments are numeric post ids
                    if(length<=5) {
                        // Integer.parseInt throws NumberFormatException if a segment of five or
                        // fewer characters is not all digits; longer segments keep pstid at 0.
                        pstid=Integer.parseInt(postSegment);
                    }
                    // Id and length go to the POSTIDSOCIALDL preferences instead of an intent
                    // extra; apply() updates the in-memory values at once, so a reader in this
                    // process sees them before the disk write ends.
                    SharedPreferences sharedPreferences1= getSharedPreferences("POSTIDSOCIALDL", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editors = sharedPreferences1.edit();
                    editors.putInt("Post_id_dlink",pstid);
                    editors.putInt("Post_id_dlinklength",length);
                    editors.apply();

                   // The cut-off here is below 5 while parsing allowed up to 5: "/community/123"
                   // stores 123 and length 3 and hosts the fragment, "/community/12345" stores
                   // 12345 but opens MainActivity, and "/community/post-title" stores 0 with
                   // length 10 and opens MainActivity.
                   if(length<5) {
                       PeopleFragment fragment = new PeopleFragment();
                       // The splash images show and the WebView hides while the fragment loads in
                       // fragment_frame.
                       dlinksplash.setVisibility(View.VISIBLE);
                       dlinksplash1.setVisibility(View.VISIBLE);
                       webView.setVisibility(View.GONE);
                       // The transaction goes on the back stack, but onBackPressed below replaces
                       // the default Back handling, so Back leads to MainActivity rather than
                       // popping it.
                       getSupportFragmentManager().beginTransaction().replace(R.id.fragment_frame, fragment,
                               fragment.getClass().getSimpleName()).addToBackStack(null).commit();
                   }else{
                       Intent visitintent = new Intent(DLinkingActivity.this, MainActivity.class);
                       startActivity(visitintent);
                   }

                }else{
                    // This layout shows behind MainActivity, and stays if the user comes back to
                    // this activity.
                    linearLayout.setVisibility(View.VISIBLE);
                    Intent visitintent = new Intent(DLinkingActivity.this, MainActivity.class);
                    startActivity(visitintent);
                }
            }
            else if (keyParam.equalsIgnoreCase("owner")) {

                String screen = params.get(params.size() - 1);
                // User type, center token and module status are read before the screen name is
                // checked, so they are read even when no screen matches.
                String user_type= QuickstartPreferences.getUserType(this);
                String center_token= QuickstartPreferences.getCenterToken(this);
                int module_status= QuickstartPreferences.getModuleStatus(this);

                // leaddashboard passes no tabposition; any name not listed here starts nothing.
                if(screen.equalsIgnoreCase("leaddashboard"))
                {
                    Intent visitintent = new Intent(DLinkingActivity.this, LeadDashboardActivity.class);
                    visitintent.putExtra("user_type", user_type);
                    visitintent.putExtra("module_status", module_status);
                    visitintent.putExtra("center_token", center_token);
                    startActivity(visitintent);
                }else if(screen.equalsIgnoreCase("inbox"))
                {
                    Intent visitintent = new Intent(DLinkingActivity.this, InboxActivity.class);
                    visitintent.putExtra("user_type", user_type);
                    startActivity(visitintent);
                }else if(screen.equalsIgnoreCase("my_bookmarks"))
                {
                    Intent visitintent = new Intent(DLinkingActivity.this, MyBookmarksActivity.class);
                    startActivity(visitintent);
                }else if(screen.equalsIgnoreCase("my_favorites"))
                {
                    Intent visitintent = new Intent(DLinkingActivity.this, MyFavoritesActivity.class);
                    startActivity(visitintent);
                }
            }
            else if (keyParam.equalsIgnoreCase("classmgt")) {

                String screen = params.get(params.size() - 1);
                String user_type= QuickstartPreferences.getUserType(this);
                String center_token= QuickstartPreferences.getCenterToken(this);
                int module_status= QuickstartPreferences.getModuleStatus(this);

                // The same dashboard opens with tabposition 1 to 5 for classes, staff, students,
                // attendance and live classes, each with the three values read above.
                if(screen.equalsIgnoreCase("allclasses"))
                {
                    Intent visitintent = new Intent(DLinkingActivity.this, LeadDashboardActivity.class);
                    visitintent.putExtra("tabposition", 1);
                    visitintent.putExtra("user_type", user_type);
                    visitintent.putExtra("module_status", module_status);
                    visitintent.putExtra("center_token", center_token);
                    startActivity(visitintent);
                }else if(screen.equalsIgnoreCase("allstaff"))
                {
                    Intent visitintent = new Intent(DLinkingActivity.this, LeadDashboardActivity.class);
                    visitintent.putExtra("tabposition", 2);
                    visitintent.putExtra("user_type", user_type);
                    visitintent.putExtra("module_status", module_status);
                    visitintent.putExtra("center_token", center_token);
                    startActivity(visitintent);
                }
                else if(screen.equalsIgnoreCase("allstudents"))
                {
                    Intent visitintent = new Intent(DLinkingActivity.this, LeadDashboardActivity.class);
                    visitintent.putExtra("tabposition", 3);
                    visitintent.putExtra("user_type", user_type);
                    visitintent.putExtra("module_status", module_status);
                    visitintent.putExtra("center_token", center_token);
                    startActivity(visitintent);
                }
                else if(screen.equalsIgnoreCase("allattendance"))
                {
                    Intent visitintent = new Intent(DLinkingActivity.this, LeadDashboardActivity.class);
                    visitintent.putExtra("tabposition", 4);
                    visitintent.putExtra("user_type", user_type);
                    visitintent.putExtra("module_status", module_status);
                    visitintent.putExtra("center_token", center_token);
                    startActivity(visitintent);
                }
                else if(screen.equalsIgnoreCase("liveclasses"))
                {
                    Intent visitintent = new Intent(DLinkingActivity.this, LeadDashboardActivity.class);
                    visitintent.putExtra("tabposition", 5);
                    visitintent.putExtra("user_type", user_type);
                    visitintent.putExtra("module_status", module_status);
                    visitintent.putExtra("center_token", center_token);
                    startActivity(visitintent);
                }
            }
            else if ("https".equals(data.getScheme()) && data.getHost() != null && data.getHost().endsWith(".example")) {

                // Unknown links of the app's own site, the hosts its intent filter takes, are opened in the embedded web view
                String values = data.toString();
                // The frame hides so the WebView fills the screen, the reverse of the community
                // branch.
                Fragment_frame.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                // JavaScript is turned on before loadUrl so scripts on the first page run.
                webView.getSettings().setJavaScriptEnabled(true);
                webView.loadUrl(values);
            } else {
                // Catch-all for a first segment that no branch matches and a host the web branch
                // does not accept.
                startActivity(new Intent(DLinkingActivity.this, MainActivity.class));
            }

        }
    }
    /**
     * Forwards shared text to WritePostActivity; the from value "getsharingApp" tells that screen
     * the text came from another app. A missing EXTRA_TEXT leaves this activity open with nothing
     * started.
     */
    void handleSendText(Intent intent) {
        String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
        if (sharedText != null) {
            Intent writeintent=new Intent(getApplicationContext(), WritePostActivity.class);
            writeintent.putExtra("sharedTextApp",sharedText);
            writeintent.putExtra("from","getsharingApp");
            startActivity(writeintent);
            // Ends this activity so Back from the editor does not return to it.
            finish();
        }
    }

    /**
     * Passes the shared image as a URI string, since only the URI's text goes in the extra, not
     * the image bytes.
     */
    void handleSendImage(Intent intent) {
        Uri imageUri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
        if (imageUri != null) {
            String imageUridata=imageUri.toString();

            Intent writeintent=new Intent(getApplicationContext(), WritePostActivity.class);
            writeintent.putExtra("sharedImageApp",imageUridata);
            writeintent.putExtra("from","getsharingApp");
            startActivity(writeintent);
            // With a null EXTRA_STREAM nothing is started and this activity stays open.
            finish();
        }
    }

    void handleSendMultipleImages(Intent intent) {
        // Multiple shared images are read but not processed
        intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
    }

    /** The app's main menu, whose items a hosted PeopleFragment shows or hides. */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Returning true makes the inflated menu appear.
        return true;
    }

    /**
     * Back never returns to an earlier screen or pops a fragment: it always ends this activity and
     * opens MainActivity, without calling super.
     */
    @Override
    public void onBackPressed() {

        Intent mainintent = new Intent(DLinkingActivity.this, MainActivity.class);

        // CLEAR_TOP removes activities above a MainActivity already in the task and brings it
        // forward; NEW_TASK lets the start go to a task tied to MainActivity's affinity.
        mainintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // finish() only marks this activity to close, so starting MainActivity on the next line
        // still works.
        finish();
        startActivity(mainintent);

    }
}
