/*
 * Shows the selected students with a picture, a name and a paid amount. Binding marks each item as
 * checked in its model. A tap on a row hands the position, the item and the adapter's
 * studentUpdatePayment field to GetAllStudentActivity.unselectedStudent, so the context must be
 * that activity. The list is held by reference and read by position.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.activity.module_activity.GetAllStudentActivity;
import com.jalvodex.millioncenters.model.studentData.ResponseItem;
import com.jalvodex.millioncenters.model.studentData.StudentUpdatePayment;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SelectedStudentAdapter extends RecyclerView.Adapter<SelectedStudentAdapter.SelectedViewHolder> {
    Context context;
    List<ResponseItem> responseItemList;
    StudentUpdatePayment studentUpdatePayment;
    public SelectedStudentAdapter(Context context, List<ResponseItem> responseItemList) {
        this.context=context;
        this.responseItemList = responseItemList;
        this.studentUpdatePayment=studentUpdatePayment;
    }

    @NonNull
    @Override
    public SelectedViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new SelectedViewHolder(LayoutInflater.from(context).inflate(R.layout.selected_student_layourt_design,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull SelectedViewHolder selectedViewHolder, int i) {
        ResponseItem responseItem=responseItemList.get(i);
        // Logs every bound item under the tag "Response123".
        Log.d("Response123",responseItemList.get(i).toString());
        // An empty image falls back to a bundled drawable, so a recycled row never keeps another
        // student's picture. Calling equals on a null image would throw.
        if(!responseItem.getImage().equals("")){
            Picasso.get().load(responseItem.getImage()).into(selectedViewHolder.selected_user_pic);
            Log.d("Response871",responseItem.getImage().toString());
        }else {

            Picasso.get().load(R.drawable.centerowner).into(selectedViewHolder.selected_user_pic);
        }
        // Each bind sets the model's checked flag, so any item shown in this list counts as
        // selected.
        responseItem.setChecked(true);
        selectedViewHolder.selected_user_name.setText(responseItem.getName());
        // Paid amount is set when payment data exists and cleared otherwise.
        if (responseItemList.get(i).getStudentUpdatePayment()!=null) {
            selectedViewHolder.paidAmount.setText(responseItemList.get(i).getStudentUpdatePayment().getTotalAmount());
        } else {
            selectedViewHolder.paidAmount.setText("");
        }
        // The captured position i is used again inside the handler, so the list must be rebound
        // after it changes for taps to hit the right student.
        selectedViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((GetAllStudentActivity)context).unselectedStudent(i,responseItemList.get(i),studentUpdatePayment);
            }
        });
    }

    @Override
    public int getItemCount() {
        return responseItemList.size();
    }

    /**
     * Caches the picture, name and amount views of a row.
     */
    public class SelectedViewHolder extends RecyclerView.ViewHolder{
        CircleImageView selected_user_pic;
        TextView selected_user_name;
        TextView paidAmount;

        public SelectedViewHolder(@NonNull View itemView) {
            super(itemView);
            selected_user_pic=itemView.findViewById(R.id.selected_user_images);
            selected_user_name=itemView.findViewById(R.id.user_selected_name);
            paidAmount=itemView.findViewById(R.id.paidAmount);

        }
    }
}
