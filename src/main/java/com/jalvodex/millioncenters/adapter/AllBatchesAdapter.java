/*
 * Lists batches with class name, batch name, duration, days and a start time reformatted by
 * Utils.uTCToLocal, and gives each row an options menu. From the menu the user can open the
 * completed-batches screen, open EditBacthNewActivity with the bound batch, or remove the batch.
 * Removal asks for a Yes/No confirmation, then posts a delete request with the stored center token
 * and the batch token through the app's shared Volley queue. A progress dialog stays up while the
 * request runs. If the reply's status is "1", the server's message is toasted, the batch is
 * dropped from the list and the rows are redrawn; any other status, a reply that cannot be parsed,
 * or a network error only closes the dialog and leaves the list as it was.
 */
package com.jalvodex.millioncenters.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.EditBacthNewActivity;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.Utility.Utils;
import com.jalvodex.millioncenters.activity.module_activity.AllCompletedBatches;
import com.jalvodex.millioncenters.model.getBatchData.BatchdataItem;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AllBatchesAdapter extends RecyclerView.Adapter<AllBatchesAdapter.AllBatchViewHOlder> {
    Context context;
    /**
     * Held by reference and changed in place when a delete succeeds, so the owner of this list
     * sees the removal too.
     */
    List<BatchdataItem> batchdataItemList;
    /**
     * One field shared by all rows. Each confirmed delete assigns a new dialog to it, and the
     * request callbacks dismiss whichever dialog the field holds when they run.
     */
    ProgressDialog progressDialog;

    public AllBatchesAdapter(Context context, List<BatchdataItem> batchdataItemList) {
        this.context = context;
        this.batchdataItemList = batchdataItemList;
    }

    @NonNull
    @Override
    public AllBatchViewHOlder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.batch_dash_design_layout, parent, false);
        return new AllBatchViewHOlder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AllBatchViewHOlder holder, final int i) {

        // Captured so the edit and remove actions work on this exact object, whatever position it
        // has by the time the menu is used.
        final BatchdataItem batchdataItem = batchdataItemList.get(i);
        holder.class_name.setText(batchdataItem.getClass_name());
        holder.batch_name.setText(batchdataItem.getBatchName());
        holder.duration.setText(batchdataItem.getDuration());
        holder.weekDays.setText(batchdataItem.getDays());

        // Utils.uTCToLocal reads the stored timing with this pattern and writes it with a
        // two-digit hour. For example, "9:05 AM" comes out as "09:05 AM" when no zone offset
        // applies.
        String input_format = "h:mm a"; // UTC time
        String out_format = "hh:mm a"; // local 12 hours time
        String myDate = Utils.uTCToLocal(input_format, out_format, batchdataItem.getTimings());
        holder.batch_timing.setText(myDate);

        holder.textViewOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup, anchored to the options text, is built from batch_menu_data on
                // every tap.
                PopupMenu popup = new PopupMenu(context, holder.textViewOptions);
                //inflating menu from xml resource
                popup.inflate(R.menu.batch_menu_data);
                //adding click listener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Menu ids not listed here do nothing, and every branch ends at return
                        // false.
                        switch (item.getItemId()) {
                            case R.id.view_completed_batch:
                                context.startActivity(new Intent(context, AllCompletedBatches.class));
                                break;
                            case R.id.edit_batch:
                                // The batch is passed under this adapter's simple class name as
                                // the key, so the edit screen must read the extra with that same
                                // key. BatchdataItem must be Serializable or Parcelable for
                                // putExtra.
                                context.startActivity(new Intent(context, EditBacthNewActivity.class)
                                        .putExtra(AllBatchesAdapter.class.getSimpleName(), batchdataItem));
                                break;
                            case R.id.remove_batch:
                                // Nothing is sent to the server unless the user confirms with Yes.
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setTitle("Remove Batch");
                                builder.setMessage("Do you really want to remove this Batch ?");
                                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The query carries the stored center token and the bound
                                        // batch's token. The POST itself has a null JSON body.
                                        final String delete_batch_url = "https://www.center-api.example/index.php/ApiData/Classapi/deletebatch/?center_token=" + QuickstartPreferences.getUserToken(context) + "&batchtoken=" + (batchdataItem.getBatchToken());
                                        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, delete_batch_url, (JSONObject) null,
                                                new Response.Listener<JSONObject>() {
                                                    @Override
                                                    public void onResponse(JSONObject response) {
                                                        Log.d("update_activity_res", response.toString());
                                                        // Dismissed before parsing, so the dialog also
                                                        // closes when the reply cannot be parsed.
                                                        progressDialog.dismiss();
                                                        try {

                                                            // Parses the reply's text again into a new object.
                                                            // getString throws JSONException if "status" or
                                                            // "message" is missing; that is caught below and the
                                                            // list stays unchanged.
                                                            JSONObject jsonObject = new JSONObject(response.toString());
                                                            String status = jsonObject.getString("status");
                                                            String message = jsonObject.getString("message");

                                                            // Only the exact string "1" counts as success; for
                                                            // any other status the message is not shown.
                                                            if (status.equals("1")) {
                                                                Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
                                                                // Removes the item captured at bind time, so a shift
                                                                // caused by an earlier remove cannot hit another batch.
                                                                batchdataItemList.remove(batchdataItem);
                                                                // A full redraw rebinds every visible row after the
                                                                // removal.
                                                                notifyDataSetChanged();
                                                            }
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }

                                                }, new Response.ErrorListener() {
                                            @Override
                                            public void onErrorResponse(VolleyError error) {
                                                // Errors are logged only; the user sees nothing but
                                                // the dialog closing.
                                                Log.d("update_activity_error", error.toString());
                                                progressDialog.dismiss();
                                            }
                                        });
                                        // The request is queued before the dialog is created.
                                        // Volley delivers responses on the main thread, so the
                                        // callbacks run only after this handler has finished and
                                        // the dialog is showing.
                                        AppController.getInstance().addToRequestQueue(jsonObjectRequest);

                                        progressDialog = new ProgressDialog(context);
                                        progressDialog.setMessage("Please wait...");
                                        progressDialog.show();
                                    }
                                });

                                // Setting Negative "NO" Button
                                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });

                                AlertDialog alertDialog = builder.create();
                                alertDialog.show();

                                break;
                        }
                        // Returning false tells PopupMenu the click was not consumed.
                        return false;
                    }
                });
                //displaying the popup
                popup.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null.
        return batchdataItemList.size();
    }

    /**
     * Inner class that resolves its views once per inflated row; each bind then only sets text.
     */
    public class AllBatchViewHOlder extends RecyclerView.ViewHolder {
        TextView batch_name, class_name, batch_timing, duration, textViewOptions, weekDays;

        public AllBatchViewHOlder(@NonNull View itemView) {
            super(itemView);
            batch_name = itemView.findViewById(R.id.batch_name);
            class_name = itemView.findViewById(R.id.class_name);
            batch_timing = itemView.findViewById(R.id.batch_timing);
            duration = itemView.findViewById(R.id.duration);
            textViewOptions = itemView.findViewById(R.id.textViewOptions);
            weekDays = itemView.findViewById(R.id.weekDays);
        }
    }


}
