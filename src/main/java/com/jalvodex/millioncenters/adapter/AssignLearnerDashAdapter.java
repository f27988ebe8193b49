/*
 * Shows one card per learner with name, photo, batch, class and due fee, and turns taps on the
 * card's buttons and options menu into activity launches or server calls. The bound list is the
 * only data source: every click reads its item again by the holder's current adapter position, and
 * filterList swaps the whole list. Two actions reach the server through the app's Volley queue, a
 * payment reminder and a student removal. Both use one shared progressDialog field, which is shown
 * after the request is queued and dismissed in every response, failure and error path. A
 * successful removal deletes the item from the list and rebinds the rows after it, while a
 * separate position-keyed selection map is kept for callers through checkCheckBox, getSelectedIds
 * and removeSelection.
 */
package com.jalvodex.millioncenters.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.AssignBatchLearnerActivity;
import com.jalvodex.millioncenters.activity.UpdatePaymentActivity;
import com.jalvodex.millioncenters.activity.module_activity.NewStudentPaymentActivity;
import com.jalvodex.millioncenters.activity.module_activity.StaffDetailsActivity;
import com.jalvodex.millioncenters.activity.module_activity.UpdateStudentPaymentActivity;
import com.jalvodex.millioncenters.activity.module_activity.UpdateStudentProfileActivity;
import com.jalvodex.millioncenters.model.studentData.PaymentDataItem;
import com.jalvodex.millioncenters.model.studentData.ResponseItem;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row state lives in responseItemList plus the selection map; views are not reused between rows
 * because each holder is marked non-recyclable in onBindViewHolder.
 */
public class AssignLearnerDashAdapter extends RecyclerView.Adapter<AssignLearnerDashAdapter.AssignLearnerDashViewHolder> {
    Context context;
    List<ResponseItem> responseItemList;
    /**
     * Shared by both network actions; each action assigns a new dialog just after queuing its
     * request, and the callbacks dismiss whichever dialog the field holds when they run.
     */
    private android.app.ProgressDialog progressDialog;

    /**
     * Holds only selected adapter positions mapped to true; unselecting deletes the key, so size()
     * equals the number of selected rows.
     */
    private SparseBooleanArray mSelectedItemsIds;

