/*
 * Lists classes, each with its name, an icon loaded by Picasso and a nested vertical list of that
 * class's batches. Tapping a row opens GetAllBatchesActivity for the class. The row's options menu
 * can open the add-batch screen, store the class token in shared preferences and open the
 * completed-batches screen, or open EditClassNameActivity with the class token and name. It can
 * also remove the class: after a Yes/No confirmation, a delete request is posted through the
 * shared Volley queue while a progress dialog is shown. A reply with status "1" toasts the server
 * message, drops the class from the list and redraws all rows; other replies, parse failures and
 * network errors only close the dialog.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.AddBatchNewActivity;
import com.jalvodex.millioncenters.activity.module_activity.AllCompletedBatches;
import com.jalvodex.millioncenters.activity.module_activity.EditClassNameActivity;
import com.jalvodex.millioncenters.activity.module_activity.GetAllBatchesActivity;
import com.jalvodex.millioncenters.model.getAllClasses.ClassdataItem;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AllClassesAdapter extends RecyclerView.Adapter<AllClassesAdapter.AllClassViewHolder> {
    Context context;
    /**
     * Held by reference; a successful delete removes the class from this same list.
     */
    List<ClassdataItem> classdataItemList;
    /**
     * One field shared by all rows. Each confirmed delete assigns a new dialog to it, and the
     * callbacks dismiss whichever one it holds when they run.
     */
    ProgressDialog progressDialog;

    public AllClassesAdapter(Context context, List<ClassdataItem> classdataItemList) {
        this.context = context;
        this.classdataItemList = classdataItemList;
    }

    @NonNull
    @Override
    public AllClassViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.new_class_dash_design, parent, false);
        return new AllClassViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AllClassViewHolder holder, final int i) {

        // A successful delete removes this bound object. The row click, the menu entries and the
        // delete URL instead look the class up again through position i.
        final ClassdataItem classdataItem = classdataItemList.get(i);
        holder.class_name.setText(classdataItem.getClassName());
        // Picasso cancels any earlier pending load into the same ImageView, so a reused row does
        // not later receive another class's icon.
        Picasso.get().load(classdataItem.getClass_icon()).into(holder.categoryIcon);
        // A new ClassInsideBatchAdapter is built on each bind from this class's batch list. The
        // nested list's layout manager is set only once, in the holder.
        ClassInsideBatchAdapter classInsideBatchAdapter = new ClassInsideBatchAdapter(context, classdataItemList.get(i).getBatchdata());
        holder.classBatchRecyclerView.setAdapter(classInsideBatchAdapter);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped class's token is the only extra passed to the batches screen.
                Intent intent = new Intent(context, GetAllBatchesActivity.class);
                intent.putExtra("class_token", classdataItemList.get(i).getClassToken());
                context.startActivity(intent);
            }
        });

        holder.textViewOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(context, holder.textViewOptions);
                //inflating menu from xml resource
                popup.inflate(R.menu.class_menu_data);
                //adding click listener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.add_batch:
                                // No extra is passed, so the add-batch screen does not learn which
                                // class's menu was used.
                                context.startActivity(new Intent(context, AddBatchNewActivity.class));
                                break;
                            case R.id.completed_batches:
                                // AllCompletedBatches reads the class from these preferences.
                                context.getSharedPreferences("GETCOMPLETEDBATCHES", Context.MODE_PRIVATE).edit().putString("class_token", classdataItemList.get(i).getClassToken()).apply();
                                // apply updates the in-memory preferences at once, so the screen
                                // started next sees the new token even before the disk write
                                // finishes.
                                context.startActivity(new Intent(context, AllCompletedBatches.class));
                                break;
                            case R.id.edit_class_name:
                                // Both the token and the current name of the class are sent as
                                // extras.
                                Intent intent = new Intent(context, EditClassNameActivity.class);
                                intent.putExtra("class_token", classdataItemList.get(i).getClassToken());
                                intent.putExtra("class_name", classdataItemList.get(i).getClassName());
                                context.startActivity(intent);
                                break;
                            case R.id.remove_class:
                                // Nothing is sent to the server unless the user confirms; No only
                                // closes the dialog.
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setTitle("Remove Class");
                                builder.setMessage("Do you really want to remove this Class ?");
                                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Uses the token of the class at position i at the moment
                                        // Yes is tapped, together with the stored center token.
                                        // The POST has a null body.
                                        final String delete_class_url = "https://www.center-api.example/index.php/ApiData/Classapi/deleteclass/?center_token=" + QuickstartPreferences.getUserToken(context) + "&class_token=" + (classdataItemList.get(i).getClassToken());
                                        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, delete_class_url, (JSONObject) null,
                                                new Response.Listener<JSONObject>() {
                                                    @Override
                                                    public void onResponse(JSONObject response) {
                                                        Log.d("update_activity_res", response.toString());
                                                        // Dismissed before parsing, so the dialog also
                                                        // closes when the reply is malformed.
                                                        progressDialog.dismiss();
                                                        try {

                                                            // getString throws JSONException if "status" or
                                                            // "message" is missing; that is caught below and the
                                                            // list stays unchanged.
                                                            JSONObject jsonObject = new JSONObject(response.toString());
                                                            String status = jsonObject.getString("status");
                                                            String message = jsonObject.getString("message");

                                                            // Only the exact string "1" counts as success; any
                                                            // other status shows no message.
                                                            if (status.equals("1")) {
                                                                Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
                                                                // Removes the item captured at bind time, so a shift
                                                                // caused by an earlier removal without rebinding
                                                                // cannot hit another class.
                                                                classdataItemList.remove(classdataItem);
                                                                // A full redraw rebinds every visible row, so each
                                                                // row's captured position i matches the shortened
                                                                // list again.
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
                                        // Volley delivers the reply on the main thread, so the
                                        // dialog created just below is already showing when a
                                        // callback dismisses it.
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
        return classdataItemList.size();
    }

    /**
     * An inner class, so this constructor can use the adapter's context to build the nested layout
     * manager.
     */
    public class AllClassViewHolder extends RecyclerView.ViewHolder {
        TextView class_name, class_tag, student_count, batch_count, teacher_count, textViewOptions;
        CircleImageView categoryIcon;
        RecyclerView classBatchRecyclerView;

        public AllClassViewHolder(@NonNull View itemView) {
            super(itemView);
            class_name = itemView.findViewById(R.id.class_name);
            textViewOptions = itemView.findViewById(R.id.textViewOptions);
            categoryIcon = itemView.findViewById(R.id.categoryIcon);
            classBatchRecyclerView = itemView.findViewById(R.id.classBatchRecyclerView);
            // Fixed size and a vertical layout manager are set once per inflated row, so each bind
            // only has to swap the nested adapter.
            classBatchRecyclerView.setHasFixedSize(true);
            classBatchRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        }
    }

}
