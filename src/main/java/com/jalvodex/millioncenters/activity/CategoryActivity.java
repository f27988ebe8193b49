/*
 * Lets a user pick activity categories from a grid downloaded from the server, then submits them
 * to an endpoint chosen by the user type passed in the launching intent. onCreate wires the views,
 * starts the category download and installs the handlers. Grid taps arrive through onClick, which
 * marks the shared CategoryResponse, appends it to three parallel lists and rewrites the
 * comma-joined text in enter_category; visibleProceedButton1 undoes one entry. Typing in
 * enter_category12 filters the grid through notifySetData, and the done button counts the
 * comma-separated names, applies a per-type limit, POSTs them with Volley and opens
 * PermissionScreenActivity on status "1". Connectivity is checked at start and on changes reported
 * through AppController, with a non-cancelable dialog when offline.
 */
package com.jalvodex.millioncenters.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.Network.ConnectivityReceiver;
import com.jalvodex.millioncenters.Network.EqualSpacingItemDecoration;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.adapter.CategoryRecyclerViewAdapter;
import com.jalvodex.millioncenters.adapter.SelectedRecyclerViewAdapter;
import com.jalvodex.millioncenters.listeners.ItemClickText;
import com.jalvodex.millioncenters.model.CategoryResponse;
import com.jalvodex.millioncenters.model.HorizontalRecyclerModel;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The category adapter registered through setClickListener delivers taps to onClick(View, int,
 * String), and connectivity changes reach onNetworkConnectionChanged once onResume has registered
 * this activity with AppController.
 */
public class CategoryActivity extends AppCompatActivity implements ItemClickText, ConnectivityReceiver.ConnectivityReceiverListener {
    /**
     * enter_category holds the comma-joined selected names that the done button validates and
     * sends; enter_category12 is the search box whose text filters the grid.
     */
    EditText enter_category, enter_category12;
    Button category_done;
    RecyclerView recyclerView_category, selected_recyclerView;
    private ProgressDialog progressDialog;
    TextInputLayout textInput_category1;
    CategoryRecyclerViewAdapter categoryRecyclerViewAdapter;
    SelectedRecyclerViewAdapter selectedRecyclerViewAdapter;
    String user_type;
    ImageView back_icon;
    LinearLayout seeker_tittle, center_tittle, tutor_tittle;
    TextView login_heading4;
    /**
     * categoryResponseList is the full server list and is shared by reference with
     * categoryRecyclerViewAdapter; selectedCategoryList holds the very same CategoryResponse
     * objects that were chosen, so changing a flag on one of them changes what the grid shows.
     */
    List<CategoryResponse> categoryResponseList, selectedCategoryList;
    List<HorizontalRecyclerModel> horizontalRecyclerModels;
    AutoCompleteTextView autocomplete;
    /**
     * Scratch reference reused by getCategoryData and onClick; it carries no lasting state between
     * them.
     */
    CategoryResponse categoryResponse;
    ProgressBar progressBar;
    /**
     * items, selectedCategoryList and positionList are appended together in onClick and trimmed at
     * the same index in visibleProceedButton1, which is how index i of each refers to the same
     * selection.
     */
    ArrayList<String> items = new ArrayList<>();
    /**
     * Comma-joined copy of items, e.g. ["Music", "Dance"] gives "Music,Dance"; this is the text
     * placed in enter_category.
     */
    String selectedNames = null;
    List<Integer> positionList;
    /**
     * Last known connectivity state, written by checkConnection and onNetworkConnectionChanged.
     */
    boolean networkFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        // Runs before any layout view is looked up; when offline it only builds and shows a
        // dialog, which needs none of those views.
        checkConnection();
        // positionList has to exist before any grid tap reaches onClick.
        positionList = new ArrayList<Integer>();

        seeker_tittle = findViewById(R.id.seeker_tittle);
        center_tittle = findViewById(R.id.center_tittle);
        tutor_tittle = findViewById(R.id.tutor_tittle);

