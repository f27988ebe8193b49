/*
 * Edits a staff member's experience, staff type with its subjects or department, and profile
 * picture, as one step of a multi-step form whose host activity moves between steps. newInstance
 * stores a shared AddStaffData that init uses to pre-fill the views. For teaching staff, init also
 * starts a server request whose response fills the subject spinner and reselects the saved
 * subjects. Tapping the picture opens a camera/gallery dialog, and onActivityResult updates file
 * and shows a rotated preview. Next runs isValid, then validateUserInputs writes the values back
 * into the same AddStaffData and calls the host's onNextPressed.
 */
package com.jalvodex.millioncenters.fragment.staffManagement;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.FileUtils;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.Utility.Utils;
import com.jalvodex.millioncenters.listeners.MultipleSelectionSpinner;
import com.jalvodex.millioncenters.model.BatchData;
import com.jalvodex.millioncenters.model.addStaff.AddStaffData;
import com.jalvodex.millioncenters.model.user.LogindataItem;
import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarFinalValueListener;
import com.crystal.crystalrangeseekbar.widgets.CrystalSeekbar;
import com.facebook.FacebookSdk;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.helper.StringUtil;

public class UpdateStaff3 extends Fragment implements View.OnClickListener {

    TextView spinner_select_type;
    /**
     * Static, so every instance of this class shares one value. newInstance writes it, init reads
     * it to pre-fill the views, and validateUserInputs writes the edited values back into this
     * same object before the host is told to advance.
     */
    private static AddStaffData addStaffData;
    MultipleSelectionSpinner add_subject_name;
    /**
     * teach_type is set only in init, to exactly "Teaching" or "Non-Teaching", and isValid and
     * validateUserInputs branch on those exact strings.
     */
    String teach_type, batches_name = "";
    Spinner spinner_dapartment_name;
    /**
     * The spinner lists these in array order, so position 0, "Back Office", is what it shows when
     * init finds no matching department.
     */
    String[] department_type={"Back Office", "Administration", "Finance", "Security", "Cleaning","Runner","Others" };
    /**
     * Updated by the department spinner's item listener and stored as the staff department on
     * Next, but only for non-teaching staff.
     */
    String depart_type = "";
    LinearLayout department_layout, subject_layout,profile_fragment;
    CircleImageView staff_user_pic;
    List<String> items;
    List<String> subjectList;
    List<BatchData> batchDataList;
    List<LogindataItem> logindataItemList;
    List<String> batchItems;
    String token, user_type;

    ImageView profile_image, profile_banner_image;
    private OnFragmentInteractionListener mListener;
    /**
     * Request codes for the camera and gallery intents, compared in onActivityResult to pick the
     * branch that reads the result.
     */
    private static final int CAMERA_REQUEST = 1888;
    /**
     * Picture file: taken from addStaffData in init, replaced by a camera or gallery pick, and
     * written back on Next in both branches.
     */
    private File file;
    /**
     * For the camera, a MediaStore Uri created before launch, so the captured image can be read
     * back from it. A gallery pick overwrites it with the chosen Uri.
     */
    private Uri filePath;
    private static final int RESULT_BANNER_PIC = 6;
    ListView listView;
    /**
     * Filesystem path resolved from filePath. A non-null value triggers the preview in
     * onActivityResult and is decoded by getImageAngle.
     */
    private String _filePath;
    Bitmap bm;
    private Bitmap bitmap;
    boolean flag = false;

    ContentValues values;
    /**
     * Parallel arrays: title i is shown with icon i in the picture dialog, and onItemClick
     * branches on the title text.
     */
    String[] dialog_tittle = {"Camera", "Gallery", "Cancel"};
    int[] dialog_image = {R.drawable.ic_menu_camera, R.drawable.ic_menu_gallery, R.drawable.ic_cancel_black_24dp};
    CrystalSeekbar seekbar;
    TextView tvMin,profile_name,profile_image_add,profile_banner_add;
    /**
     * Comma-separated subject names. Filled from saved data in init and replaced on each spinner
     * selection. An empty value blocks Next for teaching staff.
     */
    String selected_subjects ="";

    Button nextButton,previousButton;
    String subject_name  = "";
    /**
     * Saved subject names split from the stored comma list, used to reselect them once the
     * server's subject list has been set on the spinner.
     */
    List<String> savedSubjectList;
    String add_sub_subjects = "";

