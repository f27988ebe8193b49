/*
 * Lets a tutor edit years of experience and a gender suitability chosen from three checkboxes,
 * then posts both values to the server. onCreate prefills the fields from the Basicinfo extra and
 * keeps the checkboxes mutually exclusive. The button checks the input, sends the request and
 * closes the screen when the server answers status "1".
 */
package com.jalvodex.millioncenters.activity.tutor_activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.model.centerUserDetails.Basicinfo;
import com.jalvodex.millioncenters.model.centerUserDetails.DetailinfoItem;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EditTutorExperienceActivity extends AppCompatActivity {

    /**
     * Required extra: onCreate calls methods on it and on its experience and teaching style values
     * without null checks.
     */
    Basicinfo basicinfo;
    List<DetailinfoItem> detailinfo;
    Button center_information;
    EditText enter_exp_year;
    private ProgressDialog progressDialog;
    /**
     * Label text of the checked box, sent as the gender_suit parameter.
     */
    String result;

    CheckBox male;
    CheckBox female, both;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_tutor_experience);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Experience & Gender Preference");
        Intent intent = getIntent();
        basicinfo = (Basicinfo) intent.getSerializableExtra("center_basic_data");
        detailinfo = (List<DetailinfoItem>) intent.getSerializableExtra("center_details");
        String experience = basicinfo.getExperience();
        // The teaching style field holds the gender preference, compared below with "Male",
        // "Female" and "Both".
        String gender = basicinfo.getTeaching_style();

        center_information = findViewById(R.id.select_language);
        enter_exp_year = findViewById(R.id.enter_exp_year);

        male = findViewById(R.id.checkbox_male);
        female = findViewById(R.id.checkbox_female);
        both = findViewById(R.id.checkbox_both);

        // An empty stored experience leaves the field blank for the user to fill in.
        if (!experience.equals(""))
            enter_exp_year.setText(experience);
        // Prefilling happens before the listeners are attached, so these calls do not trigger the
        // unchecking logic.
        if(gender.equals("Male"))
        male.setChecked(true);

        if(gender.equals("Female"))
            female.setChecked(true);

        if(gender.equals("Both"))
            both.setChecked(true);


        // Checking any box unchecks the other two, while unchecking does nothing, so at most one
        // box stays checked.
        male.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    female.setChecked(false);
                    both.setChecked(false);
                }
            }
        });
        female.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    male.setChecked(false);
                    both.setChecked(false);
                }
            }
        });
        both.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    female.setChecked(false);
                    male.setChecked(false);
                }
            }
        });

        center_information.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh read of the field at click time, shadowing the prefilled value from
                // onCreate.
                String experience = enter_exp_year.getText().toString().trim();
                // At most one box can be checked, so at most one of these assignments runs; if
                // none is checked, the toast below stops the request before result is used.
                if(male.isChecked()){

                    result = male.getText().toString();
                }
                if(female.isChecked()){

                    result = female.getText().toString();
                }
                if(both.isChecked()){

                    result = both.getText().toString();
                }
                // Empty experience is reported first; the missing gender choice is reported only
                // once experience is filled.
                if (experience.isEmpty()) {
                    enter_exp_year.setError("Fields can't be empty");
                }
                else if (!male.isChecked()&& !female.isChecked()&& !both.isChecked())
                    Toast.makeText(EditTutorExperienceActivity.this,"please select Gender suitability",Toast.LENGTH_SHORT).show();

                else {
                    // Experience is encoded; the token and the checkbox label are added as they
                    // are.
                    String update_experience_url = "https://www.tutor-portal.example/index.php/ApiData/frontend/updatetutordetailothers/?token="+QuickstartPreferences.getUserToken(EditTutorExperienceActivity.this)+"&experience="+encodeParam(experience)+"&gender_suit="+result;
                    // Spaces left in the parts that were not encoded become "%20"; the encoded
                    // experience has none.
                    String url = update_experience_url.replace(" ", "%20");


                    JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                            url, null,
                            new Response.Listener<JSONObject>() {

                                @Override
                                public void onResponse(JSONObject response) {

                                    Log.d("update_activity_res", response.toString());
                                    try {
                                        JSONObject jsonObject = new JSONObject(response.toString());
                                        // A status other than "1" dismisses the dialog and shows a
                                        // failure message.
                                        if (jsonObject.getString("status").equals("1")) {
                                            Toast.makeText(EditTutorExperienceActivity.this, "update successfully", Toast.LENGTH_SHORT).show();

                                            progressDialog.dismiss();
                                            finish();

                                        } else {
                                            progressDialog.dismiss();
                                            Toast.makeText(EditTutorExperienceActivity.this, "update failed", Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        progressDialog.dismiss();
                                        Toast.makeText(EditTutorExperienceActivity.this, "update failed", Toast.LENGTH_SHORT).show();
                                    }


                                }
                            }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.d("update_activity_error", error.toString());

                            // Network errors close the dialog without a toast, leaving the screen
                            // open for another try.
                            progressDialog.dismiss();
                        }
                    });


                    // Adding request to request queue
                    AppController.getInstance().addToRequestQueue(jsonObjReq);
                    // Created right after queueing; Volley delivers the callbacks on the main
                    // thread afterwards, so progressDialog is set before they run.
                    progressDialog = new ProgressDialog(EditTutorExperienceActivity.this);
                    progressDialog.setMessage("Please wait...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();

                }
            }
        });


    }

    /**
     * UTF-8 form encoding of a query value; UTF-8 support is guaranteed on Java platforms, so the
     * fallback does not run.
     */
    private static String encodeParam(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The up arrow closes the screen without saving.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
