/*
 * Lets the user move students between an available list and a selected list, then returns the
 * selected ones to the caller. onCreate reads "liat_data" from the launching intent, seeds
 * selectedStudents from it when given, and calls getAllStudentList. That response replaces
 * responseItemList with the server's students, minus those whose name is already selected.
 * SelectedStudent and unselectedStudent are public and move one item between the two shared lists
 * in place, then rebuild or refresh the two RecyclerViews. The confirm button returns a copy of
 * selectedStudents as the activity result.
 */
package com.jalvodex.millioncenters.activity.module_activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.adapter.GetStudentAdapter;
import com.jalvodex.millioncenters.adapter.SelectedStudentAdapter;
import com.jalvodex.millioncenters.model.studentData.GetStudentResponse;
import com.jalvodex.millioncenters.model.studentData.ResponseItem;
import com.jalvodex.millioncenters.model.studentData.StudentUpdatePayment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetAllStudentActivity extends AppCompatActivity {
/**
 * recyclerView shows the available students vertically, and recyclerView_selected_student shows
 * the selected ones horizontally.
 */
RecyclerView recyclerView,recyclerView_selected_student;
String token;
Button selected_student,add_student_call;
    /**
     * responseItemList is the available list held by getStudentAdapter, so changes to it show
     * after notifyDataSetChanged. selectedStudents is the picked list.
     */
    List<ResponseItem> responseItemList,selectedStudents;
    SelectedStudentAdapter selectedStudentAdapter;
    Intent intent;
    public static final int REQUEST_CODE = 1;
    StudentUpdatePayment studentUpdatePayment;
    LinearLayout main_layout;
    RelativeLayout nothing_here_layout;
    View line_seperarion;
    GetStudentAdapter getStudentAdapter;
    /**
     * Set only on the "data" path; on "nodata" it stays null and is passed to the adapters as
     * null.
     */
    String batch_token;
    ProgressBar student_progress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_all_student);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Student");
        // The default empty selection for the "nodata" path, so the size checks below and in
        // getAllStudentList work before anything is picked.
        selectedStudents = new ArrayList<>();
        token = QuickstartPreferences.getUserToken(GetAllStudentActivity.this);
        studentUpdatePayment = new StudentUpdatePayment();
        line_seperarion = findViewById(R.id.line_seperarion);
        add_student_call = findViewById(R.id.add_student_call);
        main_layout = findViewById(R.id.main_layout);
        nothing_here_layout = findViewById(R.id.nothing_here_layout);
        student_progress = findViewById(R.id.student_progress);
        selected_student = findViewById(R.id.selected_student);
        // Hidden until one of the list paths shows it.
        selected_student.setVisibility(View.GONE);
        recyclerView = findViewById(R.id.recyclerView_student);
        recyclerView_selected_student = findViewById(R.id.recyclerView_selected_student);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));


        recyclerView_selected_student.setHasFixedSize(true);
        recyclerView_selected_student.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        intent = getIntent();



       // "liat_data" picks the source. "data" means the caller sent the already-selected students
       // and the batch token, and the other students are fetched from the server. "nodata" fetches
       // every student from the server. Any other value
       // leaves the screen in its starting state, with the progress bar shown.
       if (intent!=null){
           String liat_data = intent.getExtras().getString("liat_data");
           if (liat_data.equals("data")){
               // selectedStudents is the selected list from here on. It is also the list shown
               // in the horizontal view and the one returned on confirm.
               selectedStudents  = (List<ResponseItem>) intent.getSerializableExtra("selected_student");
               batch_token = intent.getExtras().getString("batch_token");

               responseItemList = new ArrayList<>();
               responseItemList.addAll(selectedStudents);
               // drop students whose name is already among the selected ones
               for (int i=0;i<responseItemList.size();i++){
                   if (selectedStudents.size()!=0){
                       for (int j=0;j<selectedStudents.size();j++){
                           if (responseItemList.get(i).getName().equals(selectedStudents.get(j).getName())){
                              responseItemList.remove(i);
                           }
                       }
                   }

               }

               // An empty list until getAllStudentList below brings the server's students not yet
               // selected. The last argument is true here and false on the server path.
               getStudentAdapter = new GetStudentAdapter(GetAllStudentActivity.this,responseItemList,2,batch_token,true);
               recyclerView.setAdapter(getStudentAdapter);
               student_progress.setVisibility(View.GONE);
               main_layout.setVisibility(View.VISIBLE);
               nothing_here_layout.setVisibility(View.GONE);
               selected_student.setVisibility(View.VISIBLE);
               getAllStudentList();
           }else if (liat_data.equals("nodata")){
               getAllStudentList();
           }

       }

        // The selected strip's adapter is created here only when students were passed in;
        // otherwise SelectedStudent creates it on the first pick.
        if (selectedStudents.size()!=0){
            line_seperarion.setVisibility(View.VISIBLE);
            selectedStudentAdapter =  new SelectedStudentAdapter(GetAllStudentActivity.this,selectedStudents);
            Log.d("REsponce22123",selectedStudents.toString());
            recyclerView_selected_student.setAdapter(selectedStudentAdapter);
        }


