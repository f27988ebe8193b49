/*
 * Collects a date of birth and, for anyone but a seeker, a suitability gender, then sends them in
 * one Volley POST that carries every value in its query string. For a Seeker the suitability grid
 * is hidden and the proceed button shows at once. For other types the button stays hidden until
 * the grid calls visibleProceedButton, which also stores the picked gender in gender_suit. A
 * status of "1" caches the date locally and opens the language screen with the same user_type; any
 * other status only shows the server's message.
 */
package com.jalvodex.millioncenters.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.Network.EqualSpacingItemDecoration;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.SelectLanguageActivity;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.adapter.OtherInformationAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The other information, after the address ("user_type" extra: Seeker, Center_owner or Tutor): the date of birth,
 * and for a centre owner or a tutor the gender the listing suits, picked in OtherInformationAdapter's grid, which
 * shows the proceed button. A seeker's is saved on the account, an owner's on the first listing (CategoryActivity's
 * token); then the languages (SelectLanguageActivity), the last step of the start.
 */
public class CenterOtherInformationActivity extends AppCompatActivity {

    /**
     * Parallel arrays: image_name[i] is the picture for gender_name[i], and both go to the grid
     * adapter together.
     */
    int[] image_name = {R.drawable.male, R.drawable.female, R.drawable.openforall};
    String[] gender_name = {"Male", "Female", "Both"};
    ImageView back_icon;
    EditText enter_dob;
    LinearLayout suitability_layout;
    RecyclerView recyclerView_other;
    Button proceed;
    /**
     * gender_suit starts empty and changes only through visibleProceedButton; a seeker's request
     * never includes it.
     */
    String user_type, gender_suit = "";
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_other_information);
        user_type = getIntent().getExtras().getString("user_type");
        back_icon = findViewById(R.id.back_icon);
        enter_dob = findViewById(R.id.enter_dob);
        suitability_layout = findViewById(R.id.suitability_layout);
        recyclerView_other = findViewById(R.id.recyclerView_other);
        proceed = findViewById(R.id.proceed);
        back_icon.setOnClickListener(v -> finish());

        // The type is compared exactly, so any value other than "Seeker" gets the suitability grid
        // and a hidden proceed button.
        if (user_type.equals("Seeker")) {
            suitability_layout.setVisibility(View.GONE);
        } else {
            proceed.setVisibility(View.GONE);
            recyclerView_other.setLayoutManager(new GridLayoutManager(this, 2));
            recyclerView_other.addItemDecoration(new EqualSpacingItemDecoration(14, EqualSpacingItemDecoration.GRID));
            recyclerView_other.setAdapter(new OtherInformationAdapter(this, image_name, gender_name));
        }

        proceed.setOnClickListener(v -> {
            String dob = enter_dob.getText().toString().trim();
            // Only emptiness is checked; the text is sent as typed, URL-encoded, and no date
            // format is enforced.
            if (dob.isEmpty()) {
                enter_dob.setError("Enter date of birth");
                return;
            }
            String url = "https://www.learning-hub.example/index.php/ApiData/frontend/";
            if (user_type.equals("Seeker")) {
                url += "saveUserInformation/?id=" + QuickstartPreferences.getUserId(this) + "&dob=" + Uri.encode(dob);
            } else {
                // For a non-seeker the type picks the endpoint: "Center_owner" uses the centre
                // one, and every other value, "Tutor" included, uses the tutor one. Both identify
                // the record by the stored token rather than the user id.
                url += (user_type.equals("Center_owner") ? "submitcenterdetailotherswithdob" : "submittutordetailotherswithdob")
                        + "/?token=" + QuickstartPreferences.getUserToken(this) + "&dob=" + Uri.encode(dob) + "&gender_suit=" + gender_suit;
            }
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, null, response -> {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // Success is the string "1" in status, and the date is cached only then, so a
                    // refused save leaves the stored date as it was.
                    if (jsonObject.getString("status").equals("1")) {
                        QuickstartPreferences.setUserDob(this, dob);
                        startActivity(new Intent(this, SelectLanguageActivity.class).putExtra("user_type", user_type));
                    } else {
                        Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A malformed answer is only printed; the dialog is already dismissed and the
                    // user stays on the form.
                    e.printStackTrace();
                }
            }, error -> {
                // Network errors are logged and the dialog is closed, with no message shown to the
                // user.
                Log.d("other_information_error", error.toString());
                progressDialog.dismiss();
            });
            AppController.getInstance().addToRequestQueue(request);
            // Both callbacks dismiss this dialog, so it must be assigned before either of them
            // runs; each click replaces the field with a new dialog.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        });
    }

    /**
     * Called from the gender grid with the picked label; each call overwrites the earlier choice
     * and reveals the button.
     */
    public void visibleProceedButton(String text) {
        gender_suit = text;
        proceed.setVisibility(View.VISIBLE);
    }
}
