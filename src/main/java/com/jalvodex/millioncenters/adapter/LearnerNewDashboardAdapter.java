/*
 * Shows one row per student in a RecyclerView, with a name, an optional photo, a tag, a selection
 * checkbox, a batch-assignment button and a popup menu of actions. Checked rows are kept in a
 * SparseBooleanArray keyed by adapter position, so any change that moves positions must also
 * rebuild that map: filterList clears it, removeSelection replaces it, and a successful removal
 * shifts it down. Menu actions either start another activity with the row's data as extras or, for
 * removal, confirm in a dialog and then send a POST through the shared Volley queue while a
 * progress dialog shows. When the server answers with status "1", the row is dropped from both the
 * list and the selection.
 */
package com.jalvodex.millioncenters.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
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

public class LearnerNewDashboardAdapter extends RecyclerView.Adapter<LearnerNewDashboardAdapter.LearnerDashboardViewHolder> {

    Context context;
    /**
     * Rows are read from this list by position. A successful removal deletes from this same object
     * in place, so the list the caller passed in shrinks too.
     */
    List<ResponseItem> responseItemList;
    /**
     * Handed to each view holder when it is created. ViewTypeData changes it.
     */
    int view_type=1;
    /**
     * Holds only checked positions, each mapped to true. Unchecking deletes the key rather than
     * storing false, so size() is the number of selected rows.
     */
    private SparseBooleanArray mSelectedItemsIds;

    // Handler Of Progress Dialog
    private ProgressDialog progressDialog;

    public LearnerNewDashboardAdapter(Context context, List<ResponseItem> responseItemList) {
        this.context = context;
        this.responseItemList = responseItemList;
        mSelectedItemsIds = new SparseBooleanArray();
    }

