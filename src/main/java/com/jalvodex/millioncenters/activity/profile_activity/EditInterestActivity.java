/*
 * Lets the user edit a list of interests shown as chips and send them to the server. onCreate
 * splits the comma-separated "interested_item" extra into initial chips and a list of chosen
 * labels, then fetches the categories. The categories fill a three-column grid and the chip
 * input's suggestion list. Tapping a grid item adds its label as a chip unless that label is
 * already in the chosen list, and removing a chip takes its label out again. The save button joins
 * the chip labels with ", " and posts them, keeping a non-cancelable dialog up until the reply
 * arrives.
 */
package com.jalvodex.millioncenters.activity.profile_activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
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
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.adapter.ListCategoryAdapter;
import com.jalvodex.millioncenters.listeners.ItemClickListener;
import com.jalvodex.millioncenters.model.ContactChip;
import com.pchmn.materialchips.ChipsInput;
import com.pchmn.materialchips.model.ChipInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditInterestActivity extends AppCompatActivity implements ItemClickListener, ConnectivityReceiver.ConnectivityReceiverListener {

    private static final String TAG = EditInterestActivity.class.toString();
    ChipsInput chips_input;
    ListCategoryAdapter listCategoryAdapter;
    ContactChip contactChip;
    /**
     * contactChipList holds the categories from the server and backs both the grid adapter and the
     * chip filter. getCategoryData replaces it. contactChipList1 accumulates every category tapped
     * in the grid.
     */
    List<ContactChip> contactChipList, contactChipList1;
    ProgressBar progressBar;
    ProgressDialog progressDialog;
    RecyclerView category_recyclerView;
    String intersted_selected_item;
    String[] split_interest;
    boolean networkFlag = false;
    /**
     * Holds the labels currently chosen and is used for the duplicate check in onClick. It starts
     * as the split extra.
     */
    List<String> interse_list;
    Button save_interest_data;
    LinearLayout mainLayout;
    TextView show;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // closeKeyboard only ever hides the keyboard, so the two calls in onCreate do not
        // cancel each other out.
        closeKeyboard();
        setContentView(R.layout.activity_edit_interest);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Interests");
        checkConnection();
        closeKeyboard();
        contactChipList = new ArrayList<>();
        contactChipList1 = new ArrayList<>();

        chips_input = findViewById(R.id.chips_input1);
        save_interest_data = findViewById(R.id.save_interest_data);
        category_recyclerView = findViewById(R.id.category_item_list);
        progressBar = findViewById(R.id.progress_bar);
        // Stays visible until a category fetch callback hides it.
        progressBar.setVisibility(View.VISIBLE);

        category_recyclerView.setHasFixedSize(true);
        category_recyclerView.setLayoutManager(new GridLayoutManager(EditInterestActivity.this, 3));
        Intent intent = getIntent();
        // Even when the intent is present, getExtras() must be non-null and hold
        // "interested_item". The split below needs a non-null string.
        if (intent != null) {
            intersted_selected_item = intent.getExtras().getString("interested_item");
        }
        Log.e("gdsudgsdgsj", intersted_selected_item);
        // Splitting "" yields one empty element, which is why chips are only added when the string
        // is non-empty. Spaces around each comma are dropped. For example, "A, B" gives "A" and
        // "B", so "B" matches a tapped label "B" in the duplicate check.
        split_interest = intersted_selected_item.split("\\s*,\\s*");
        // Copied into an ArrayList because the list returned by Arrays.asList has a fixed size,
        // and onClick and onChipRemoved add to and remove from it.
        interse_list = new ArrayList<String>(
                Arrays.asList(split_interest));
        if (!intersted_selected_item.equals("")) {
            for (int i = 0; i < interse_list.size(); i++) {
                // Each preset label becomes a chip with empty info text.
                chips_input.addChip(interse_list.get(i), "");
            }

        }
        getCategoryData();


        save_interest_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Produces "A, B" with a ", " separator. It is percent-encoded before being added
                // to the query, so labels containing '&' or '#' stay inside the interest value.
                final StringBuilder s = new StringBuilder();
                // Labels come from the chips in the input: preset ones, ones added from the grid
                // and any other chips the input holds.
                for (ChipInterface contact : chips_input.getSelectedChipList()) {
                    if (s.length() > 0) s.append(", ");
                    s.append(contact.getLabel());
                }
                Log.d("selected student", s.toString());
                // No chips gives an empty builder, so only a toast is shown and nothing is sent.
                if (!s.toString().equals("")) {
                    String update_interest_url = "https://www.portal.example/index.php/ApiData/frontend/updateinterest/?id=" + QuickstartPreferences.getUserId(EditInterestActivity.this) + "&interest=" + Uri.encode(s.toString());
                    // Uri.encode already turned spaces in the interest into %20. This replace only
                    // touches the user id part.
                    update_interest_url = update_interest_url.replace(" ", "%20");
                    Log.d("upade_activity_url", update_interest_url);

                    JsonObjectRequest updateInterestRequest = new JsonObjectRequest(Request.Method.POST, update_interest_url, null,
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    Log.d("update_activity_res", response.toString());

                                    try {
                                        // Status is compared as the string "1". A missing key
                                        // throws JSONException, which is caught and printed.
                                        JSONObject object = new JSONObject(response.toString());
                                        String status = object.getString("status");
                                        String message = object.getString("message");
                                        if (status.equals("1")) {
                                            Toast.makeText(EditInterestActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                                            progressDialog.dismiss();
                                            finish();
                                        } else {
                                            Toast.makeText(EditInterestActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                                            progressDialog.dismiss();

                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.d("update_activity_error", error.toString());
                            progressDialog.dismiss();
                        }
                    });
                    // The dialog is created right after queuing. Volley's callbacks arrive later
                    // on the main thread, so progressDialog refers to this dialog when they
                    // dismiss it.
                    AppController.getInstance().addToRequestQueue(updateInterestRequest);
                    progressDialog = new ProgressDialog(EditInterestActivity.this);
                    progressDialog.setMessage("Please Wait....");
                    progressDialog.setCancelable(false);
                    progressDialog.show();


                } else {
                    Toast.makeText(EditInterestActivity.this, "Please type correct keyword or select your interests given below", Toast.LENGTH_SHORT).show();

                }
            }

        });
        chips_input.addChipsListener(new ChipsInput.ChipsListener() {
            @Override
            public void onChipAdded(ChipInterface chip, int newSize) {
                // chip added
                closeKeyboard();
                Log.e(TAG, "chip added, " + newSize);
            }

            @Override
            public void onChipRemoved(ChipInterface chip, int newSize) {
                // chip removed
                Log.e(TAG, "chip added, " + newSize);

                // Removing a chip drops only its label from the duplicate-tracking list.
                // listCategoryAdapter is null if the category fetch has not completed yet.
                interse_list.remove(chip.getLabel());
                if (listCategoryAdapter != null) listCategoryAdapter.notifySetData(contactChipList);

            }

            @Override
            public void onTextChanged(CharSequence text) {
                // text changed
                Log.e(TAG, "chip added, " + text);

            }
        });
    }

    /**
     * peekDecorView returns null before the window's decor exists, so the first call in onCreate,
     * made before setContentView, can be a no-op.
     */
    private void closeKeyboard() {
        Log.d("hello", "hdsJdhsk");
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View decor = getWindow().peekDecorView();
        if (decor != null) imm.hideSoftInputFromWindow(decor.getWindowToken(), 0);
    }

    /**
     * Loads all categories with a GET request. Each array element needs "category",
     * "iconafterselection" and "icon", and a missing key stops parsing at that element through the
     * catch below.
     */
    private void getCategoryData() {
        closeKeyboard();
        contactChipList = new ArrayList<>();
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(
                "https://www.portal.example/index.php/ApiData/frontend/getcategorydata",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d("category_data_response", response.toString());
                        try {
                            JSONArray jsonArray = new JSONArray(response.toString());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                ContactChip chip = new ContactChip(object.getString("category"), object.getString("iconafterselection"), object.getString("icon"));
                                contactChipList.add(chip);
                            }
                            // Placed after the loop, so an empty array also hides the progress
                            // bar and shows the grid.
                            progressBar.setVisibility(View.GONE);
                            category_recyclerView.setVisibility(View.VISIBLE);
                            // The adapter is created only once the data exists, which is why
                            // onChipRemoved checks it for null.
                            listCategoryAdapter = new ListCategoryAdapter(EditInterestActivity.this, contactChipList);
                            // The chip input uses the same category list for its typing
                            // suggestions.
                            chips_input.setFilterableList(contactChipList);
                            category_recyclerView.setAdapter(listCategoryAdapter);
                            // Grid taps are routed to this activity's onClick(View, int).
                            listCategoryAdapter.setClickListener(EditInterestActivity.this);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("category_response_error", error.toString());
                // On error only the progress bar is hidden, and the grid stays hidden.
                progressBar.setVisibility(View.GONE);

            }
        });
        AppController.getInstance().addToRequestQueue(jsonArrayRequest);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view, int position) {
        contactChip = contactChipList.get(position);
        final String item = contactChipList.get(position).getLabel();
        if (interse_list.contains(item)) {
            Toast.makeText(EditInterestActivity.this, "You have already Selected", Toast.LENGTH_SHORT).show();
        } else {
            chips_input.addChip(item, null);
            contactChipList1.add(contactChip);
            interse_list.add(item);
            // The category is marked with its position and as checked before the adapter is
            // refreshed with the whole list.
            contactChip.setSelectionPosition(position);
            contactChip.setChecked(true);
            listCategoryAdapter.notifySetData(contactChipList);


        }
    }

    /**
     * Stores the current connectivity in networkFlag and shows the blocking retry dialog when
     * offline.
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
        networkFlag = isConnected;
        if (isConnected) {

            networkFlag = true;
        } else {
            showSnack(isConnected);
        }
    }

    private void showSnack(boolean isConnected) {
        // Each call builds a new dialog. The connected branch dismisses only that unshown dialog.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        if (isConnected) {
            alertDialog.dismiss();
        } else {
            alertDialog.setTitle("No Internet");
            alertDialog.setMessage("You need to have mobile data or wifi connection to  access this");
            alertDialog.setCancelable(false);

            // Tapping an AlertDialog button closes it. Retry then reruns checkConnection, which
            // opens another dialog if the device is still offline.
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