selected_student.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        // getSelectedStudents is called twice, and each call builds a new copy. A result is
        // returned only when at least one student is selected.
        if (getSelectedStudents().size()!=0){
        Intent intent = getIntent();
        // Put the data to intent
        intent.putExtra("key", getSelectedStudents());
        // Set the Result
        setResult(RESULT_OK, intent);
        // Finish the Activity
        finish();
    }else {
            Toast.makeText(GetAllStudentActivity.this, "Assign Student!", Toast.LENGTH_SHORT).show();
        }
    }
});

add_student_call.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {

        // Opens the add-student screen with "from" set to "lead". getAllStudentList is called only
        // from onCreate, so this screen does not reload the list on return.
        startActivity(new Intent(GetAllStudentActivity.this,AddStudentBothActivity.class).putExtra("from","lead"));
    }
});

    }

    private void getAllStudentList() {
        Log.d("getAllStudentList: ","https://www.tutorhub.example/index.php/ApiData/Classapi/getstudent/");
        // The center token is sent as the center_token query parameter, with no JSON body.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://www.tutorhub.example/index.php/ApiData/Classapi/getstudent/?center_token="+token, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("all_students_response",response.toString());
                GetStudentResponse getStudentResponse =  new Gson().fromJson(response.toString(),GetStudentResponse.class);
                // The server list replaces responseItemList outright, including the one the "data"
                // path prepared in onCreate.
                responseItemList = getStudentResponse.getResponse();
                // Any status other than "1" leaves the progress bar showing and the layouts
                // unchanged.
                if (getStudentResponse.getStatus().equals("1")){
                    if (responseItemList.size()!=0){

                        // Each server student whose name matches a selected one is removed, and
                        // i-- makes the loop look again at the slot the next item slid into. For
                        // server [A, B, C] and selected [B], B is removed at i=1 and i steps back
                        // to 1, which now holds C, giving [A, C]. Matching is by name only.
                        for (int i=0;i<responseItemList.size();i++){

                            if (selectedStudents.size()!=0){
                                for (int j=0;j<selectedStudents.size();j++){
                                    if (responseItemList.get(i).getName().equals(selectedStudents.get(j).getName())){
                                        responseItemList.remove(i--);
                                        break;
                                    }
                                }
                            }
                        }



                        // The adapter holds this same list object, so SelectedStudent and
                        // unselectedStudent change what it shows by changing responseItemList.
                        getStudentAdapter = new GetStudentAdapter(GetAllStudentActivity.this,responseItemList,2,batch_token,false);
                        recyclerView.setAdapter(getStudentAdapter);
                        student_progress.setVisibility(View.GONE);
                        main_layout.setVisibility(View.VISIBLE);
                        nothing_here_layout.setVisibility(View.GONE);
                        selected_student.setVisibility(View.VISIBLE);
                    }else {
                        student_progress.setVisibility(View.GONE);
                        main_layout.setVisibility(View.GONE);
                        nothing_here_layout.setVisibility(View.VISIBLE);
                        selected_student.setVisibility(View.GONE);
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only logged; the progress bar and layouts stay as they were.
                Log.d("all_students_error",error.toString());
            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    protected ArrayList<ResponseItem> getSelectedStudents() {
        // A new ArrayList is returned, so the result is separate from the live selectedStudents
        // list and is a Serializable type for putExtra.
        ArrayList<ResponseItem> selected = new ArrayList<>();
        for(int i=0; i < selectedStudents.size(); i++){
            selected.add(selectedStudents.get(i));
        }
        return selected;
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // Up navigation finishes without setResult, so the caller receives RESULT_CANCELED.
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Takes the tapped student and its index in responseItemList, the available list. The student
     * is flagged checked and appended to selectedStudents before being removed from the available
     * list by that index. So position must still be valid for responseItemList when this is
     * called.
     */
    public void SelectedStudent(int position, ResponseItem responseItem, StudentUpdatePayment studentUpdatePayment) {

        responseItem.setChecked(true);
        selectedStudents.add(responseItem);
        // A fresh adapter is set each time, which also covers the case where onCreate created none
        // because nothing was passed in.
        selectedStudentAdapter =  new SelectedStudentAdapter(GetAllStudentActivity.this,selectedStudents);
        recyclerView_selected_student.setAdapter(selectedStudentAdapter);
        responseItemList.remove(position);
        // The available adapter already holds responseItemList, so it only needs notifying to show
        // the removal above.
        getStudentAdapter.notifyDataSetChanged();

    }

    /**
     * The reverse of SelectedStudent. Here position indexes selectedStudents, the selected
     * list, and the student is appended to the end of the available list.
     */
    public void unselectedStudent(int position, ResponseItem responseItem, StudentUpdatePayment studentUpdatePayment) {
        responseItem.setChecked(false);
        responseItemList.add(responseItem);
        // The same ResponseItem object moves across: it is added to the available list first, then
        // dropped from the selected list by index.
        selectedStudents.remove(position);
        selectedStudentAdapter =  new SelectedStudentAdapter(GetAllStudentActivity.this,selectedStudents);

        recyclerView_selected_student.setAdapter(selectedStudentAdapter);
        getStudentAdapter.notifyDataSetChanged();
    }
}
