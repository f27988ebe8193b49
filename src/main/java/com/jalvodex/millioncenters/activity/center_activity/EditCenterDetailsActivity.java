/*
 * Lets the user edit a center's name, description, categories, sub-categories and weekly opening
 * hours, and sends them to a backend. onCreate reads the current data from the launching Intent
 * and pre-fills the fields and day switches. getCategoryData then rebuilds one sub-category
 * spinner per selected category through getDynamicSpinner, and getCategoryDataItem fills each
 * spinner asynchronously. Sub-category picks come back through selectedStrings, which merges them
 * by spinner position into the "||"-separated value string. The center_details button sends
 * everything, while the center_timing_save branch of onClick sends only the three timing strings,
 * each "start,end" in "hh:mm AM/PM" form or "Closed".
 */
package com.jalvodex.millioncenters.activity.center_activity;

import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.listeners.MultipleSelectionSpinner;
import com.jalvodex.millioncenters.model.centerUserDetails.Basicinfo;
import com.jalvodex.millioncenters.model.centerUserDetails.DetailinfoItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.helper.StringUtil;

/**
 * Acts as the listener for every dynamically built sub-category spinner, so their picks arrive in
 * selectedStrings tagged with the spinner's position. It is also the click listener for the six
 * start/end time fields, and onClick opens a time picker for whichever field was tapped.
 */