   RelativeLayout personal_layout,professional_layout,location_layout,contact_layout,interest_layout,my_post_layout,change_password_layout;
  String  batch_id,batchesless_name;

    /**
     * Nothing is put into the fragment's arguments; the data is held only in the static field, so
     * creating another instance replaces it for all of them.
     */
    public static UpdateStaff3 newInstance(AddStaffData addStaffData) {
        UpdateStaff3 fragment = new UpdateStaff3();
        fragment.addStaffData = addStaffData;
        return fragment;
    }


    public UpdateStaff3() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_update_staff4, container, false);
        // Read before init because init may call getSubjectData, which puts both values into the
        // request URL.
        token = QuickstartPreferences.getUserToken(getActivity());
        user_type = QuickstartPreferences.getUserType(getActivity());
        init(view);
        // tvMin mirrors the thumb position, and both isValid and validateUserInputs read the
        // experience from tvMin's text, not from the seekbar. For example, dragging to 5 sets the
        // text to "5".
        seekbar.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number value) {
                tvMin.setText(String.valueOf(value));
            }
        });

        // The final value is only logged; the stored experience comes from tvMin.
        seekbar.setOnSeekbarFinalValueListener(new OnSeekbarFinalValueListener() {
            @Override
            public void finalValue(Number value) {
                Log.d("CRS=>", String.valueOf(value));
            }
        });

        // Only the chosen strings are used. They are joined with commas, so choosing Maths and
        // Physics gives "Maths,Physics".
        add_subject_name.setListener(new MultipleSelectionSpinner.OnMultipleItemsSelectedListener() {
            @Override
            public void selectedIndices(List<Integer> indices) {

            }

            @Override
            public void selectedStrings(List<String> strings, int position) {
               selected_subjects = StringUtil.join(strings, ",");
            }
        });

        return view;
    }

    private void init(View view) {

        subject_layout = view.findViewById(R.id.subject_layout);
        add_subject_name = view.findViewById(R.id.add_subject_name);
        staff_user_pic = view.findViewById(R.id.staff_user_pic);
        department_layout = view.findViewById(R.id.department_layout);
        spinner_select_type = view.findViewById(R.id.spinner_select_type);
        spinner_dapartment_name = view.findViewById(R.id.spinner_dapartment_name);
        seekbar = view.findViewById(R.id.rangeSeekbar1);
        // Experience ranges from 0 to 50 in whole steps, and isValid treats a displayed "0" as no
        // experience selected.
        seekbar.setMinValue(0);
        seekbar.setMaxValue(50);
        seekbar.setSteps(1);
        seekbar.setLeftThumbColor(Color.parseColor("#FF6B40BE"));
        seekbar.setBarColor(Color.parseColor("#FFECECEC"));
        seekbar.setBarHighlightColor(Color.parseColor("#FF6B40BE"));

        nextButton = view.findViewById(R.id.next_button);
        previousButton = view.findViewById(R.id.previous_button);
        tvMin = view.findViewById(R.id.textMin1);

        // The adapter is kept local but also used in init's prefill loop, where getPosition finds
        // a department's index.
        ArrayAdapter departmentAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, department_type);
        departmentAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_dapartment_name.setAdapter(departmentAdapter);
        spinner_dapartment_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                depart_type = department_type[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Only the picture is registered here. Next and Previous get their listeners in onResume.
        staff_user_pic.setOnClickListener(this);


           // Prefill runs only when data was passed in. Otherwise the views keep their layout
           // defaults and teach_type stays unset.
           if (addStaffData!=null){

            // The stored experience must parse as a float, for example "3" becomes 3.0; a
            // non-numeric string throws NumberFormatException here. tvMin shows the stored string
            // as is.
            seekbar.setMinStartValue(Float.parseFloat(addStaffData.getExperience())).apply();
            tvMin.setText(addStaffData.getExperience());
            // Keeps the existing picture, so Next writes it back unchanged unless a new one is
            // picked.
            file = addStaffData.getFile();

            // Any staff type other than "Teacher" or "Teaching", case-insensitive, is treated as
            // non-teaching, and the department spinner is matched against the stored department.
            if (addStaffData.getStaff_type().equalsIgnoreCase("Teacher") || addStaffData.getStaff_type().equalsIgnoreCase("Teaching")){

                spinner_select_type.setText("Teaching");
                subject_layout.setVisibility(View.VISIBLE);
                department_layout.setVisibility(View.GONE);

                teach_type="Teaching";

                // The saved comma list is kept in savedSubjectList so it can be reselected once the
                // server's subject list arrives.
                selected_subjects = addStaffData.getSubject();
                String[] savedSubjects=selected_subjects.split(",");

                savedSubjectList = new ArrayList<String>();
                Collections.addAll(savedSubjectList,savedSubjects);

                // Loaded only for teachers, because setSelection(savedSubjectList) in the response
                // depends on savedSubjectList having been built above.
                getSubjectData();

              }   else {

                teach_type="Non-Teaching";
                spinner_select_type.setText("Non-Teaching");
                department_layout.setVisibility(View.VISIBLE);
                subject_layout.setVisibility(View.GONE);
                // Inside this branch the stored type is never "Teacher", so the department loop
                // always runs.
                if (!addStaffData.getStaff_type().equalsIgnoreCase("Teacher")){

                    for (String depart:department_type){

                        // Selects the department whose name equals the stored department. If
                        // nothing matches, the spinner stays at "Back Office".
                        if (depart.equalsIgnoreCase(addStaffData.getStaff_department())){
                            // The comparison ignores case, so a stored "finance" matches "Finance"
                            // and selects index 2.
                            int spinnerPosition = departmentAdapter.getPosition(depart.toString());
                            spinner_dapartment_name.setSelection(spinnerPosition);
                            departmentAdapter.notifyDataSetChanged();
                        }
                    }

                }
            }
          }

    }




    private void getSubjectData(){

        // Both lists are reset on each call; the response builds its own list for the spinner.
        items = new ArrayList<String>();
        subjectList = new ArrayList<>();
        // The token and user type read in onCreateView are passed as query parameters.
        String url = "https://www.learning-portal.example/index.php/ApiData/Classapi/getteachersubjects/?center_token="+token+"&user_type="+user_type;
        Log.d("getSubjectData: ", "user_type=" + user_type);
        // Sent through Volley with PATCH and no request body. Results come back on the two
        // listeners after onCreateView has returned.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.PATCH, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("category_data_response", response.toString());

                        try {
                            // getString for "subjects" runs before the status check, so a reply
                            // without that key throws JSONException, is caught below and leaves
                            // the spinner empty.
                            JSONObject jsonObject = new JSONObject(response.toString());
                            String subject_items = jsonObject.getString("subjects");
                            int status = jsonObject.getInt("status");
                            if (status == 1) {
                                // The server's comma list is split, for example "Maths,Physics"
                                // into two names, and "Others" is appended, giving three items.
                                String[] subjectNames=subject_items.split(",");

                                List<String> list = new ArrayList<String>();
                                Collections.addAll(list,subjectNames);
                                list.add(list.size(),"Others");
                                add_subject_name.setItems(list);
                                // setItems must run first, so the saved names are matched against
                                // the new items.
                                add_subject_name.setSelection(savedSubjectList);


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("category_response_error", error.toString());
                    }
                }
        );
        // Queued on the app-wide Volley queue held by AppController.
        AppController.getInstance().addToRequestQueue(request);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener or attaching throws, so mListener is non-null from
        // attach until detach.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a detached fragment keeps no reference to its former activity.
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Next and Previous respond only while the fragment is resumed; onPause removes the
        // listeners again.
        nextButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        nextButton.setOnClickListener(null);
        previousButton.setOnClickListener(null);
    }


    @Override
    public void onClick(View v) {

        // One handler serves all three views and dispatches on the clicked view's id.
        switch (v.getId()) {

            case R.id.next_button:{

                if(isValid()){

                    // Values are written and the host advanced only after every check in isValid
                    // has passed.
                    validateUserInputs();
                }
                break;
            }
            case R.id.previous_button:{
                // Goes back through the host without writing any edits into addStaffData.
                mListener.onBackPressed(this);
                break;
            }
            case R.id.staff_user_pic:{
                selectImages();
                break;
            }
        }
    }

    private void validateUserInputs() {
        // Both branches write experience, staff type and file. Only teaching writes subjects, and
        // only non-teaching writes the department. The host is then told to advance.
        if (teach_type.equals("Teaching")){

            addStaffData.setExperience(tvMin.getText().toString());
            addStaffData.setStaff_type(teach_type);
            addStaffData.setFile(file);
            addStaffData.setSubject(selected_subjects);

        } else if (teach_type.equals("Non-Teaching")) {

            addStaffData.setExperience(tvMin.getText().toString());
            addStaffData.setStaff_type(teach_type);
            addStaffData.setStaff_department(depart_type);
            addStaffData.setFile(file);
        }

        mListener.onNextPressed(this);

    }

    private boolean isValid() {

        // Checks run in order and the first failure shows a toast and returns false, so a teacher
        // with experience "0" and no subjects sees only the experience message.
        if (teach_type.equals("Teaching")){
            if (tvMin.getText().toString().equals("0")){
                Toast.makeText(getActivity(), "Please select Experience", Toast.LENGTH_SHORT).show();
                return false;
            }else if (selected_subjects.equals("")){
                Toast.makeText(getActivity(), "Please select Subjects", Toast.LENGTH_SHORT).show();
                return false;
            }
        }else if (teach_type.equals("Non-Teaching")) {

            if (tvMin.getText().toString().equals("0")){
                Toast.makeText(getActivity(), "Please select Experience", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    // Implemented by the host activity to move between the steps of the staff form.
    public interface OnFragmentInteractionListener {
        public void onNextPressed(Fragment fragment);
        public void onBackPressed(Fragment fragment);
    }

    private void selectImages() {
        // Permissions are requested without waiting for the answer, so the dialog opens whether or
        // not they are granted.
        checkPermission();
        LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogview = li.inflate(R.layout.aleart_dialog_layout, null, false);
        final AlertDialog.Builder build = new AlertDialog.Builder(getActivity());
        build.setView(dialogview);
        final AlertDialog alert_dialog = build.create();
        alert_dialog.show();

        listView = dialogview.findViewById(R.id.dialog_item_list);

        // Each row maps "name" to the title and "image" to the icon's resource id as a string,
        // which SimpleAdapter binds to the ImageView as a resource.
        ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();

        for (int i = 0; i < dialog_tittle.length; i++) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("name", dialog_tittle[i]);

            map.put("image", dialog_image[i] + "");
            mylist.add(map);
        }



        String[] from = {"name", "image"};
        int[] to = {R.id.dialog_text, R.id.dilog_icon};

        SimpleAdapter adapter = new SimpleAdapter(getActivity(), mylist, R.layout.dialog_card_layout, from, to);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Log.d("name", dialog_tittle[position]);
                if (dialog_tittle[position].equals("Camera")) {
                    // An empty MediaStore entry is inserted first to get a Uri for EXTRA_OUTPUT.
                    // The camera writes the full-size image there, and onActivityResult reads it
                    // back from filePath.
                    values = new ContentValues();
                    values.put(MediaStore.Images.Media.TITLE,"New Picture");
                    values.put(MediaStore.Images.Media.DESCRIPTION,"From your Camera");
                    filePath = FacebookSdk.getApplicationContext().getContentResolver()
                            .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, filePath);
            startActivityForResult(cameraIntent, CAMERA_REQUEST);
                    alert_dialog.dismiss();

                } else if (dialog_tittle[position].equals("Gallery")) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    // Asks for one image, and the chooser result returns with the
                    // RESULT_BANNER_PIC code.
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(intent, "Select Images"), RESULT_BANNER_PIC);
                    alert_dialog.dismiss();

                } else if (dialog_tittle[position].equals("Cancel")) {
                    alert_dialog.dismiss();
                }

            }
        });

        ImageView dialogClose = dialogview.findViewById(R.id.dialog_close);
        dialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert_dialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The gallery branch depends on a non-null Intent. A successful camera result is read
        // from filePath even when it comes back without one.
        if (data != null || (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK)){
            // Camera branch: loads the bitmap from filePath and resolves its path through Utils.
            // An exception is only logged, leaving file and _filePath as they were before.
            if (requestCode == CAMERA_REQUEST) {

                try {
                    bitmap = MediaStore.Images.Media.getBitmap(FacebookSdk.getApplicationContext().getContentResolver(), filePath);
                    _filePath = Utils.getRealPathFromURIForImages((AppCompatActivity) getActivity(), filePath);
                    file =  new File(_filePath);

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else if (requestCode == RESULT_BANNER_PIC && data != null) {
                {

                    // Gallery branch: takes the picked Uri, resolves a filesystem path with
                    // FileUtils and decodes the full image into bitmap.
                    filePath = data.getData();

                    _filePath = FileUtils.getPath(getContext(),data.getData());
                    file = new File(_filePath);
                    bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                }
            }

            // The preview is shown only when a path is known, decoded at reduced size and rotated
            // according to EXIF.
            if (_filePath != null) {

                staff_user_pic.setImageBitmap(getImageAngle(_filePath));
            }
        }

    }

    /**
     * Compresses the bitmap as JPEG at quality 100 into a new temp file named "profile…jpg" under
     * ".temp" on external storage, makes it the picture file and returns its file Uri. IO errors
     * are only logged.
     */
    private Uri getImageUri(Context inContext, Bitmap inImage) {
        try {
            File root = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/.temp/");
            root.mkdir();
            file = File.createTempFile("profile", ".jpg", root);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            inImage.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(byteArray);
            fos.flush();
            fos.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Uri.fromFile(file);

    }

    //Request Permission By Marshmallow...
    private void checkPermission() {
        // Each check gives PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1), so the sum is 0 only
        // when all three are granted. With camera denied, 0 + -1 + 0 = -1 and the request is made.
        int readStorage = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int camera = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int write = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (readStorage + camera + write != PackageManager.PERMISSION_GRANTED){
            // Both branches request the same three permissions, so the rationale answer does not
            // change what is asked.
            if ((ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE))
                    || ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)
                    || (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE))){
                requestPermissions( new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_MULTIPLE_REQUEST);
            }else {
                requestPermissions( new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_MULTIPLE_REQUEST);
            }
        }
    }

    /**
     * Shared by checkPermission and the re-request below, and matched in
     * onRequestPermissionsResult.
     */
    public static final int PERMISSIONS_MULTIPLE_REQUEST = 123;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        switch (requestCode) {
            case PERMISSIONS_MULTIPLE_REQUEST:
                if (grantResults.length > 0) {
                    // Indices follow the requested array's order: 0 is read storage and 1 is
                    // camera. The write-storage result is not checked.
                    boolean cameraGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean readExternalFile = grantResults[0] == PackageManager.PERMISSION_GRANTED;

                    if (cameraGranted && readExternalFile) {

                    } else {
                        // If read storage or camera is denied, only those two are requested again.
                        requestPermissions( new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, PERMISSIONS_MULTIPLE_REQUEST);
                    }
                }
                break;
        }
    }

    Bitmap getImageAngle(String photoPath) {
        Utils.GetMimeType(FacebookSdk.getApplicationContext(), filePath);
        Bitmap bmp;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 4 decodes a quarter of the width and height, so a 4000x3000 photo
        // becomes 1000x750.
        options.inSampleSize = 4;
        options.inPurgeable = true;
        // This decodes the field _filePath, not the parameter photoPath. The only caller passes the
        // same value, so the bitmap and the EXIF data match.
        bm = BitmapFactory.decodeFile(_filePath, options);


        try {
            // Any exception while reading EXIF is caught below, and the unrotated bitmap is
            // returned.
            ExifInterface exif = new ExifInterface(photoPath);
            // A missing orientation tag yields ORIENTATION_UNDEFINED, which falls to the default
            // branch and returns the image unrotated.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            // The three rotation tags produce a new rotated bitmap. For ROTATE_90, a 1000x750
            // decode becomes 750x1000.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    bmp = rotateImage(bm, 90);
                    Log.e("angle", "90");
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    bmp = rotateImage(bm, 180);
                    Log.e("angle", "180");
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    bmp = rotateImage(bm, 270);
                    Log.e("angle", "270");
                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                    Log.e("normal", "normal");
                    return bm;
                default:
                    return bm;


            }

            return bmp;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return bm;
    }

    /**
     * Rotates around the origin by the given degrees and builds a new bitmap with filtering on.
     * Width and height swap for 90 and 270.
     */
    public Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

}
