/*
 * Lets a signed-in user write a multiple-choice question with two to four options and one or more
 * category tags, then posts it to a remote endpoint. onCreate starts getCategory, whose response
 * fills categoryResponseList, categoryNames and checkedItems; onClick reads those to show a
 * multi-choice dialog whose Done button turns the ticked names into the type string and the chips.
 * The save button checks the question, the first two options and type, joins the filled options,
 * URL-encodes everything into a query string and queues a POST through AppController, with a
 * progress dialog shown until a response or error arrives. Count records how many extra option
 * rows are open.
 */
package com.jalvodex.millioncenters;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.Utility.Tag;
import com.jalvodex.millioncenters.model.CategoryResponse;
import com.plumillonforge.android.chipview.Chip;
import com.plumillonforge.android.chipview.ChipView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.StringJoiner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class AskQuestionAndAnswerActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Number of extra option rows shown: 0 means options one and two only, 1 adds option three, 2
     * adds option four and hides the add button.
     */
    int Count = 0;
    TextView add_Option_Button;
    Button ask_save_button;
    CategoryResponse categoryResponse;
    List<CategoryResponse> categoryResponseList;
    /**
     * One tick flag per category, created in getCategory's response handler; it is null until that
     * response has been parsed.
     */
    boolean[] checkedItems;
    List<Chip> chipList;
    EditText edittext_Option1;
    EditText edittext_Option2;
    EditText edittext_Option3;
    EditText edittext_Option4;
    LinearLayout option_Three;
    LinearLayout option_four;
    ProgressDialog progressDialog;
    EditText question_Type;
    /**
     * Trimmed names of the ticked categories, in tick order; the Done button joins them into type.
     */
    ArrayList<String> selected_list;
    ChipView social_tag_item;
    String[] categoryNames;
    TextView txtClose;
    TextView txtClose1;
    /**
     * Comma-joined selected category names; while it is empty, saving is refused with a toast.
     */
    String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("MQA");
        setContentView(R.layout.activity_ask_question_and_answer);
        this.selected_list = new ArrayList<>();
        this.categoryResponseList = new ArrayList();
        // The request is asynchronous, so categoryResponseList is normally still empty when
        // onCreate returns; tapping add_tag before the response arrives falls through to the toast
        // in onClick.
        getCategory();
        this.add_Option_Button = findViewById(R.id.add_Option_Button);
        this.option_four = findViewById(R.id.option_four);
        this.option_Three = findViewById(R.id.option_Three);
        this.question_Type = findViewById(R.id.question_Type);
        this.edittext_Option1 = findViewById(R.id.edittext_Option1);
        this.edittext_Option2 = findViewById(R.id.edittext_Option2);
        this.edittext_Option3 = findViewById(R.id.edittext_Option3);
        this.edittext_Option4 = findViewById(R.id.edittext_Option4);
        this.ask_save_button = findViewById(R.id.ask_save_button);
        this.txtClose = findViewById(R.id.txtclose);
        this.txtClose1 = findViewById(R.id.txtclose1);
        this.add_tag = findViewById(R.id.add_tag);
        this.social_tag_item = findViewById(R.id.social_tag_item);
        // add_tag uses the activity itself as listener, so its taps go to onClick, which
        // dispatches on the view id.
        this.add_tag.setOnClickListener(this);
        // Reveals option three, then option four, on successive taps
        this.add_Option_Button.setOnClickListener(view -> {
            this.Count++;
            if (this.Count == 1) {
                this.option_Three.setVisibility(View.VISIBLE);
            }
            if (this.Count == 2) {
                this.add_Option_Button.setVisibility(View.GONE);
                this.option_four.setVisibility(View.VISIBLE);
            }
        });
        // With Count at 1 this hides option three; with any other count it hides option four, so
        // from Count 2 it leaves option three open and Count at 1.
        this.txtClose.setOnClickListener(view -> {
            if (this.Count == 1) {
                this.Count--;
                this.option_Three.setVisibility(View.GONE);
                this.add_Option_Button.setVisibility(View.VISIBLE);
                return;
            }
            this.Count--;
            this.option_four.setVisibility(View.GONE);
            this.add_Option_Button.setVisibility(View.VISIBLE);
        });
        // Mirror of the handler above: with Count at 2 it hides option four, otherwise it hides
        // option three, always bringing the add button back.
        this.txtClose1.setOnClickListener(view -> {
            if (this.Count == 2) {
                this.Count--;
                this.option_four.setVisibility(View.GONE);
                this.add_Option_Button.setVisibility(View.VISIBLE);
                return;
            }
            this.Count--;
            this.option_Three.setVisibility(View.GONE);
            this.add_Option_Button.setVisibility(View.VISIBLE);
        });
        this.ask_save_button.setOnClickListener(view -> {
            String question = this.question_Type.getText().toString();
            String op1 = this.edittext_Option1.getText().toString();
            String op2 = this.edittext_Option2.getText().toString();
            String op3 = this.edittext_Option3.getText().toString();
            String op4 = this.edittext_Option4.getText().toString();
            // Checks run in order and stop at the first failure, so one tap shows at most one
            // error; options three and four are never required.
            if (question.isEmpty()) {
                this.question_Type.setError("Write a Question");
            } else if (this.edittext_Option1.getText().toString().isEmpty()) {
                this.edittext_Option1.setError("Enter Option 1*");
            } else if (this.edittext_Option2.getText().toString().isEmpty()) {
                this.edittext_Option2.setError("Enter Option 2*");
            } else if (this.type.equals("")) {
                Toast.makeText(this, "Select Type", Toast.LENGTH_SHORT).show();
            } else {
                // Only non-empty options of shown rows are joined, so an empty option three
                // between filled ones is skipped rather than sent as a blank entry; for example
                // "A", "B", "", "D"
                // becomes "A,B,D".
                StringJoiner sj = new StringJoiner(",");
                if (!this.edittext_Option1.getText().toString().isEmpty()) {
                    sj.add(op1);
                }
                if (!this.edittext_Option2.getText().toString().isEmpty()) {
                    sj.add(op2);
                }
                if (this.option_Three.getVisibility() == View.VISIBLE && !this.edittext_Option3.getText().toString().isEmpty()) {
                    sj.add(op3);
                }
                if (this.option_four.getVisibility() == View.VISIBLE && !this.edittext_Option4.getText().toString().isEmpty()) {
                    sj.add(op4);
                }
                try {
                    String encodeQuestion = URLEncoder.encode(question, "UTF-8");
                    // URLEncoder already turns spaces in the encoded values into plus signs, so
                    // the final replace only affects spaces in the unencoded parts such as the
                    // user id.
                    String url = ("https://api.quizportal.example/index.php/ApiData/Social/pushsocialquestionmcq/?userid=" + QuickstartPreferences.getUserId(this) + "&content=" + encodeQuestion + "&tags=" + URLEncoder.encode(this.type, "UTF-8") + "&input_name=" + URLEncoder.encode(sj.toString(), "UTF-8")).replace(" ", "%20");
                    Timber.d(url);
                    // All data travels in the query string and the body is null.
                    JsonObjectRequest mJsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, response -> {
                        Timber.d(response.toString());
                        // The dialog is dismissed before parsing so it closes whatever the
                        // response contains.
                        this.progressDialog.dismiss();
                        try {
                            JSONObject jsonResponse = new JSONObject(response.toString());
                            String status = jsonResponse.getString("status");
                            String message = jsonResponse.getString("message");
                            // Only status "1" counts as success: the server message is shown and
                            // the activity finishes; any other status shows the message and keeps
                            // the form filled for another try.
                            if (status.equals("1")) {
                                Toast.makeText(this, message + "", Toast.LENGTH_SHORT).show();
                                finish();
                                return;
                            }
                            Toast.makeText(this, message + "", Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(this, "something went wrong", Toast.LENGTH_SHORT).show();
                        }
                    }, error -> {
                        Timber.d(error.toString());
                        // A network or server error only closes the progress dialog; no toast
                        // appears and the form keeps its contents.
                        this.progressDialog.dismiss();
                    });
                    // Volley delivers callbacks on the main thread after this click handler
                    // returns, so progressDialog is assigned below before either callback
                    // dismisses it.
                    AppController.getInstance().addToRequestQueue(mJsonObjectRequest);
                    this.progressDialog = new ProgressDialog(this);
                    this.progressDialog.setMessage("Please wait...");
                    this.progressDialog.setCancelable(false);
                    this.progressDialog.show();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow closes the activity the same way the back button does.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The tag button, assigned in onCreate and handled in onClick.
     */
    TextView add_tag;

    public void onClick(View v) {
        if (v.getId() == R.id.add_tag) {
            // An empty list means the categories have not arrived yet or their response failed to
            // parse.
            if (this.categoryResponseList.size() != 0) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle("Choose Category");
                // categoryNames and checkedItems share indices with categoryResponseList; the
                // dialog updates checkedItems itself, so ticks persist between openings.
                dialog.setMultiChoiceItems(this.categoryNames, this.checkedItems, (dialogInterface, which, isChecked) -> {
                    if (isChecked) {
                        this.selected_list.add(this.categoryResponseList.get(which).getCategory_name().trim());
                    } else if (this.selected_list.contains(this.categoryResponseList.get(which).getCategory_name().trim())) {
                        this.selected_list.remove(this.categoryResponseList.get(which).getCategory_name().trim());
                        this.checkedItems[which] = false;
                    }
                });
                dialog.setPositiveButton("Done", (dialogInterface, which) -> {
                    // For example ticking "Math" then "Science" gives type "Math,Science"; any
                    // square brackets inside the names are then stripped.
                    ArrayList<String> selectedCategories = new ArrayList<>(this.selected_list);
                    this.type = TextUtils.join(",", selectedCategories);
                    this.type = this.type.replace("[", "");
                    this.type = this.type.replace("]", "");
                    this.chipList = new ArrayList();
                    String[] split = this.type.split(",");
                    // With nothing ticked type is "", and splitting it yields a single empty
                    // string, so this test sends the else branch to clear the chips instead of
                    // adding an empty one.
                    if (!split[0].equals("")) {
                        for (String tag : split) {
                            this.chipList.add(new Tag(tag));
                        }
                        if (this.chipList.size() != 0) {
                            this.social_tag_item.setChipList(this.chipList);
                        }
                    } else {
                        this.chipList.clear();
                        Timber.d("%s", this.chipList.size());
                        this.social_tag_item.setChipList(this.chipList);
                    }
                });
                dialog.show();
                return;
            }
            Toast.makeText(this, "something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the category list and the parallel categoryNames and checkedItems arrays used by the
     * tag dialog; on a parse error or network failure the list stays empty and the tag button shows
     * a toast.
     */
    private void getCategory() {
        // Passing only a URL and listeners makes this a GET request.
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest("https://api.quizportal.example/index.php/ApiData/frontend/getcategorydata", response -> {
            Timber.d(response.toString());
            try {
                JSONArray jsonArray = new JSONArray(response.toString());
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    // The constructor receives the fields in the order iconafterselection,
                    // category, icon.
                    this.categoryResponse = new CategoryResponse(object.getString("iconafterselection"), object.getString("category"), object.getString("icon"));
                    this.categoryResponseList.add(this.categoryResponse);
                }
                // Both arrays are sized after the loop so their indices match list positions;
                // checkedItems starts with every entry false.
                this.checkedItems = new boolean[this.categoryResponseList.size()];
                this.categoryNames = new String[this.categoryResponseList.size()];
                int index = 0;
                Iterator<CategoryResponse> it = this.categoryResponseList.iterator();
                while (it.hasNext()) {
                    CategoryResponse category = it.next();
                    this.categoryNames[index] = category.getCategory_name();
                    index++;
                }
                Timber.d(Arrays.toString(this.categoryNames));
            } catch (JSONException e) {
                e.printStackTrace();
                // Clearing drops entries added before the bad element, so onClick's size check
                // still treats a failed parse as no categories.
                this.categoryResponseList.clear();
            }
        }, error -> {
            // Network failures are only logged; the list stays empty and the tag button shows its
            // toast.
            Timber.d(error.toString());
        });
        AppController.getInstance().addToRequestQueue(jsonArrayRequest);
    }
}
