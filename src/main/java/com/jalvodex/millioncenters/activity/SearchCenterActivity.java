/*
 * Keeps a result list in step with the search box, the stored city and the last filter choice.
 * Every text change and every return to the screen rebuilds the query and sends one request,
 * cancelling the one still pending so an older answer cannot replace newer results. Filters take a
 * longer path: a filter-options request, FilterActivity started for a result, then
 * onActivityResult turning the chosen lists into a query string. Only the no-words branch of
 * search() uses that query string. The city is read from preferences on each search, so a city
 * picked elsewhere takes effect when onResume runs.
 */
package com.jalvodex.millioncenters.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.APIUtils;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.adapter.CenterSearchRecyclerViewAdapter;
import com.jalvodex.millioncenters.model.searchCenter.AllcentersItem;
import com.jalvodex.millioncenters.model.searchCenter.SearchCenterResponse;

import org.json.JSONArray;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * Search of centres and tutors in the user's city (QuickstartPreferences' city; tapping it opens
 * IwantSearchActivity to pick another). Without words it lists the city's centres and tutors (allcenters), with
 * words it searches them (centersearch). The filter icon loads the filter options (newfilter) into FilterActivity,
 * whose result (code 0, the choices as "[a, b]" lists) narrows allcenters.
 */
public class SearchCenterActivity extends AppCompatActivity {

    /**
     * Request code that ties FilterActivity's answer to this screen; onActivityResult ignores
     * answers carrying any other code.
     */
    static final int REQUEST_FILTER = 1;
    /**
     * Names of the extras read back from FilterActivity; each becomes one query parameter, in this
     * order.
     */
    static final String[] FILTERS = {"type", "category", "subcategory", "state", "locality", "facility", "gender"};

    EditText search_center_edit;
    TextView search_city;
    ImageView search_filter;
    RecyclerView search_recyclerView;
    ProgressBar progressBar;
    RelativeLayout nothing_here_layout;
    /** the filter FilterActivity gave last, as query parameters ("" for none) */
    String filterQuery = "";
    /** the search request last sent, whose answer is the one to show */
    JsonObjectRequest searchRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_center);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Search");

        search_center_edit = findViewById(R.id.search_center_edit);
        search_city = findViewById(R.id.search_city);
        search_filter = findViewById(R.id.search_filter);
        progressBar = findViewById(R.id.progress_bar);
        nothing_here_layout = findViewById(R.id.nothing_here_layout);
        search_recyclerView = findViewById(R.id.search_recyclerView);
        search_recyclerView.setLayoutManager(new LinearLayoutManager(this));

        search_city.setOnClickListener(v -> startActivity(new Intent(this, IwantSearchActivity.class)));
        search_filter.setOnClickListener(v -> getFilterData());
        search_center_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, deletions included, so typing "maths" sends five
                // requests, each cancelling the one before.
                search();
            }
        });
    }

    /** The city may have been changed in IwantSearchActivity: show it and search again. */
    @Override
    protected void onResume() {
        super.onResume();
        search_city.setText(QuickstartPreferences.getUserCity(this));
        search();
    }

    private void search() {
        String words = search_center_edit.getText().toString().trim();
        // With words, the filter is ignored and the search route is used. Without words,
        // filterQuery is appended as it is, so with no filter the URL continues "?&city=..." with
        // an empty first parameter.
        String url = (words.isEmpty() ? APIUtils.ALL_CENTERS + "?" + filterQuery : APIUtils.ALL_CENTERS_SEARCH + "?search=" + Uri.encode(words))
                + "&city=" + Uri.encode(QuickstartPreferences.getUserCity(this))
                + "&userid=" + QuickstartPreferences.getUserId(this);
        Timber.d(url);
        progressBar.setVisibility(View.VISIBLE);
        // A cancelled Volley request does not deliver to its listeners, so only the answer to the
        // latest URL reaches the list and the spinner.
        if (searchRequest != null) {
            searchRequest.cancel();
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, null, response -> {
            progressBar.setVisibility(View.GONE);
            SearchCenterResponse searchResponse = new Gson().fromJson(response.toString(), SearchCenterResponse.class);
            // The && short-circuits, so the list is only read when status is "1". A failed status
            // and an empty list are treated alike: the adapter gets an empty list and the "nothing
            // here" layout shows.
            boolean found = "1".equals(searchResponse.getStatus()) && !searchResponse.getAllcenters().isEmpty();
            // A new adapter replaces the old one on each answer; the old one is not updated.
            search_recyclerView.setAdapter(new CenterSearchRecyclerViewAdapter(this,
                    found ? searchResponse.getAllcenters() : new ArrayList<AllcentersItem>()));
            nothing_here_layout.setVisibility(found ? View.GONE : View.VISIBLE);
        }, error -> {
            Timber.d(error.toString());
            // On failure the previous results stay on screen and only the spinner is hidden.
            progressBar.setVisibility(View.GONE);
        });
        searchRequest = request;
        AppController.getInstance().addToRequestQueue(request);
    }

    /** Loads the filter options (categories, states, facilities) and opens FilterActivity with them. */
    private void getFilterData() {
        // Filter options are fetched anew on each tap, for the city stored at that moment.
        String url = APIUtils.GET_ALL_FILTER_DATA + "?userid=" + QuickstartPreferences.getUserId(this)
                + "&city=" + Uri.encode(QuickstartPreferences.getUserCity(this));
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, null, response -> {
            // Any status other than "1" does nothing visible: the filter screen simply does not
            // open.
            if (!response.optString("status").equals("1")) {
                return;
            }
            // Each array is turned into a string list, and a missing array becomes an empty list,
            // so FilterActivity always receives all three extras.
            startActivityForResult(new Intent(this, FilterActivity.class)
                    .putExtra("filter_name", names(response.optJSONArray("filter_name")))
                    .putExtra("filter_state", names(response.optJSONArray("filter_state")))
                    .putExtra("filter_facilities", names(response.optJSONArray("filter_facilities"))), REQUEST_FILTER);
        }, error -> Timber.d(error.toString()));
        AppController.getInstance().addToRequestQueue(request);
    }

    private static ArrayList<String> names(JSONArray array) {
        ArrayList<String> names = new ArrayList<>();
        // The null check sits in the loop condition, so a missing array yields an empty list
        // instead of an exception. optString turns a non-string element, such as a number, into
        // its text.
        for (int i = 0; array != null && i < array.length(); i++) {
            names.add(array.optString(i));
        }
        return names;
    }

    /** FilterActivity answers with result code 0 and its choices. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0 is the value of Activity.RESULT_CANCELED, so it is the "type" extra, not the code
        // alone, that marks an answer carrying choices.
        if (requestCode == REQUEST_FILTER && resultCode == 0 && data != null && data.hasExtra("type")) {
            StringBuilder query = new StringBuilder();
            for (String name : FILTERS) {
                // The brackets of a list's text are stripped, so "[Maths, Physics]" becomes
                // "Maths, Physics", which Uri.encode sends as "Maths%2C%20Physics".
                String chosen = data.getStringExtra(name).replace("[", "").replace("]", "");
                query.append(name).append('=').append(Uri.encode(chosen)).append('&');
            }
            // Drops the trailing '&' left by the loop; FILTERS is never empty, so there is always
            // one to drop. The new filter is used by the search that onResume runs right after
            // this.
            filterQuery = query.substring(0, query.length() - 1);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