    @Override
    public LearnerDashboardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching lets the row take its layout params from
        // the RecyclerView without being added twice.
        View view = LayoutInflater.from(context).inflate(R.layout.learner_dashboad_layout, parent, false);
        LearnerDashboardViewHolder pvh = new LearnerDashboardViewHolder(view,view_type);
        return pvh;
    }

    @Override
    public void onBindViewHolder(@NonNull final LearnerDashboardViewHolder holder, final int position) {
        // Keeps RecyclerView from handing this holder to other positions after it scrolls away.
        holder.setIsRecyclable(false);
        final ResponseItem responseItem=responseItemList.get(position);

        holder.student_name.setText(responseItem.getName());

        // An empty image string skips loading, and the row then shows whatever the layout's image
        // view already holds.
        if (!responseItem.getImage().equals("")){
            Picasso.get().load(responseItem.getImage()).into(holder.photos_item_imageView);
        }

        holder.student_tag.setText(responseItem.getStudent_guest());

        // SparseBooleanArray.get returns false for positions never checked, so new rows start
        // unchecked. The state is set before the new listener below is attached.
        holder.learner_checkbox.setChecked(mSelectedItemsIds.get(position));


        // Each toggle records or clears this row's position through checkCheckBox, which then
        // rebinds every row.
        holder.learner_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                {
                    checkCheckBox(position,true);
                }
                else
                    checkCheckBox(position, false);
            }
        });


        holder.assignBatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The whole ResponseItem goes as an extra under this adapter's simple class name.
                // It is read from the list at click time, using the position captured when the row
                // was bound.
                Intent intent=new Intent(context, AssignBatchLearnerActivity.class).putExtra(LearnerNewDashboardAdapter.class.getSimpleName(),responseItemList.get(position));
                context.startActivity(intent);

            }
        });

        holder.textViewOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(context, v);
                popupMenu.inflate(R.menu.student_meanu_data);


                // Menu items are toggled per row. Payment status 1 shows adding a payment cycle
                // and hides editing. Otherwise, when there is payment data, editing is hidden only
                // if the first entry's status is exactly "Done". Rows that match neither branch
                // keep the visibility given by the menu resource.
                if(responseItem.getPaymentStatus()==1){
                    popupMenu.getMenu().findItem(R.id.add_payment_cycle).setVisible(true);
                    popupMenu.getMenu().findItem(R.id.edit_student_payment).setVisible(false);

                }
                else if(!responseItemList.get(position).getPaymentData().isEmpty()){
                    if(((PaymentDataItem) responseItemList.get(position).getPaymentData().get(0)).getPaymentStatus().equals("Done")){
                        popupMenu.getMenu().findItem(R.id.edit_student_payment).setVisible(false);
                    }
                    else {
                        popupMenu.getMenu().findItem(R.id.edit_student_payment).setVisible(true);
                    }
                }




                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        switch (item.getItemId()) {

                            case R.id.add_payment_cycle:

                               // The payment list travels as one Serializable extra, so its
                               // runtime list type must implement Serializable or the cast fails.
                               Intent paymentIntent=new Intent(context, NewStudentPaymentActivity.class)
                                        .putExtra("payment_data",(Serializable)responseItem.getPaymentData());
                               context.startActivity(paymentIntent);

                                break;

                            case R.id.edit_student_payment:

                                    // Same extra key and payload as adding a payment cycle, but it
                                    // opens the update screen instead.
                                    Intent editPayment=new Intent(context, UpdateStudentPaymentActivity.class)
                                            .putExtra("payment_data",(Serializable)responseItem.getPaymentData());
                                    context.startActivity(editPayment);
                                break;

                            case R.id.edit_student_profile:
                                    // Sends the student row plus a "from" value of "dashboard"
                                    // that marks where the screen was opened.
                                    Intent editStudent=new Intent(context,UpdateStudentProfileActivity.class)
                                            .putExtra("student_data",responseItemList.get(position))
                                            .putExtra("from","dashboard");
                                    context.startActivity(editStudent);

                                break;

                            // on below line we are checking if the menu item id is equal to remove student id.
                            case R.id.remove_student:

                                // Removal runs only after the user confirms with Yes. No just
                                // closes the dialog.
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setTitle("Remove Student");
                                builder.setMessage("Do you really want to remove ?");
                                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick (final DialogInterface dialog,int which){
                                        // The center token and student id go in the query string
                                        // of a POST that has no JSON body.
                                        String removestudentApi = "https://www.learning-portal.example/index.php/ApiData/Classapi/removestudentfromcenter/?" +
                                                "center_token=" + QuickstartPreferences.getUserToken(context) +
                                                "&studentid=" + responseItemList.get(position).getId();

                                        // the token stays out of the log
                                        Log.d("CENTER_GALLERY_url", "removestudentfromcenter studentid=" + responseItemList.get(position).getId());

                                        JsonObjectRequest remove_student_request = new JsonObjectRequest(Request.Method.POST, removestudentApi, null,
                                                new Response.Listener<JSONObject>() {

                                                    @Override
                                                    public void onResponse(JSONObject response) {
                                                        Log.d("update_activity_res", response.toString());
                                                        try {
                                                            // The response is parsed again from its string form.
                                                            // A missing status or message key throws
                                                            // JSONException, which is only printed.
                                                            JSONObject jsonObject = new JSONObject(response.toString());
                                                            String status = jsonObject.getString("status");
                                                            String message = jsonObject.getString("message");
                                                            // Only status "1" changes the list. Any other status
                                                            // leaves the rows as they are but still dismisses
                                                            // the progress dialog.
                                                            if (status.equals("1")) {

                                                                Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
                                                                // The row leaves the list first, then the selection
                                                                // keys above it move down, and only then is
                                                                // RecyclerView told. Its animation reads the new
                                                                // item count.
                                                                responseItemList.remove(position);
                                                                shiftSelectionAfterRemove(position);
                                                                notifyItemRemoved(position);
                                                                // Rows from the removed index on are rebound, so the
                                                                // position each of their listeners captured drops by
                                                                // one. Without this, a later tap on a lower row
                                                                // would act on the wrong item.
                                                                notifyItemRangeChanged(position,responseItemList.size());

                                                            }
                                                            progressDialog.dismiss();
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }, new Response.ErrorListener() {

                                            @Override
                                            public void onErrorResponse(VolleyError error) {
                                                Log.d("update_activity_error", error.toString());
                                                progressDialog.dismiss();
                                            }
                                        });
                                        // The progress dialog stored in the field is the one that
                                        // both the response callback and the error callback
                                        // dismiss.
                                        AppController.getInstance().addToRequestQueue(remove_student_request);
                                        progressDialog = new ProgressDialog(context);
                                        progressDialog.setMessage("Please wait...");
                                        progressDialog.show();
                                    }
                                });

                                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();

                                    }
                                });

                                AlertDialog dialog = builder.create();
                                // below line is to show alert dialog
                                dialog.show();
                                break;

                            case R.id.view_student_profile:

                                // Opens the staff details screen for a student. The row goes under
                                // "student_data", and "message" is set to "student".
                                Intent viewProfile=new Intent(context, StaffDetailsActivity.class).
                                        putExtra("student_data",responseItemList.get(position))
                                        .putExtra("message","student");
                                context.startActivity(viewProfile);
                                break;

                        }
                        return false;
                    }
                });
                // showing popup menu
                popupMenu.show();
            }
        });

    }


    /**
     * Stores the type passed to view holders created from now on and asks for a full rebind.
     */
    public void ViewTypeData(int type){
        view_type=type;
        notifyDataSetChanged();
    }

    /**
     * Replaces the backing list instead of copying it, so later removals act on the list passed
     * in. Selections are cleared, since they are keyed by position.
     */
    public void filterList(ArrayList<ResponseItem> filterdNames){
        this.responseItemList = filterdNames;
        mSelectedItemsIds.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return responseItemList.size();
    }


    /**
     * Looks up the row's views once per holder. Binding only fills them and sets their listeners.
     */
    public static class LearnerDashboardViewHolder extends RecyclerView.ViewHolder {

        AppCompatButton assignBatch;
        AppCompatCheckBox learner_checkbox;
        CircleImageView photos_item_imageView;
        AppCompatTextView student_name, student_tag, textViewOptions;


        public LearnerDashboardViewHolder(@NonNull View itemView, int type) {
            super(itemView);

            assignBatch = itemView.findViewById(R.id.assignBatch);
            learner_checkbox = itemView.findViewById(R.id.learner_checkbox);
            student_tag = itemView.findViewById(R.id.student_tag);
            textViewOptions = itemView.findViewById(R.id.textViewOptions);
            photos_item_imageView = itemView.findViewById(R.id.photos_item_imageView);
            student_name = itemView.findViewById(R.id.student_name);



        }
    }



    /**
     * Swaps in a new empty map rather than clearing the old one. A map returned earlier by
     * getSelectedIds therefore keeps its old entries.
     */
    public void removeSelection() {
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    /**
     * Called from each checkbox toggle. true adds the position and false removes it, which keeps
     * the map free of false entries. notifyDataSetChanged then rebinds every row.
     */
    public void checkCheckBox(int position, boolean value) {
        if (value)
            mSelectedItemsIds.put(position, value);
        else
            mSelectedItemsIds.delete(position);

        notifyDataSetChanged();
    }

    /**
     * Returns the live map, not a copy. Later toggles, filterList and removals change what the
     * caller sees, but after removeSelection the caller holds a map the adapter no longer uses.
     */
    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }

    /**
     * Rebuilds the selection after the row at removed is deleted. Keys below it stay, the removed
     * key is dropped, and keys above it move down by one. For example, with {1, 3, 5} selected and
     * row 3 removed, the result is {1, 4}.
     */
    private void shiftSelectionAfterRemove(int removed) {
        // A separate array is filled first, so keys are not rewritten while the loop still reads
        // the original.
        SparseBooleanArray shifted = new SparseBooleanArray();
        for (int i = 0; i < mSelectedItemsIds.size(); i++) {
            int key = mSelectedItemsIds.keyAt(i);
            if (key < removed) {
                shifted.put(key, true);
            } else if (key > removed) {
                shifted.put(key - 1, true);
            }
        }
        // Cleared in place instead of reassigned, so a reference obtained from getSelectedIds sees
        // the shifted keys.
        mSelectedItemsIds.clear();
        for (int i = 0; i < shifted.size(); i++) {
            mSelectedItemsIds.put(shifted.keyAt(i), true);
        }
    }
}
