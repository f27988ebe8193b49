/*
 * Lists staff members from TeacherlistItem entries, each row showing a name, a subject and a photo
 * loaded with Picasso. A row tap or the view menu entry opens StaffDetailsActivity with the item
 * and a "teaching" message, and the edit entry opens UpdateStaffProfileActivity. The remove entry
 * asks for confirmation, then posts a deletestaff request built from the stored user token and the
 * staff id. When the server answers status "1", the item is removed from the shared list and every
 * row is rebound. The progressDialog field is replaced on each confirmed removal and dismissed
 * from whichever callback runs.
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.module_activity.StaffDetailsActivity;
import com.jalvodex.millioncenters.activity.module_activity.UpdateStaffProfileActivity;
import com.jalvodex.millioncenters.model.getStaffData.TeacherlistItem;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TeachingAdapter extends RecyclerView.Adapter<TeachingAdapter.TeachingViewHolder> {

    Context context;
    /**
     * Held by reference and changed in place when a removal succeeds, so the caller's list loses
     * the item as well.
     */
    List<TeacherlistItem> teacherlistItemList;
    ProgressDialog progressDialog;


    public TeachingAdapter(Context context, List<TeacherlistItem> teacherlistItemList) {
        this.context = context;
        this.teacherlistItemList = teacherlistItemList;
    }

    @Override
    public TeachingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TeachingViewHolder(LayoutInflater.from(context).inflate(R.layout.show_staff_layout_degine, parent, false));
    }

    @Override
    public void onBindViewHolder(final TeachingViewHolder holder, final int position) {
        // Any exception during binding, such as a null name, is printed and leaves the
        // row partly bound rather than crashing.
        try {
            // Captured as final so the click, menu and dialog callbacks act on the item bound
            // here, not on whatever later sits at this position.
            final TeacherlistItem teacherlistItem = teacherlistItemList.get(position);
            holder.show_staff_name.setText(teacherlistItem.getName());
            holder.show_staff_teaching.setText(teacherlistItem.getSubject());
            // A null or empty image string skips loading and shows the placeholder instead.
            if (teacherlistItem.getImage() != null && !teacherlistItem.getImage().equals("")) {
                Picasso.get().load(teacherlistItem.getImage()).placeholder(R.drawable.centerowner).into(holder.show_staff_image);
            } else {
                // Cancelling any pending load on this recycled image view keeps an earlier row's
                // photo from replacing the placeholder after it is set.
                Picasso.get().cancelRequest(holder.show_staff_image);
                holder.show_staff_image.setImageResource(R.drawable.centerowner);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row tap and the view menu entry send the same two extras to the same
                    // screen.
                    context.startActivity(new Intent(context, StaffDetailsActivity.class).putExtra("teaching_data", teacherlistItem).putExtra("message","teaching"));
                }
            });

            holder.textViewOptions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new popup is built on every tap and anchored to the options view.
                    PopupMenu popupMenu = new PopupMenu(context, holder.textViewOptions);
                    //inflating menu from xml resource
                    popupMenu.inflate(R.menu.satff_menu_data);
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // Menu ids not matched by a case do nothing.
                            switch (item.getItemId()) {
                                case R.id.view_staff_profile:
                                    context.startActivity(new Intent(context, StaffDetailsActivity.class).putExtra("teaching_data", teacherlistItem).putExtra("message","teaching"));
                                    break;
                                case R.id.edit_staff_profile:
                                    // Edit passes "dashboard" under the key "from" instead of the
                                    // "teaching" message.
                                    context.startActivity(new Intent(context, UpdateStaffProfileActivity.class).putExtra("teaching_data", teacherlistItem).putExtra("from","dashboard"));
                                    break;
                                case R.id.remove_staff:

                                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                                    alertDialog.setTitle("Remove Teacher");
                                    alertDialog.setMessage("Do you really want to remove ?");

                                    alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {

                                            // The staff id comes from the item bound to this row.
                                            String delete_staff_url = "https://www.portal-api.example/index.php/ApiData/Classapi/deletestaff/?center_token=" + QuickstartPreferences.getUserToken(context) + "&id=" + teacherlistItem.getId();
                                            // the URL carries the user token, so only the staff id is logged
                                            Log.d("CENTER_GALLERY_url", "deletestaff id=" + teacherlistItem.getId());

                                            // The request has no body; the token and the id travel
                                            // in the query string.
                                            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, delete_staff_url, null, new Response.Listener<JSONObject>() {
                                                @Override
                                                public void onResponse(JSONObject jsonObject) {
                                                    Log.d("update_activity_res", String.valueOf(jsonObject));
                                                    try {
                                                        // A missing status or message makes getString throw,
                                                        // which the catch below turns into a generic failure
                                                        // toast.
                                                        JSONObject responseJson = new JSONObject(jsonObject.toString());
                                                        String status = responseJson.getString("status");
                                                        String message = responseJson.getString("message");

                                                        // The dialog is dismissed on every status and on a
                                                        // JSON error, and it can still be cancelled by the
                                                        // user because cancelable is not turned off.
                                                        if (status.equals("1")) {
                                                            Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();

                                                            // Removing the bound item shifts later items
                                                            // down; notifyDataSetChanged rebinds every row
                                                            // so their positions match again.
                                                            teacherlistItemList.remove(teacherlistItem);
                                                            notifyDataSetChanged();
                                                            progressDialog.dismiss();
                                                        } else {
                                                            Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
                                                            progressDialog.dismiss();
                                                        }

                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                        Toast.makeText(context, "Unable to remove teacher", Toast.LENGTH_SHORT).show();
                                                        progressDialog.dismiss();
                                                    }
                                                }
                                            }, new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError volleyError) {
                                                    // A network or server error only logs and closes the
                                                    // dialog, so the item stays in the list.
                                                    Log.d("update_activity_error", String.valueOf(volleyError));
                                                    progressDialog.dismiss();
                                                }
                                            }
                                            );
                                            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
                                            // Each confirmed removal creates a new dialog in the
                                            // shared field, and the callbacks of this request
                                            // dismiss it.
                                            progressDialog = new ProgressDialog(context);
                                            progressDialog.setMessage("Please wait...");
                                            progressDialog.show();
                                        }
                                    });

                                    alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });

                                    AlertDialog alert = alertDialog.create();
                                    alert.show();
                                    break;
                            }
                            // Returning false marks the click as not consumed, even though each
                            // matched case has already acted.
                            return false;
                        }

                    });
                    //displaying the popup
                    popupMenu.show();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // The size is read directly, so the list must not be null.
        return teacherlistItemList.size();
    }

    /**
     * Holds the row's name, subject, options and photo views, looked up once when the holder is
     * created.
     */
    public class TeachingViewHolder extends RecyclerView.ViewHolder {
        TextView show_staff_name, show_staff_teaching;
        TextView textViewOptions;
        CircleImageView show_staff_image;

        public TeachingViewHolder(View itemView) {
            super(itemView);
            show_staff_name = itemView.findViewById(R.id.show_staff_name);
            show_staff_image = itemView.findViewById(R.id.show_staff_image);
            show_staff_teaching = itemView.findViewById(R.id.show_staff_teaching);
            textViewOptions = itemView.findViewById(R.id.textViewOptions);

        }
    }
}
