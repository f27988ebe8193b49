/*
 * Shows the non-teaching staff of a center as rows with name, staff type and photo, and gives each
 * row a tap action plus an options menu. Tapping a row or choosing view opens
 * StaffDetailsActivity, and edit opens UpdateStaffProfileActivity, each with the list item as an
 * extra. Remove asks for confirmation, then posts the center token and staff id to the backend
 * through the shared Volley queue in AppController. A success status removes the entry from the
 * shared list and redraws the rows, while a single progress dialog field covers the wait for the
 * reply.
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
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.module_activity.StaffDetailsActivity;
import com.jalvodex.millioncenters.activity.module_activity.UpdateStaffProfileActivity;
import com.jalvodex.millioncenters.model.getStaffData.NonteacherlistItem;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows read straight from the list given in the constructor, so a removal here also changes the
 * caller's list.
 */
public class NonTeachingAdapter extends RecyclerView.Adapter<NonTeachingAdapter.NonTeachingViewHolder> {

   Context context;
    List<NonteacherlistItem> nonteacherlistItemList;
    /**
     * One field is shared by all rows; each confirmed removal replaces it with a new dialog, and
     * both response callbacks dismiss whichever dialog it holds then.
     */
    ProgressDialog progressDialog;

    public NonTeachingAdapter(Context context, List<NonteacherlistItem> nonteacherlistItemList) {
        this.context = context;
        this.nonteacherlistItemList = nonteacherlistItemList;
    }

