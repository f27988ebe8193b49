/*
 * Lets a user pick one or more learning languages from a server-supplied grid, shows the picks in
 * a second grid where tapping removes them, and saves them as one comma-joined string. getLanguage
 * fills languagesItemList and the grid adapter, and the search field filters that grid through
 * notifySetData. The three-argument onClick adds a language and the two-argument onClick removes
 * one; both rebuild the joined text in enter_category1 from items. The select button posts that
 * text, adding token and type parameters for non-Seeker users. Any successful response opens
 * TestActivity, sets the login status and closes this screen.
 */
package com.jalvodex.millioncenters;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.TestActivity;
import com.jalvodex.millioncenters.adapter.LanguageRecyclerView;
import com.jalvodex.millioncenters.adapter.SelectedLanguageAdapter;
import com.jalvodex.millioncenters.listeners.ItemClickListener;
import com.jalvodex.millioncenters.listeners.ItemClickText;
import com.jalvodex.millioncenters.model.language.LanguageResponse;
import com.jalvodex.millioncenters.model.language.LanguagesItem;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SelectLanguageActivity extends AppCompatActivity implements ItemClickListener, ItemClickText
{

    /**
     * enter_category1 holds the joined selection that gets submitted; enter_category12 is the
     * search box.
     */
    EditText enter_category1,enter_category12;
    TextInputLayout textInput_category1;
    Button select_language;
    RecyclerView recyclerView_language,selected_language_recyclerview;
    ImageView back_icon;
    /**
     * items, chosenLanguages and positionList are kept index-aligned: each selection appends
     * to all three and a removal drops the same index from each.
     */
    ArrayList<String> items = new ArrayList<>();
    /**
     * The comma-joined form of items, rewritten after every add or remove.
     */
    String joinedLanguages = null;
    String user_type;
    List<String>selected_item_list;
    List<LanguagesItem>languagesItemList;
    LanguageRecyclerView languageRecyclerView;
    List<LanguagesItem>chosenLanguages;
    List<Integer> positionList;
    List<LanguagesItem>selectedLanguageItemList;
    SelectedLanguageAdapter selectedLanguageAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_language);

        // The launching Intent must carry a "user_type" extra; otherwise getExtras() or
        // getString() returns null and this line throws.
        user_type= getIntent().getExtras().getString("user_type").trim();
        chosenLanguages = new ArrayList<>();
        positionList = new ArrayList<>();
        selectedLanguageItemList = new ArrayList<>();
        textInput_category1 = findViewById(R.id.textInput_category1);
        enter_category12 = findViewById(R.id.enter_category12);
        enter_category1 = findViewById(R.id.enter_category1);

        back_icon=findViewById(R.id.back_icon);
        selected_language_recyclerview=findViewById(R.id.selected_language_recyclerview);
        selected_language_recyclerview.setHasFixedSize(true);
        // Both grids use three columns.
        selected_language_recyclerview.setLayoutManager(new GridLayoutManager(this,3));
        selectedLanguageAdapter=new SelectedLanguageAdapter(this, selectedLanguageItemList);
        selectedLanguageAdapter.setClickListener(this);
        selected_language_recyclerview.setAdapter(selectedLanguageAdapter);

        recyclerView_language=findViewById(R.id.recyclerView_language);
        recyclerView_language.setHasFixedSize(true);
        recyclerView_language.setLayoutManager(new GridLayoutManager(this,3));
        select_language=findViewById(R.id.select_language);
        selected_item_list =new ArrayList<>();
        // The list is built here, but it is not read anywhere in this class.
        selected_item_list.add("English");

        select_language.setOnClickListener(v -> {
            // Validation checks the joined selection text, not the search box, so an empty value
            // means no language has been picked.
            String language=enter_category1.getText().toString().trim();
            if(language.isEmpty()){
                textInput_category1.setError("Please select your language");
            }else{
                textInput_category1.setError("");
                String update_language ;
                // Comparison is exact and case-sensitive: only "Seeker" gets the short URL, and
                // every other type also sends the stored token and the type.
                if(user_type.equals("Seeker"))
                {
                    update_language ="https://www.learning-portal.example/index.php/ApiData/frontend/update_learning_language?id="+ QuickstartPreferences.getUserId(this)+"&language="+Uri.encode(language);
                }else {
                     update_language ="https://www.learning-portal.example/index.php/ApiData/frontend/update_learning_language?id="+ QuickstartPreferences.getUserId(this)+"&language="+Uri.encode(language)+"&token="+QuickstartPreferences.getUserToken(this)+"&type="+user_type;
                }
                Timber.d("update_learning_language: language=%s, type=%s", language, user_type);
                JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST, update_language, null, response -> {
                    Timber.d(response.toString());
                    // The server reply is only logged and is not checked. Any successful response
                    // opens TestActivity, sets login status "1" and finishes this activity. Errors
                    // are only logged.
                    startActivity(new Intent(SelectLanguageActivity.this, TestActivity.class));
                    QuickstartPreferences.setLoginStatus(this,"1");
                    finish();
                }, error -> Timber.d(error.toString()));
                AppController.getInstance().addToRequestQueue(jsonObjectRequest);
            }
        });

        // The back icon closes the screen without saving anything.
        back_icon.setOnClickListener(v -> finish());
        getLanguage();

        //search operator
        enter_category12.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit reruns the filter over the full list and clears the selection error.
                String feedData = editable.toString();
                notifySetData(feedData);
                textInput_category1.setError(null);
            }
        });
    }



    /**
     * Keeps languages whose name contains the typed text, ignoring case. For example, "ind"
     * matches "Hindi" because "hindi" contains "ind". Empty text matches every language, which
     * restores the full grid.
     */
    private void notifySetData(String text) {
            ArrayList<LanguagesItem> filterdNames = new ArrayList<>();

            // The grid adapter is created only when the fetched list is non-empty, so this guard
            // also keeps filterList from being called on a null adapter.
            if(languagesItemList!=null && languagesItemList.size()!=0)
            {
                Timber.d("filter: %s", languagesItemList.size());
                for (LanguagesItem objModel : languagesItemList) {
                    if (objModel.getLangName().toLowerCase().contains(text.toLowerCase())) {
                        filterdNames.add(objModel);
                    }
                }

                languageRecyclerView.filterList(filterdNames);

            }

    }

    //calling this api for showing the language data
    private void getLanguage() {
        String get_language_url ="https://www.learning-portal.example/index.php/ApiData/frontend/getlanguages";
        Timber.d(get_language_url);
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST, get_language_url, null, response -> {
            Timber.d(response.toString());
            LanguageResponse languageResponse =new Gson().fromJson(response.toString(), LanguageResponse.class);
            // The adapter is only created for a non-null, non-empty list. Otherwise the grid stays
            // without an adapter and nothing can be selected.
            languagesItemList = languageResponse.getLanguages();
            if (languagesItemList!=null && languagesItemList.size()!=0){
                languageRecyclerView=new LanguageRecyclerView(this, languagesItemList);
                languageRecyclerView.setClickListener(this);
                recyclerView_language.setAdapter(languageRecyclerView);
            }
        }, error -> {
            Timber.d(error.toString());
        });

        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public void onClick(View view, int position) {
        chosenLanguages.get(position).setFlag(false);
        chosenLanguages.remove(position);
        items.remove(position);
        positionList.remove(position);
        joinedLanguages = TextUtils.join(",", items);
        enter_category1.setText(joinedLanguages);
        selectedLanguageAdapter.notifyDataSetChanged();
        // Passes the full languagesItemList back to the grid adapter so the cleared flag is
        // redrawn.
        languageRecyclerView.notifySetData(languagesItemList);
        Timber.i("visibleProceedButton1: %s", languagesItemList.toString());
    }

    @Override
    public void onClick(View view, int position, String languageName) {
        Timber.d("onClick: "+position+"_--------"+languageName);
        if(languagesItemList.size()!=0) {
            int languageIndex = -1;
            for (int i = 0; i < languagesItemList.size(); i++) {
                if (languagesItemList.get(i).getLangName().equals(languageName)) {
                    languageIndex = i;
                    break;
                }
            }
            // If no name matches, languageIndex stays -1 and get throws.
            LanguagesItem language = languagesItemList.get(languageIndex);

            // The flag marks a language as already selected, so tapping it again changes nothing.
            if (!language.isFlag()) {
                language.setFlag(true);
                languageRecyclerView.notifySetData(languagesItemList);
                // Records the item's index in languagesItemList on the item itself.
                language.setSelectedPosition(languageIndex);
                chosenLanguages.add(language);
                items.add(language.getLangName());
                joinedLanguages = TextUtils.join(",", items);
                enter_category1.setText(joinedLanguages);
                positionList.add(languageIndex);
                // drop duplicate positions
                for (Object i : positionList.toArray()) {
                    if (positionList.indexOf(i) != positionList.lastIndexOf(i)) {
                        positionList.remove(positionList.lastIndexOf(i));
                    }
                }
                selectedLanguageAdapter.update(chosenLanguages);
            }
        }
    }
}