public class EditCenterDetailsActivity extends AppCompatActivity implements MultipleSelectionSpinner.OnMultipleItemsSelectedListener, View.OnClickListener {
    TextView week_days,week_days1,week_days2,start_timing,start_timing1,start_timing2,end_timing,end_timing1,end_timing2;
    EditText enter_center_name, center_description;
    Switch week_switch, week_switch1, week_switch2;
    LinearLayout week_layout, saturdat_layout, sunday_layout;
    /**
     * Only element 0 is read; its week, Saturday and Sunday strings pre-fill the three timing
     * rows.
     */
    List<DetailinfoItem> detailinfo;
    MultipleSelectionSpinner center_category_spinner,subCategorySpinner;
    /**
     * items holds every category name shown in the top spinner, and itemslist holds the currently
     * selected names. subItemslist is the flat list of previously saved sub-category names, used
     * to preselect entries in every dynamic spinner.
     */
    List<String> items, itemslist, subItemslist;
    /**
     * Starts as the saved category ids and is replaced whenever the top spinner reports new
     * indices. getDynamicSpinner uses its size as the number of spinners to build and reads
     * itemslist at the same indices, so the two lists must be at least equally long.
     */
    List<Integer> ids;
    /**
     * One entry per sub-category spinner, with the index equal to the spinner position; its
     * entries are joined with "||" into value.
     */
    List value1 = new ArrayList();
    /**
     * Maps each spinner position to the comma-joined picks made this session, so picks in one
     * spinner survive changes in another; it is cleared whenever the category set is rebuilt.
     */
    HashMap<Integer, String> hashMap = new HashMap<Integer, String>();
    /**
     * Saved sub-types as groups separated by "&&", with names inside a group separated by ",".
     */
    String subType;
    /**
     * The sub_type sent on save, in the "||"-separated form; while it is empty, saving is refused.
     */
    String value="";
    private LinearLayout layoutHolder;
    /**
     * Spinners in creation order; an index into this list is the pos given to getCategoryDataItem
     * and later reported to selectedStrings.
     */
    ArrayList<Spinner> spinnerArrayList;
    int[] integers;
    AppCompatTextView suggested;
    Button center_details,center_timing_save;
    Basicinfo basicinfo;
    /**
     * Created only after the save request is queued; both response handlers dismiss it.
     */
    ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_center_details);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Center Details");
        center_details= findViewById(R.id.center_details);
        layoutHolder =  findViewById(R.id.make_dynamic_spinner);
        enter_center_name= findViewById(R.id.center_name);
        center_description= findViewById(R.id.center_description);
        center_category_spinner= findViewById(R.id.center_category_spinner);
        suggested= findViewById(R.id.suggested);
        center_timing_save= findViewById(R.id.center_timing_save);
        week_days= findViewById(R.id.week_days);
        week_days1= findViewById(R.id.week_days1);
        week_days2= findViewById(R.id.week_days2);
        start_timing= findViewById(R.id.start_timing);
        start_timing1= findViewById(R.id.start_timing1);
        start_timing2= findViewById(R.id.start_timing2);
        end_timing= findViewById(R.id.end_timing);
        end_timing1= findViewById(R.id.end_timing1);
        end_timing2= findViewById(R.id.end_timing2);
        week_switch= findViewById(R.id.week_switch);
        week_switch1= findViewById(R.id.week_switch1);
        week_switch2= findViewById(R.id.week_switch2);
        week_layout= findViewById(R.id.week_layout);
        saturdat_layout= findViewById(R.id.saturday_layout);
        sunday_layout= findViewById(R.id.sunday_layout);
        start_timing.setOnClickListener(this);
        start_timing1.setOnClickListener(this);
        start_timing2.setOnClickListener(this);
        end_timing.setOnClickListener(this);
        end_timing1.setOnClickListener(this);
        end_timing2.setOnClickListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            // All of these extras come from the launching screen. The code below dereferences
            // basicinfo without a null check, so it must be present; subType may be null.
            basicinfo= (Basicinfo) intent.getSerializableExtra("center_basic_data");
            detailinfo= (List<DetailinfoItem>) intent.getSerializableExtra("center_details");
            items = (List<String>) intent.getSerializableExtra("category_list");
            ids = (List<Integer>) intent.getSerializableExtra("category_ids");
            itemslist = (List<String>) intent.getSerializableExtra("category_name");
            subItemslist=new ArrayList<>();
            // Later code reads subType without a null check only where it is guarded, as at the
            // next two steps.
            subType = basicinfo.getSubType();
            Log.e("category_type_alredy","" + subType);
            if (subType!=null)
            {
                 // Converts the saved form to the sent form, so unchanged sub-categories pass the
                 // empty check on save. For example, "Yoga,Pilates&&Swim" becomes
                 // "Yoga,Pilates||Swim".
                 value= subType.replace("&&","||");
                Log.d("TAG", "value: "+value);
            }

            // Flattens every group into one list of names. "Yoga,Pilates&&Swim" gives
            // ["Yoga","Pilates","Swim"], and each dynamic spinner preselects from this same list.
            String[] subTypeGroups = subType != null ? subType.split("&&") : new String[0];
            for (int i = 0; i<subTypeGroups.length; i++) {
                String[] subTypeNames = subTypeGroups[i].split(",");
                Collections.addAll(subItemslist, subTypeNames);
            }
            if (detailinfo!=null)
            {
                // The day-switch listeners are registered only at the end of onCreate, so
                // setChecked here does not fire them; that is why each branch below also sets its
                // layout's visibility itself.
                if (detailinfo.get(0).getWeekTiming().equals("Closed")) {
                    week_switch.setChecked(false);
                }
                // A string containing AM or PM is taken as "start,end". For example, "09:00
                // AM,06:00 PM" puts "09:00 AM" in the start field and "06:00 PM" in the end field.
                // A string that is neither "Closed" nor a time leaves the switch and row as the
                // layout declares them.
                if (detailinfo.get(0).getWeekTiming().contains("AM") || detailinfo.get(0).getWeekTiming().contains("PM")) {
                    week_switch.setChecked(true);
                    week_layout.setVisibility(View.VISIBLE);
                    String[] timings = detailinfo.get(0).getWeekTiming().split(",");
                    start_timing.setText(timings[0]);
                    end_timing.setText(timings[1]);
                }
                if (detailinfo.get(0).getSatTiming().contains("AM") || detailinfo.get(0).getSatTiming().contains("PM")) {
                    week_switch1.setChecked(true);
                    saturdat_layout.setVisibility(View.VISIBLE);
                    String[] timings = detailinfo.get(0).getSatTiming().split(",");
                    start_timing1.setText(timings[0]);
                    end_timing1.setText(timings[1]);
                }

                if (detailinfo.get(0).getSunTiming().contains("AM") || detailinfo.get(0).getSunTiming().contains("PM")) {
                    week_switch2.setChecked(true);
                    sunday_layout.setVisibility(View.VISIBLE);
                    String[] timings = detailinfo.get(0).getSunTiming().split(",");
                    start_timing2.setText(timings[0]);
                    end_timing2.setText(timings[1]);
                }
            }
            // Builds the sub-category spinners for the saved categories before the user has
            // touched anything.
            getCategoryData();
        }

        center_category_spinner.setItems(items);
        center_category_spinner.setSelection(itemslist);

        // Empty title or description strings leave the fields' hint text visible instead of
        // overwriting them.
        if (!basicinfo.getDescription().equals("")) {
            center_description.setText(basicinfo.getDescription());
        }
        if (!basicinfo.getTitle().equals("")) {
            enter_center_name.setText(basicinfo.getTitle());
        }
        // Picking in the top spinner replaces ids and itemslist, then rebuilds every sub-category
        // spinner. The rebuild clears hashMap, so picks made in the old spinners are dropped from
        // the per-position map.
        center_category_spinner.setListener(new MultipleSelectionSpinner.OnMultipleItemsSelectedListener() {
            @Override
            public void selectedIndices(List<Integer> indices) {
                ids = new ArrayList<>();
                ids.addAll(indices);
            }

            @Override
            public void selectedStrings(List<String> strings, int position) {
                itemslist= new ArrayList<>();
                itemslist=strings;
                getCategoryData();
            }
        });
        // Validates the form and then sends name, categories, sub-types, description and all three
        // timings in one request.
        center_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String weekTimings;
                String satTiming;
                String sunTiming;
                // Each day becomes "start,end" when its switch is on, for example "09:00 AM,06:00
                // PM", and "Closed" when it is off. This is the same shape onCreate parses.
                if (week_switch.isChecked()){
                    weekTimings = start_timing.getText() + "," + end_timing.getText();
                } else {
                        weekTimings ="Closed";
                }
                if (week_switch1.isChecked()) {
                    satTiming = start_timing1.getText() + "," + end_timing1.getText();

                } else {
                    satTiming = "Closed";

                }
                if (week_switch2.isChecked()) {
                    sunTiming =start_timing2.getText() + "," + end_timing2.getText();
                } else {
                    sunTiming = "Closed";
                }
               final String title=enter_center_name.getText().toString().trim();
                final String description=center_description.getText().toString();
               // Joins the selected category names with commas, and any square bracket characters
               // are stripped from the result.
               String category= TextUtils.join(",",itemslist).replace("[","").replace("]","");

                // Checks run in order (title, then category, then sub-category); only the first
                // failure is reported, and no request is sent.
                if (title.isEmpty()) {
                    enter_center_name.setError("Enter center name");
                }else if (category.isEmpty()) {
                    Toast.makeText(EditCenterDetailsActivity.this, "please select your activity", Toast.LENGTH_SHORT).show();
                }
                else if (value.equals(""))
                {
                    Toast.makeText(EditCenterDetailsActivity.this, "Please select subCategory", Toast.LENGTH_SHORT).show();

                }
                else {
                    // Every value travels in the query string, each passed through Uri.encode; the
                    // POST carries no body.
                    String url ="https://api.listing-portal.example/index.php/ApiData/frontend/updatecenterdetailswithtimings/?token="+ Uri.encode(String.valueOf(QuickstartPreferences.getUserToken(EditCenterDetailsActivity.this)))+"&title="+Uri.encode(title)+"&type="+ Uri.encode(category)+"&sub_type="+Uri.encode(value)+"&description="+Uri.encode(description)+"&week_timing="+Uri.encode(weekTimings)+"&"+"sat_timing="+Uri.encode(satTiming)+"&"+"sun_timing="+Uri.encode(sunTiming);
                    url=url.replace(" ","%20");
                    Log.d("Update_centerName_url",url);
                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("update_centerName_res",response.toString());
                            try {
                                JSONObject jsonObject = new JSONObject(response.toString());
                                // Only status "1" closes the screen; any other status keeps the
                                // user here with the entered data.
                                if (jsonObject.getString("status").equals("1")) {
                                    Toast.makeText(EditCenterDetailsActivity.this, "Succesful", Toast.LENGTH_SHORT).show();
                                    progressDialog.dismiss();
                                    finish();
                                } else {
                                    Toast.makeText(EditCenterDetailsActivity.this, "something went worng", Toast.LENGTH_SHORT).show();
                                    progressDialog.dismiss();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.d("update_CenterName_error",error.toString());
                            progressDialog.dismiss();

                        }
                    });

                    // Volley delivers responses on the main thread after this click handler
                    // returns, so progressDialog is assigned before either callback can dismiss
                    // it.
                    AppController.getInstance().addToRequestQueue(jsonObjectRequest);
                    progressDialog = new ProgressDialog(EditCenterDetailsActivity.this);
                    progressDialog.setMessage("Please wait...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }
            }
        });
        // Shows the stored description template. "Use This" copies it to the clipboard, using the
        // legacy text clipboard below Honeycomb and ClipData otherwise, and puts it into the
        // description field.
        suggested.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(EditCenterDetailsActivity.this);
                alertDialog.setTitle("About Template");
                alertDialog.setMessage(QuickstartPreferences.getAboutMeTemplete(EditCenterDetailsActivity.this));
                alertDialog.setPositiveButton("Use This",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                int sdk = Build.VERSION.SDK_INT;
                                if(sdk < Build.VERSION_CODES.HONEYCOMB) {
                                    ClipboardManager clipboard = (ClipboardManager) getSystemService(EditCenterDetailsActivity.this.CLIPBOARD_SERVICE);
                                    clipboard.setText(QuickstartPreferences.getAboutMeTemplete(EditCenterDetailsActivity.this));
                                } else {
                                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(EditCenterDetailsActivity.this.CLIPBOARD_SERVICE);
                                    ClipData clip = ClipData.newPlainText("Copied Text", QuickstartPreferences.getAboutMeTemplete(EditCenterDetailsActivity.this));
                                    clipboard.setPrimaryClip(clip);
                                }
                                center_description.setText(QuickstartPreferences.getAboutMeTemplete(EditCenterDetailsActivity.this));
                                dialog.dismiss();
                            }
                        });
                alertDialog.create().show();
            }
        });

        // Each switch shows or hides its own time row; GONE also frees the row's space in the
        // layout.
        week_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    // The toggle is enabled
                    week_layout.setVisibility(View.VISIBLE);
                } else {
                    // The toggle is disabled
                    week_layout.setVisibility(View.GONE);
                }
            }
        });
        week_switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    // The toggle is enabled
                    saturdat_layout.setVisibility(View.VISIBLE);
                } else {
                    // The toggle is disabled
                    saturdat_layout.setVisibility(View.GONE);
                }
            }
        });
        week_switch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    // The toggle is enabled
                    sunday_layout.setVisibility(View.VISIBLE);
                } else {
                    // The toggle is disabled
                    sunday_layout.setVisibility(View.GONE);
                }
            }
        });


    }

    /**
     * Clears layoutHolder, then for each selected category adds a label and a new multi-select
     * spinner. Each spinner is stored in spinnerList at index i, and a request is fired to fill
     * it. The loop count comes from ids.size(), and the label text comes from itemslist at the
     * same index.
     */
    public void getDynamicSpinner(List<Integer> ids, List<String> itemslist, ArrayList<Spinner> spinnerList) {
        integers=new int[ids.size()];
        // Drops the spinners from any earlier build, so repeated calls do not stack duplicates.
        layoutHolder.removeAllViews();

        for (int i = 0; i< integers.length; i++){
            integers[i]=ids.get(i);
            //set parameters for spinner
            final LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            //dynamic spinner
            final String dynamicSpinnerItem = itemslist.get(i);
            TextView textView = new TextView(this);
            // The field ends up holding the last spinner built.
            subCategorySpinner = new MultipleSelectionSpinner(this);
            View horizantalView=new View(this);
            value1.add(i);
            subCategorySpinner.setId(i);
            textView.setId(i);
            horizantalView.setId(i);
            horizantalView.setPadding(0, 10, 5, 10);
            horizantalView.setLayoutParams(layoutparams);
            horizantalView.setBackgroundColor(Color.BLACK);
            horizantalView.setMinimumHeight(2);
            textView.setPadding(0, 10, 5, 10);
            textView.setLayoutParams(layoutparams);
            textView.setText(itemslist.get(i));
            subCategorySpinner.setPadding(0, 10, 5, 10);
            subCategorySpinner.setLayoutParams(layoutparams);
            subCategorySpinner.setGravity(Gravity.CENTER);
            // Adding to spinnerList before the request starts ensures the reply can find its
            // spinner at index i.
            spinnerList.add(subCategorySpinner);
            layoutHolder.setOrientation(LinearLayout.VERTICAL);  //set alignment
            layoutHolder.addView(textView);
            layoutHolder.addView(subCategorySpinner);//add spinner to layoutHolder
            // Requests are asynchronous, so spinners may be filled in any order; pos ties each
            // reply to its spinner.
            getCategoryDataItem(dynamicSpinnerItem, i, spinnerList);
        }
    }

    /**
     * Fetches the sub-category names for one category and installs them in the spinner at pos,
     * together with its position, the activity as listener and the saved selections. Errors are
     * only logged, which leaves that spinner empty.
     */
    private void getCategoryDataItem(String cate_Name, final int pos, final ArrayList<Spinner> spinner_list) {
        String url = "https://api.listing-portal.example/index.php/ApiData/frontend/getcategorydataItem/?id=" + Uri.encode(String.valueOf(QuickstartPreferences.getUserId(EditCenterDetailsActivity.this))) + "&category=" + Uri.encode(cate_Name);
        url = url.replace(" ", "%20");
        Log.d("GET_CATEGORY_DATA_ITEM", url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("getCate_resposnse", response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // Expects a "category" array whose objects each carry a "sub_category" name; a
                    // missing key ends in the JSONException handler without touching the spinner.
                    JSONArray jsonArray = jsonObject.getJSONArray("category");
                    List<String> items = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject categoryObject = jsonArray.getJSONObject(i);
                        String subCategory = categoryObject.getString("sub_category");
                        items.add(subCategory);
                    }
                    // spinner_list is the list captured when the request was made, so a reply that
                    // arrives after a rebuild fills a spinner already removed from layoutHolder.
                    MultipleSelectionSpinner spinner = (MultipleSelectionSpinner) spinner_list.get(pos);

                    // The position is what selectedStrings later receives, so it must match the
                    // spinner's index in the list.
                    spinner.setPosition(pos);
                    spinner.setListener(EditCenterDetailsActivity.this);
                    spinner.setItems(items);
                    // Preselects any names in the flat saved list that appear among this spinner's
                    // items.
                    spinner.setSelection(subItemslist);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("get_cate_errror", error.toString());

            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Starts a fresh sub-category build: it empties the per-spinner state, re-applies the top
     * spinner's items and selection, and rebuilds from ids and itemslist. value itself is not
     * reset, so it keeps its last contents until selectedStrings runs again.
     */
    private void getCategoryData() {
        value1 = new ArrayList();
        hashMap.clear();
        spinnerArrayList = new ArrayList<Spinner>();
        center_category_spinner.setItems(items);
        center_category_spinner.setSelection(itemslist);
        getDynamicSpinner(ids, itemslist, spinnerArrayList);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow closes the screen without saving.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Each time field opens a picker that starts at 00:00 in 12-hour mode, and its listener
        // writes the picked time back into that field.
        switch (v.getId()) {
            case R.id.start_timing: {
                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        String amPm = "PM";
                        int hours=selectedHour;
                        // Converts the picker's 0–23 hour to 12-hour text. Hour 0 becomes 12 AM,
                        // hour 12 stays 12 PM, 13–23 lose 12 and become PM, and 1–11 stay AM. For
                        // example, 18:05 gives "06:05 PM" and 0:30 gives "12:30 AM".
                        if (selectedHour == 0) {

                            hours += 12;
                            amPm = "AM";
                        } else if (selectedHour == 12) {

                            amPm = "PM";
                        } else if (selectedHour > 12) {

                            hours -= 12;
                            amPm = "PM";
                        } else {
                            amPm = "AM";
                        }
                        start_timing.setText(String.format("%02d:%02d", hours, selectedMinute) + " " + amPm);
                    }
                }, 0, 0, false);
                mTimePicker.show();

            }
            break;
            case R.id.start_timing1: {
                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        String amPm = "PM";
                        int hours=selectedHour;

                        // Same 24-to-12-hour conversion as the weekday start field, written to the
                        // Saturday start field.
                        if (selectedHour == 0) {

                            hours += 12;
                            amPm = "AM";
                        } else if (selectedHour == 12) {

                            amPm = "PM";
                        } else if (selectedHour > 12) {

                            hours -= 12;
                            amPm = "PM";
                        } else {
                            amPm = "AM";
                        }
                        start_timing1.setText(String.format("%02d:%02d", hours, selectedMinute) + " " + amPm);
                    }
                }, 0, 0, false);
                mTimePicker.show();

            }
            break;
            case R.id.start_timing2: {
                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        String amPm = "PM";
                        int hours=selectedHour;

                        // Same conversion, written to the Sunday start field.
                        if (selectedHour == 0) {

                            hours += 12;
                            amPm = "AM";
                        } else if (selectedHour == 12) {

                            amPm = "PM";
                        } else if (selectedHour > 12) {

                            hours -= 12;
                            amPm = "PM";
                        } else {
                            amPm = "AM";
                        }
                        start_timing2.setText(String.format("%02d:%02d", hours, selectedMinute) + " " + amPm);
                    }
                }, 0, 0, false);
                mTimePicker.show();

            }
            break;
            case R.id.end_timing: {
                TimePickerDialog mTimePickerDialog;
                mTimePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                        String amPm = "PM";
                        int hours=hourOfDay;
                          // Same conversion for the weekday closing time; the start and end pair
                          // later becomes "start,end".
                          if (hourOfDay == 0) {

                            hours += 12;
                            amPm = "AM";
                        } else if (hourOfDay == 12) {

                            amPm = "PM";
                        } else if (hourOfDay > 12) {

                            hours -= 12;
                            amPm = "PM";
                        } else {
                            amPm = "AM";
                        }
                        end_timing.setText(String.format("%02d:%02d", hours, minute) + " " + amPm);
                    }
                }, 0, 0, false);


                mTimePickerDialog.show();
            }
            break;
            case R.id.end_timing1: {
                TimePickerDialog mTimePickerDialog;
                mTimePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                        String amPm = "PM";
                        int hours=hourOfDay;

                        // Same conversion, written to the Saturday end field.
                        if (hourOfDay == 0) {

                            hours += 12;
                            amPm = "AM";
                        } else if (hourOfDay == 12) {

                            amPm = "PM";
                        } else if (hourOfDay > 12) {

                            hours -= 12;
                            amPm = "PM";
                        } else {
                            amPm = "AM";
                        }
                        end_timing1.setText(String.format("%02d:%02d", hours, minute) + " " + amPm);
                    }
                }, 0, 0, false);


                mTimePickerDialog.show();
            }
            break;
            case R.id.end_timing2: {
                TimePickerDialog mTimePickerDialog;
                mTimePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                        String amPm = "PM";
                        int hours=hourOfDay;

                        // Same conversion, written to the Sunday end field.
                        if (hourOfDay == 0) {

                            hours += 12;
                            amPm = "AM";
                        } else if (hourOfDay == 12) {

                            amPm = "PM";
                        } else if (hourOfDay > 12) {

                            hours -= 12;
                            amPm = "PM";
                        } else {
                            amPm = "AM";
                        }
                        end_timing2.setText(String.format("%02d:%02d", hours, minute) + " " + amPm);
                    }
                }, 0, 0, false);


                mTimePickerDialog.show();
            }
            break;
            // Sends only the three timing strings, built exactly as in the full save, with a GET
            // request and no progress dialog.
            case R.id.center_timing_save: {

                String weekTiming,satTiming,sunTiming;
                if (week_switch.isChecked()){
                    weekTiming = start_timing.getText() + "," + end_timing.getText();
                } else {
                    weekTiming ="Closed";
                }
                if (week_switch1.isChecked()) {
                    satTiming = start_timing1.getText() + "," + end_timing1.getText();

                } else {
                    satTiming = "Closed";

                }
                if (week_switch2.isChecked()) {
                    sunTiming =start_timing2.getText() + "," + end_timing2.getText();
                } else {
                    sunTiming = "Closed";
                }
                // The token and timings go in the query string, each value passed through
                // Uri.encode.
                String url="https://api.listing-portal.example/index.php/ApiData/frontend/updatecentertimings/?token="+Uri.encode(String.valueOf(QuickstartPreferences.getUserToken(this)))+"&week_timing="+Uri.encode(weekTiming)+"&"+"sat_timing="+Uri.encode(satTiming)+"&"+"sun_timing="+Uri.encode(sunTiming);
                    url=url.replace(" ","%20");
                Log.d("upade_center_time_url",url);

                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("center_timing_response",response.toString());

                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            // Only status "1" closes the screen. Other statuses and network errors
                            // show a failure toast.
                            if (jsonObject.getString("status").equals("1")) {
                                Toast.makeText(EditCenterDetailsActivity.this, "Update Sucessfully", Toast.LENGTH_SHORT).show();
                                finish();

                            } else {
                                Toast.makeText(EditCenterDetailsActivity.this, "something went worng", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network failure leaves the screen open, so the user can retry.
                        Log.d("center_timing_error",error.toString());
                        Toast.makeText(EditCenterDetailsActivity.this, "something went worng", Toast.LENGTH_SHORT).show();
                    }
                });

                AppController.getInstance().addToRequestQueue(jsonObjectRequest);
            }
        }
    }

    /**
     * Sub-category indices are not used; selectedStrings carries the picked names together with
     * the spinner position.
     */
    @Override
    public void selectedIndices(List<Integer> indices) {

    }

    /**
     * Recomputes value after any sub-category spinner changes, starting from the saved groups and
     * overlaying every position picked so far.
     */
    @Override
    public void selectedStrings(List<String> strings, int position) {
        String[] subTypeGroups = subType != null ? subType.split("&&") : new String[0];
        Log.d("TAG", "value: "+subTypeGroups.length);
        value1 = new ArrayList();
        // The list is rebuilt from subType on every call, then every spinner's picks so far
        // (hashMap) are set back over their saved groups.
        for (int i = 0; i < subTypeGroups.length ; i++){
            value1.add(subTypeGroups[i]);
        }

        // Stores this spinner's picks as one comma-joined string, for example ["Swim","Dive"]
        // becomes "Swim,Dive".
        String strValue = StringUtil.join(strings, ",");
        hashMap.put(position,strValue);

        Log.d("print", ""+hashMap.get(position));
        // value1 is padded so that List.set has a slot for every picked position.
        for (Integer row : hashMap.keySet()) while (value1.size() <= row) value1.add("");
        value1.set(position,hashMap.get(position));
        String joined = StringUtil.join(strings, ",");
        hashMap.put(position,joined);
        Log.d("print", ""+hashMap.get(position));
        // Overlays every remembered position, not just the current one, because value1 was rebuilt
        // from subType above and would otherwise lose other spinners' picks.
        for (Integer row : hashMap.keySet()) value1.set(row,hashMap.get(row));
        // With subType "Yoga,Pilates&&Swim" and spinner 1 picking Swim and Dive, value1 is
        // ["Yoga,Pilates","Swim,Dive"], so value becomes "Yoga,Pilates||Swim,Dive". A pick at
        // position 3 would pad positions 2 and 3, giving "Yoga,Pilates||Swim||||x" for a pick of
        // x.
        value= android.text.TextUtils.join("||", value1).replace("[","").replace("]","");
        Log.d("selectedStrings: ", value);
    }
}
