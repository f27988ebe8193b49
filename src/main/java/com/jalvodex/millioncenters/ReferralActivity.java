/*
 * Shows the user's own referral code, lists the users they referred, and lets them submit a
 * referral code to the server. onCreate reads the user id and code from QuickstartPreferences,
 * binds the views, starts the summary request and wires the submit button. Both server calls are
 * Volley JSON POST requests added to the AppController queue. The summary response is parsed with
 * Gson into ReferUserResponse and either fills the ListView through CenterListAdapter or shows an
 * empty-state message. The submit path shows a blocking progress dialog that each of its callbacks
 * dismisses.
 */
package com.jalvodex.millioncenters;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.model.referUser.ReferUserResponse;
import com.jalvodex.millioncenters.model.referUser.UserdataItem;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ReferralActivity extends AppCompatActivity {

    //EditText
    EditText enter_referral_code;

    //Button
    Button referral_button;

    //ProgressDialog
    ProgressDialog progressDialog;

    //TextInputLayout
    TextInputLayout textInput_referral_code;

    //TextView
    TextView my_referral_code;

    //String
    String user_id;

    //ListView
    ListView listview;

    //TextView
    TextView textview_message,referral_count;

    //LinearLayout
    LinearLayout refer_list_layout;

    //List
    List<UserdataItem> userDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral);

        ActionBar actionbar = getSupportActionBar();
        // requireNonNull throws if the theme supplies no action bar, so the unchecked
        // getSupportActionBar() call on the next line is only reached when one exists.
        Objects.requireNonNull(actionbar).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Update Referral Code");

        enter_referral_code=findViewById(R.id.enter_referral_code);
        textInput_referral_code=findViewById(R.id.textInput_referral_code);
        referral_button=findViewById(R.id.referral_button);
        my_referral_code=findViewById(R.id.my_referral_code);
        listview=findViewById(R.id.listview);
        textview_message=findViewById(R.id.textview_message);
        referral_count=findViewById(R.id.referral_count);
        refer_list_layout=findViewById(R.id.refer_list_layout);
        // The label text is followed directly by the stored code.
        my_referral_code.setText(getString(R.string.my_referral_code)+QuickstartPreferences.getUserReferalCode(this));
        // Must be read before getReferUserList runs, because both request URLs embed user_id.
        user_id=QuickstartPreferences.getUserId(this);

        //calling ReferUserList method
        getReferUserList();

        referral_button.setOnClickListener(v -> {
            String referral_code=enter_referral_code.getText().toString().trim();

            // The input is trimmed first, so a code of only spaces counts as empty: the field
            // shows an error and no request is sent.
            if (referral_code.isEmpty()){
                textInput_referral_code.setError(getString(R.string.enter_referral_code));
            }else {

                // Only the code is URL-encoded; for example "AB 12" is sent as "AB%2012", while
                // user_id is appended as stored.
                String updateReferUrl="https://www.learning-portal.example/index.php/ApiData/frontend/updaterefercode/?id="+user_id+"&code="+Uri.encode(referral_code);

                Timber.d(updateReferUrl);
                // The server's "message" value is shown as a toast; if the key is missing,
                // getString throws and the catch only dismisses the dialog.
                JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST, updateReferUrl, null, response -> {
                    try {
                        JSONObject jsonObject=new JSONObject(response.toString());
                        String update_message=jsonObject.getString("message");
                        Toast.makeText(this,""+update_message,Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                    }
                }, error -> {
                    error.printStackTrace();
                    progressDialog.dismiss();
                });

                AppController.getInstance().addToRequestQueue(jsonObjectRequest);

                // Each callback above dismisses the progressDialog field, so they depend on it
                // being assigned here before they run. A new dialog is created on every valid tap.
                progressDialog=new ProgressDialog(this);
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.show();
            }

        });
    }

    /*geting the refer user data*/
    private void getReferUserList(){
        String urlReferal="https://www.learning-portal.example/index.php/ApiData/frontend/refersummary/?id="+user_id;
        Timber.d(urlReferal);

        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST, urlReferal, null, response -> {

            Timber.d(response.toString());
            ReferUserResponse referUserResponse =new Gson().fromJson(response.toString(), ReferUserResponse.class);

            // The displayed total is the server's totalcount field, not the size of the returned
            // list.
            int total_referral_count = referUserResponse.getTotalcount();
            userDataList = referUserResponse.getUserdata();
            // A non-empty list shows the count and the list and hides the message. An empty list
            // shows only the "no referral" message.
            if (userDataList.size()!=0){

                referral_count.setVisibility(View.VISIBLE);
                referral_count.setText(getString(R.string.total_referral)+total_referral_count);

                textview_message.setVisibility(View.GONE);
                refer_list_layout.setVisibility(View.VISIBLE);

                // A new adapter is built for each response, wrapping the same list that is held in
                // userDataList.
                CenterListAdapter centerListAdapter=new CenterListAdapter(this,userDataList );
                listview.setAdapter(centerListAdapter);
            }else {

                referral_count.setVisibility(View.GONE);
                textview_message.setVisibility(View.VISIBLE);
                refer_list_layout.setVisibility(View.GONE);
                textview_message.setText(getString(R.string.no_download_referral));

            }

            }, error -> Timber.d(error.toString()));

        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) arrow enabled in onCreate closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Produces one row per referred user: the name goes into a TextView and the picture URL is
     * loaded into an ImageView.
     */
    public static class CenterListAdapter extends BaseAdapter {
        List<UserdataItem> referredUsers;
        Context context;

        public CenterListAdapter(Context context, List<UserdataItem> userDataList) {
            this.context = context;
            this.referredUsers = userDataList;
        }

        @Override
        public int getCount() {
            return referredUsers.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates a new row on every call, with the parent passed only for layout parameters
            // (attachToRoot false).
            view = LayoutInflater.from(context).inflate(R.layout.refral_user_layout, viewGroup, false);
            TextView refer_user_name = view.findViewById(R.id.refer_user_name);
            ImageView user_image = view.findViewById(R.id.refer_user_image);

            refer_user_name.setText(referredUsers.get(i).getName());
            // Picasso loads the image asynchronously and sets it on the view when it arrives.
            Picasso.get().load(referredUsers.get(i).getPic()).into(user_image);

            return view;
        }

    }
}