        textInput_category1 = findViewById(R.id.textInput_category1);
        categoryResponseList = new ArrayList<>();
        horizontalRecyclerModels = new ArrayList<>();
        selectedCategoryList = new ArrayList<>();
        enter_category = findViewById(R.id.enter_category1);
        enter_category12 = findViewById(R.id.enter_category12);
        // user_type picks the title block here and the endpoint and limit used by the done button;
        // getExtras() has to be non-null, so the launching intent must carry the "user_type"
        // extra. Comparisons ignore case, and for other types such as Seeker or Parents the title
        // visibility is left as the layout defines it.
        user_type = getIntent().getExtras().getString("user_type");
        if (user_type.equalsIgnoreCase("Center_owner")) {
            seeker_tittle.setVisibility(View.GONE);
            center_tittle.setVisibility(View.VISIBLE);
            tutor_tittle.setVisibility(View.GONE);

        } else if (user_type.equalsIgnoreCase("Tutor")) {
            seeker_tittle.setVisibility(View.GONE);
            center_tittle.setVisibility(View.GONE);
            tutor_tittle.setVisibility(View.VISIBLE);
        }
        // Started before recyclerView_category and progressBar are looked up below; Volley's
        // default delivery posts responses to the main thread, so the callback cannot run until
        // onCreate has returned and those fields are assigned.
        getCategoryData();
        back_icon = findViewById(R.id.back_icon);
        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        progressBar = findViewById(R.id.progress_bar);
        recyclerView_category = findViewById(R.id.recyclerView_category);
        selected_recyclerView = findViewById(R.id.selected_recyclerView);
        // The spinner shows and the grid stays hidden until getCategoryData's response swaps them.
        progressBar.setVisibility(View.VISIBLE);
        recyclerView_category.setVisibility(View.GONE);

