/*
 * Displays one email picked from a serialized list by the "position" extra and sends a follow-up
 * message through sendemailbyuser. The "sent" extra selects both the display and the send
 * direction: for sent mail the recipient is shown after "to " and fromSent makes onClick send from
 * the original sender to the original receiver, while for received mail the reply goes from the
 * receiver back to the sender. onCreate must fill emaillistItemList, position and fromSent before
 * the button can be tapped. A server status of "1" shows the server's message and closes the
 * activity.
 */
package com.jalvodex.millioncenters.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.model.userInbox.EmaillistItem;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InboxDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    TextView inbox_subject,sender_email_id,tome;
    TextView inbox_user_name, inbox_user_date, inbox_user_message;
    CircleImageView inbox_user_image;
    EditText edit_user_message;
    Button message_send;
    /**
     * Full list from the intent; only the element at position is read.
     */
    List<EmaillistItem> emaillistItemList;
    ProgressDialog progressDialog;
    /**
     * Decides the send direction in onClick. It becomes true only in the "sent" branch with a
     * non-empty list, whether or not the date parses.
     */
    boolean fromSent = false;
    /**
     * Index into emaillistItemList, read from the intent and reused by onClick.
     */
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox_details);
        inbox_subject = findViewById(R.id.inbox_subject);
        inbox_user_name = findViewById(R.id.inbox_user_name);
        inbox_user_date = findViewById(R.id.inbox_user_date);
        edit_user_message = findViewById(R.id.edit_message);
        inbox_user_message = findViewById(R.id.inbox_user_message);
        sender_email_id = findViewById(R.id.sender_email_id);
        inbox_user_image = findViewById(R.id.inbox_user_image);
        message_send = findViewById(R.id.message_send);
        tome = findViewById(R.id.tome);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        Intent intent = getIntent();
        // The list arrives serialized under "email_details" and is cast without a check.
        emaillistItemList = (List<EmaillistItem>) intent.getSerializableExtra("email_details");
        String from_sent = intent.getExtras().getString("sent");
        position = intent.getExtras().getInt("position");

        // Compared against the literal "sent"; any other value takes the received-mail branch.
        if (from_sent.equals("sent")) {
            edit_user_message.setHint("Send another message");
            tome.setVisibility(View.GONE);
            // An empty list leaves every view blank and fromSent false.
            if (emaillistItemList.size() > 0) {
                // The stored date is read as yyyy-MM-dd and rewritten as abbreviated month, day,
                // then year.
                SimpleDateFormat inputDate = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    // A date that does not parse throws before any setText call, so the whole
                    // header stays blank.
                    Date convertedCurrentDate = inputDate.parse(emaillistItemList.get(position).getDate());
                    SimpleDateFormat outputDate = new SimpleDateFormat("MMM dd yyyy");
                    String setDateString = outputDate.format(convertedCurrentDate);
                    Log.e("date", setDateString);
                    inbox_subject.setText(emaillistItemList.get(position).getSubject());
                    inbox_user_name.setText(emaillistItemList.get(position).getSendername());
                    inbox_user_date.setText(setDateString);
                    // The message body is treated as HTML, so markup is rendered instead of shown
                    // as text.
                    inbox_user_message.setText(Html.fromHtml(emaillistItemList.get(position).getMessage()));
                    sender_email_id.setText("to " + emaillistItemList.get(position).getReceiverEmail());

                    // An empty picture URL skips Picasso and keeps the layout's default image.
                    if (!emaillistItemList.get(position).getSenderpic().equals("")) {
                        Picasso.get().load(emaillistItemList.get(position).getSenderpic()).into(inbox_user_image);
                    }

                    fromSent = true;
                } catch (ParseException e) {
                    e.printStackTrace();
                    // Set on parse failure too, so a sent item still replies in the sent
                    // direction.
                    fromSent = true;
                }
            }
        } else {
            if (emaillistItemList.size() > 0) {
                SimpleDateFormat inputDate = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date convertedCurrentDate = inputDate.parse(emaillistItemList.get(position).getDate());
                    SimpleDateFormat outputDate = new SimpleDateFormat("MMM dd yyyy");
                    String setDateString = outputDate.format(convertedCurrentDate);
                    Log.e("date", setDateString);
                    inbox_subject.setText(emaillistItemList.get(position).getSubject());
                    inbox_user_name.setText(emaillistItemList.get(position).getSendername());
                    inbox_user_date.setText(setDateString);
                    inbox_user_message.setText(Html.fromHtml(emaillistItemList.get(position).getMessage()));
                    sender_email_id.setText(emaillistItemList.get(position).getSenderEmail());

                    if (!emaillistItemList.get(position).getSenderpic().equals("")) {
                        Picasso.get().load(emaillistItemList.get(position).getSenderpic()).into(inbox_user_image);
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }


        // A single click handler serves both directions, branching on fromSent.
        message_send.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * UTF-8 URL encoding; null becomes "null", and the raw value is returned if the charset is
     * unsupported.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    @Override
    public void onClick(View view) {
        // Received mail: the reply goes from the item's receiver to its sender.
        if (!fromSent) {
            String message = edit_user_message.getText().toString();

            // Empty input flags the box and sends nothing.
            if (message.isEmpty()) {
                edit_user_message.setError("");
            } else {
                String url = "https://www.mailportal.example/index.php/ApiData/frontend/sendemailbyuser/?fromemail=" + encodeParam(emaillistItemList.get(position).getReceiverEmail()) + "&toemail=" + encodeParam(emaillistItemList.get(position).getSenderEmail()) + "&message=" + encodeParam(message) + "&subject=" + encodeParam(emaillistItemList.get(position).getSubject());
                url = url.replace(" ", "%20");
                Log.d("UPDATE_GENDER_URL", url);


                JsonObjectRequest sendRequest = new JsonObjectRequest(Request.Method.POST,
                        url,null, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("user_details_response", response.toString());
                        try {
                            // Re-parses the response and reads status and response. A missing key
                            // throws JSONException, which only dismisses the dialog and keeps the
                            // screen open.
                            JSONObject jsonObject = new JSONObject(response.toString());
                            String status = jsonObject.getString("status");
                            String response_msg = jsonObject.getString("response");
                            // Status "1" shows the server's text and closes the activity; any
                            // other status keeps it open for another try.
                            if(status.equals("1")){
                                Toast.makeText(InboxDetailsActivity.this, ""+response_msg, Toast.LENGTH_SHORT).show();
                                progressDialog.dismiss();
                                finish();
                            }
                            else {
                                Toast.makeText(InboxDetailsActivity.this, "something went wrong", Toast.LENGTH_SHORT).show();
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
                        Log.d("user_details_error", error.toString());
                        progressDialog.dismiss();

                    }


                });

                AppController.getInstance().addToRequestQueue(sendRequest);
                // Shown after enqueueing. Volley delivers responses on the main thread, so the
                // callbacks run only after this handler returns and the dialog is assigned.
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.show();


            }
        } else {
            // Sent mail: the follow-up keeps the original direction, from the item's sender to its
            // receiver.
            String message = edit_user_message.getText().toString();

            if (message.isEmpty()) {
                edit_user_message.setError("");
            } else {
                // Same query layout as the received branch with fromemail and toemail exchanged.
                String url = "https://www.mailportal.example/index.php/ApiData/frontend/sendemailbyuser/?fromemail=" + encodeParam(emaillistItemList.get(position).getSenderEmail()) + "&toemail=" + encodeParam(emaillistItemList.get(position).getReceiverEmail()) + "&message=" + encodeParam(message) + "&subject=" + encodeParam(emaillistItemList.get(position).getSubject());
                url = url.replace(" ", "%20");
                Log.d("UPDATE_GENDER_URL", url);


                JsonObjectRequest sendRequest = new JsonObjectRequest(Request.Method.POST,
                        url, null, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("user_details_response", response.toString());
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            String status = jsonObject.getString("status");
                            String response_msg = jsonObject.getString("response");
                            // Same status handling as the reply branch: "1" closes the screen,
                            // anything else shows a generic toast.
                            if(status.equals("1")){
                                Toast.makeText(InboxDetailsActivity.this, ""+response_msg, Toast.LENGTH_SHORT).show();
                                progressDialog.dismiss();
                                finish();
                            }
                            else {
                                Toast.makeText(InboxDetailsActivity.this, "something went wrong", Toast.LENGTH_SHORT).show();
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
                        Log.d("user_details_error", error.toString());
                        progressDialog.dismiss();

                    }


                });

                AppController.getInstance().addToRequestQueue(sendRequest);
                // Non-cancelable so it stays until one of the callbacks above dismisses it.
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.show();


            }
        }


    }
}
