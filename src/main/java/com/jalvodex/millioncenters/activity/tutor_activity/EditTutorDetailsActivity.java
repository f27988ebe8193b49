/*
 * Lets a tutor edit their name, description, main categories, subcategories for each category,
 * time slots and off days, then sends everything in one POST. onCreate reads the saved profile
 * from Intent extras, splits the stored sub type into subItemslist and fills the category spinner.
 * getCategory then builds one labelled subcategory spinner per selected category, and
 * getCategoryDataItem fills each of those spinners from the network. Subcategory picks come back
 * through selectedStrings, which merges them by row into the shared value string, with groups
 * joined by "||". onClick checks the input, URL-encodes each field into the query string and
 * closes the screen when the server answers status "1".
 */
package com.jalvodex.millioncenters.activity.tutor_activity;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.listeners.MultipleSelectionSpinner;
import com.jalvodex.millioncenters.model.centerUserDetails.Basicinfo;
import com.jalvodex.millioncenters.model.centerUserDetails.DetailinfoItem;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.helper.StringUtil;

public class EditTutorDetailsActivity extends AppCompatActivity implements MultipleSelectionSpinner.OnMultipleItemsSelectedListener, View.OnClickListener {
    /**
     * Profile from the "center_basic_data" extra; onCreate reads it outside the intent null check,
     * so the extra is required.
     */
    Basicinfo basicinfo;
    /**
     * Only element 0 is read, for service timing and off days, so the extra must hold at least one
     * item.
     */
    List<DetailinfoItem> detailinfo;
    /**
     * Every category name offered by the main category spinner.
     */
    List<String> items;
    /**
     * Starts as the category ids extra and is replaced by selected indices in the spinner
     * listeners; its size sets how many subcategory rows getDynamicSpinner builds.
     */
    List<Integer> ids;
    private LinearLayout layoutHolder;
    MultipleSelectionSpinner center_category_spinnerDay;
    MultipleSelectionSpinner center_category_spinnerTime;
    int[] integers;
    /**
     * Subcategory spinners in row order; getCategoryDataItem finds a row's spinner by its index
     * here.
     */
    ArrayList<Spinner> spinnerArrayList;
    ArrayList<Spinner> spinnerArrayList1;
    /**
     * Selected category names: row labels, request parameters for each row, and the comma-joined
     * type parameter on save.
     */
    List<String> itemslist;
    /**
     * Every stored subcategory name from all groups in one flat list, used to preselect each
     * fetched spinner.
     */
    List<String> subItemslist;
    Button center_details;
    EditText enter_center_name;
    EditText center_description;
    ProgressDialog progressDialog;
    RelativeLayout main_layout;
    ProgressBar progressBar;
    MultipleSelectionSpinner subCategorySpinner;
    com.jalvodex.millioncenters.listeners.MultipleSelectionSpinner center_category_spinner;
    List arrayList;
    List<String> list;
    List<String> listDay;

