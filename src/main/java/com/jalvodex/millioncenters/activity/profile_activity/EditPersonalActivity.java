/*
 * Lets a user edit their personal profile details (full name, gender, date of birth and an "about
 * me" text) and sends them to the server. The form is prefilled from the first `LogindataItem`
 * passed in the launching intent. Saving validates the form, builds a query-string URL and posts
 * it through the shared Volley queue, holding a blocking progress dialog until a callback
 * dismisses it. A connectivity check at start-up and the receiver callback both route to the same
 * "No Internet" dialog, whose Retry button re-runs the check.
 */
package com.jalvodex.millioncenters.activity.profile_activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.Network.ConnectivityReceiver;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.model.user.LogindataItem;
import com.google.android.material.textfield.TextInputLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class EditPersonalActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener{
    Button save_personal_data;
    RadioButton radioButton,radio_male,radio_female;
    String gender;
    RadioGroup radioGroup;
    ImageView open_calender;
    ImageView select_to_date;
    TextView show_calender_data;
    /**
     * mYear, mMonth and mDay are rewritten each time the date picker opens and become its initial
     * date; mHour and mMinute are never assigned here.
     */
    private int mYear, mMonth, mDay, mHour, mMinute;
    TextInputLayout textInput_personal_name;
    EditText enter_personal_name;
    /**
     * Comes from the "logindata" intent extra; only the element at index 0 is read, and the extra
     * must be present because `size()` is called on it.
     */
    List<LogindataItem> logindataItemList;
    /**
     * Assigned only when a save starts; the success, failure and error callbacks all dismiss this
     * same field.
     */
    ProgressDialog progressDialog;
    AppCompatTextView suggested;
    EditText about_me;
    /**
     * Mirrors the most recent connectivity result from either `checkConnection` or
     * `onNetworkConnectionChanged`.
     */
    boolean networkFlag=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_personal);
        // Runs after `setContentView`, so an offline dialog appears over the inflated form; the
        // rest of `onCreate` still runs either way.
        checkConnection();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Personal");
         logindataItemList = (List<LogindataItem>)getIntent().getSerializableExtra("logindata");

        show_calender_data = findViewById(R.id.show_calender_data);
        radioGroup = findViewById(R.id.gender_group);
        radio_male = findViewById(R.id.radio_male);
        radio_female = findViewById(R.id.radio_female);
        open_calender = findViewById(R.id.open_calender);
        textInput_personal_name = findViewById(R.id.textInput_personal_name);
        enter_personal_name = findViewById(R.id.enter_personal_name);
        save_personal_data = findViewById(R.id.save_personal_data);
        suggested = findViewById(R.id.suggested);
        about_me = findViewById(R.id.about_me);
        select_to_date = findViewById(R.id.select_to_date);

        // With an empty list the form starts blank and neither radio button is checked, so the
        // user must choose a gender before saving can proceed.
        if (logindataItemList.size() != 0) {
            enter_personal_name.setText(logindataItemList.get(0).getFullname());
            // "0000-00-00" marks an unset birth date; the label then keeps its layout text, which
            // the save handler compares against "Not Available".
            if (!logindataItemList.get(0).getDob().equals("0000-00-00")) {
                show_calender_data.setText(logindataItemList.get(0).getDob());
            }
            if (!logindataItemList.get(0).getAboutMe().equals(""))
            {
                about_me.setText(logindataItemList.get(0).getAboutMe());
            }
            // Any value other than "Male", in any letter case and including an empty string,
            // checks the female button.
            if (logindataItemList.get(0).getGender().equalsIgnoreCase("Male")) {
                radio_male.setChecked(true);
            } else {
                radio_female.setChecked(true);
            }
        }

        select_to_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Latest selectable date is five years before today
                final Calendar c = Calendar.getInstance(Locale.getDefault());
                // Both the picker's opening date and its latest selectable date are today minus
                // five years, with the same month and day.
                c.add(Calendar.YEAR, -5);
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(EditPersonalActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                Calendar c = Calendar.getInstance();
                                c.set(Calendar.YEAR, year);
                                c.set(Calendar.MONTH, monthOfYear);
                                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                // Shown without zero padding and with the month index plus one:
                                // picking month index 2, day 7 in year Y displays "Y/3/7". This
                                // text is later sent unchanged as the dob value.
                                show_calender_data.setText(year + "/" + (monthOfYear + 1) + "/" + dayOfMonth);
                            }
                        }, mYear, mMonth, mDay);
                // `c` here is the outer calendar shifted back five years, so every later day is
                // disabled in the picker.
                datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());
                datePickerDialog.show();
            }
        });

        save_personal_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the name is trimmed, so a name made only of spaces fails the empty check;
                // the about text is sent exactly as typed.
                final String name =enter_personal_name.getText().toString().trim();
                String show_date = show_calender_data.getText().toString();
                final String about_me_desc = about_me.getText().toString();

                // Checks run in a fixed order (name, then gender, then date) and each one blocks
                // the ones after it.
                if (name.isEmpty()){
                    textInput_personal_name.setError("Enter your name");
                }else{
                    // Setting an empty string, rather than null, replaces the earlier "Enter your
                    // name" message.
                    textInput_personal_name.setError("");
                    // If neither button is checked, the click ends here without any message.
                    if(radio_male.isChecked() || radio_female.isChecked()){
                        if (radio_male.isChecked()){
                            // The gender sent is the button's visible label text, not a fixed
                            // code.
                            gender = String.valueOf(radio_male.getText());
                        }else if (radio_female.isChecked()) {
                            gender = String.valueOf(radio_female.getText());
                        }
                        // "Not Available" is treated as meaning no date was chosen; any other
                        // label text, including a prefilled server date, passes.
                        if (show_date.equals("Not Available")){
                            Toast.makeText(EditPersonalActivity.this,"Please select date",Toast.LENGTH_SHORT).show();
                        }else {
                            String dataURL = null;
                            try {
                                // All fields travel in the query string and each user value is
                                // UTF-8 encoded; dob is sent in whatever form the label holds,
                                // either the server's stored format or the picker's slash format.
                                dataURL = "https://www.jobportal.example/index.php/ApiData/frontend/updateProfileDetails/?id="
                                    + QuickstartPreferences.getUserId(EditPersonalActivity.this) + "&name=" + URLEncoder.encode(name, "UTF-8") + "&gender=" + URLEncoder.encode(gender, "UTF-8") + "&dob=" + URLEncoder.encode(show_date, "UTF-8")+"&about_me="+URLEncoder.encode(about_me_desc,"UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            // `URLEncoder` already turns spaces into "+", so this replacement can
                            // only affect the unencoded user id part.
                            String url = dataURL.replace(" ", "%20");
                            Log.d("Update_Profile_url", url);

                            // A POST with a null JSON body; the server reads every parameter from
                            // the URL.
                            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,
                                    null,new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    Log.d("update_profile_response", response.toString());
                                    try {
                                        JSONObject jsonObject = new JSONObject(response.toString());
                                        String status = jsonObject.getString("status");
                                        String message = jsonObject.getString("message");
                                        // Only the string "1" counts as success; any other status
                                        // shows the server message and keeps the form open for
                                        // another try.
                                        if (status.equals("1")){
                                            Toast.makeText(EditPersonalActivity.this,""+message,Toast.LENGTH_SHORT).show();
                                            // The about text is written to preferences only after
                                            // the server confirms the update.
                                            QuickstartPreferences.setAboutMe(EditPersonalActivity.this,about_me_desc);
                                            progressDialog.dismiss();
                                            // Finishing returns to the previous screen; the caller
                                            // receives no result data.
                                            finish();
                                        }else {
                                            Toast.makeText(EditPersonalActivity.this,""+message,Toast.LENGTH_SHORT).show();
                                            progressDialog.dismiss();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            },new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Log.d("update_profile_error", error.toString());
                                    // On a network or HTTP error the dialog closes and the form
                                    // stays open with no message shown.
                                    progressDialog.dismiss();
                                }
                            });
                            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
                            // The dialog is created after the request is queued, but Volley
                            // delivers callbacks later on the main thread, so this field is set
                            // before any callback reads it.
                            progressDialog = new ProgressDialog(EditPersonalActivity.this);
                            progressDialog.setMessage("Please Wait....");
                            progressDialog.setCancelable(false);
                            progressDialog.show();
                        }
                    }
                }
            }
        });
        // The template link is made visible only for the "Seeker" user type; for other types it
        // keeps its layout visibility.
        if ((QuickstartPreferences.getUserType(this)).equals("Seeker"))
        {
            suggested.setVisibility(View.VISIBLE);
        }
        suggested.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(EditPersonalActivity.this);
                builder.setTitle("About Template");
                builder.setMessage(QuickstartPreferences.getAboutMeTemplete(EditPersonalActivity.this));
                builder.setPositiveButton("Use This", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Below API 11 the legacy text clipboard is used; newer devices get a
                        // plain-text `ClipData` clip.
                        if (Build.VERSION.SDK_INT < 11) {
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            clipboard.setText(QuickstartPreferences.getAboutMeTemplete(EditPersonalActivity.this));
                        } else {
                            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("Copied Text", QuickstartPreferences.getAboutMeTemplete(EditPersonalActivity.this));
                            clipboard.setPrimaryClip(clip);
                        }
                        // Besides copying, the template replaces whatever is in the about field,
                        // discarding any text the user had typed.
                        about_me.setText(QuickstartPreferences.getAboutMeTemplete(EditPersonalActivity.this));
                        dialogInterface.dismiss();
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow closes the screen the same way Back does, without saving.
        if (item.getItemId() == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Method to manually check connection status
    private void checkConnection() {
        // Reads the current state once; if offline, a non-cancelable dialog is shown, and its only
        // way out is Retry.
        boolean isConnected = ConnectivityReceiver.isConnected();
        networkFlag = isConnected;
        if (isConnected) {
            networkFlag = true;
        } else {
            showSnack(isConnected);
        }
    }
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Called when the connectivity receiver reports a change; going offline shows the same
        // blocking dialog as the start-up check.
        networkFlag = isConnected;
        if (isConnected) {
            networkFlag = true;
        } else {
            showSnack(isConnected);
        }
    }
    private void showSnack(boolean isConnected) {
        // A new dialog is built on every call, so each Retry while still offline stacks a fresh
        // dialog.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        if (isConnected) {
            alertDialog.dismiss();
        } else {
            alertDialog.setTitle("No Internet");
            alertDialog.setMessage("You need to have mobile data or wifi connection to  access this");
            alertDialog.setCancelable(false);
            alertDialog.setButton(Dialog.BUTTON_POSITIVE, "Retry", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Retry re-runs the check; once connected, no new dialog appears and the
                    // pressed one has already closed.
                    checkConnection();
                }
            });
            alertDialog.show();
        }
    }
}
