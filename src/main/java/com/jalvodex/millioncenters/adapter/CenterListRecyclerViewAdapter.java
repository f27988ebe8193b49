/*
 * Lists a user's enrolled centers with title, batch, location and image, and lets the user confirm
 * or reject a pending entry through a server call. A row's look depends on its student status: "1"
 * and "2" show a Confirmed or Rejected tag, and any other value shows the accept and reject
 * buttons. Tapping the row or its view icon opens a center or tutor details screen, chosen by the
 * list type. Accept and reject send a GET request through the app's shared Volley queue, and a
 * success reply removes the entry from both the list and the adapter.
 */
package com.jalvodex.millioncenters.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.activity.center_activity.CategoryDetailsActivity;
import com.jalvodex.millioncenters.activity.tutor_activity.TutorDetailsActivity;
import com.jalvodex.millioncenters.model.enrollBatch.EnrolledCentersItem;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CenterListRecyclerViewAdapter extends RecyclerView.Adapter<CenterListRecyclerViewAdapter.CenterListViewHolder>  {
    Context context;
    List<EnrolledCentersItem> enrolledCentersItemList;
    private static String TAG="CenterListRecyclerViewAdapter";
    /**
     * One dialog field serves every status change. Each call replaces it with a new dialog, and
     * the response and error handlers dismiss whichever dialog it holds when they run.
     */
    ProgressDialog progressDialog;
    public CenterListRecyclerViewAdapter(Context context, List<EnrolledCentersItem> enrolledCentersItemList) {
        this.context=context;
        this.enrolledCentersItemList=enrolledCentersItemList;
    }

    @NonNull
    @Override
    public CenterListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent without attaching lets RecyclerView add the row itself while
        // the layout's own size attributes still apply.
        return new CenterListViewHolder(LayoutInflater.from(context).inflate(R.layout.center_list_enroll_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CenterListViewHolder holder, final int position) {
        EnrolledCentersItem enrolledCentersItem=enrolledCentersItemList.get(position);
        holder.center_list_title.setText(enrolledCentersItemList.get(position).getTitle());
        holder.center_list_batch.setText(enrolledCentersItemList.get(position).getClassBatch());
        holder.center_list_loction.setText(enrolledCentersItemList.get(position).getLocation());
        Picasso.get().load(enrolledCentersItemList.get(position).getDefaultimage()).into(holder.center_list_image);
        // Status strings are compared exactly: "1" means confirmed, "2" means rejected, and any
        // other value counts as still pending.
        if (enrolledCentersItemList.get(position).getStudentStatus().equals("1")){
            holder.button_layout.setVisibility(View.GONE);
            holder.center_list_status.setVisibility(View.VISIBLE);
            holder.center_list_status.setBackground(ContextCompat.getDrawable(context, R.drawable.tag_view_color_style));
            holder.center_list_status.setText("Confirmed");
            holder.center_list_status.setTextColor(Color.parseColor("#60D8BD"));
        }else if (enrolledCentersItemList.get(position).getStudentStatus().equals("2")){
            holder.button_layout.setVisibility(View.GONE);
            holder.center_list_status.setVisibility(View.VISIBLE);
            holder.center_list_status.setBackground(ContextCompat.getDrawable(context, R.drawable.tag_view_color_style));
            holder.center_list_status.setText("Rejected");
            holder.center_list_status.setTextColor(Color.parseColor("#60D8BD"));
        }else {
            // The status tag is hidden again in this branch, so a recycled holder that last
            // showed Confirmed or Rejected does not keep that tag visible.
            holder.button_layout.setVisibility(View.VISIBLE);
            // The status tag also starts hidden when the holder is created; this line hides it
            // again for each bind of a pending entry.
            holder.center_list_status.setVisibility(View.GONE);
        }



        // The listeners capture position as it was at bind time. After a removal,
        // changeStudentStatus rebinds the later rows so the positions they capture stay current.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // List type "c" opens CategoryDetailsActivity and any other value opens
                // TutorDetailsActivity. Both receive the entry's center token under
                // "center_token".
                if (enrolledCentersItemList.get(position).getListType().equals("c")){
                    context.startActivity(new Intent(context, CategoryDetailsActivity.class).putExtra("center_token",enrolledCentersItemList.get(position).getCenterToken()));
                }else {
                    context.startActivity(new Intent(context, TutorDetailsActivity.class).putExtra("center_token",enrolledCentersItemList.get(position).getCenterToken()));
                }

            }
        });
        // Accept sends status 1 and reject sends status 2 for the same entry; changeStudentStatus
        // turns that into the status query parameter.
        holder.accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeStudentStatus(1, position);
            }
        });
        holder.reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeStudentStatus(2, position);
            }
        });
        holder.view_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the same way as a tap on the row itself.
                if (enrolledCentersItemList.get(position).getListType().equals("c")){
                    Intent intent=new Intent(context, CategoryDetailsActivity.class);
                    intent.putExtra("center_token",enrolledCentersItemList.get(position).getCenterToken());
                    context.startActivity(intent);
                }else {
                    Intent intent=new Intent(context, TutorDetailsActivity.class);
                    intent.putExtra("center_token",enrolledCentersItemList.get(position).getCenterToken());
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return enrolledCentersItemList.size();
    }

    public class CenterListViewHolder extends RecyclerView.ViewHolder {
        TextView center_list_title, center_list_loction, center_list_status, center_list_batch;
        ImageView center_list_image, accept, reject, view_action;
        LinearLayout button_layout;
        public CenterListViewHolder(@NonNull View itemView) {
            super(itemView);
            center_list_title=itemView.findViewById(R.id.center_list_title);
            center_list_image=itemView.findViewById(R.id.center_list_image);
            center_list_loction=itemView.findViewById(R.id.center_list_loction);
            center_list_status=itemView.findViewById(R.id.center_list_status);
            center_list_batch=itemView.findViewById(R.id.center_list_batch);
            button_layout=itemView.findViewById(R.id.button_layout);
            center_list_status.setVisibility(View.GONE);
            accept=itemView.findViewById(R.id.accept);
            view_action=itemView.findViewById(R.id.view);
            reject=itemView.findViewById(R.id.reject);
        }
    }

    /**
     * A status of 1 is sent as 1 and any other value is sent as 2. position indexes
     * enrolledCentersItemList when the call runs, and the student id and row id are read from that
     * entry.
     */
    private void changeStudentStatus(int status, int position){
        Log.d(TAG, "changeStudentStatus: "+status);
        progressDialog=new ProgressDialog(context);
        progressDialog.setMessage("Please wait..");
        // The dialog stays up until the response or error handler dismisses it.
        progressDialog.show();
        String url;
        if (status==1){
            // For example, student id 7 and row id 3 with status 1 give the query
            // ?studentid=7&status=1&rowid=3.
            url="https://www.tutorhub.example/index.php/ApiData/frontend/changestudentstatus/?studentid="+enrolledCentersItemList.get(position).getStudentId()+"&status=1&rowid="+enrolledCentersItemList.get(position).getRowid();
        }else {
            url="https://www.tutorhub.example/index.php/ApiData/frontend/changestudentstatus/?studentid="+enrolledCentersItemList.get(position).getStudentId()+"&status=2&rowid="+enrolledCentersItemList.get(position).getRowid();
        }
        Log.d(TAG, "getEnrollCenters: "+ url);
        JsonObjectRequest objectRequest=new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d(TAG, "onResponse: "+response.toString());
                if (progressDialog!=null){
                    progressDialog.dismiss();
                }
                try {
                    // getString throws JSONException when status or message is missing. That case
                    // lands in the catch with no toast, after the dialog has already been
                    // dismissed.
                    JSONObject jsonObject =new JSONObject(response.toString());
                    String result_status = jsonObject.getString("status");
                    String result_message = jsonObject.getString("message");
                    // Only a status of "1" removes the entry locally. Any other status just shows
                    // the server's message and leaves the row with its buttons.
                    if (result_status.equals("1")){
                        Toast.makeText(context,""+result_message,Toast.LENGTH_SHORT).show();
                        // The entry is removed at the position captured when the button was bound,
                        // so this assumes the list has not shifted between the tap and the reply.
                        enrolledCentersItemList.remove(position);
                        notifyItemRemoved(position);
                        // Rebinds the rows from the removed slot onward so their click listeners
                        // capture their new positions.
                        notifyItemRangeChanged(position,enrolledCentersItemList.size());
                    }else {
                        Toast.makeText(context,""+result_message,Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures are only logged and the dialog closed; the row stays
                // as it was and the user sees no message.
                Log.d(TAG, "onErrorResponse: "+error.toString());
                if (progressDialog!=null){
                    progressDialog.dismiss();
                }
            }
        });
        // AppController's singleton queue runs the request and calls the listeners above when it
        // completes.
        AppController.getInstance().addToRequestQueue(objectRequest);
    }

}