    public AssignLearnerDashAdapter(Context context, List<ResponseItem> responseItemList){
        this.context = context;
        this.responseItemList = responseItemList;
        mSelectedItemsIds = new SparseBooleanArray();
    }
    @Override
    public AssignLearnerDashViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AssignLearnerDashViewHolder myViewHolder = new AssignLearnerDashViewHolder(LayoutInflater.from(context).inflate(
                R.layout.assign_learner_dashboard, parent, false
        ));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(AssignLearnerDashViewHolder holder, int position) {
        // A non-recyclable holder means each row gets its own inflated view, so the buttons made
        // visible below for an unpaid learner never carry over into another learner's row.
        holder.setIsRecyclable(false);
        ResponseItem responseItem = responseItemList.get(position);
        holder.student_name.setText(responseItem.getName());
        // An empty image string skips the Picasso load, so the photo view keeps the drawable it
        // was inflated with.
        if (!responseItem.getImage().equals("")) {
            Picasso.get().load(responseItem.getImage()).into(holder.photos_item_imageView);
        }
        holder.batch_name.setText(responseItem.getBatch_name());
        holder.class_name.setText(responseItem.getClass_name());
        // Currency and amount are joined with one space, e.g. "USD" and "150.50" give "USD
        // 150.50".
        holder.pending_fee.setText(responseItem.getCurrency()+" "+responseItem.getDue_amount());
        // Payment status 0 reveals the due-fee block and the reminder and update-payment buttons;
        // any other status leaves them as the layout inflated them.
        if(responseItem.getPaymentStatus()==0){
            holder.pending_fee_layout.setVisibility(View.VISIBLE);
            holder.free_reminder.setVisibility(View.VISIBLE);
            holder.update_payment.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Stores the given list itself, not a copy, and redraws every row; later clicks and removals
     * act on this list.
     */
    public void filterList(ArrayList<ResponseItem> filterdNames) {
        this.responseItemList = filterdNames;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return responseItemList.size();
    }
    /**
     * Replaces the map instead of clearing it, so a map obtained earlier from getSelectedIds still
     * holds the old selection.
     */
    public void removeSelection() {
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    /**
     * Example: checkCheckBox(4, true) adds key 4 and checkCheckBox(4, false) removes it again;
     * every call redraws all rows.
     */
    public void checkCheckBox(int position, boolean value){
        if (value)
            mSelectedItemsIds.put(position, value);
        else
            mSelectedItemsIds.delete(position);

        notifyDataSetChanged();
    }

    /**
     * Returns the live map, so later checkCheckBox calls show up in a reference already handed
     * out.
     */
    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }
    /**
     * One holder listens on four controls and dispatches by view id in onClick; as an inner class
     * it reaches the adapter's list, context and dialog field directly.
     */
    public class AssignLearnerDashViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        LinearLayout pending_fee_layout;
        AppCompatTextView student_name, class_name, pending_fee, batch_name, textViewOptions;
        CircleImageView photos_item_imageView;
        AppCompatButton update_batches, update_payment, free_reminder;

        public AssignLearnerDashViewHolder(View itemView) {
            super(itemView);
            pending_fee_layout = itemView.findViewById(R.id.pending_fee_layout);
            pending_fee = itemView.findViewById(R.id.pending_fee);
            batch_name = itemView.findViewById(R.id.batch_name);
            textViewOptions = itemView.findViewById(R.id.textViewOptions);
            photos_item_imageView = itemView.findViewById(R.id.photos_item_imageView);
            student_name = itemView.findViewById(R.id.student_name);
            class_name = itemView.findViewById(R.id.class_name);
            free_reminder = itemView.findViewById(R.id.free_reminder);
            update_batches = itemView.findViewById(R.id.update_batches);
            update_payment = itemView.findViewById(R.id.update_payment);

            free_reminder.setOnClickListener(this);
            update_batches.setOnClickListener(this);
            update_payment.setOnClickListener(this);
            textViewOptions.setOnClickListener(this);
        }

        @Override
        public void onClick(final View v) {
            // Every branch looks up its item through getAdapterPosition at click time, so the
            // action follows the row's current place in the list.
            switch (v.getId()) {
                case R.id.free_reminder:
                   // The due amount is sent as the server gave it, so "150.50" keeps its decimals.
                   callPaymentReminder(responseItemList.get(getAdapterPosition()).getEmail(),responseItemList.get(getAdapterPosition()).getName(),QuickstartPreferences.getUserToken(context),responseItemList.get(getAdapterPosition()).getDue_amount());

                    break;
                case R.id.textViewOptions:
                    PopupMenu popupMenu = new PopupMenu(context, v);
                    popupMenu.inflate(R.menu.student_meanu_data);
                    // Paid learners (status 1) lose both payment entries. For others with payment
                    // records, the first record decides: "Done" hides edit-payment and anything
                    // else shows it. With no records the menu keeps the visibility set in its XML.
                    if(responseItemList.get(getAdapterPosition()).getPaymentStatus()==1){
                        popupMenu.getMenu().findItem(R.id.add_payment_cycle).setVisible(false);
                        popupMenu.getMenu().findItem(R.id.edit_student_payment).setVisible(false);
                    }else if(!responseItemList.get(getAdapterPosition()).getPaymentData().isEmpty()){
                        if(((PaymentDataItem) responseItemList.get(getAdapterPosition()).getPaymentData().get(0)).getPaymentStatus().equals("Done")){
                            popupMenu.getMenu().findItem(R.id.edit_student_payment).setVisible(false);
                        }else{
                            popupMenu.getMenu().findItem(R.id.edit_student_payment).setVisible(true);
                        }
                    }
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // Each choice either starts an activity with the learner's data as
                            // extras or, for removal, asks for confirmation first; every path ends
                            // by returning false.
                            switch (item.getItemId()) {
                                case R.id.view_student_profile:
                                    // Passing the item to putExtra requires ResponseItem to be
                                    // Serializable or Parcelable; the "message" extra marks the
                                    // details screen as showing a student.
                                    context.startActivity(new Intent(context, StaffDetailsActivity.class).putExtra("student_data", responseItemList.get(getAdapterPosition())).putExtra("message", "student"));
                                    break;

                                case R.id.edit_student_profile:
                                    context.startActivity(new Intent(context, UpdateStudentProfileActivity.class).putExtra("student_data", responseItemList.get(getAdapterPosition())).putExtra("from","dashboard"));
                                    break;

                                case R.id.add_payment_cycle:
                                    // The cast lets the list go into the Intent as one
                                    // Serializable extra; it holds only if the runtime list class
                                    // is Serializable, such as ArrayList, otherwise a
                                    // ClassCastException is thrown here.
                                    context.startActivity(new Intent(context, NewStudentPaymentActivity.class).putExtra("payment_data", (Serializable) responseItemList.get(getAdapterPosition()).getPaymentData()));
                                    break;

                                case R.id.edit_student_payment:
                                    context.startActivity(new Intent(context, UpdateStudentPaymentActivity.class).putExtra("payment_data", (Serializable) responseItemList.get(getAdapterPosition()).getPaymentData()));
                                    break;

                                case R.id.remove_student:
                                    // Removal is confirmed in a dialog; only Yes sends the
                                    // request, while No just closes the dialog.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setTitle("Remove Student");  //AlertDialog Title
                                    builder.setMessage("Do you really want to remove ?");
                                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Center token and student id travel as query
                                            // parameters; the POST body is null.
                                            String remove_student_url = "https://www.learning-portal.example/index.php/ApiData/" + "Classapi/removestudentfromcenter/?" +
                                                    "center_token=" + QuickstartPreferences.getUserToken(context) + "&" +
                                                    "studentid=" + responseItemList.get(getAdapterPosition()).getId();
                                            Log.d("CENTER_GALLERY_url", remove_student_url);
                                            JsonObjectRequest removeStudentRequest = new JsonObjectRequest
                                                    (Request.Method.POST, remove_student_url, null,
                                                            new Response.Listener<JSONObject>() {
                                                                @Override
                                                                public void onResponse(JSONObject response) {
                                                                    Log.d("update_activity_res", response.toString());
                                                                    try {
                                                                        // A missing "status" or "message" key throws
                                                                        // JSONException, which lands in the catch below with
                                                                        // a generic toast.
                                                                        JSONObject responseJSONObject = new JSONObject(response.toString());
                                                                        String status = responseJSONObject.getString("status");
                                                                        String message = responseJSONObject.getString("message");
                                                                        // Only status "1" removes the row; any other status
                                                                        // shows the server's message and leaves the list
                                                                        // unchanged.
                                                                        if (status.equals("1")) {
                                                                            Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
                                                                            // The position is read once, before the removal, and
                                                                            // used for all three calls.
                                                                            int position = getAdapterPosition();
                                                                            responseItemList.remove(position);
                                                                            notifyItemRemoved(position);
                                                                            // Rows from the removed position onward are rebound
                                                                            // so they show the data now at their positions.
                                                                            notifyItemRangeChanged(position, responseItemList.size());
                                                                            progressDialog.dismiss();
                                                                        } else {
                                                                            Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
                                                                            progressDialog.dismiss();
                                                                        }
                                                                    } catch (JSONException e) {
                                                                        e.printStackTrace();
                                                                        Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                                                                        progressDialog.dismiss();
                                                                    }

                                                                }
                                                            }, new Response.ErrorListener() {
                                                        @Override
                                                        public void onErrorResponse(VolleyError error) {
                                                            // Network or HTTP errors only log and close the
                                                            // dialog; no toast is shown.
                                                            Log.d("update_activity_error", error.toString());
                                                            progressDialog.dismiss();
                                                        }
                                                    });
                                            // Volley delivers callbacks on the main thread after
                                            // this click handler returns, so progressDialog is
                                            // already set by the lines below when they run.
                                            AppController.getInstance().addToRequestQueue(removeStudentRequest);
                                            progressDialog = new ProgressDialog(context);
                                            progressDialog.setMessage("Please wait...");
                                            progressDialog.show();
                                        }
                                    });
                                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.create().show();
                                    break;
                            }
                            return false;
                        }
                    });
                    popupMenu.show();
                    break;
                case R.id.update_payment:

                    // The payment list goes under the key "AssignLearnerDashAdapter", the
                    // adapter's simple class name, and the whole learner under "user_details".
                    context.startActivity(new Intent(context, UpdatePaymentActivity.class).putExtra(AssignLearnerDashAdapter.class.getSimpleName(), (Serializable) responseItemList.get(getAdapterPosition()).getPaymentData()).putExtra("user_details",responseItemList.get(getAdapterPosition())));
                    break;
                case R.id.update_batches:
                    // The batch activity receives the learner under the same class-name key.
                    context.startActivity(new Intent(context, AssignBatchLearnerActivity.class).putExtra(AssignLearnerDashAdapter.class.getSimpleName(), responseItemList.get(getAdapterPosition())));
                    break;
            }
        }

    }
    private void callPaymentReminder(String email, String name,String user_token,String amount) {
        String url = "https://www.learning-portal.example/index.php/ApiData/" + "Modulesapi/sendreminder/?" +
                "center_token=" +user_token + "&" +
                "user_email=" + Uri.encode(email) + "&" +
                "name=" + Uri.encode(name) + "&" +
                "amount=" + amount;
        // The name and email are encoded above; spaces left in the other parameters are escaped
        // here.
        String url_final = url.replace(" ", "%20");

        Log.d("Update_Profile_url", url_final);
        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.POST, url_final, null,
                        new Response.Listener<JSONObject>() {

                            @Override
                            public void onResponse(JSONObject response) {
                                Log.d("update_profile_response", response.toString());
                                try {
                                    JSONObject responseJSONObject = new JSONObject(response.toString());
                                    String status = responseJSONObject.getString("status");
                                    // The reply text comes from the "response" key, not "message"
                                    // as in removal; a missing key goes to the catch.
                                    String res = responseJSONObject.getString("response");
                                    // Both branches do the same thing: show the server's
                                    // "response" text and close the dialog.
                                    if (status.equals("1")) {
                                        Toast.makeText(context, "" + res, Toast.LENGTH_SHORT).show();
                                        progressDialog.dismiss();
                                    } else {
                                        Toast.makeText(context, "" + res, Toast.LENGTH_SHORT).show();
                                        progressDialog.dismiss();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                                    progressDialog.dismiss();
                                }
                            }

                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("update_profile_error", error.toString());
                        progressDialog.dismiss();
                    }
                });
        AppController.getInstance().addToRequestQueue(jsObjRequest);
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait....");
        // Unlike the removal dialog, this one cannot be cancelled by the user, so it stays until a
        // callback dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }


}
