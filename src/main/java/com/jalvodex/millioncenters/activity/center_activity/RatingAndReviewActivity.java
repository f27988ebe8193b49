/*
 * Collects five category scores and a free-text review for a center or another entity, then
 * submits them in one POST request. onCreate reads the overall rating, a data type and a Basicinfo
 * object from the intent extras, and picks the displayed title from them. Each star bar change
 * rewrites one of five "Label-score" strings. The save button sends whatever those strings hold at
 * that moment, so any category left untouched is sent with score 0. A successful reply closes the
 * screen; a failure leaves it open.
 */
package com.jalvodex.millioncenters.activity.center_activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.model.centerDetails.Basicinfo;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class RatingAndReviewActivity extends AppCompatActivity implements RatingBar.OnRatingBarChangeListener, View.OnClickListener {
    AppCompatRatingBar ratingBar1, ratingBar2, ratingBar3, ratingBar4, ratingBar5;
    /**
     * Each category is held as a ready-made query value: label, hyphen, whole-number score. The
     * initial 0 is what gets submitted if the user never touches that bar.
     */
    String expertise = "Expertise" + "-" + 0;
    String facilities = "Facilities" + "-" + 0;
    String trainer = "Trainer" + "-" + 0;
    String ambience = "Ambience" + "-" + 0;
    String value_for_money = "Value for Money" + "-" + 0;
    AppCompatTextView show_rating,edit_review,review_center_name;
    AppCompatEditText review_edited;
    LinearLayout save_rating_main_layout;
    AppCompatButton save_rating;
    private Basicinfo basicinfo;
    String type,title_value;
    ProgressDialog progressDialog;
    ImageView back_icon;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rating_and_review);

        back_icon = findViewById(R.id.back_icon);
        back_icon.setOnClickListener(view -> finish());

        ratingBar1 = findViewById(R.id.rating1);
        ratingBar2 = findViewById(R.id.rating2);
        ratingBar3 = findViewById(R.id.rating3);
        ratingBar4 = findViewById(R.id.rating4);
        ratingBar5 = findViewById(R.id.rating5);

        Intent intent = getIntent();
        // getExtras() is used without a check, so the launching intent must carry an extras bundle
        // holding rating, datatype and basic_info.
        int rating = intent.getExtras().getInt("rating");
        type = intent.getExtras().getString("datatype");
        basicinfo = (Basicinfo) getIntent().getExtras().getSerializable("basic_info");

        show_rating = findViewById(R.id.show_rating);
        edit_review = findViewById(R.id.edit_review);
        review_center_name = findViewById(R.id.review_center_name);
        review_edited = findViewById(R.id.review_edited);
        save_rating_main_layout = findViewById(R.id.save_rating_main_layout);
        save_rating = findViewById(R.id.save_rating);

        ratingBar1.setOnRatingBarChangeListener(this);
        ratingBar2.setOnRatingBarChangeListener(this);
        ratingBar3.setOnRatingBarChangeListener(this);
        ratingBar4.setOnRatingBarChangeListener(this);
        ratingBar5.setOnRatingBarChangeListener(this);

        show_rating.setText(""+rating);


        // A datatype of "center", in any letter case, uses the Basicinfo title; every other value
        // uses its name. The chosen text is also kept in title_value for the request.
        if (type.equalsIgnoreCase("center")){
            review_center_name.setText(basicinfo.getTitle());
            title_value = basicinfo.getTitle();
        }else {
            review_center_name.setText(basicinfo.getName());
            title_value = basicinfo.getName();
        }

        save_rating.setOnClickListener(this);
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

        // One listener serves all five bars, and the view id tells them apart. Math.round turns a
        // half-star value into a whole score; for example, 3.5 stars gives "Expertise-4".
        switch (ratingBar.getId()) {

            case R.id.rating1:
                expertise = "Expertise" + "-" + Math.round(rating);
                break;
            case R.id.rating2:
                facilities = "Facilities" + "-" + Math.round(rating);
                break;
            case R.id.rating3:
                trainer = "Trainer" + "-" + Math.round(rating);
                break;
            case R.id.rating4:
                ambience = "Ambience" + "-" + Math.round(rating);
                break;
            case R.id.rating5:
                value_for_money = "Value for Money" + "-" + Math.round(rating);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save_rating:
                // the free-text review is encoded so characters like '&' or '#' cannot break the query
                String review = Uri.encode(String.valueOf(review_edited.getText()));
                String url = "https://www.learning-hub.example/index.php/ApiData/frontend/submitcenterreview/?id="+QuickstartPreferences.getUserId(this)+"&token="+basicinfo.getToken()+"&title="+Uri.encode(title_value)+"&expertise="+expertise+"&facilities="+facilities+"&trainer="+trainer+"&ambiance="+ambience+"&valueformoney="+value_for_money+"&review="+review;
                // Any spaces left in the URL, such as those in the category labels,
                // become %20. For example, "Value for Money-4" is sent as "Value%20for%20Money-4".
                url = url.replace(" ", "%20");
                Timber.d(url);
                JsonObjectRequest request =  new JsonObjectRequest(Request.Method.POST, url, null,
                        response -> {
                            Timber.d(response.toString());
                            try {
                                JSONObject jsonObject =  new JSONObject(response.toString());
                                String status  = jsonObject.getString("status");
                                String message = jsonObject.getString("response");
                                // Only a status of exactly "1" counts as success. In that case the
                                // server's response text is shown and the activity finishes;
                                // otherwise a generic message appears and the user can try again.
                                if (status.equals("1")){
                                    Toast.makeText(this,""+message,Toast.LENGTH_SHORT).show();
                                    progressDialog.dismiss();
                                    finish();
                                }else {
                                    Toast.makeText(this,"something went wrong",Toast.LENGTH_SHORT).show();
                                    progressDialog.dismiss();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                progressDialog.dismiss();
                            }
                        }, error -> {
                    // On a network or server error the failure is only logged and the dialog is
                    // dismissed, so the ratings stay in place for another attempt.
                    Timber.d(error.toString());
                    progressDialog.dismiss();
                });
                // The dialog is created after the request is queued, and this still works. Volley
                // delivers its response and error callbacks on the main thread, which cannot run
                // them until this click handler returns. Because the dialog is not cancelable, it
                // stays up until one of those callbacks dismisses it.
                AppController.getInstance().addToRequestQueue(request);
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.show();
                break;
        }
    }
}
