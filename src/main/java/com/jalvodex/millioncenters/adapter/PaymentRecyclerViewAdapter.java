/*
 * Lists leads with their payment amount colored by payment status, and gives each row an options
 * menu plus a tap that opens the payment details screen. The menu depends on the status: a "Full"
 * payment gets a menu without the make-payment action, and any other status gets the pending menu.
 * Menu actions open the dialer, the message screen or the mark-payment screen with the lead passed
 * as an extra. Another action sends a payment reminder through a POST request on the app's shared
 * Volley queue. The reminder shows a blocking progress dialog, held in a field, which each
 * response path dismisses.
 */
package com.jalvodex.millioncenters.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.activity.MessageQueryActivity;
import com.jalvodex.millioncenters.activity.lead_management.MarkPaymentActivity;
import com.jalvodex.millioncenters.activity.lead_management.PaymentDetailsActivity;
import com.jalvodex.millioncenters.model.leadItems.getCurrentLead.LeadsItem;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentRecyclerViewAdapter extends RecyclerView.Adapter<PaymentRecyclerViewAdapter.PaymentViewHolder>
{
    List<LeadsItem> leadsItemList;
    Context context;
    /**
     * Center token sent with every reminder request.
     */
    String token;
    /**
     * Dialog for the reminder request in progress; each reminder call replaces it with a new one.
     */
    ProgressDialog progressDialog;

    public PaymentRecyclerViewAdapter(Context context,List<LeadsItem> leadsItemList,String token) {
        this.context = context;
        this.leadsItemList = leadsItemList;
        this.token = token;

    }

    @Override
    public PaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {

        // Inflated against the parent without attaching, so layout parameters from the row's root
        // element are applied.
        View view = LayoutInflater.from(context).inflate(R.layout.pending_amount_layout,parent,false);
        PaymentViewHolder viewHolder = new PaymentViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PaymentViewHolder paymentViewHolder, final int position) {

        final LeadsItem leadsItem = leadsItemList.get(position);
        // Picasso loads the lead's image asynchronously into the round image view.
        Picasso.get().load(leadsItem.getImage()).into(paymentViewHolder.lead_user_pic);
        paymentViewHolder.lead_user_name.setText(leadsItem.getName());

        // The three known statuses each set the amount with its own color; for any other status
        // the amount text and color are not set here.
        if (leadsItemList.get(position).getPayment_status().equals("Pending"))
        {
            paymentViewHolder.call_lead_item.setText("₹" +leadsItem.getAmount());
            paymentViewHolder.call_lead_item.setTextColor(Color.parseColor("#FFF94B4B"));
        }
        else if (leadsItemList.get(position).getPayment_status().equals("Partial"))
        {
            paymentViewHolder.call_lead_item.setText("₹" +leadsItem.getAmount());
            paymentViewHolder.call_lead_item.setTextColor(Color.parseColor("#FFF7B500"));
        }
        else if (leadsItemList.get(position).getPayment_status().equals("Full"))
        {
            paymentViewHolder.call_lead_item.setText("₹" +leadsItem.getAmount());
            paymentViewHolder.call_lead_item.setTextColor(Color.parseColor("#FF6DD400"));
        }

        paymentViewHolder.lead_user_days.setText(leadsItem.getDate_different());

        // Only an exact "Full" status picks the full-payment menu; "Pending", "Partial" and any
        // other value get the pending menu, which adds the make-payment action.
        if (leadsItemList.get(position).getPayment_status().equals("Full"))
        {
            paymentViewHolder.textViewOptions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    PopupMenu popup = new PopupMenu(context, paymentViewHolder.textViewOptions);
                    //inflating menu from xml resource
                    popup.inflate(R.menu.full_payment_menu);

                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item)
                        {

                            switch (item.getItemId())
                            {
                                case R.id.payment_call:


                                    // ACTION_DIAL opens the dialer with the number filled in but
                                    // does not place the call, so no call permission is needed.
                                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                                    callIntent.setData(Uri.parse("tel:"+leadsItem.getMobile()));
                                    context.startActivity(callIntent);

                                    break;

                                case R.id.payment_message:
                                    // The whole LeadsItem is put into the intent, so it has to be
                                    // a Parcelable or Serializable type for putExtra to accept it.
                                    context.startActivity(new Intent(context,MessageQueryActivity.class).putExtra("allLeadData",leadsItemList.get(position)).putExtra("current","currentLead"));
                                    break;
                                case R.id.payment_reminder:
                                    callPaymentReminder(leadsItemList.get(position).getEmail(),leadsItemList.get(position).getName(),token,leadsItemList.get(position).getAmount());
                                    break;
                            }

                            // Returning false reports the click as not consumed; the chosen action
                            // has already run by this point.
                            return false;
                        }
                    });

                    popup.show();//showing popup menu
                }
            });
        }
        else
        {
            paymentViewHolder.textViewOptions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupMenu popup = new PopupMenu(context, paymentViewHolder.textViewOptions);
                    //inflating menu from xml resource
                    popup.inflate(R.menu.pending_payment_menu);

                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {

                            switch (item.getItemId()) {
                                case R.id.make_payment:
                                    // The mark-payment screen receives the full lead under
                                    // "allLeadData", the same key the message screen uses.
                                    context.startActivity(new Intent(context, MarkPaymentActivity.class).putExtra("allLeadData", leadsItemList.get(position)));
                                    break;
                                case R.id.payment_call:


                                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                                    callIntent.setData(Uri.parse("tel:" + leadsItem.getMobile()));
                                    context.startActivity(callIntent);

                                    break;
                                case R.id.payment_message:
                                    context.startActivity(new Intent(context, MessageQueryActivity.class).putExtra("allLeadData", leadsItemList.get(position)).putExtra("current", "currentLead"));
                                    break;
                                case R.id.payment_reminder:
                                    callPaymentReminder(leadsItemList.get(position).getEmail(), leadsItemList.get(position).getName(), token, leadsItemList.get(position).getAmount());
                                    break;
                            }

                            return false;
                        }
                    });

                    popup.show();//showing popup menu
                }
            });

        }


        // Tapping the row outside the options view opens the payment details for this lead.
        paymentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                context.startActivity(new Intent(context, PaymentDetailsActivity.class)
                        .putExtra("payment_details",leadsItemList.get(position)));
            }
        });

    }


    /**
     * Sends the reminder as a POST with every value in the query string and no body. The token,
     * email and name are URL-encoded, and the amount is an int, so it needs no encoding. The
     * request is queued first and the progress dialog is created afterwards; the callbacks run
     * later on the main thread, by which time the dialog exists.
     */
    private void callPaymentReminder(String email, String name, String token, int amount)
    {
        String URL = "https://api.tutorhub.example/index.php/ApiData/Modulesapi/sendreminder/?center_token=" + Uri.encode(token)
                + "&user_email=" + Uri.encode(email)
                + "&name=" + Uri.encode(name)
                + "&amount=" + amount;

        URL =URL.replace(" ","%20");
        Log.d("Update_Profile_url", URL);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, URL, null, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                Log.d("update_profile_response",response.toString());
                try {
                    // The response text is parsed again into a new JSONObject; getString throws
                    // JSONException if "status" or "response" is missing, which leads to the catch
                    // below.
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String status = jsonObject.getString("status");
                    String data =  jsonObject.getString("response");

                    // Both outcomes show the server's "response" text as a toast and dismiss the
                    // dialog; status "1" is not treated differently.
                    if (status.equals("1"))
                    {
                        Toast.makeText(context, "" + data, Toast.LENGTH_SHORT).show();

                        progressDialog.dismiss();
                    }
                    else
                    {


                        Toast.makeText(context, "" + data, Toast.LENGTH_SHORT).show();

                        progressDialog.dismiss();

                    }

                } catch (JSONException e) {
                    // A malformed reply is logged and the dialog is closed.
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() { // errorListener starts
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors are only logged, and the user sees no message apart from
                // the dialog closing.
                Log.d("update_profile_error",error.toString());

                progressDialog.dismiss();

            }

        });

        // AppController's single instance owns the queue, so the request outlives this adapter's
        // rows.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        progressDialog=new ProgressDialog(context);
        progressDialog.setMessage("Please Wait....");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public int getItemCount() {
        return leadsItemList.size();
    }

    public class PaymentViewHolder extends RecyclerView.ViewHolder
    {
        CircleImageView lead_user_pic;
        TextView lead_user_name,lead_user_days,call_lead_item,lead_user_status,textViewOptions;
        public PaymentViewHolder(View itemView)
        {
            super(itemView);
            lead_user_pic = itemView.findViewById(R.id.lead_user_pic);
            lead_user_name = itemView.findViewById(R.id.lead_user_name);
            lead_user_days = itemView.findViewById(R.id.lead_user_days);
            call_lead_item = itemView.findViewById(R.id.call_lead_item);
            textViewOptions = itemView.findViewById(R.id.textViewOptions);
        }
    }
}
