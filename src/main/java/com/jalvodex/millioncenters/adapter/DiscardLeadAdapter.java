/*
 * Shows discarded leads in a RecyclerView, each row with a picture loaded by Picasso, a name, a
 * day-difference text and a button that undoes the discard. Pressing the button posts a Volley
 * request carrying the lead's token to the shared queue from AppController and shows a blocking
 * progress dialog, which the response handlers dismiss. On a status of "1" the lead is removed
 * from the same list the adapter counts and binds from, and every row is redrawn. Any other
 * status, or a parse failure, leaves the list unchanged and only shows a toast.
 */
package com.jalvodex.millioncenters.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.model.discardLead.GetdiscardleadsItem;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscardLeadAdapter extends RecyclerView.Adapter<DiscardLeadAdapter.DiscardLeadViewHolder>{
    Context context;
    /**
     * Kept by reference from the constructor, not copied, so a successful undo shrinks the
     * caller's list as well.
     */
    List<GetdiscardleadsItem> getdiscardleadsItemList;
    /**
     * One dialog field shared by all rows; each click puts a new dialog here, and the handlers
     * dismiss whichever dialog the field holds when they run.
     */
    ProgressDialog progressDialog;

    public DiscardLeadAdapter(Context context, List<GetdiscardleadsItem> getdiscardleadsItemList) {
        this.context = context;
        this.getdiscardleadsItemList = getdiscardleadsItemList;
    }

    @NonNull
    @Override
    public DiscardLeadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView while leaving attachment to it.
        View itemView = LayoutInflater.from(context).inflate(R.layout.discard_lead_design, parent, false);
        return new DiscardLeadViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull DiscardLeadViewHolder holder, int position) {
        GetdiscardleadsItem getdiscardleadsItem = getdiscardleadsItemList.get(position);

        // Picasso loads asynchronously, and a newer load into the same recycled view replaces the
        // earlier one, so rows do not show stale pictures.
        Picasso
                .get()
                .load(getdiscardleadsItem.getImage())
                .into(holder.lead_user_pic);

        holder. lead_user_name.setText(getdiscardleadsItem.getName());
        holder. lead_user_days.setText(getdiscardleadsItem.getDateDifferent());
        // The listener captures the bound item, so a callback still pending after a removal acts
        // on its own lead.
        holder.textViewOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("get_current_lead","https://www.backend.example/index.php/ApiData/Modulesapi/undodiscardlead/?token="+getdiscardleadsItem.getToken());
                // POST with a null body: the token travels only as a query parameter, and the
                // reply is expected to be a JSON object.
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                        "https://www.backend.example/index.php/ApiData/Modulesapi/undodiscardlead/?token="+getdiscardleadsItem.getToken(),null,
                        new com.android.volley.Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                Log.d("user_details_response", response.toString());
                                try {
                                    // Parsing json object response

                                    JSONObject jsonObject = new JSONObject(response.toString());
                                    String status = jsonObject.getString("status");
                                    String response_message = jsonObject.getString("message");

                                    // Compared as text; Android's getString coerces a numeric 1 to
                                    // "1", so either form matches.
                                    if (status.equals("1")) {

                                        Toast.makeText(context,""+ response_message, Toast.LENGTH_SHORT).show();
                                        // remove(Object) drops the first element equal to the
                                        // captured item; if it is already gone, the list is left
                                        // as it is.
                                        getdiscardleadsItemList.remove(getdiscardleadsItem);// For Removing items

                                        // The removed index is not tracked here, so the whole list
                                        // is rebound rather than one row.
                                        notifyDataSetChanged();// For Refreshing Recyclerview
                                        progressDialog.dismiss();

                                    } else {
                                        Toast.makeText(context,""+response_message, Toast.LENGTH_SHORT).show();
                                        progressDialog.dismiss();

                                    }

                                } catch (JSONException e) {
                                    // On a parse failure the dialog is dismissed too, since it is
                                    // not cancelable.
                                    e.printStackTrace();
                                    Toast.makeText(context,"Something went wrong", Toast.LENGTH_SHORT).show();
                                    progressDialog.dismiss();
                                }
                            }
                        }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or HTTP failures only close the dialog: no toast is shown and
                        // the row stays.
                        Log.d("user_details_error", error.toString());
                        progressDialog.dismiss();

                    }
                });
                // Volley delivers its callbacks on the main thread, which is busy running this
                // click, so the dialog created below exists before either handler can dismiss it.
                AppController.getInstance().addToRequestQueue(jsonObjectRequest);
                progressDialog=new ProgressDialog(context);
                progressDialog.setMessage("Please wait...");
                // Not cancelable, so only the response or error handler can close it.
                progressDialog.setCancelable(false);
                progressDialog.show();

            }
        });
    }

    @Override
    public int getItemCount() {
        return getdiscardleadsItemList.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so binding only sets values.
     */
    public class DiscardLeadViewHolder extends RecyclerView.ViewHolder {

        CircleImageView lead_user_pic;
        TextView lead_user_days;
        TextView lead_user_name;
        Button textViewOptions;
        public DiscardLeadViewHolder(@NonNull View itemView) {
            super(itemView);
            lead_user_pic=itemView.findViewById(R.id.lead_user_pic);
            lead_user_days=itemView.findViewById(R.id.lead_user_days);
            lead_user_name=itemView.findViewById(R.id.lead_user_name);
            textViewOptions=itemView.findViewById(R.id.textViewOptions);
        }
    }
}