        recyclerView_category.setHasFixedSize(true);
        // Three columns, the same as the selected-items grid set up in onClick.
        recyclerView_category.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView_category.addItemDecoration(new EqualSpacingItemDecoration(14, EqualSpacingItemDecoration.GRID));
        // The adapter is built over categoryResponseList itself, so the items getCategoryData adds
        // later land in the list it displays, while filtering hands it a separate list.
        categoryRecyclerViewAdapter = new CategoryRecyclerViewAdapter(CategoryActivity.this, categoryResponseList);
        recyclerView_category.setAdapter(categoryRecyclerViewAdapter);
        category_done = findViewById(R.id.category_done);
        login_heading4 = findViewById(R.id.login_heading4);
        // fromHtml renders the trailing "call back!" bold and coloured inside the plain sentence.
        login_heading4.setText(Html.fromHtml("Problem Signing Up? Request a <font color=#3e29b0><b>call back!</b></font>"));
        login_heading4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mobile number is read from the stored preferences; the POST carries no body,
                // so every value travels in the query string.
                String call_back_url = "https://www.learning-hub.example/index.php/ApiData/frontend/callbackrequest/?mobileno=" + QuickstartPreferences.getUserMobileNumber(CategoryActivity.this) + "&app_version=application_version";
                Log.d("CALL_BACK_REQUEST_url", call_back_url);
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, call_back_url, null,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {

                                try {
                                    // The response is re-parsed from its string form; getString
                                    // throws if status or message is missing, and the catch only
                                    // prints the trace.
                                    JSONObject jsonObject = new JSONObject(response.toString());
                                    String status = jsonObject.getString("status");
                                    String message = jsonObject.getString("message");
                                    // Only status "1" shows the server's message; other statuses,
                                    // parse errors and network errors (the empty handler below)
                                    // show nothing.
                                    if (status.equals("1")) {
                                        Toast.makeText(CategoryActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
                // Queued on the shared AppController queue, so the tap handler returns at once and
                // the response arrives later.
                AppController.getInstance().addToRequestQueue(jsonObjectRequest);
            }
        });
        enter_category12.setFocusable(true);
        enter_category12.requestFocus();
        // requestFocus is called twice; only the second call's result decides whether the keyboard
        // is forced visible, so it opens only when enter_category12 can take focus.
        if (enter_category12.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        }
        category_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Validation reads enter_category, which onClick and visibleProceedButton1 fill,
                // not the search box.
                String user_category = enter_category.getText().toString().trim();
                if (user_category.isEmpty()) {
                    // An empty selection only sets this error; no request is sent.
                    textInput_category1.setError("Please select your activities");
                } else {
                    textInput_category1.setError("");
                    QuickstartPreferences.getUserMobileNumber(CategoryActivity.this);
                    final String user_id = QuickstartPreferences.getUserId(CategoryActivity.this);
                    // A type matching none of the three branches leaves the button doing nothing
                    // beyond clearing the error.
                    if (user_type.equalsIgnoreCase("Seeker") || user_type.equalsIgnoreCase("Parents")) {
                        // The count is the number of comma-separated pieces: "Music,Dance,Art"
                        // splits into 3, which passes this 1-to-5 check; a sixth name shows the
                        // toast instead.
                        if (user_category.split(",").length <= 5 && user_category.split(",").length >= 1) {
                            // The space replacement after the encoding only touches spaces outside
                            // the category, such as in user_id, since Uri.encode has already
                            // turned the category's spaces into %20.
                            String update_interest = "https://www.learning-hub.example/index.php/ApiData/frontend/updateinterest/?id=" + user_id + "&interest=" + Uri.encode(user_category);
                            // The category list is percent-encoded before it is put into the query
                            // string, so "Arts & Crafts" arrives whole and commas survive decoding.
                            update_interest = update_interest.replace(" ", "%20");
                            Log.d("upade_activity_url", update_interest);
                            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, update_interest, null,
                                    new Response.Listener<JSONObject>() {
                                        @Override
                                        public void onResponse(JSONObject response) {
                                            Log.d("update_activity_res", response.toString());
                                            try {
                                                JSONObject jsonObject = new JSONObject(response.toString());
                                                // Both status and message are required here; a
                                                // missing key makes getString throw, and the catch
                                                // closes the dialog without a toast.
                                                String status = jsonObject.getString("status");
                                                String message = jsonObject.getString("message");
                                                // Seekers and Parents both open the permission
                                                // screen with page "Seeker"; unlike the center owner
                                                // and tutor branches, no token is stored.
                                                if (status.equals("1")) {
                                                    progressDialog.dismiss();
                                                    startActivity(new Intent(CategoryActivity.this, PermissionScreenActivity.class).putExtra("page", "Seeker"));
                                                } else {
                                                    Toast.makeText(CategoryActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                                                    progressDialog.dismiss();
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                progressDialog.dismiss();
                                            }
                                        }
                                    }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Log.d("update_activity_error", error.toString());
                                    progressDialog.dismiss();
                                }
                            });
                            // The request is queued before progressDialog is created; the
                            // callbacks can still dismiss it because Volley posts them to the main
                            // thread, which runs them only after this click handler has returned
                            // and the assignment below has run.
                            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
                            progressDialog = new ProgressDialog(CategoryActivity.this);
                            progressDialog.setMessage("Please wait...");
                            // Non-cancelable, so the user cannot tap again until a callback
                            // dismisses it.
                            progressDialog.setCancelable(false);
                            progressDialog.show();
                        } else {
                            Toast.makeText(CategoryActivity.this, "Please select min category is 1 or max is 5", Toast.LENGTH_SHORT).show();
                        }
                    } else if (user_type.equalsIgnoreCase("Center_owner")) {
                        // Center owners share the 1-to-5 limit but post to a different endpoint,
                        // sending the list as "category".
                        if (user_category.split(",").length <= 5 && user_category.split(",").length >= 1) {
                            String center_category = "https://www.learning-hub.example/index.php/ApiData/frontend/submitcenterdetailsfirst?id=" + user_id + "&category=" + Uri.encode(user_category);
                            center_category = center_category.replace(" ", "%20");
                            Log.d("upade_activity_url", center_category);
                            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, center_category, null,
                                    new Response.Listener<JSONObject>() {
                                        @Override
                                        public void onResponse(JSONObject response) {
                                            // the response carries the user token, so only the status is logged
                                            Log.d("update_activity_res", response.optString("status"));
                                            try {
                                                JSONObject jsonObject = new JSONObject(response.toString());
                                                // Only status is required here; token and message
                                                // are read with optString, so a missing key does not
                                                // throw and optString's fallback is used.
                                                String status = jsonObject.getString("status");
                                                String token = jsonObject.optString("token");
                                                if (status.equals("1")) {
                                                    // The token is stored before the next screen is
                                                    // started.
                                                    QuickstartPreferences.setUserToken(CategoryActivity.this, token);
                                                    startActivity(new Intent(CategoryActivity.this, PermissionScreenActivity.class).putExtra("page", "Center_owner"));
                                                    progressDialog.dismiss();
                                                } else {
                                                    Toast.makeText(CategoryActivity.this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                                                    progressDialog.dismiss();
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                progressDialog.dismiss();
                                            }
                                        }
                                    }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Log.d("update_activity_error", error.toString());
                                    progressDialog.dismiss();
                                }
                            });
                            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
                            progressDialog = new ProgressDialog(CategoryActivity.this);
                            progressDialog.setMessage("Please wait...");
                            progressDialog.setCancelable(false);
                            progressDialog.show();
                        } else {
                            Toast.makeText(CategoryActivity.this, "Please select min category is 1 or max is 5", Toast.LENGTH_SHORT).show();
                        }
                    } else if (user_type.equalsIgnoreCase("Tutor")) {
                        // Tutors are limited to 1 to 3 pieces: "Music,Dance,Art,Chess" splits into
                        // 4 and only shows the toast.
                        if (user_category.split(",").length <= 3 && user_category.split(",").length >= 1) {
                            String tutor_category_url = "https://www.learning-hub.example/index.php/ApiData/frontend/submittutordetailsfirst?id=" + user_id + "&category=" + Uri.encode(user_category);
                            tutor_category_url = tutor_category_url.replace(" ", "%20");
                            Log.d("tutor_url", tutor_category_url);
                            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, tutor_category_url, null,
                                    new Response.Listener<JSONObject>() {
                                        @Override
                                        public void onResponse(JSONObject response) {
                                            // the response carries the user token, so only the status is logged
                                            Log.d("update_tutor", response.optString("status"));
                                            try {
                                                JSONObject jsonObject = new JSONObject(response.toString());
                                                String status = jsonObject.getString("status");
                                                String token = jsonObject.optString("token");
                                                if (status.equals("1")) {
                                                    QuickstartPreferences.setUserToken(CategoryActivity.this, token);
                                                    startActivity(new Intent(CategoryActivity.this, PermissionScreenActivity.class).putExtra("page", "Tutor"));
                                                    progressDialog.dismiss();
                                                } else {
                                                    Toast.makeText(CategoryActivity.this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                                                    progressDialog.dismiss();
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                progressDialog.dismiss();
                                            }
                                        }
                                    }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Log.d("update_tutor_error", error.toString());
                                    progressDialog.dismiss();
                                }
                            });
                            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
                            progressDialog = new ProgressDialog(CategoryActivity.this);
                            progressDialog.setMessage("Please wait...");
                            progressDialog.setCancelable(false);
                            progressDialog.show();
                        } else {
                            Toast.makeText(CategoryActivity.this, "Please select min category is 1 or max is 3", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

        // Registered after the adapter exists, so grid taps reach onClick(View, int, String)
        // below.
        categoryRecyclerViewAdapter.setClickListener(CategoryActivity.this);


        enter_category12.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit re-filters the grid and clears any error left by the done button.
                notifySetData(editable.toString());
                textInput_category1.setError(null);
            }
        });

    }

    /**
     * Rebuilds the visible grid from the full list on each call instead of narrowing the previous
     * result, so deleting characters widens the match again, and an empty string matches every
     * name and restores the whole grid. Nothing happens until the download has filled
     * categoryResponseList.
     */
    private void notifySetData(String text) {
        Log.d("TAG", "blogsize: "+categoryResponseList.size());
        Log.d("TAG", "text: "+text);
        ArrayList<CategoryResponse> filter = new ArrayList<>();

        if (categoryResponseList.size()!=0 && categoryResponseList!=null){
            Log.d("TAG", "filter: "+categoryResponseList.size());
            // The lowercase comparison alone makes the match ignore case: "MU" and "mu" both match
            // "Music".
            for (CategoryResponse category : categoryResponseList) {
                //if the existing elements contains the search input
                if (category.getCategory_name().toLowerCase().contains(text.toLowerCase()) || category.getCategory_name().toUpperCase().contains(text)) {
                    //adding the element to filtered list
                    filter.add(category);
                }
            }
            // filterList gets a new list, which leaves categoryResponseList intact for the next
            // keystroke and for onClick's name lookup.
            categoryRecyclerViewAdapter.filterList(filter);
        }

    }

    /**
     * Fetches the category array with a GET and appends one CategoryResponse per element to
     * categoryResponseList. The list is not cleared first, so each call adds to what is already
     * there; onCreate calls it once.
     */
    private void getCategoryData() {
        String category_data_url = "https://www.learning-hub.example/index.php/ApiData/frontend/getcategorydata";
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(category_data_url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.d("category_data_response", response.toString());
                try {
                    JSONArray jsonArray = new JSONArray(response.toString());
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // Each element needs the keys iconafterselection, category and icon; a
                        // missing key throws JSONException, which ends the loop with the items
                        // added so far and skips the visibility switch below.
                        categoryResponse = new CategoryResponse(jsonObject.getString("iconafterselection"), jsonObject.getString("category"), jsonObject.getString("icon"));
                        categoryResponseList.add(categoryResponse);
                    }
                    // An empty array hides the spinner and shows a toast, but the grid stays
                    // hidden.
                    if (categoryResponseList.size() != 0) {
                        recyclerView_category.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);

                    } else {

                        Toast.makeText(CategoryActivity.this, "something went wrong", Toast.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure hides the spinner and leaves the grid hidden; nothing is
                // retried.
                Log.d("category_response_error", error.toString());
                progressBar.setVisibility(View.GONE);
            }
        });
        AppController.getInstance().addToRequestQueue(jsonArrayRequest);
    }

    /**
     * Taps are matched by name rather than by the adapter position, because the adapter may be
     * showing a filtered list whose positions differ from categoryResponseList. p becomes the
     * index of the first entry with an equal name: with "Art" at index 4 of the full list but row
     * 0 of a filtered grid, p is 4.
     */
    @Override
    public void onClick(View v, int position, String title_name) {
        Log.d("TAG", "onClick: " + position + "_--------" + title_name);
        int p = -1;
        if (categoryResponseList.size() != 0 && categoryResponseList != null) {
            for (int i = 0; i < categoryResponseList.size(); ++i) {
                if (categoryResponseList.get(i).getCategory_name().equals(title_name)) {
                    p = i;
                    break;
                }

            }


            categoryResponse = categoryResponseList.get(p);
            // An item that is already selected is ignored, so tapping a chosen category again adds
            // nothing; deselection goes only through visibleProceedButton1.
            if (!categoryResponse.isFlag()) {
                categoryResponse.setFlag(true);
                // The grid is redrawn from the full list so the flagged item shows its selected
                // state.
                categoryRecyclerViewAdapter.notifySetData(categoryResponseList);

                // The stored position is the index in the full list, not the tapped row.
                categoryResponse.setSelectedPosition(p);
                selectedCategoryList.add(categoryResponse);
                items.add(categoryResponse.getCategory_name());
                // Example: items ["Music"] plus "Art" gives "Music,Art" in enter_category, which
                // the done button later splits.
                selectedNames = TextUtils.join(",", items);
                enter_category.setText(selectedNames);

                positionList.add(p);
                Object[] array = positionList.toArray();

                // drop duplicate positions, keeping the first occurrence
                for (Object e : array) {
                    // For each value, differing first and last indexes mean it occurs more than
                    // once, and the last copy is removed: [2, 5, 2] becomes [2, 5].
                    if (positionList.indexOf(e) != positionList.lastIndexOf(e)) {
                        positionList.remove(positionList.lastIndexOf(e));
                    }
                }

                // A new adapter is set over selectedCategoryList on every selection.
                // visibleProceedButton1 later refreshes whichever adapter was set last.
                selected_recyclerView.setHasFixedSize(true);
                // Three columns, like the main grid.
                selected_recyclerView.setLayoutManager(new GridLayoutManager(CategoryActivity.this, 3));
                selectedRecyclerViewAdapter = new SelectedRecyclerViewAdapter(CategoryActivity.this, selectedCategoryList);
                selected_recyclerView.setAdapter(selectedRecyclerViewAdapter);
            }
        }
    }


    /**
     * The argument indexes selectedCategoryList, items and positionList together. These three
     * lists must stay in the same order, since one removal at pos is applied to each of them. The
     * flag is cleared on the shared CategoryResponse object first, so the main grid shows it as
     * unselected again.
     */
    public void visibleProceedButton1(int pos) {
        selectedCategoryList.get(pos).setFlag(false);
        selectedCategoryList.remove(pos);
        items.remove(pos);
        // The argument is an int, so List.remove(int) removes by index here, not the element equal
        // to pos.
        positionList.remove(pos);
        // Example: items ["Music", "Dance", "Art"] with pos 1 leaves "Music,Art" in
        // enter_category.
        selectedNames = TextUtils.join(",", items);
        enter_category.setText(selectedNames);
        selectedRecyclerViewAdapter.notifyDataSetChanged();
        categoryRecyclerViewAdapter.notifySetData(categoryResponseList);
        Log.i("xyz", "visibleProceedButton1: " + categoryResponseList.toString());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is repeated on every resume, so changes reported through AppController call
        // onNetworkConnectionChanged on this activity.
        AppController.getInstance().setConnectivityListener(CategoryActivity.this);
    }

    /**
     * Takes a one-time reading from ConnectivityReceiver; offline it shows the dialog, whose Retry
     * button calls this method again, so each failed retry opens a fresh dialog.
     */
    private void checkConnection() {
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
        // Handles a change event the same way checkConnection handles its reading: the flag is
        // updated, and a lost connection shows the offline dialog.
        networkFlag = isConnected;
        if (networkFlag) {
            networkFlag = true;
        } else {
            showSnack(isConnected);
        }
    }

    /**
     * Builds a new AlertDialog on every call; in the offline branch it is made non-cancelable, so
     * only the Retry button closes it.
     */
    private void showSnack(boolean isConnected) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();

        if (isConnected) {
            alertDialog.dismiss();
        } else {
            alertDialog.setTitle("No Internet");
            alertDialog.setMessage("You need to have mobile data or wifi connection to  access this");
            alertDialog.setCancelable(false);
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Retry", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    checkConnection();

                }
            });
            alertDialog.show();
        }

    }
}