    /**
     * Selected time slots, sent as the timings parameter.
     */
    List<String> spinnerSelectedList;
    /**
     * Selected off days, sent as the days parameter.
     */
    List<String> spinnerSelectedListDay;
    /**
     * Stored sub type: groups separated by "&&", names inside a group separated by commas.
     */
    String subType;
    AppCompatTextView suggested;
    /**
     * Subcategory groups indexed by row, rebuilt on each selectedStrings call.
     */
    List value1;
    /**
     * Becomes the sub_type parameter; while it still equals this placeholder, onClick refuses to
     * save.
     */
    String value="select your category";
    /**
     * Row position mapped to that row's comma-joined picks; it lives across callbacks, so earlier
     * rows keep their picks when another row changes.
     */
    HashMap<Integer, String> hashMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_tutor_details);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Coaching Details");
        value1 = new ArrayList();
        spinnerSelectedList = new ArrayList<>();
        spinnerSelectedListDay = new ArrayList<>();
        center_category_spinner = findViewById(R.id.center_category_spinner);
        center_category_spinnerTime = findViewById(R.id.center_category_spinnerTime);
        center_category_spinnerDay = findViewById(R.id.center_category_spinnerDay);
        center_details = findViewById(R.id.center_details);
        layoutHolder = findViewById(R.id.make_dynamic_spinner);
        enter_center_name = findViewById(R.id.center_name);
        center_description = findViewById(R.id.center_description);
        suggested = findViewById(R.id.suggested);

        Intent intent = getIntent();
        if (intent != null) {
            // Unchecked casts: each extra must hold the listed type or the cast throws here.
            basicinfo = (Basicinfo) intent.getSerializableExtra("center_basic_data");
            detailinfo = (List<DetailinfoItem>) intent.getSerializableExtra("center_details");
            items = (List<String>) intent.getSerializableExtra("category_list");
            ids = (List<Integer>) intent.getSerializableExtra("category_ids");
            itemslist = (List<String>) intent.getSerializableExtra("category_name");
            subItemslist = new ArrayList<>();
            subType = basicinfo.getSubType();


            Log.e("category_type_alredy", String.valueOf(subType));

            if (subType != null) {
                // Only the group separator changes, e.g. "A,B&&C" becomes "A,B||C", so an unedited
                // profile passes the placeholder check in onClick.
                value = (subType).replace("&&", "||");
                Log.d("TAG", "value: " + value);
            }

            // sub types are grouped by "&&", each group holding comma-separated entries
            String[] subTypeGroups = subType != null ? subType.split("&&") : new String[0];
            // Example: "A,B&&C" gives subItemslist [A, B, C]; the group boundaries are lost, so
            // every row is preselected against names from all groups.
            for (int i = 0; i < subTypeGroups.length; i++) {
                String[] subTypeNames = subTypeGroups[i].split(",");
                Collections.addAll(subItemslist, subTypeNames);
            }

            // Runs while still inside the intent check, using the spinners found above and the
            // category lists just read from the extras.
            getCategory();
        }

        arrayList = new ArrayList();

        main_layout = findViewById(R.id.main_layout);
        progressBar = findViewById(R.id.progress);


        // Prefills the text fields from the saved profile.
        center_description.setText(basicinfo.getDescription());
        enter_center_name.setText(basicinfo.getName());

        center_details.setOnClickListener(this);
        main_layout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);


        center_category_spinnerTime.setListener(new MultipleSelectionSpinner.OnMultipleItemsSelectedListener() {
            @Override
            public void selectedIndices(List<Integer> indices) {
                // Overwrites the shared ids list that getDynamicSpinner uses for its row count.
                ids = new ArrayList<>();
                ids.addAll(indices);
            }

            @Override
            public void selectedStrings(List<String> strings, int position) {
                // The second assignment replaces the new empty list, so the field ends up pointing
                // at the list the spinner passed in.
                spinnerSelectedList= new ArrayList<>();
                spinnerSelectedList = strings;
                if (spinnerSelectedList.size() != 0 &&
                        spinnerSelectedList != null) {
                    Log.d("VISJSJSS123",""+spinnerSelectedList);
                }
            }
        });

        center_category_spinnerDay.setListener(new MultipleSelectionSpinner.OnMultipleItemsSelectedListener() {
            @Override
            public void selectedIndices(List<Integer> indices) {
                ids = new ArrayList<>();
                ids.addAll(indices);
            }

            @Override
            public void selectedStrings(List<String> strings, int position) {
                spinnerSelectedListDay= new ArrayList<>();
                spinnerSelectedListDay = strings;
                Log.d("DAY12312",""+spinnerSelectedListDay);
            }
        });

        center_category_spinner.setListener(new MultipleSelectionSpinner.OnMultipleItemsSelectedListener() {
            @Override
            public void selectedIndices(List<Integer> indices) {
                ids = new ArrayList<>();
                ids.addAll(indices);
            }

            @Override
            public void selectedStrings(List<String> strings, int position) {
                // Any change of main category rebuilds every subcategory row through getCategory
                // and fetches each row's options again.
                itemslist= new ArrayList<>();
                itemslist = strings;
                getCategory();
            }
        });

        // Fixed time slot options; the stored timings are passed to setSelection further down.
        list = new ArrayList<>();
        list.add("Morning (8am-10am)");
        list.add("Morning (10am-12pm)");
        list.add("Afternoon (12pm-2pm)");
        list.add("Afternoon (2pm-4pm)");
        list.add("Evening(4pm-6pm)");
        list.add("Evening(6pm-8pm)");
        list.add("Full day");
        center_category_spinnerTime.setItems(list);
        Log.d("VISHAKSPINNER",String.valueOf(list.size()));

        Log.d("VISHAKSPINNER",""+list.size());

        listDay = new ArrayList<>();
        listDay.add("Sunday");
        listDay.add("Monday");
        listDay.add("Tuesday");
        listDay.add("Wednesday");
        listDay.add("Thursday");
        listDay.add("Friday");
        listDay.add("Saturday");
        center_category_spinnerDay.setItems(listDay);


        // Stored timings are comma-separated, e.g. "Full day,Morning (8am-10am)" gives two
        // entries.
        String[] words = detailinfo.get(0).getService_timing().split(",");
        List<String> listSelected = new ArrayList<>();


        for (int i = 0; i < words.length; i++) {


            listSelected.add(words[i]);

        }
        // Seeding the selection list means that saving without touching this spinner sends the
        // stored slots again.
        spinnerSelectedList.addAll(listSelected);

        center_category_spinnerTime.setSelection(listSelected);


        String[] DaywordsSElected = detailinfo.get(0).getOff_days().split(",");
        List<String> listSelectedDay = new ArrayList<>();


        for (int i = 0; i < DaywordsSElected.length; i++) {


            listSelectedDay.add(DaywordsSElected[i]);

        }
        // Same seeding for off days, so unchanged days are sent back as they were.
        spinnerSelectedListDay.addAll(listSelectedDay);
        center_category_spinnerDay.setSelection(listSelectedDay);
        
        
        // Opens a dialog with the stored about-me template; "Use This" copies it to the clipboard
        // and into the description field.
        suggested.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(EditTutorDetailsActivity.this);
                alertDialogBuilder.setTitle("About Template");
                alertDialogBuilder.setMessage(QuickstartPreferences.getAboutMeTemplete(EditTutorDetailsActivity.this));
                alertDialogBuilder.setPositiveButton("Use This",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,int which) {
                        // Below Honeycomb only the text ClipboardManager exists; newer versions
                        // use the content ClipboardManager with a ClipData.
                        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            clipboard.setText(QuickstartPreferences.getAboutMeTemplete(EditTutorDetailsActivity.this));
                        } else {
                            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("Copied Text", QuickstartPreferences.getAboutMeTemplete(EditTutorDetailsActivity.this));
                            clipboard.setPrimaryClip(clip);
                        }
                        center_description.setText(QuickstartPreferences.getAboutMeTemplete(EditTutorDetailsActivity.this));
                        dialog.dismiss();
                    }
                });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        });


    }


    /**
     * Resets the time spinner to the fixed slot list and passes the whole list to setSelection.
     */
    private void getTime() {


        spinnerArrayList1 = new ArrayList<>();

        center_category_spinnerTime.setItems(list);
        center_category_spinnerTime.setSelection(list);
        Log.d("SPinner123333",""+spinnerArrayList1);

    }


    /**
     * A new spinnerArrayList each time drops the old row spinners, since getDynamicSpinner
     * rebuilds every row.
     */
    private void getCategory() {

        spinnerArrayList = new ArrayList<>();

        center_category_spinner.setItems(items);
        center_category_spinner.setSelection(itemslist);


        getDynamicSpinner(ids, itemslist, spinnerArrayList);
    }

    /**
     * For each index below ids.size(), adds a label and a subcategory spinner and starts that
     * row's fetch; list must have at least ids.size() entries, or list.get(i) throws.
     */
    public void getDynamicSpinner(final List<Integer> ids, final List<String> list, ArrayList<Spinner> spinnerArrayList) {

        Log.d("getDynamicids",""+ids.size());
        Log.d("getDynamiclist",""+list.size());
        integers = new int[ids.size()];
        // Clears earlier rows so repeated calls from the category listener do not stack
        // duplicates.
        layoutHolder.removeAllViews();
        for (int i = 0; i < integers.length; i++) {

            integers[i] = ids.get(i);
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            String cate_Name = list.get(i);
            TextView textView = new TextView(this);
            subCategorySpinner = new MultipleSelectionSpinner(this);
            View view = new View(this);
            // The row index is also used as the view id.
            subCategorySpinner.setId(i);
            textView.setId(i);
            view.setId(i);
            value1.add(i);
            view.setPadding(5, 5, 5, 5);
            view.setLayoutParams(params);
            view.setBackgroundColor(Color.BLACK);
            view.setMinimumHeight(2);
            textView.setPadding(5, 5, 5, 5);
            textView.setLayoutParams(params);
            textView.setText(list.get(i));

            subCategorySpinner.setPadding(5, 5, 5, 5);
            subCategorySpinner.setLayoutParams(params);
            subCategorySpinner.setGravity(Gravity.CENTER);


            // The spinner is stored before its request starts, so the response can find it at
            // index i.
            spinnerArrayList.add(subCategorySpinner);

            layoutHolder.setOrientation(LinearLayout.VERTICAL);


            layoutHolder.addView(textView);
            layoutHolder.addView(subCategorySpinner);

            // Each row gets its own asynchronous request; responses may arrive in any order, and
            // each is matched to its row by pos.
            getCategoryDataItem(cate_Name, i, spinnerArrayList);
        }

    }

    /**
     * POSTs the user id and the encoded category name; each object in the reply's "category" array
     * adds its "sub_category" string as an option.
     */
    private void getCategoryDataItem(String cate_Name, final int pos, final ArrayList<Spinner> spinnerArrayList) {
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                "https://www.tutor-portal.example/index.php/ApiData/frontend/getcategorydataItem/?id=" + QuickstartPreferences.getUserId(this) + "&category=" + encodeParam(cate_Name), null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        final List<String> categoryItemlist = new ArrayList<>();
                        Log.d("getCate_resposnse", response.toString());
                        try {

                            JSONObject jsonObject = new JSONObject(response.toString());
                            JSONArray categoryArray = jsonObject.getJSONArray("category");


                            for (int j = 0; j < categoryArray.length(); j++) {
                                JSONObject categoryObject = categoryArray.getJSONObject(j);
                                categoryItemlist.add(categoryObject.getString("sub_category"));


                            }

                            final MultipleSelectionSpinner spinner = (MultipleSelectionSpinner) spinnerArrayList.get(pos);
                            // Tags the spinner with its row and wires it to this activity, whose
                            // selectedStrings stores picks under the position it receives.
                            spinner.setPosition(pos);
                                spinner.setListener(EditTutorDetailsActivity.this);

                                spinner.setItems(categoryItemlist);
                                Log.d("TAG", "onResponse: " + Arrays.asList(subItemslist));
                                // Preselects against the flat list of stored names from every
                                // group, not only this row's group.
                                spinner.setSelection(subItemslist);


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors are only logged; the row's spinner stays without options.
                Log.d("get_cate_errror", error.toString());
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }


    @Override
    public void onClick(View v) {
        String name = enter_center_name.getText().toString().trim();
        String description = center_description.getText().toString();
        // Only category_type is cleaned of brackets here; every value is encoded when the URL is
        // built.
        String category_type = TextUtils.join(",", itemslist).replace("[", "").replace("]", "");
        // Off days and time slots are joined with commas the same way; brackets are stripped here
        // too.
        String category_typeDay = TextUtils.join(",", spinnerSelectedListDay).replace("[", "").replace("]", "");
        String category_typeSelected = TextUtils.join(",", spinnerSelectedList).replace("[", "").replace("]", "");

        // Checks run in order and only the first failure is shown: empty name, then no category,
        // then a sub type still equal to the placeholder.
        if (name.isEmpty())
            enter_center_name.setError("Enter tutor name");
        else if (category_type.isEmpty())
            Toast.makeText(EditTutorDetailsActivity.this, "please select your activity", Toast.LENGTH_SHORT).show();
        else if(value.equals("select your category"))
            Toast.makeText(EditTutorDetailsActivity.this, "please select SubCategory", Toast.LENGTH_SHORT).show();

        else {

            // Every user-entered value goes through encodeParam; the token is added as it is.
            String update_details_url = "https://www.tutor-portal.example/index.php/ApiData/frontend/updatetutordetails?token=" + QuickstartPreferences.getUserToken(this) + "&title=" + encodeParam(name) + "&type=" + encodeParam(category_type) + "&sub_type=" + encodeParam(value) + "&description=" + encodeParam(description)  + "&timings=" + encodeParam(category_typeSelected) + "&days=" + encodeParam(category_typeDay);
            // Encoded values have no spaces left, since URLEncoder turns them into "+", so this
            // only affects the parts that were not encoded.
            String url = update_details_url.replace(" ", "%20");

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                    url, null,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {

                            Log.d("update_centerName_res", response.toString());
                            try {
                                JSONObject jsonObject = new JSONObject(response.toString());
                                // The server signals success with status "1"; anything else keeps
                                // the screen open and shows an error toast.
                                if (jsonObject.getString("status").equals("1")) {
                                    Toast.makeText(EditTutorDetailsActivity.this, "Updated Successfully", Toast.LENGTH_SHORT).show();

                                    progressDialog.dismiss();
                                    finish();
                                } else {
                                    Toast.makeText(EditTutorDetailsActivity.this, "something went worg", Toast.LENGTH_SHORT).show();
                                    progressDialog.dismiss();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.d("update_CenterName_error", error.toString());

                    progressDialog.dismiss();
                }
            });


            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(jsonObjReq);
            // The dialog is assigned right after queueing; Volley delivers responses on the main
            // thread afterwards, so the callbacks find it set.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();

        }
    }

    /**
     * Form-encodes a query value as UTF-8, e.g. "Math & Arts" becomes "Math+%26+Arts", so "&"
     * inside a value cannot split the query; UTF-8 support is guaranteed on Java platforms, so the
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

            // The toolbar up arrow closes the screen without saving.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void selectedIndices(List<Integer> indices) {

    }

    /**
     * Rebuilds the sub_type value. It starts from the stored groups and overwrites each row found
     * in hashMap with that row's picks. Example: subType "A,B&&C" and row 1 picking [D, E] gives
     * value1 ["A,B", "D,E"] and value "A,B||D,E".
     */
    @Override
    public void selectedStrings(List<String> strings, int position) {
        String[] array = subType != null ? subType.split("&&") : new String[0];
        int count = array.length;
        Log.d("TAG", "value: "+count);
        value1= new ArrayList();


        for (int i=0;i<array.length;i++){

            // Starts again from the stored groups on every call; picks survive only through
            // hashMap.
            value1.add(array[i]);

        }


        hashMap.put(position, StringUtil.join(strings, ","));
        Log.d("print", "" + hashMap.get(position));
        // value1 is padded so that List.set has a slot for every picked row.
        for (Integer row : hashMap.keySet()) while (value1.size() <= row) value1.add("");
        // Example of the padding: with groups ["A,B", "C"] and a pick "X" at row 3, value1 becomes
        // ["A,B", "C", "", "X"] and value becomes "A,B||C||||X".
        for (Integer row : hashMap.keySet()) value1.set(row, hashMap.get(row));
        value = TextUtils.join("||", value1).replace("[", "").replace("]", "");
        Log.d("TAG", "selectedStrings: " + value);

    }

}
