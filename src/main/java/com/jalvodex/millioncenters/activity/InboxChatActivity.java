/*
 * Shows one chat thread between two email addresses and lets the user post a reply into it. The
 * thread's addresses and subject come from one of two sources: when the "user_type_token" extra is
 * non-empty they are looked up through the getemaildetail endpoint, otherwise they are read from
 * the EmaillistItem passed as "email_details". getInboxData loads the thread from getuserchat and
 * installs a fresh adapter; the send button posts to sendemailbyuserchat and then calls
 * getInboxData again so the new message shows up. onCreate must set tokenvalinbox and emailItem
 * before getInboxData runs, because both branches read them. All requests go through the shared
 * Volley queue held by AppController.
 */
package com.jalvodex.millioncenters.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.adapter.ChatRecyclerViewNewAdapter;
import com.jalvodex.millioncenters.model.emailChatData.AllchatlistItem;
import com.jalvodex.millioncenters.model.inboxChatModel.InboxChatDataResponse;
import com.jalvodex.millioncenters.model.userInbox.EmaillistItem;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InboxChatActivity extends AppCompatActivity {
    List<AllchatlistItem> allchatlist;
    ChatRecyclerViewNewAdapter inboxRecyclerViewAdapter;
    RecyclerView chat_recyclerView;
    /**
     * Serialized list item from the intent; the send handler and getInboxData read it only when
     * tokenvalinbox is empty.
     */
    EmaillistItem emailItem;
    ImageButton button_chatbox_send;
    EditText edittext_chatbox;
    /**
     * Conversation endpoints and title shared by the load and send paths. In the token path they
     * are refilled from the first message_details entry on every load and every send.
     */
    String user_id, subjectChatInbox, senderEmailInbox, recieverEmailInbox,sendernameInbox;
    /**
     * Created only by the item-based send path and dismissed in that request's success and error
     * callbacks.
     */
    ProgressDialog progressDialog;
    /**
     * Selects the data source: an empty string means use emailItem, anything else is sent as the
     * token query parameter.
     */
    String tokenvalinbox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox_chat);

        Intent intent = getIntent();

        if(intent!=null) {
            emailItem = (EmaillistItem) intent.getSerializableExtra("email_details");
            // The "" default makes a missing extra select the emailItem path instead of leaving
            // the field null.
            tokenvalinbox = intent.getExtras().getString("user_type_token","");

        }

        button_chatbox_send = findViewById(R.id.button_chatbox_send);
        edittext_chatbox = findViewById(R.id.edittext_chatbox);
        chat_recyclerView = findViewById(R.id.chat_recyclerView);
        chat_recyclerView.setHasFixedSize(true);
        // Vertical and not reversed, so the newest message is the last index and sits at the
        // bottom; the scroll calls below target getItemCount() - 1.
        chat_recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        user_id = QuickstartPreferences.getUserId(this);


        // Runs after the views are bound, because its callbacks set the adapter on
        // chat_recyclerView.
        getInboxData();

        edittext_chatbox.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On finger-up in the input box, jump to the last message. With 5 messages this
                // scrolls to index 4; with no adapter yet or an empty list nothing happens.
                if( event.getAction() == MotionEvent.ACTION_UP) {
                    if (inboxRecyclerViewAdapter != null && inboxRecyclerViewAdapter.getItemCount() > 0) {
                        chat_recyclerView.smoothScrollToPosition(inboxRecyclerViewAdapter.getItemCount() - 1);

                    }
                }
                // Returning false leaves the touch unconsumed, so the EditText still takes focus
                // and opens the keyboard.
                return false;
            }
        });

        button_chatbox_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // Token path: the conversation details are fetched again before every send, and
                // the reply is only built inside that response.
                if(!tokenvalinbox.equals("")){
                    String url ="https://www.mailportal.example/index.php/ApiData/frontend/getemaildetail/?token="+ tokenvalinbox;
                    Log.d("TAG", "onClick: "+ url);
                    StringRequest jsonReq = new StringRequest(Request.Method.POST,
                            url, new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {

                            try {

                                JSONObject reply =  new JSONObject(response.toString());

                                JSONArray  jsonArray = reply.getJSONArray("message_details");

                                // Only the first message_details entry is used. An empty array or
                                // a missing key throws JSONException, which ends in the "Message
                                // not sent" toast and no send.
                                JSONObject    jsonObject = jsonArray.getJSONObject(0);
                                senderEmailInbox = jsonObject.getString("from_email");
                                recieverEmailInbox = jsonObject.getString("to_email");
                                subjectChatInbox = jsonObject.getString("subject");



                                // The keyboard is hidden only after the detail lookup has parsed;
                                // a failed lookup leaves it open.
                                hideKeyboard((ImageButton) v);
                                try {
                                    String message = edittext_chatbox.getText().toString();
                                    // An empty input shows an error on the box and skips the
                                    // request.
                                    if (message.isEmpty()) {
                                        edittext_chatbox.setError("Write Something");
                                    } else

                                    {
                                        // From and to are swapped relative to the fetched message,
                                        // so the reply goes from the original recipient back to
                                        // the original sender. Each value is URL-encoded as UTF-8,
                                        // so a subject such as "re: a b" becomes "re%3A+a+b".
                                        String url = "https://www.mailportal.example/index.php/ApiData/frontend/sendemailbyuserchat/?fromemail=" + URLEncoder.encode(String.valueOf(recieverEmailInbox), "UTF-8") + "&toemail=" + URLEncoder.encode(String.valueOf(senderEmailInbox), "UTF-8") + "&message=" + URLEncoder.encode(message, "UTF-8") + "&subject=" + URLEncoder.encode(String.valueOf(subjectChatInbox), "UTF-8");

                                        Log.d("email", "onResponse: " + url);
                                        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                                                url, null, new Response.Listener<JSONObject>() {

                                            @Override
                                            public void onResponse(JSONObject response) {
                                                Log.d("user_details_response", response.toString());
                                                // On success the box is cleared and the thread
                                                // reloaded, which rebuilds the adapter with the new
                                                // message.
                                                edittext_chatbox.setText("");
                                                    getInboxData();
                                            }

                                        }, new Response.ErrorListener() {

                                            @Override
                                            public void onErrorResponse(VolleyError error) {
                                                Log.d("user_details_error", error.toString());

                                            }

                                        });

                                        // Adding request to request queue
                                        AppController.getInstance().addToRequestQueue(jsonObjReq);
                                    }
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }

                            } catch (JSONException e) {
                                System.out.println(e);
                                e.printStackTrace();
                                // Covers any malformed lookup response, including an empty
                                // message_details array.
                                Toast.makeText(getApplicationContext(), "Message not sent", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {

                            Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }) {

                        @Override
                        protected Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("tag", "test");
                            return params;
                        }

                    };
                    AppController.getInstance().addToRequestQueue(jsonReq);
                }
                else {

                    // Item path: the addresses come straight from emailItem, with no lookup first.
                    hideKeyboard((ImageButton) v);
                    String message = edittext_chatbox.getText().toString();

                    try {
                        if (message.isEmpty()) {
                            edittext_chatbox.setError("");
                        } else {
                            // Same swap as the token path: fromemail is the item's receiver and
                            // toemail is its sender.
                            String url = "https://www.mailportal.example/index.php/ApiData/frontend/sendemailbyuserchat/?fromemail=" + URLEncoder.encode(String.valueOf(emailItem.getReceiverEmail()), "UTF-8") + "&toemail=" + URLEncoder.encode(String.valueOf(emailItem.getSenderEmail()), "UTF-8") + "&message=" + URLEncoder.encode(edittext_chatbox.getText().toString(), "UTF-8") + "&subject=" + URLEncoder.encode(String.valueOf(emailItem.getSubject()), "UTF-8");
                            Log.d("Hello", "onClick: " + url);
                            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                                    url, null, new Response.Listener<JSONObject>() {

                                @Override
                                public void onResponse(JSONObject response) {
                                    Log.d("user_details_response", response.toString());
                                    edittext_chatbox.setText("");
                                    getInboxData();
                                    // Closes the dialog shown below once the send completes.
                                    progressDialog.dismiss();
                                }

                            }, new Response.ErrorListener() {

                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Log.d("user_details_error", error.toString());
                                    // Also dismissed on error, since the non-cancelable dialog
                                    // would otherwise block the screen.
                                    progressDialog.dismiss();
                                }

                            });

// Adding request to request queue
                            AppController.getInstance().addToRequestQueue(jsonObjReq);
                            // Built after enqueueing. Volley delivers callbacks on the main
                            // thread, so neither callback can run before this click handler
                            // returns and the dialog exists.
                            progressDialog = new ProgressDialog(InboxChatActivity.this);

                            progressDialog.setMessage("Please wait...");

                            progressDialog.setCancelable(false);

                            progressDialog.show();

                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Loads the thread in two stages in the token path (details lookup, then getuserchat) or one
     * stage in the item path. Both stages end by replacing the adapter with a new one built from
     * the server list.
     */
    private void getInboxData() {

        if(!tokenvalinbox.equals("")){
            String url ="https://www.mailportal.example/index.php/ApiData/frontend/getemaildetail/?token="+ tokenvalinbox;
            Log.d("getInboxData", "getInboxData: "+ url);
            StringRequest jsonReq = new StringRequest(Request.Method.POST,
                    url, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {

                    try {

                        JSONObject reply =  new JSONObject(response.toString());

                        JSONArray  jsonArray = reply.getJSONArray("message_details");

                       // First entry only, as in the send path; sender_name is read here as well
                       // and becomes the action bar title.
                       JSONObject    jsonObject = jsonArray.getJSONObject(0);
                       senderEmailInbox = jsonObject.getString("from_email");
                       recieverEmailInbox = jsonObject.getString("to_email");
                       subjectChatInbox = jsonObject.getString("subject");
                       sendernameInbox = jsonObject.getString("sender_name");

                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        getSupportActionBar().setTitle(sendernameInbox);

                        // encodeParam guards each value; a null field is sent as the text "null".
                        String url = "https://www.mailportal.example/index.php/ApiData/frontend/getuserchat/?sid=" + encodeParam(senderEmailInbox) + "&rid=" + encodeParam(recieverEmailInbox) + "&subject=" + encodeParam(subjectChatInbox);


                        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                                url, null, new Response.Listener<JSONObject>() {

                            @Override
                            public void onResponse(JSONObject response) {
                                Log.d("user_details_response", response.toString());
                                // Gson maps the whole response onto InboxChatDataResponse.
                                InboxChatDataResponse inboxChatResponse = new Gson().fromJson(response.toString(), InboxChatDataResponse.class);
                                String status = inboxChatResponse.getStatus();
                                List<com.jalvodex.millioncenters.model.inboxChatModel.AllchatlistItem> allchatlist = inboxChatResponse.getAllchatlist();
                                // Only status "1" replaces the adapter; any other status leaves
                                // the previously shown list in place.
                                if (status.equals("1")) {
                                    inboxRecyclerViewAdapter = new ChatRecyclerViewNewAdapter(InboxChatActivity.this, allchatlist, chat_recyclerView);
                                    chat_recyclerView.setAdapter(inboxRecyclerViewAdapter);
                                    // Jumps without animation to the last (newest) message after
                                    // each load.
                                    chat_recyclerView.scrollToPosition(inboxRecyclerViewAdapter.getItemCount() - 1);
                                    inboxRecyclerViewAdapter.notifyDataSetChanged();

                                }

                            }

                        }, new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Log.d("user_details_error", error.toString());

                            }

                        });

// Adding request to request queue
                        AppController.getInstance().addToRequestQueue(jsonObjReq);
                    } catch (JSONException e) {
                        // A malformed details response stops here: the title is not set and the
                        // chat request is never made.
                        System.out.println(e);
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                    Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
                }
            }) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("tag", "test");
                    return params;
                }

            };
            AppController.getInstance().addToRequestQueue(jsonReq);
        }
        else {
            // Item path: the title and the three shared fields come directly from the intent's
            // item before the thread is requested.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(emailItem.getSendername());

            senderEmailInbox = emailItem.getSenderEmail();
            recieverEmailInbox = emailItem.getReceiverEmail();
            subjectChatInbox = emailItem.getSubject();

            String url = "https://www.mailportal.example/index.php/ApiData/frontend/getuserchat/?sid=" + encodeParam(senderEmailInbox) + "&rid=" + encodeParam(recieverEmailInbox) + "&subject=" + encodeParam(subjectChatInbox);
            Log.d("UPDATE_GENDER_URL", url);

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                    url, null, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    Log.d("user_details_response", response.toString());
                    InboxChatDataResponse inboxChatResponse = new Gson().fromJson(response.toString(), InboxChatDataResponse.class);
                    String status = inboxChatResponse.getStatus();
                    List<com.jalvodex.millioncenters.model.inboxChatModel.AllchatlistItem> allchatlist = inboxChatResponse.getAllchatlist();
                    // Same handling as the token branch: the list is shown only when status is
                    // "1".
                    if (status.equals("1")) {
                        inboxRecyclerViewAdapter = new ChatRecyclerViewNewAdapter(InboxChatActivity.this, allchatlist, chat_recyclerView);
                        chat_recyclerView.setAdapter(inboxRecyclerViewAdapter);
                        chat_recyclerView.scrollToPosition(inboxRecyclerViewAdapter.getItemCount() - 1);
                        inboxRecyclerViewAdapter.notifyDataSetChanged();

                    }
                }

            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.d("user_details_error", error.toString());

                }

            });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq);
        }
    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar up arrow, enabled in getInboxData, closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * URL-encodes as UTF-8. String.valueOf turns null into "null", and if the charset is
     * unsupported the raw value is returned unencoded.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    /**
     * Any exception from the input method service is swallowed, so the send flow continues even if
     * the keyboard cannot be hidden.
     */
    public void hideKeyboard(View view) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
        }
    }
}