    @NonNull
    @Override
    public NonTeachingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the row's layout params be resolved
        // by the RecyclerView, which attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.show_staff_layout_degine,parent,false);
        return new NonTeachingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final NonTeachingViewHolder nonTeachingViewHolder, final int position) {

      final  NonteacherlistItem nonteacherlistItem = nonteacherlistItemList.get(position);
      nonTeachingViewHolder.show_staff_name.setText(nonteacherlistItem.getName());
      nonTeachingViewHolder.show_staff_teaching.setText(nonteacherlistItem.getStaffType());

      // An empty image string skips the Picasso load and shows the placeholder instead;
      // getImage must not return null because equals is called on it.
      if (!nonteacherlistItem.getImage().equals("")){
          Picasso.get().load(nonteacherlistItem.getImage())
                  .placeholder(R.drawable.centerowner)
                  .into(nonTeachingViewHolder.show_staff_image);
      } else {
          Picasso.get().cancelRequest(nonTeachingViewHolder.show_staff_image);
          nonTeachingViewHolder.show_staff_image.setImageResource(R.drawable.centerowner);
      }



      // The list item is passed as an Intent extra, so NonteacherlistItem must be Serializable or
      // Parcelable for putExtra to accept it.
      nonTeachingViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              context.startActivity(new Intent(context, StaffDetailsActivity.class)
                      .putExtra("non_teaching_data",nonteacherlistItem)
                      .putExtra("message","nonteaching"));
          }
      });


      // The popup is built fresh on every tap of the options view and anchored to it, inflated
      // from satff_menu_data.
      nonTeachingViewHolder.textViewOptions.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              PopupMenu popupMenu = new PopupMenu(context,nonTeachingViewHolder.textViewOptions);
              popupMenu.inflate(R.menu.satff_menu_data);

              popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                  @Override
                  public boolean onMenuItemClick(MenuItem item) {

                      switch (item.getItemId()) {
                          case R.id.view_staff_profile:
                              context.startActivity(new Intent(context, StaffDetailsActivity.class)
                                      .putExtra("non_teaching_data",nonteacherlistItem)
                                      .putExtra("message","nonteaching"));
                              break;
                          // The edit screen gets the item under "teaching_data" with "from" set to
                          // "nonteaching", keys that differ from the details screen's
                          // "non_teaching_data" and "message".
                          case R.id.edit_staff_profile:
                              context.startActivity(new Intent(context, UpdateStaffProfileActivity.class)
                                      .putExtra("teaching_data",nonteacherlistItem)
                      .putExtra("from","nonteaching"));
                              break;
                          case R.id.remove_staff:

                              // Nothing is sent until the user confirms; "No" only closes the
                              // dialog.
                              AlertDialog.Builder alert = new AlertDialog.Builder(context);
                              alert.setTitle("Remove Staff");
                              alert.setMessage("Do you really want to remove ?");
                              alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                  public void onClick(DialogInterface dialog, int whichButton) {

                                      // Token and staff id travel as query parameters; the request
                                      // body below is null.
                                      String url = "https://www.app-backend.example/index.php/ApiData/"
                                              + "Classapi/removestudentfromcenter/?"
                                              + "center_token=" + QuickstartPreferences.getUserToken(context)
                                              +"&staff_id="+nonteacherlistItem.getId();

                                      // the URL carries the user token, so only the staff id is logged
                                      Log.d("CENTER_GALLERY_url","staff_id="+nonteacherlistItem.getId());

                                      // Volley delivers both callbacks on the main thread, so they
                                      // may touch the list, adapter and dialog directly.
                                      JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
                                          @Override
                                          public void onResponse(JSONObject response) {

                                              Log.d("update_activity_res",response.toString());
                                              progressDialog.dismiss();
                                              try {
                                                  JSONObject object = new JSONObject(response.toString());
                                                  // getString throws JSONException when status or
                                                  // message is missing; that lands in the catch below
                                                  // and only prints the stack trace.
                                                  String status = object.getString("status");
                                                  String message = object.getString("message");

                                                  // Only the string "1" counts as success; for it the
                                                  // server message is shown in a toast.
                                                  if (status.equals("1")){
                                                      Toast.makeText(context, ""+message, Toast.LENGTH_SHORT).show();
                                                      // Removing first and then calling
                                                      // notifyDataSetChanged makes getItemCount shrink by
                                                      // one before every row is rebound.
                                                      nonteacherlistItemList.remove(nonteacherlistItem);
                                                      notifyDataSetChanged();
                                                  }



                                              } catch (JSONException e) {
                                                  e.printStackTrace();
                                              }
                                          }
                                      }, new Response.ErrorListener() {
                                          @Override
                                          public void onErrorResponse(VolleyError error) {

                                              // Network or HTTP failures are only logged, and the
                                              // progress dialog is closed so the screen is usable
                                              // again.
                                              Log.d("update_activity_error",error.toString());
                                              progressDialog.dismiss();
                                          }
                                      });

                                      // The dialog is assigned in this same click handler right
                                      // after queuing, so the field already holds it when either
                                      // main-thread callback runs.
                                      AppController.getInstance().addToRequestQueue(request);
                                      progressDialog = new ProgressDialog(context);
                                      progressDialog.setMessage("Please wait...");
                                      progressDialog.show();
                                  }
                              });
                              alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                  public void onClick(DialogInterface dialog, int whichButton) {
                                      dialog.dismiss();
                                  }
                              });

                              alert.create().show();

                              break;
                      }

                      // Returning false reports the menu click as not consumed; the chosen action
                      // has already run by this point.
                      return false;
                  }
              });
              popupMenu.show();
          }
      });

    }

    @Override
    public int getItemCount() {
        return nonteacherlistItemList.size();
    }

    public class NonTeachingViewHolder extends RecyclerView.ViewHolder {

        /**
         * textViewOptions is the tap target that opens the popup menu.
         */
        TextView show_staff_name,show_staff_teaching,textViewOptions;
        CircleImageView show_staff_image;


        public NonTeachingViewHolder(View itemView) {
            super(itemView);

            textViewOptions = itemView.findViewById(R.id.textViewOptions);
            show_staff_name = itemView.findViewById(R.id.show_staff_name);
            show_staff_teaching = itemView.findViewById(R.id.show_staff_teaching);
            show_staff_image = itemView.findViewById(R.id.show_staff_image);

        }
    }
}
