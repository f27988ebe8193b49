/*
 * Lets the user pick values in several filter categories and returns the picks to the screen that
 * opened it. onCreate builds one MainFilterModel per category title for the left list and one list
 * of FilterDefaultMultipleListModel rows per category for the right list. Tapping a category swaps
 * in a new FilterValRecyclerAdapter over that category's rows. Size and gender options come from
 * string arrays, and state, name and facility options come from the launching Intent. Locality and
 * subcategory options come from the network calls in visibleButton and getCategoryDataItem. The
 * filter button gathers the checked names per category and returns them as bracketed strings in
 * the result Intent.
 */
package com.jalvodex.millioncenters.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.adapter.FilterRecyclerAdapter;
import com.jalvodex.millioncenters.adapter.FilterValRecyclerAdapter;
import com.jalvodex.millioncenters.model.filterModel.FilterDefaultMultipleListModel;
import com.jalvodex.millioncenters.model.filterModel.MainFilterModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilterActivity extends AppCompatActivity {

    private Button btnFilter, btnClear;
    private FilterRecyclerAdapter adapter;
    int selectedItem = -1;
    RecyclerView filterListView = null;
    private FilterValRecyclerAdapter filterValAdapter;
    private RecyclerView filterValListView;
    /**
     * Raw option names per category; each list is turned into the matching MultipleListModels
     * list, whose rows carry the checked flag.
     */
    private ArrayList<String> sizes = new ArrayList();
    private ArrayList<String> styles = new ArrayList();
    private ArrayList<String> colors = new ArrayList();
    private ArrayList<String> facilities = new ArrayList();
    private ArrayList<String> genders = new ArrayList();
    private ArrayList<String> localities = new ArrayList();
    private ArrayList<String> subcategories = new ArrayList();
    /**
     * Option rows with their checked state, one list per category. filterItemListClicked gives the
     * list for the tapped position to a new value adapter, and the filter and clear buttons walk
     * all seven lists.
     */
    private ArrayList<FilterDefaultMultipleListModel> sizeMultipleListModels = new ArrayList();
    private ArrayList<FilterDefaultMultipleListModel> styleMultipleListModels = new ArrayList();
    private ArrayList<FilterDefaultMultipleListModel> colorMultipleListModels = new ArrayList();
    private ArrayList<FilterDefaultMultipleListModel> facilityMultipleListModels = new ArrayList();
    private ArrayList<FilterDefaultMultipleListModel> genderMultipleListModels = new ArrayList();
    private ArrayList<FilterDefaultMultipleListModel> localityMultipleListModels = new ArrayList();
    private ArrayList<FilterDefaultMultipleListModel> subCategoryMultipleListModels = new ArrayList<>();
    /**
     * One row per root category, in filter_category order. The code reads it through the
     * MainFilterModel.INDEX_* constants, so each constant must be a valid position in this list.
     */
    private ArrayList<MainFilterModel> filterModels = new ArrayList<>();
    /**
     * Set by the filter button to the checked names of each category just before they are sent
     * back as strings.
     */
    private ArrayList<String> sizeSelected = new ArrayList<>();
    private ArrayList<String> colorSelected = new ArrayList<>();
    private ArrayList<String> styleSelected = new ArrayList<>();
    private ArrayList<String> facilitySelected = new ArrayList<>();
    private ArrayList<String> genderSelected = new ArrayList<>();
    private ArrayList<String> localitySelected = new ArrayList<>();
    private ArrayList<String> subcategorySelected = new ArrayList<>();

    StringBuilder stringBuilder;

    /**
     * The first three hold option names from the Intent extras; the last two start empty and are
     * rebuilt from server responses.
     */
    List<String> filterNameList, filterstateList, filterFacilitiesList, filterlocalityList, filterSubcategoryList;
    ProgressBar progressBar;
    EditText city_search_data;
    RelativeLayout seach_layout_city;

    /**
     * Category titles from the filter_category array; their count decides how many rows the left
     * list shows.
     */
    private List<String> rootFilters = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        // The up arrow enabled here is handled in onOptionsItemSelected, which closes the screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Filter");

        progressBar = findViewById(R.id.filter_progress);
        progressBar.setVisibility(View.GONE);

        stringBuilder = new StringBuilder();

        Intent i = getIntent();
        // The caller must put these three lists as Serializable extras. If getExtras() is null
        // this line throws, and if a key is missing, the addAll calls further down receive null
        // and throw.
        filterNameList = (List<String>) i.getExtras().getSerializable("filter_name");
        filterstateList = (List<String>) i.getExtras().getSerializable("filter_state");
        filterFacilitiesList = (List<String>) i.getExtras().getSerializable("filter_facilities");
        // Start empty; visibleButton and getCategoryDataItem later replace them with server data.
        filterlocalityList = new ArrayList<>();
        filterSubcategoryList = new ArrayList<>();

        rootFilters = Arrays.asList(getResources().getStringArray(R.array.filter_category));

        // Every category row starts with the subtitle All.
        for (int index = 0; index < rootFilters.size(); index++) {
            MainFilterModel model = new MainFilterModel();
            model.setTitle(rootFilters.get(index));
            model.setSub("All");
            filterModels.add(model);
        }

        filterListView = findViewById(R.id.filter_recyclerView);
        city_search_data = findViewById(R.id.city_search_data);
        seach_layout_city = findViewById(R.id.seach_layout_city);

        adapter = new FilterRecyclerAdapter(FilterActivity.this, R.layout.filter_list_item_layout, filterModels);
        filterListView.setAdapter(adapter);
        filterListView.setLayoutManager(new LinearLayoutManager(FilterActivity.this));
        filterListView.setHasFixedSize(true);

        filterValListView = findViewById(R.id.filterItem_recyclerView);
        // First value adapter over the size rows; filterItemListClicked(0, null) below replaces it
        // with an adapter that has a click listener.
        filterValAdapter = new FilterValRecyclerAdapter(FilterActivity.this, sizeMultipleListModels, MainFilterModel.SIZE);
        filterValListView.setAdapter(filterValAdapter);
        filterValListView.setLayoutManager(new LinearLayoutManager(FilterActivity.this));
        filterValListView.setHasFixedSize(true);

        // Each change to the search text re-filters the rows of the open category: the locality
        // rows when locality is open, otherwise the state rows.
        city_search_data.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filter(s.toString());
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        btnFilter = findViewById(R.id.btn_filter);
        btnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the checked names of each category into that category's MainFilterModel
                // subtitle list, using the INDEX_* constant to pick the row.
                for (FilterDefaultMultipleListModel model : sizeMultipleListModels) {
                    if (model.isChecked()) {
                        filterModels.get(MainFilterModel.INDEX_SIZE).getSubtitles().add(
                                model.getName());
                    }
                }
                for (FilterDefaultMultipleListModel model : colorMultipleListModels) {
                    if (model.isChecked()) {
                        filterModels.get(MainFilterModel.INDEX_COLOR).getSubtitles().add(
                                model.getName());
                    }
                }
                for (FilterDefaultMultipleListModel model : subCategoryMultipleListModels) {
                    if (model.isChecked()) {
                        filterModels.get(MainFilterModel.INDEX_SUBCATEGORY).getSubtitles().add(
                                model.getName());
                    }
                }
                for (FilterDefaultMultipleListModel model : styleMultipleListModels) {
                    if (model.isChecked()) {
                        filterModels.get(MainFilterModel.INDEX_STYLE).getSubtitles().add(
                                model.getName());
                    }
                }
                for (FilterDefaultMultipleListModel model : localityMultipleListModels) {
                    if (model.isChecked()) {
                        filterModels.get(MainFilterModel.INDEX_LOCALITY).getSubtitles().add(
                                model.getName());
                    }
                }
                for (FilterDefaultMultipleListModel model : facilityMultipleListModels) {
                    if (model.isChecked()) {
                        filterModels.get(MainFilterModel.INDEX_FACILITY).getSubtitles().add(
                                model.getName());
                    }
                }
                for (FilterDefaultMultipleListModel model : genderMultipleListModels) {
                    if (model.isChecked()) {
                        filterModels.get(MainFilterModel.INDEX_GENDER).getSubtitles().add(
                                model.getName());
                    }
                }

                // Each collected list is moved into its Selected field and the model gets a new
                // empty list. A second press, for example after the Type toast, then starts from
                // nothing instead of appending the same names again.
                sizeSelected = filterModels.get(MainFilterModel.INDEX_SIZE).getSubtitles();
                filterModels.get(MainFilterModel.INDEX_SIZE).setSubtitles(new ArrayList<String>());
                colorSelected = filterModels.get(MainFilterModel.INDEX_COLOR).getSubtitles();
                filterModels.get(MainFilterModel.INDEX_COLOR).setSubtitles(new ArrayList<String>());
                subcategorySelected = filterModels.get(MainFilterModel.INDEX_SUBCATEGORY).getSubtitles();
                filterModels.get(MainFilterModel.INDEX_SUBCATEGORY).setSubtitles(new ArrayList<String>());
                styleSelected = filterModels.get(MainFilterModel.INDEX_STYLE).getSubtitles();
                filterModels.get(MainFilterModel.INDEX_STYLE).setSubtitles(new ArrayList<String>());
                localitySelected = filterModels.get(MainFilterModel.INDEX_LOCALITY).getSubtitles();
                filterModels.get(MainFilterModel.INDEX_LOCALITY).setSubtitles(new ArrayList<String>());
                facilitySelected = filterModels.get(MainFilterModel.INDEX_FACILITY).getSubtitles();
                filterModels.get(MainFilterModel.INDEX_FACILITY).setSubtitles(new ArrayList<String>());
                genderSelected = filterModels.get(MainFilterModel.INDEX_GENDER).getSubtitles();
                filterModels.get(MainFilterModel.INDEX_GENDER).setSubtitles(new ArrayList<String>());

                // Type, taken from the size category, is required. With no size checked the user
                // sees a toast and stays on the screen; every other category may be left empty.
                if (sizeSelected.isEmpty()){
                        Toast.makeText(FilterActivity.this, "Please select Type", Toast.LENGTH_SHORT).show();
                }
                if (!sizeSelected.isEmpty()){
                        // ArrayList.toString joins the names in brackets, so checked A and B
                        // become "[A, B]" and no checked names become "[]"; the receiving screen
                        // must parse that form.
                        Intent intent = new Intent();
                        intent.putExtra("type", sizeSelected.toString());
                        intent.putExtra("category", colorSelected.toString());
                        intent.putExtra("subcategory", subcategorySelected.toString());
                        intent.putExtra("state", styleSelected.toString());
                        intent.putExtra("locality", localitySelected.toString());
                        intent.putExtra("facility", facilitySelected.toString());
                        intent.putExtra("gender", genderSelected.toString());
                        // Result code 0 is the value of Activity.RESULT_CANCELED, so the receiving
                        // screen must test for 0, not RESULT_OK, to read these extras.
                        setResult(0, intent);
                        finish();
                }

            }
        });

        btnClear = findViewById(R.id.btn_clear);
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Unchecks every option in all seven categories. The selected category and the
                // open value adapter stay as they are; both adapters are then refreshed to redraw
                // the check marks.
                for (FilterDefaultMultipleListModel model : sizeMultipleListModels) {
                    model.setChecked(false);
                }

                for (FilterDefaultMultipleListModel model : colorMultipleListModels) {
                    model.setChecked(false);
                }

                for (FilterDefaultMultipleListModel model : subCategoryMultipleListModels) {
                    model.setChecked(false);
                }

                for (FilterDefaultMultipleListModel model : styleMultipleListModels) {
                    model.setChecked(false);
                }

                for (FilterDefaultMultipleListModel model : localityMultipleListModels) {
                    model.setChecked(false);
                }

                for (FilterDefaultMultipleListModel model : facilityMultipleListModels) {
                    model.setChecked(false);
                }

                for (FilterDefaultMultipleListModel model : genderMultipleListModels) {
                    model.setChecked(false);
                }
                adapter.notifyDataSetChanged();
                filterValAdapter.notifyDataSetChanged();
            }
        });

        // A tap on a category first rebuilds the value adapter for that position, then highlights
        // the tapped row in the left list.
        adapter.setOnItemClickListener(new FilterRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                filterItemListClicked(position, itemView);
                adapter.setItemSelected(position);
            }
        });



        // Opens the first category when the screen appears and highlights its row.
        filterItemListClicked(0, null);
        adapter.setItemSelected(0);

        // Size options come from a fixed resource array, one row per entry.
        sizes = new ArrayList(Arrays.asList(getResources().getStringArray(R.array.filter_size)));
        for (String name : sizes) {
            FilterDefaultMultipleListModel model = new FilterDefaultMultipleListModel();
            model.setName(name);
            sizeMultipleListModels.add(model);
        }

        // The filter_state extra supplies the rows shown under the STYLE category.
        styles = new ArrayList<>();
        styles.addAll(filterstateList);
        for (String name : styles) {
            FilterDefaultMultipleListModel model = new FilterDefaultMultipleListModel();
            model.setName(name);
            styleMultipleListModels.add(model);
        }

        // The filter_name extra supplies the rows of the COLOR category.
        colors = new ArrayList<>();
        colors.addAll(filterNameList);
        for (String name : colors) {
            FilterDefaultMultipleListModel model = new FilterDefaultMultipleListModel();
            model.setName(name);
            colorMultipleListModels.add(model);
        }

        // The filter_facilities extra supplies the facility rows.
        facilities = new ArrayList<>();
        facilities.addAll(filterFacilitiesList);
        for (String name : facilities) {
            FilterDefaultMultipleListModel model = new FilterDefaultMultipleListModel();
            model.setName(name);
            facilityMultipleListModels.add(model);
        }

        // Gender options come from the gender_suitability resource array.
        genders = new ArrayList(Arrays.asList(getResources().getStringArray(R.array.gender_suitability)));
        for (String name : genders) {
            FilterDefaultMultipleListModel model = new FilterDefaultMultipleListModel();
            model.setName(name);
            genderMultipleListModels.add(model);
        }

    }

    // Narrows the open state or locality list to names containing the search text.
    private void filter(String query) {



        // A new list is built on each call. The match ignores case and works on substrings, so
        // typing "ab" keeps both "Abc" and "xAB".
        ArrayList<FilterDefaultMultipleListModel> filtered = new ArrayList<>();

        ArrayList<FilterDefaultMultipleListModel> source = selectedItem == MainFilterModel.INDEX_LOCALITY ? localityMultipleListModels : styleMultipleListModels;
        for (FilterDefaultMultipleListModel item : source) {
            if (item.getName().toLowerCase().contains(query.toLowerCase())) {

                filtered.add(item);
                Log.d("TAG", "filter: added");
            }
        }

        Log.d("TAG", "filterSize: " + filtered.size());

        // Only the adapter's view is narrowed. The source list keeps every row, and the
        // rows passed on are the same objects, so checked flags set while filtering remain when
        // the search is cleared.
        filterValAdapter.filterList(filtered, selectedItem == MainFilterModel.INDEX_LOCALITY ? MainFilterModel.LOCALITY : MainFilterModel.STYLE);
    }


    private void filterItemListClicked(int position, View itemView) {
        selectedItem = position;

        // Positions 0 to 6 map to size, color, subcategory, style, locality, facility and gender.
        // Any other position keeps the previous adapter and only reattaches it.
        if (position == MainFilterModel.INDEX_SIZE) {
            progressBar.setVisibility(View.GONE);
            seach_layout_city.setVisibility(View.GONE);
            filterValAdapter = new FilterValRecyclerAdapter(FilterActivity.this, sizeMultipleListModels, MainFilterModel.SIZE);
        } else if (position == MainFilterModel.INDEX_COLOR) {
            progressBar.setVisibility(View.GONE);
            seach_layout_city.setVisibility(View.GONE);
            filterValAdapter = new FilterValRecyclerAdapter(FilterActivity.this, colorMultipleListModels, MainFilterModel.COLOR);
        } else if (position == MainFilterModel.INDEX_SUBCATEGORY) {
            progressBar.setVisibility(View.GONE);
            seach_layout_city.setVisibility(View.GONE);
            filterValAdapter = new FilterValRecyclerAdapter(FilterActivity.this,
                    subCategoryMultipleListModels, MainFilterModel.SUBCATEGORY);
        } else if (position == MainFilterModel.INDEX_STYLE) {
            progressBar.setVisibility(View.GONE);
            // Only the style category (position 3) and the locality category (position 4) show the
            // search box.
            seach_layout_city.setVisibility(View.VISIBLE);
            filterValAdapter = new FilterValRecyclerAdapter(FilterActivity.this, styleMultipleListModels, MainFilterModel.STYLE);
        } else if (position == MainFilterModel.INDEX_LOCALITY) {
            seach_layout_city.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            filterValAdapter = new FilterValRecyclerAdapter(FilterActivity.this,
                    localityMultipleListModels, MainFilterModel.LOCALITY);
        } else if (position == MainFilterModel.INDEX_FACILITY) {
            seach_layout_city.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            filterValAdapter = new FilterValRecyclerAdapter(FilterActivity.this,
                    facilityMultipleListModels, MainFilterModel.FACILITY);
        } else if (position == MainFilterModel.INDEX_GENDER) {
            seach_layout_city.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            filterValAdapter = new FilterValRecyclerAdapter(FilterActivity.this,
                    genderMultipleListModels, MainFilterModel.GENDER);
        }
        // Each new adapter needs its own click listener, so the listener is set again after every
        // switch before the list is refreshed.
        filterValListView.setAdapter(filterValAdapter);
        filterValAdapter.setOnItemClickListener(new FilterValRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                filterValitemListClicked(position);
            }
        });
        filterValAdapter.notifyDataSetChanged();
    }

    private void filterValitemListClicked(int position) {
        // Passes the tapped row index to the current value adapter's setItemSelected; the adapter
        // in use is whichever filterItemListClicked last built.
        progressBar.setVisibility(View.GONE);
        filterValAdapter.setItemSelected(position);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow closes the screen without calling setResult.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Loads the city list of the given country into the locality filter.
    public void visibleButton(String country_name) {
        // The spinner stays visible until the request's success or error callback hides it.
        progressBar.setVisibility(View.VISIBLE);
        // Matches India without regard to case and uses an endpoint that takes no parameters. Any
        // other name is sent as country_name, encoded by Uri.encode so that spaces and symbols
        // reach the server intact.
        if (country_name.equals("India") || country_name.equalsIgnoreCase("India")) {
            String url = "https://www.centers-directory.example/index.php/ApiData/frontend/getcityofindia";

            Log.d("city_url", url);

            // The POST carries no body. Volley delivers both callbacks on the main thread, so they
            // may touch the views and fields directly.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.d("locality_data_response", response.toString());
                    try {
                        // Expects an object with a citiesdata array whose elements each hold a
                        // city string. A missing citiesdata key throws here, before any list is
                        // replaced.
                        JSONArray jsonArray = new JSONObject(response.toString()).getJSONArray("citiesdata");
                        // All three locality lists are replaced rather than cleared, so a repeat
                        // call holds only the latest country's cities.
                        localities = new ArrayList<>();
                        filterlocalityList = new ArrayList<>();
                        localityMultipleListModels = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String city_name = jsonArray.getJSONObject(i).getString("city");
                            filterlocalityList.add(city_name);
                        }
                        localities.addAll(filterlocalityList);
                        for (String name : localities) {
                            FilterDefaultMultipleListModel model = new FilterDefaultMultipleListModel();
                            model.setName(name);
                            // Any adapter already built from the old localityMultipleListModels
                            // keeps that list; the new cities appear once position 4 is tapped
                            // again and filterItemListClicked wraps the new list.
                            localityMultipleListModels.add(model);
                        }
                        progressBar.setVisibility(View.GONE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    Log.d("locality_data_error", error.toString());
                    progressBar.setVisibility(View.GONE);
                }
            });
            // The request joins the shared queue from AppController, and the method returns before
            // the response arrives.
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            // Non-India branch: the country name goes in the query string, and the response is
            // parsed the same way as in the India branch.
            String url = "https://www.centers-directory.example/index.php/ApiData/frontend/getcityapidatafromcountryName?country_name=" + Uri.encode(country_name);

            Log.d("city_url", url);

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.d("locality_data_response", response.toString());
                    try {
                        // Same citiesdata layout and city key as the India response; the lists are
                        // again replaced as a group.
                        JSONArray jsonArray = new JSONObject(response.toString()).getJSONArray("citiesdata");
                        localities = new ArrayList<>();
                        filterlocalityList = new ArrayList<>();
                        localityMultipleListModels = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String city_name = jsonArray.getJSONObject(i).getString("city");
                            filterlocalityList.add(city_name);
                        }
                        localities.addAll(filterlocalityList);
                        for (String name : localities) {
                            FilterDefaultMultipleListModel model = new FilterDefaultMultipleListModel();
                            model.setName(name);
                            // As in the India branch, the new rows reach the screen only when the
                            // locality category adapter is next built.
                            localityMultipleListModels.add(model);
                        }
                        progressBar.setVisibility(View.GONE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // On a network or server error only the spinner is hidden, and the previous
                    // locality rows stay in place.
                    Log.d("locality_data_error", error.toString());
                    progressBar.setVisibility(View.GONE);
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        }
    }

    public void getCategoryDataItem(List<String> category_name) {
        // The spinner is shown while the subcategory request is in flight and hidden by either
        // callback.
        progressBar.setVisibility(View.VISIBLE);
        subcategories.clear();
        filterSubcategoryList.clear();
        subcategories.clear();

        // Joins the chosen categories into one value: Arrays.toString of "A B" and "C" gives "[A
        // B, C]", and removing the brackets leaves "A B, C".
        String[] categoryArray = new String[category_name.size()];
        categoryArray = category_name.toArray(categoryArray);


        Log.d("getCategoryDataItem: ", Arrays.toString(categoryArray));
        String s = Arrays.toString(categoryArray).replace("[", "").replace("]", "");

        // The user id comes from QuickstartPreferences, and the joined category names are appended
        // as the category parameter.
        String url = "https://www.centers-directory.example/index.php/ApiData/frontend/getcategorydataItem/?id=" + QuickstartPreferences.getUserId(this) + "&category=" + Uri.encode(s.trim(), " ,");

        // Only spaces are escaped here, so "A B, C" is sent as "A%20B,%20C".
        String url_2 = url.replace(" ", "%20");

        Log.d("GET_CATEGORY_DATA_ITEM", url_2);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url_2, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("getCate_resposnse", response.toString());
                        try {
                            // Expects a category array whose objects each hold a sub_category
                            // string. The three subcategory lists are replaced together so they
                            // stay in step.
                            JSONArray jsonArray = new JSONObject(response.toString()).getJSONArray("category");
                            subcategories = new ArrayList<>();
                            filterSubcategoryList = new ArrayList<>();
                            subCategoryMultipleListModels = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                String category_name = jsonArray.getJSONObject(i).getString("sub_category");
                                filterSubcategoryList.add(category_name);
                            }
                            subcategories.addAll(filterSubcategoryList);
                            for (String name : subcategories) {
                                FilterDefaultMultipleListModel model = new FilterDefaultMultipleListModel();
                                model.setName(name);
                                // The new subcategory rows are shown only when
                                // filterItemListClicked next builds an adapter for position 2.
                                subCategoryMultipleListModels.add(model);
                            }
                            progressBar.setVisibility(View.GONE);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error the subcategory lists keep whatever the clear calls above left, and
                // only the spinner is hidden.
                Log.d("get_cate_errror", error.toString());
                progressBar.setVisibility(View.GONE);
            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);


    }
}
