/*
 * Lists the reviews of one center and lets the user delete a review by long-pressing it. onCreate
 * reads the center token from the intent extras, sets up a vertical list with dividers and starts
 * getCenterDetails. That request parses the reply with Gson and either fills the list or shows the
 * empty layout. A confirmed long press posts a delete request with the user's stored token and the
 * review's id; only a status of "1" removes the row locally. The load and delete paths share
 * centerReview and centerReviewAdapter.
 */
package com.jalvodex.millioncenters.activity.center_activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.adapter.ReviewRecyclerViewAdapter;
import com.jalvodex.millioncenters.listeners.ClickListener;
import com.jalvodex.millioncenters.listeners.RecyclerTouchListener;
import com.jalvodex.millioncenters.model.centerDetails.CenterDetailsResponse;
import com.jalvodex.millioncenters.model.centerDetails.CenterreviewItem;
import com.google.gson.Gson;

import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class CenterReviewActivity extends AppCompatActivity {

    /**
     * Holds the reviews from the last successful load. The adapter shows this same list, and
     * deletes remove items from it by position.
     */
    private List<CenterreviewItem> centerReview;
    ReviewRecyclerViewAdapter centerReviewAdapter;
    String user_type, token;
    RecyclerView my_center_review;
    /**
     * Created only when a delete is confirmed; the delete callbacks dismiss it.
     */
    private ProgressDialog progressDialog;

    RelativeLayout nothing_here_layout, review_main_layout;
    ProgressBar centerReviewProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_review);

        //up navigation
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Reviews");

        Intent intent = getIntent();
        if (intent != null) {
            // The "center_token" extra decides which center's reviews are requested.
            token = intent.getExtras().getString("center_token");
            user_type = intent.getExtras().getString("user_type");
        }

        nothing_here_layout = findViewById(R.id.nothing_here_layout);
        review_main_layout = findViewById(R.id.review_main_layout);
        centerReviewProgress = findViewById(R.id.centerReviewProgress);

        my_center_review = findViewById(R.id.my_center_review);
        // Adding or removing rows does not change the RecyclerView's own size, so it can skip
        // laying out its parent again.
        my_center_review.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        my_center_review.setLayoutManager(linearLayoutManager);
        my_center_review.addItemDecoration(
                new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // The list is only filled when this request succeeds; until then centerReview is null. An
        // error hides the progress bar and shows a message.
        getCenterDetails(token);

        my_center_review.addOnItemTouchListener(new RecyclerTouchListener(this, my_center_review, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {

            }

            @Override
            public void onLongClick(View view, final int position) {
                // Nothing is sent until the user picks Yes; position is the index of the row that
                // was long-pressed.
                AlertDialog.Builder builder = new AlertDialog.Builder(CenterReviewActivity.this);
                builder.setMessage("Do you really want to delete ?");
                builder.setPositiveButton("Yes", (dialog, which) -> {
                    String review_id;
                    // The item stays in the local list until the server confirms the delete.
                    review_id = centerReview.get(position).getId();
                    // The delete is authorised with the logged-in user's token from preferences,
                    // not with the center token from the intent.
                    String rawUrl = "https://www.service-host.example/index.php/ApiData/frontend/deleteCenterReview/?token=" + QuickstartPreferences.getUserToken(CenterReviewActivity.this) + "&review_id=" + review_id;

                    // Only spaces are escaped here. For example, "a b" becomes "a%20b", and other
                    // characters go into the query unchanged.
                    String url = rawUrl.replace(" ", "%20");
                    Timber.d(url);
                    JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, null,
                            response -> {
                                Timber.d(response.toString());
                                try {
                                    JSONObject jsonObject = new JSONObject(response.toString());
                                    String status = jsonObject.getString("status");
                                    // Any other status, such as "0", leaves the list unchanged and
                                    // shows a generic error.
                                    if (status.equals("1")) {
                                        Toast.makeText(CenterReviewActivity.this, "Review Deleted Successfully", Toast.LENGTH_SHORT).show();
                                        // dialog is the confirmation AlertDialog that this Yes
                                        // handler belongs to.
                                        dialog.dismiss();
                                        progressDialog.dismiss();
                                        // The adapter wraps the same list that remove() changes
                                        // here, so this refresh is enough to drop the row.
                                        centerReview.remove(position);
                                        centerReviewAdapter.notifyDataSetChanged();
                                    } else {
                                        Toast.makeText(CenterReviewActivity.this, "something went wrong", Toast.LENGTH_SHORT).show();
                                        dialog.dismiss();
                                        progressDialog.dismiss();
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }, error -> {
                        Timber.d(error.toString());
                        progressDialog.dismiss();
                    });

                    // The wait dialog is created right after the request is queued. Volley
                    // delivers its callbacks later on the main thread, so progressDialog is
                    // assigned before either callback dismisses it.
                    AppController.getInstance().addToRequestQueue(jsonObjReq);
                    progressDialog = new ProgressDialog(CenterReviewActivity.this);
                    progressDialog.setMessage("Please wait...");
                    progressDialog.show();
                });

                builder.setNegativeButton("No", (dialog, which) -> {
                    dialog.dismiss();
                });

                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        }));

    }

    private void getCenterDetails(String center_token) {
        // Sends the center token together with the stored user id; as in the delete request, only
        // spaces are escaped.
        String rawUrl = "https://www.service-host.example/index.php/ApiData/frontend/getcenterdetails/?token=" + center_token + "&userid=" + QuickstartPreferences.getUserId(this);
        String url = rawUrl.replace(" ", "%20");
        Timber.d(url);
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, null,
                response -> {
                    Timber.d(response.toString());


                    Gson gson = new Gson();
                    // Gson maps the reply's fields onto CenterDetailsResponse, and centerReview
                    // then becomes the list returned by getCenterreview.
                    CenterDetailsResponse centerDetailsResponse = gson.fromJson(response.toString(), CenterDetailsResponse.class);
                    centerReview = centerDetailsResponse.getCenterreview();
                    int size = centerReview.size();
                    // With zero reviews the empty layout is shown instead of the list. The adapter
                    // is not created in that case, so centerReviewAdapter stays null.
                    if (size != 0) {
                        centerReviewAdapter = new ReviewRecyclerViewAdapter(this, centerReview);
                        my_center_review.setAdapter(centerReviewAdapter);
                        review_main_layout.setVisibility(View.VISIBLE);
                        nothing_here_layout.setVisibility(View.GONE);
                    } else {
                        review_main_layout.setVisibility(View.GONE);
                        nothing_here_layout.setVisibility(View.VISIBLE);
                    }
                    // The progress bar is hidden in both branches, and also in the error callback.
                    centerReviewProgress.setVisibility(View.GONE);

                }, error -> {
                    Timber.d(error.toString());
                    centerReviewProgress.setVisibility(View.GONE);
                    Toast.makeText(CenterReviewActivity.this, "something went wrong", Toast.LENGTH_SHORT).show();
                }
        );

        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes this screen and returns to the previous one.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
