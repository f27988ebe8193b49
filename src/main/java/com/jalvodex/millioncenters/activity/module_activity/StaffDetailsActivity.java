/*
 * Shows a read-only profile screen for one person passed in the launching intent: a teaching staff
 * member, a non-teaching staff member or a student. The "message" extra picks the branch. Each
 * branch reads its own serializable extra, sets the action bar title to the person's name and
 * fills the shared photo, name, email and gender views. It then hides the sections that do not
 * apply and fills its own fields, showing comma-separated values joined by " | ". The up arrow
 * closes the screen.
 */
package com.jalvodex.millioncenters.activity.module_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.model.getStaffData.NonteacherlistItem;
import com.jalvodex.millioncenters.model.getStaffData.TeacherlistItem;
import com.jalvodex.millioncenters.model.studentData.BatchItem;
import com.jalvodex.millioncenters.model.studentData.ClassBatchesItem;
import com.jalvodex.millioncenters.model.studentData.PaymentDataItem;
import com.jalvodex.millioncenters.model.studentData.ResponseItem;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class StaffDetailsActivity extends AppCompatActivity {

    /**
     * Only one of these three is set per launch, chosen by the "message" extra; the other two stay
     * null.
     */
    TeacherlistItem teacherlistItem;
    NonteacherlistItem nonteacherlistItem;
    ResponseItem responseItem;

    CircleImageView staff_pic;
    TextView staff_name, staff_email, staff_subject, staff_gender, staff_batches, department_name;
    /**
     * Section containers that each branch hides or shows; student_details_layout is made visible
     * only in the student branch.
     */
    LinearLayout batches_data, subject_data, staff_department, student_details_layout;

    /**
     * Filled only in the student branch, from the first payment entry and from the class and batch
     * lists.
     */
    TextView student_batch_name, student_class_name, student_payment_mode,student_total_amount,student_paid_amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_details);

        staff_pic = findViewById(R.id.staff_pic);
        staff_name = findViewById(R.id.staff_name);
        staff_email = findViewById(R.id.staff_email);
        staff_gender = findViewById(R.id.staff_gender);
        staff_subject = findViewById(R.id.staff_subject);
        staff_batches = findViewById(R.id.staff_batches);
        batches_data = findViewById(R.id.batches_data);
        department_name = findViewById(R.id.department_name);
        staff_department = findViewById(R.id.staff_department);
        subject_data = findViewById(R.id.subject_data);

        student_details_layout=findViewById(R.id.student_details_layout);
        student_batch_name=findViewById(R.id.student_batch_name);
        student_class_name=findViewById(R.id.student_class_name);
        student_paid_amount=findViewById(R.id.student_paid_amount);
        student_total_amount=findViewById(R.id.student_total_amount);
        student_payment_mode=findViewById(R.id.student_payment_mode);

        // The "message" extra must be present, since equals is called on it. A value other than
        // "teaching", "nonteaching" or "student" matches no branch, leaving the views as inflated
        // and the up arrow off.
        Intent intent = getIntent();
        String type = intent.getExtras().getString("message");
        if (type.equals("teaching")) {

            // The extra is cast to TeacherlistItem, so the caller must store that type under
            // "teaching_data".
            teacherlistItem = (TeacherlistItem) intent.getSerializableExtra("teaching_data");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(teacherlistItem.getName());

            // An empty image string skips the Picasso load, so staff_pic keeps what the layout
            // shows; otherwise the centerowner drawable is shown until the download finishes.
            if (!teacherlistItem.getImage().equals("")) {
                Picasso.get().load(teacherlistItem.getImage()).
                        placeholder(R.drawable.centerowner).into(staff_pic);

            }
            staff_name.setText(teacherlistItem.getName());
            staff_email.setText(teacherlistItem.getEmail());
            staff_gender.setText(teacherlistItem.getGender());

            if (!teacherlistItem.getSubject().equals("")) {
                // Subjects arrive as one comma-separated string, so "Maths,Physics" is shown as
                // "Maths | Physics"; an empty string shows a fixed message instead.
                staff_subject.setText(teacherlistItem.getSubject().replace(",", " | "));
            }else {
                staff_subject.setText("No Subjects Assigned!");
            }

            // Batches follow the same rule as subjects: commas become " | ", and an empty string
            // gives the fallback text.
            if (!teacherlistItem.getBatches().equals("")) {
                staff_batches.setText(teacherlistItem.getBatches().replace(",", " | "));
            }else {
                staff_batches.setText("No Batches Assigned!");
            }

            // Teachers have no department row, while their subject and batch sections stay
            // visible.
            staff_department.setVisibility(View.GONE);

        } else if (type.equals("nonteaching")) {

            // Cast to NonteacherlistItem, so the caller must store that type under
            // "non_teaching_data".
            nonteacherlistItem = (NonteacherlistItem) intent.getSerializableExtra("non_teaching_data");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(nonteacherlistItem.getName());

            // Non-teaching staff have no subjects or batches, so both sections are hidden; the
            // department row stays and shows the staff type.
            batches_data.setVisibility(View.GONE);
            subject_data.setVisibility(View.GONE);

            if (!nonteacherlistItem.getImage().equals("")) {
                Picasso.get().load(nonteacherlistItem.getImage()).
                        placeholder(R.drawable.centerowner).into(staff_pic);

            }
            staff_name.setText(nonteacherlistItem.getName());
            staff_email.setText(nonteacherlistItem.getEmail());
            staff_gender.setText(nonteacherlistItem.getGender());
            department_name.setText(nonteacherlistItem.getStaffType());

        }else if (type.equals("student")){
            // Cast to ResponseItem, so the caller must store that type under "student_data".
            responseItem=(ResponseItem)intent.getSerializableExtra("student_data");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(responseItem.getName());

            // Students get their own detail section in place of the three staff sections.
            batches_data.setVisibility(View.GONE);
            subject_data.setVisibility(View.GONE);
            staff_department.setVisibility(View.GONE);
            student_details_layout.setVisibility(View.VISIBLE);


            if (!responseItem.getImage().equals("")) {
                Picasso.get().load(responseItem.getImage()).
                        placeholder(R.drawable.centerowner).into(staff_pic);

            }
            staff_name.setText(responseItem.getName());
            staff_email.setText(responseItem.getEmail());
            staff_gender.setText(responseItem.getGender());

            // Only the first payment entry is shown; with a null or empty list the payment mode,
            // total and paid fields keep their layout text.
            if (responseItem.getPaymentData()!=null
                    && responseItem.getPaymentData().size()!=0
                    && !responseItem.getPaymentData().isEmpty()) {

                student_payment_mode.setText(responseItem.getPaymentData().get(0).getPaymentCycle());
                student_total_amount.setText(responseItem.getPaymentData().get(0).getTotal());
                student_paid_amount.setText(responseItem.getPaymentData().get(0).getPaid());
            }

            if (responseItem.getClassBatches()!=null
            && responseItem.getClassBatches().size()!=0){
                // Class names are joined with commas and then shown with " | ", so classes "A" and
                // "B" build "A,B" and display "A | B".
                StringBuilder student_class=new StringBuilder();
                for (ClassBatchesItem classBatchesItem:responseItem.getClassBatches()){
                    if(student_class.length() > 0)
                        student_class.append(",");
                    student_class.append(classBatchesItem.getClassName());

                }
                // The builder is still empty only when every class name was an empty string, and
                // then the fallback message is shown.
                if(student_class.length() > 0){
                    String class_name=student_class.toString();
                    student_class_name.setText(class_name.replace(",", " | "));
                }else {
                    student_class_name.setText("No Classes Assigned!");
                }
            }else {
                student_class_name.setText("No Classes Assigned!");
            }

            // Batches are gathered from every class: the outer loop walks classes and the inner
            // loop walks each one's batch list. A class with batches X and Y plus a class with Z
            // gives "X | Y | Z". Each class's batch list must be non-null, because its size is
            // read.
            if (responseItem.getClassBatches()!=null
                    && responseItem.getClassBatches().size()!=0){
                StringBuilder student_batch=new StringBuilder();

                for(int i=0;i<responseItem.getClassBatches().size();i++) {
                    List<BatchItem> batchItems = responseItem.getClassBatches().get(i).getBatch();

                    for (int j=0;j<batchItems.size();j++) {
                        if (student_batch.length() > 0)
                            student_batch.append(",");
                        student_batch.append(batchItems.get(j).getBatchName());
                    }
                }
                // Classes that all have empty batch lists leave the builder empty, which shows the
                // fallback text.
                if(student_batch.length() > 0){
                    String batch_name=student_batch.toString();
                    student_batch_name.setText(batch_name.replace(",", " | "));
                }else {
                    student_batch_name.setText("No Batches Assigned!");
                }
            }else {
                student_batch_name.setText("No Batches Assigned!");
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action-bar up arrow enabled in each branch, and it simply
        // finishes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
