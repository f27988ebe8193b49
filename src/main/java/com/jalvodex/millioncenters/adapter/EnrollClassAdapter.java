/*
 * Lists classes with their batch, student and teacher counts and, on tap, opens the batch screen
 * for that class with its class token. The list from the constructor is kept by reference and
 * never replaced.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.activity.enrollment.EnrollBatchActivity;
import com.jalvodex.millioncenters.model.getAllClasses.ClassdataItem;

import java.util.List;

public class EnrollClassAdapter extends RecyclerView.Adapter<EnrollClassAdapter.EnrollClassViewHolder> {

    Context context;
    List<ClassdataItem> classdataItemList;


    public EnrollClassAdapter(Context context, List<ClassdataItem> classdataItemList) {
        this.context = context;
        this.classdataItemList = classdataItemList;
    }

    @NonNull
    @Override
    public EnrollClassViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.enroll_class_design, parent, false);

        return new EnrollClassViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(@NonNull EnrollClassViewHolder holder, int position) {

        ClassdataItem classdataItem = classdataItemList.get(position);
        holder.class_name.setText(classdataItem.getClassName());
        // Adding "" makes each count text, so setText does not read an int as a resource id.
        holder.batch_count.setText("" + classdataItem.getBaches());
        holder.student_count.setText("" + classdataItem.getStudents());
        holder.teacher_count.setText("" + classdataItem.getTeachers());

        // The bind-time position is used to fetch the item again on click, so the token comes from
        // whatever the list holds at that index when tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EnrollBatchActivity.class);
                intent.putExtra("class_token", classdataItemList.get(position).getClassToken());
                context.startActivity(intent);

            }
        });


    }

    @Override
    public int getItemCount() {
        // Reads the constructor's list directly, so any change the caller makes shows after the
        // next notify.
        return classdataItemList.size();
    }

    public class EnrollClassViewHolder extends RecyclerView.ViewHolder {

        TextView batch_count, student_count, teacher_count, class_name;

        public EnrollClassViewHolder(@NonNull View itemView) {
            super(itemView);

            class_name = itemView.findViewById(R.id.class_name);
            batch_count = itemView.findViewById(R.id.batch_count);
            student_count = itemView.findViewById(R.id.student_count);
            teacher_count = itemView.findViewById(R.id.teacher_count);
        }
    }


}
