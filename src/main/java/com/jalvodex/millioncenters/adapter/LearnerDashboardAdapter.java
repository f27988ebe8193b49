/*
 * Lists a center's students in a RecyclerView and lets the user act on each one. Binding fills
 * name, photo and tag, shows the assign-batch button only for an empty batch token, and wires a
 * popup menu whose payment entries depend on the student's payment state. Menu choices open other
 * activities with the student or its payment list as extras. Remove asks for confirmation first,
 * then posts a request through the app-wide Volley queue; on status "1" the row is dropped from
 * the list and the adapter is notified. filterList swaps in another list, and a SparseBooleanArray
 * keyed by row position records which rows a caller has marked as selected.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.jalvodex.millioncenters.activity.module_activity.NewStudentPaymentActivity;
import com.jalvodex.millioncenters.activity.module_activity.StaffDetailsActivity;
import com.jalvodex.millioncenters.activity.module_activity.UpdateStudentPaymentActivity;
import com.jalvodex.millioncenters.activity.module_activity.UpdateStudentProfileActivity;
import com.jalvodex.millioncenters.model.studentData.ResponseItem;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LearnerDashboardAdapter extends RecyclerView.Adapter<LearnerDashboardAdapter.LearnerDashboardViewHolder>{
    Context context;
    List<ResponseItem> responseItemList;
    /**
     * Keys are row positions and only true values are stored; an unchecked position is deleted
     * rather than kept as false.
     */
    private SparseBooleanArray mSelectedItemsIds;
    /**
     * Shared by every remove request: it is created when a request is queued and dismissed by that
     * request's success or error listener.
     */
    private ProgressDialog progressDialog;

    public LearnerDashboardAdapter(Context context, List<ResponseItem> responseItemList) {
        this.context = context;
        this.responseItemList = responseItemList;
        mSelectedItemsIds = new SparseBooleanArray();
    }

    @Override
    public LearnerDashboardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LearnerDashboardViewHolder(LayoutInflater.from(context).inflate(R.layout.lead_student_dash_design,parent,false));
    }

  @Override
  public void onBindViewHolder(@NonNull LearnerDashboardViewHolder holder,  final int position) {
        // A holder marked non-recyclable is not reused for another position, so the listeners and
        // visibility set below stay with this row's views.
        holder.setIsRecyclable(false);
        final ResponseItem responseItem=responseItemList.get(position);

        holder.student_name.setText(responseItem.getName());
        // An empty image string skips the load, because Picasso rejects an empty path; the view
        // then keeps whatever image it already shows.
        if (!responseItem.getImage().equals("")){
            Picasso.get().load(responseItem.getImage()).into(holder.photos_item_imageView);
        }
      holder.student_tag.setText(responseItem.getStudent_guest());
      holder.assignBatch.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {

              // The whole item goes as an extra keyed by this adapter's simple class name, so the
              // receiving activity must read it with that same key.
              context.startActivity(new Intent(context, AssignBatchLearnerActivity.class).putExtra(LearnerDashboardAdapter.class.getSimpleName(),responseItemList.get(position)));

          }
      });
      // Both branches set visibility explicitly, so the button state always matches this item's
      // batch token.
      if (responseItem.getBatch_token().equals("")){
          holder.assignBatch.setVisibility(View.VISIBLE);
      }else {
          holder.assignBatch.setVisibility(View.GONE);
      }
      holder.textViewOptions.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {

              // The menu is built fresh on every tap, so item visibility reflects the student's
              // payment state at that moment.
              PopupMenu popupMenu=new PopupMenu(context,v);
              popupMenu.inflate(R.menu.student_meanu_data);
              // Status 1 hides both payment entries. Otherwise, with a non-empty payment list,
              // edit is hidden only when the first entry is "Done"; with an empty list, both
              // entries keep the visibility set in the menu resource.
              if (responseItem.getPaymentStatus()==1){
                  popupMenu.getMenu().findItem(R.id.add_payment_cycle).setVisible(false);
                  popupMenu.getMenu().findItem(R.id.edit_student_payment).setVisible(false);
              }else {
                  if (!responseItemList.get(position).getPaymentData().isEmpty()){
                      if (responseItemList.get(position).getPaymentData().get(0).getPaymentStatus().equals("Done")){
                          popupMenu.getMenu().findItem(R.id.edit_student_payment).setVisible(false);
                      }else {
                          popupMenu.getMenu().findItem(R.id.edit_student_payment).setVisible(true);
                      }
                  }
              }

              popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                  @Override
                  public boolean onMenuItemClick(MenuItem item) {

                      switch (item.getItemId()){
                          case R.id.add_payment_cycle:

                              // The cast selects the putExtra overload that takes a Serializable,
                              // so the list's runtime class must be serializable or the intent
                              // cannot be delivered.
                              context.startActivity(new Intent(context, NewStudentPaymentActivity.class)
                              .putExtra("payment_data",(Serializable)responseItem.getPaymentData()));

                              break;

                          case R.id.edit_student_payment:
                              context.startActivity(new Intent(context, UpdateStudentPaymentActivity.class)
                              .putExtra("payment_data",(Serializable)responseItem.getPaymentData()));
                              break;
                          case R.id.remove_student:
                              AlertDialog.Builder builder=new AlertDialog.Builder(context);
                              builder.setTitle("Remove Student");
                              builder.setMessage("Do you really want to remove ?");
                              builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                  @Override
                                  public void onClick(DialogInterface dialog, int which) {
                                      //here we remove student from center
                                      String URL="https://www.learning-hub.example/index.php/ApiData/Classapi/removestudentfromcenter/?center_token="+QuickstartPreferences.getUserToken(context)+"&studentid="+responseItemList.get(position).getId();
                                      Log.d("CENTER_GALLERY_url","removestudentfromcenter studentid="+responseItemList.get(position).getId());
                                      // The token and student id travel as query parameters while
                                      // the POST request body is null.
                                      final JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST, URL, null, new Response.Listener<JSONObject>() {
                                          @Override
                                          public void onResponse(JSONObject response) {
                                              Log.d("update_activity_res",response.toString());
                                              try {
                                                  // getString throws JSONException when "status" or
                                                  // "message" is missing, which the catch below turns
                                                  // into a generic toast.
                                                  JSONObject jsonObject=new JSONObject(response.toString());
                                                  String status=jsonObject.getString("status");
                                                  String message=jsonObject.getString("message");
                                                  // Only status "1" removes the row. Any other status,
                                                  // or a JSON error, dismisses the dialog and shows a
                                                  // message.
                                                  if (status.equals("1")){
                                                      Toast.makeText(context,""+message,Toast.LENGTH_SHORT).show();
                                                      // The item is removed from the list before
                                                      // notifying, so the adapter's count already matches.
                                                      // The range change makes rows from that index onward
                                                      // rebind, and their listeners pick up the shifted
                                                      // positions. For example, removing index 2 from five
                                                      // rows leaves four, and the rows now at 2 and 3
                                                      // rebind.
                                                      responseItemList.remove(position);
                                                      notifyItemRemoved(position);
                                                      notifyItemRangeChanged(position,responseItemList.size());
                                                      progressDialog.dismiss();
                                                  } else {
                                                      progressDialog.dismiss();
                                                      Toast.makeText(context,""+message,Toast.LENGTH_SHORT).show();
                                                  }
                                              } catch (JSONException e) {
                                                  e.printStackTrace();
                                                  progressDialog.dismiss();
                                                  Toast.makeText(context,"Something went wrong",Toast.LENGTH_SHORT).show();
                                              }
                                          }
                                      }, new Response.ErrorListener() {
                                          @Override
                                          public void onErrorResponse(VolleyError error) {
                                              // On a network error the request is only logged and
                                              // the dialog dismissed; no message is shown.
                                              Log.d("update_activity_error",error.toString());
                                              progressDialog.dismiss();
                                          }
                                      });
                                      // The dialog is created after the request is queued. This
                                      // still works because Volley delivers responses on the main
                                      // thread, which only runs the listeners after this click
                                      // handler has returned and the field is set.
                                      AppController.getInstance().addToRequestQueue(jsonObjectRequest);
                                      progressDialog=new ProgressDialog(context);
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
                          case R.id.edit_student_profile:
                              // The student goes as "student_data", and "from" tells the target
                              // activity that it was opened from the dashboard.
                              context.startActivity(new Intent(context, UpdateStudentProfileActivity.class)
                              .putExtra("student_data",responseItemList.get(position))
                              .putExtra("from","dashboard"));
                              break;
                          case R.id.view_student_profile:
                              context.startActivity(new Intent(context, StaffDetailsActivity.class)
                              .putExtra("student_data",responseItemList.get(position))
                              .putExtra("message","student"));

                              break;
                      }
                      // Every branch falls through to return false, so the click is reported as
                      // not consumed.
                      return false;
                  }
              });
              popupMenu.show();
          }
      });
  }
    /**
     * The holder is static and holds no adapter reference; the adapter reads its fields directly
     * while binding.
     */
    public static class LearnerDashboardViewHolder extends RecyclerView.ViewHolder {
        AppCompatButton assignBatch;
        AppCompatTextView student_tag;
        AppCompatTextView textViewOptions;
        CircleImageView photos_item_imageView;
        AppCompatTextView student_name;

        public LearnerDashboardViewHolder(@NonNull View itemView) {
            super(itemView);

            assignBatch=itemView.findViewById(R.id.assignBatch);
            student_tag=itemView.findViewById(R.id.student_tag);
            textViewOptions=itemView.findViewById(R.id.textViewOptions);
            photos_item_imageView=itemView.findViewById(R.id.photos_item_imageView);
            student_name=itemView.findViewById(R.id.student_name);

        }
    }
    /**
     * The given list becomes the adapter's list by reference and every row is redrawn; later
     * removals then act on this filtered list, not the original one.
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
     * A new array replaces the old one, so a caller still holding the result of an earlier
     * getSelectedIds keeps the stale selection.
     */
    public void removeSelection() {
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    /**
     * Checking stores the position and unchecking deletes it, so size() equals the number of
     * selected rows. For example, (3,true), (5,true), (3,false) leaves only key 5. Every call
     * redraws all rows.
     */
    public void checkCheckBox(int position,boolean value){
        if(value)
            mSelectedItemsIds.put(position, value);
        else
            mSelectedItemsIds.delete(position);

        notifyDataSetChanged();
    }

    /**
     * Returns the live array, so changes made by the caller alter the adapter's selection.
     */
    public SparseBooleanArray getSelectedIds() {
        return  mSelectedItemsIds;
    }
}
