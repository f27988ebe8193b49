/*
 * Collects the fee details and an optional picture for a student being added, writes them into an
 * AddStudentModel held in a static field, and hands control back to the host activity. The host
 * must implement OnFragmentInteractionListener, which receives Previous at once and Next only
 * after isValid passes. Two text watchers and the payment-mode radio group keep the total, paid
 * and pending fields in step. A date picker fills the start date and derives the end date from
 * payment_duration, which setValue sets from the model's payment cycle. A picture comes from the
 * camera or the gallery through startActivityForResult, its path is kept in _filePath, and a
 * downsampled, Exif-rotated copy is shown in student_user_pic.
 */
package com.jalvodex.millioncenters.fragment.studentManagement;

import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;

import com.jalvodex.millioncenters.FileUtils;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.Utility;
import com.jalvodex.millioncenters.Utility.Utils;
import com.jalvodex.millioncenters.model.AddStudentModel;
import com.jalvodex.millioncenters.model.user.LogindataItem;
import com.facebook.FacebookSdk;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * All taps go to the single onClick below, which chooses its branch by the tapped view's id.
 */
public class AddStudent4 extends Fragment implements View.OnClickListener {

    /**
     * The host activity, cast in onAttach; it is null from onDetach until the next onAttach.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Static, so every AddStudent4 reads and writes the same model; newInstance replaces it for
     * all of them, and it outlives any one fragment.
     */
    private static AddStudentModel addStudentModel;

    Button nextButton, previousButton;
    LinearLayout profile_fragment;
    CircleImageView student_user_pic;

    private int mYear, mMonth, mDay, mHour, mMinute;
    EditText start_month, end_month;
    List<LogindataItem> logindataItemList;

    TextView payment_cycle;

    /**
     * Request code compared in onRequestPermissionsResult; a grant under it starts the camera or
     * gallery choice saved in userChoosenTask.
     */
    public final static int PERMISSIONS_MULTIPLE_REQUEST = 123;
    /** finals for camera && gallery**/
    private final static int CAMERA_REQUEST = 1888;

    /**
     * Request code for the gallery picker; onActivityResult reads the chosen Uri only under it.
     */
    private final static int RESULT_BANNER_PIC = 6;

    /**
     * The full-size picture decoded in onActivityResult; the picture on screen comes from
     * getImageAngle instead.
     */
    private Bitmap bitmap;

    /**
     * Content Uri that cameraIntent creates for the camera to write into, or the gallery's Uri
     * after a pick; the camera branch of onActivityResult reads it back.
     */
    private Uri filePath;

    private File file;

    /**
     * File-system path of the chosen picture; it is null until a pick resolves, and Next attaches
     * a file only when it is set.
     */
    private String _filePath;

    /**
     * "Camera" or "Gallery", recorded before the permission result is known so that
     * onRequestPermissionsResult can start the same source later.
     */
    String userChoosenTask;

    ContentValues values;

    TextView profile_name;

    ImageView profile_image;

    TextView profile_image_add, profile_banner_add;

    ImageView profile_banner_image;

    RelativeLayout personal_layout, location_layout, interest_layout, professional_layout, contact_layout, my_post_layout, change_password_layout;

    ListView listView;

    boolean flag = false;

    /**
     * Pending amount, total minus paid, last worked out by the paid-amount watcher in Partial
     * mode; it starts at 0, and isValid refuses a negative value.
     */
    int show_amount = 0;

    /**
     * Parallel arrays: index i gives a dialog row's label and its icon, and onItemClick picks the
     * action by the label at the clicked index.
     */
    String[] dialog_tittle = {"Camera","Gallery","Cancel"};
    int[] dialog_image = {R.drawable.ic_menu_camera,R.drawable.ic_menu_gallery,R.drawable.ic_cancel_black_24dp};



    public AddStudent4() {
        // Required empty public constructor
    }


    /**
     * The model goes into the static field, not a Bundle, so the returned fragment and any other
     * AddStudent4 share it.
     */
    public static AddStudent4 newInstance(AddStudentModel addStudentModel) {
        AddStudent4 fragment = new AddStudent4();
        AddStudent4.addStudentModel = addStudentModel;
        return fragment;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_student4, container, false);
        // Views are found here, so they exist before onResume attaches click listeners and before
        // setValue writes into them.
        init(view);

        return view;
    }

    RadioGroup radioGroupAmount;
    RadioButton radioButton_full, radioButton_paritial, radioButton_notpaid;
    EditText convert_leadAmount,convert_leadPaid,convert_leadPending;

    /**
     * Set only by setValue; validateUserInputs copies it to the model.
     */
    String payment_cycle_name;

    /**
     * Despite its name, it holds the text of the total amount field each time it is read.
     */
    String paidAmount;
    List<String> paymentCycleList;

    // this variable is used to pay fee according to payment cycle
    // eg: monthly is for 1 month, quarterly is for 3, half yearly is for 6, yearly is for 12 month
    int payment_duration;

    /**
     * "Full", "Partial" or "Not Paid" once a radio choice is accepted, and null until then; both
     * watchers branch on it, and isValid refuses null.
     */
    String payment_mode = null;

    /**
     * Only the picture's click listener is attached here; Next, Previous and the two dates get
     * theirs in onResume.
     */
    private void init(View view) {

        nextButton = view.findViewById(R.id.next_button);
        previousButton = view.findViewById(R.id.previous_button);
        radioGroupAmount = view.findViewById(R.id.radiogroupAmount);
        radioButton_full = view.findViewById(R.id.mode_full);
        radioButton_paritial = view.findViewById(R.id.mode_partial);
        radioButton_notpaid = view.findViewById(R.id.mode_notpaid);


        payment_cycle = view.findViewById(R.id.payment_cycle);

        convert_leadAmount = view.findViewById(R.id.student_Amount1);
        convert_leadPaid = view.findViewById(R.id.student_paid);
        convert_leadPending = view.findViewById(R.id.student_pending);
        student_user_pic = view.findViewById(R.id.student_user_pic);

        end_month = view.findViewById(R.id.end_month);
        start_month = view.findViewById(R.id.start_month);
        student_user_pic.setOnClickListener(this);

        // Only its size is read, as the loop bound in setValue.
        paymentCycleList = new ArrayList<>();
        paymentCycleList.add("Monthly");
        paymentCycleList.add("Quarterly");
        paymentCycleList.add("Half Yearly");
        paymentCycleList.add("Yearly");

        // Only Partial mode works anything out here; in Full and Not Paid the paid field is set by
        // code and cannot be focused.
        convert_leadPaid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (payment_mode != null && payment_mode.equals("Partial")) {
                    if (s.length() > 0 && convert_leadAmount.getText().length() > 0) {
                        // Both fields take whole numbers only; with no total nothing is worked
                        // out, and Next asks for the total.
                        int a = Integer.parseInt(s.toString());

                        // a is the paid value typed and b the total. With a total of 1000 and 400
                        // paid, pending shows 600; typing 1200 gives -200, an error on pending,
                        // and a refused Next.
                        paidAmount = convert_leadAmount.getText().toString();
                        int b = Integer.parseInt(paidAmount);
                        show_amount = b - a;

                        convert_leadPending.setText("" + show_amount);
                        if (show_amount < 0) {
                            convert_leadPending.setError("Enter wrong amount");
                        }

                        // Checking Full fires the radio listener, which sets paid to the total,
                        // pending to "0" and payment_mode to "Full", so Partial handling ends.
                        if (a == b) {
                            radioButton_full.setChecked(true);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        convert_leadAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An edited total carries on to the amounts that the chosen mode works out from it.
                if ("Full".equals(payment_mode)) {
                    convert_leadPaid.setText(s.toString());
                } else if ("Not Paid".equals(payment_mode)) {
                    convert_leadPending.setText(s.toString());
                } else if ("Partial".equals(payment_mode)) {
                    // Setting the paid text to itself fires the paid watcher again, which
                    // recomputes pending against the new total; with 400 paid, raising the total
                    // from 1000 to 1500 moves pending from 600 to 900.
                    convert_leadPaid.setText(convert_leadPaid.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        radioGroupAmount.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View radioButton = radioGroupAmount.findViewById(checkedId);
                // The cases treat children 0, 1 and 2 as Full, Partial and Not Paid; a cleared
                // check gives id -1, a null view and index -1, so no case runs.
                int index = radioGroupAmount.indexOfChild(radioButton);

                paidAmount = convert_leadAmount.getText().toString();
                switch (index) {
                    case 0: // first button Full
                        // With an empty total no branch runs: the error goes on the total field,
                        // payment_mode keeps its earlier value, and the button stays checked.
                        if (!paidAmount.equals("")) {
                            convert_leadPaid.setText(paidAmount);
                            convert_leadPending.setText("0");

                            // Paid and pending are derived here, so focus is turned off to stop
                            // them being typed over.
                            convert_leadPaid.setFocusableInTouchMode(false);
                            convert_leadPaid.setFocusable(false);

                            convert_leadPending.setFocusableInTouchMode(false);
                            convert_leadPending.setFocusable(false);
                            payment_mode = "Full";
                        } else {
                            convert_leadAmount.setError("Enter Lead Amount");
                        }
                        break;
                    case 1:// secondbutton Partial Paid
                        if (!paidAmount.equals("")) {
                            // Only paid is editable in this mode; both fields are emptied so that
                            // pending is filled by the paid watcher from the next value typed.
                            convert_leadPaid.setFocusableInTouchMode(true);
                            convert_leadPaid.setFocusable(true);

                            convert_leadPending.setFocusableInTouchMode(false);
                            convert_leadPending.setFocusable(false);


                            convert_leadPaid.setText("");
                            convert_leadPending.setText("");
                            payment_mode = "Partial";
                        } else {
                            convert_leadAmount.setError("Enter Lead Amount");
                        }
                        break;
                    case 2:// third button Not Paid
                        if (!paidAmount.equals("")) {
                            convert_leadPaid.setText("0");
                            convert_leadPending.setText(paidAmount);

                            convert_leadPaid.setFocusableInTouchMode(false);
                            convert_leadPaid.setFocusable(false);

                            convert_leadPending.setFocusableInTouchMode(false);
                            convert_leadPending.setFocusable(false);
                            payment_mode = "Not Paid";
                        } else {
                            convert_leadAmount.setError("Enter Lead Amount");
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, or attaching fails with a RuntimeException naming
        // the context.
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
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Click listeners live only between onResume and onPause, so taps while paused do nothing;
        // the picture's listener from init stays attached.
        nextButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        start_month.setOnClickListener(this);
        end_month.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        nextButton.setOnClickListener(null);
        previousButton.setOnClickListener(null);
        start_month.setOnClickListener(null);
        end_month.setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.next_button:
                // The same fields as validateUserInputs are copied, minus the payment cycle; the
                // picture file only when one was picked.
                if(isValid()){
                if (_filePath != null) addStudentModel.setFile(new File(_filePath));
                addStudentModel.setStart_payment_date(start_month.getText().toString());
                addStudentModel.setEnd_payment_date(end_month.getText().toString());
                addStudentModel.setAmount(convert_leadAmount.getText().toString());
                addStudentModel.setPayment_mode(payment_mode);
                addStudentModel.setPending_amount(convert_leadPending.getText().toString());
                addStudentModel.setPaid_amount(convert_leadPaid.getText().toString());

                mListener.onNextPressed(this);}
                break;
            case R.id.previous_button:
                // Goes back without checking or copying any field.
                mListener.onBackPressed(this);
                break;
            case R.id.start_month:
                // The picker opens on today's date; its month is zero-based, hence the +1 in the
                // text, which is written without zero padding, such as year/3/7.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                start_month.setText(year + "/" + (monthOfYear + 1) + "/" + dayOfMonth);
                                // The end date is worked out from the picked date inside
                                // call_end_month.
                                call_end_month(year, monthOfYear + 1, dayOfMonth);


                            }

                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
                break;

            case R.id.student_user_pic:
                selectImages();
                break;
        }
    }

    /**
     * The end date is the picked start date (month one-based) plus payment_duration months. For
     * example, January 15 with a Quarterly cycle (3) gives year/4/15, and Calendar.add keeps the
     * day within the resulting month. If setValue never ran, payment_duration is 0 and the end
     * date equals the start date.
     */
    private void call_end_month(int year, int month, int day) {

        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        // Clearing drops the current time of day and other fields, so only the year, month and day
        // set next take part in the sum.
        calendar.clear();
        // month - 1 undoes the caller's +1, since Calendar months are zero-based.
        calendar.set(year, month - 1, day);
        calendar.add(Calendar.MONTH, payment_duration);
        int nextYear = calendar.get(Calendar.YEAR);
        int nextMonth = calendar.get(Calendar.MONTH);


        end_month.setText(nextYear + "/" + (nextMonth + 1) + "/" + calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * The checks run in a fixed order and stop at the first failure, so only one message shows at
     * a time; no picture is required.
     */
    private boolean isValid(){
        if(start_month.getText().length()==0){
            Toast.makeText(getActivity(), "select start month date", Toast.LENGTH_SHORT).show();
            return false;
        }

        if(end_month.getText().length()==0){
            Toast.makeText(getActivity(), "select end month date", Toast.LENGTH_SHORT).show();
            return false;
        }

        if(convert_leadAmount.getText().length()==0){
            convert_leadAmount.setError("Enter Amount");
            return false;
        }

        if(payment_mode ==null){
            Toast.makeText(getActivity(), "Please select Payment Method", Toast.LENGTH_SHORT).show();
            return false;
        }

        if(show_amount < 0){
            Toast.makeText(getActivity(), "Wrong Amount Entered", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Copies the same fields as Next plus the payment cycle, and requires _filePath to be set,
     * since it goes to new File without a check.
     */
    private void validateUserInputs() {

        addStudentModel.setFile(new File(_filePath));
        addStudentModel.setPayment_cycle(payment_cycle_name);
        addStudentModel.setStart_payment_date(start_month.getText().toString());
        addStudentModel.setEnd_payment_date(end_month.getText().toString());
        addStudentModel.setAmount(convert_leadAmount.getText().toString());
        addStudentModel.setPayment_mode(payment_mode);
        addStudentModel.setPending_amount(convert_leadPending.getText().toString());
        addStudentModel.setPaid_amount(convert_leadPaid.getText().toString());

        mListener.onNextPressed(this);
    }

    public interface OnFragmentInteractionListener {

        void onBackPressed(Fragment fragment);

        void onNextPressed(Fragment fragment);
    }


    /**
     * Builds the Camera, Gallery and Cancel dialog from aleart_dialog_layout, with one list row
     * per entry of the parallel arrays.
     */
    private void selectImages() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        /**
         * Get the layout inflater
         
         * Inflate and set the layout for the dialog
         * Pass null as the parent view because its going in the dialog layout
         */
        View view = inflater.inflate(R.layout.aleart_dialog_layout, null,false);

        // Create the AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();


        listView = view.findViewById(R.id.dialog_item_list);

        List<HashMap<String,String>> name_list= new ArrayList<>();

        for(int i=0;i<dialog_tittle.length;i++){
            HashMap<String,String> list_items = new HashMap<>();
            list_items.put("name",dialog_tittle[i]);
            // The icon goes in as its resource id written as text; SimpleAdapter parses such text
            // as a resource id when binding it to the ImageView.
            list_items.put("image",dialog_image[i]+"");
            name_list.add(list_items);

        }

        String[] keys = new String[]{"name","image"};
        SimpleAdapter simpleAdapter = new SimpleAdapter(getActivity(), name_list, R.layout.dialog_card_layout,keys, new int[]{R.id.dialog_text,R.id.dilog_icon});

        listView.setAdapter(simpleAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Log.d("name",dialog_tittle[i]);
                // The check runs on every row click, Cancel included; when it reports false no
                // intent starts here, and the dialog closes either way.
                boolean result = Utility.checkPermission(getContext());
                if (dialog_tittle[i].equals("Camera")) {
                    userChoosenTask = "Camera";
                    if (result)
                        cameraIntent();
                    dialog.dismiss();
                } else if (dialog_tittle[i].equals("Gallery")) {
                    userChoosenTask = "Gallery";
                    if (result)
                        galleryIntent();

                    dialog.dismiss();

                } else if (dialog_tittle[i].equals("Cancel")) {
                    dialog.dismiss();
                }

            }

        });
        ImageView dialog_close = view.findViewById(R.id.dialog_close);


        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAMERA_REQUEST) {
            try {
                // The camera wrote into filePath, so the picture is read back from that Uri and
                // its file path is resolved through Utils.
                bitmap = MediaStore.Images.Media.getBitmap(FacebookSdk.getApplicationContext().getContentResolver(), filePath);
                _filePath = Utils.getRealPathFromURIForImages((AppCompatActivity) getActivity(), filePath);
                file = new File(_filePath);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == RESULT_BANNER_PIC && data != null) {

            // The gallery branch needs data, which carries the picked Uri; FileUtils turns that
            // Uri into a file path.
            filePath = data.getData();


            _filePath = FileUtils.getPath(getContext(), data.getData());
            file = new File(_filePath);
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());

        }
        // Runs after every result, so a path left from an earlier pick is shown again.
        if (_filePath != null) {
            student_user_pic.setImageBitmap(getImageAngle(_filePath));
        }
    }

    private Uri getImageUri(Context inContext, Bitmap inImage) {

        try {
            // Writes the bitmap as a JPEG at quality 100 into a new temp file named profile….jpg
            // under a .temp directory in external storage, replaces the file field, and returns a
            // file Uri to it.
            File sdCard = Environment.getExternalStorageDirectory();
            File dir = new File(sdCard.getAbsolutePath() + "/.temp/");
            // mkdir creates only this last directory and its result is not checked, so an existing
            // directory is no problem.
            dir.mkdir();

            file = File.createTempFile("profile", ".jpg", dir);

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            byte[] bitmapdata = bytes.toByteArray();
            FileOutputStream fos = new FileOutputStream(file);

            fos.write(bitmapdata);
            fos.flush();
            fos.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


        return Uri.fromFile(file);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_MULTIPLE_REQUEST:
                // Only the first grant result decides; userChoosenTask was set when a dialog row
                // was clicked.
                if (grantResults.length > 0) {

                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (userChoosenTask.equals("Camera"))
                            cameraIntent();
                        else if (userChoosenTask.equals("Gallery"))
                            galleryIntent();
                    }


                }
                break;
        }
    }

    private void galleryIntent() {
        // Asks any app that can supply one image through a chooser; the result arrives under
        // RESULT_BANNER_PIC.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Images"), RESULT_BANNER_PIC);

    }

    private void cameraIntent() {

        // Inserting an empty MediaStore row yields a content Uri; the camera writes the full
        // picture there because it is passed as EXTRA_OUTPUT, and filePath keeps it for
        // onActivityResult.
        values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "New Picture");
        values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
        filePath = FacebookSdk.getApplicationContext().getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, filePath);
        startActivityForResult(intent, CAMERA_REQUEST);

    }
    Bitmap bm;
    /**
     * The pixels come from the _filePath field and the Exif tag from photoPath; the one call, from
     * onActivityResult, passes _filePath, so both name the same file.
     */
    Bitmap getImageAngle(String photoPath) {
        Bitmap returnedBitmap = null;
        Utils.GetMimeType(FacebookSdk.getApplicationContext(), filePath);
        // A sample size of 4 keeps every fourth pixel in each direction: a 4000x3000 picture
        // decodes as 1000x750, a sixteenth of the pixels.
        int inSampleSize = 4;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = inSampleSize;
        options.inPurgeable = true;
        returnedBitmap = BitmapFactory.decodeFile(_filePath, options);
        bm = returnedBitmap;

        ExifInterface ei = null;
        try {
            ei = new ExifInterface(photoPath);

            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

            // Only the three rotation values turn the picture; normal, undefined and any other
            // value return it as decoded.
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    Log.e("normal","normal");
                    returnedBitmap = bm;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    returnedBitmap = rotateImage(bm, 90);
                    Log.e("angle","90");
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    returnedBitmap = rotateImage(bm, 180);
                    Log.e("angle","180");
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    returnedBitmap = rotateImage(bm, 270);
                    Log.e("angle","270");
                    break;
                default:
                    returnedBitmap = bm;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnedBitmap;
    }

    /**
     * Rotates about the origin, and createBitmap fits the result to the rotated bounds, so 90 or
     * 270 degrees turns 1000x750 into 750x1000; filtering smooths the resampled pixels.
     */
    public Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    /**
     * Requires the views from init, since it writes into convert_leadAmount, which fires the
     * amount watcher. Cycle names other than the four leave payment_duration unchanged, and an end
     * date already shown is not recomputed.
     */
    public void setValue(AddStudentModel addStudentModel) {
        Log.d("TAG", "amount: "+addStudentModel.getAmount());
        Log.d("TAG", "onItemSelected: "+addStudentModel.getAmount());
        Log.d("TAG", "onItemSelected: "+addStudentModel.getPayment_cycle());

        convert_leadAmount.setText(""+addStudentModel.getAmount());

        if (addStudentModel!=null && addStudentModel.getPayment_cycle()!=null){
            Log.d("TAG", "onCreateView: "+addStudentModel.getPayment_cycle());
            payment_cycle_name = addStudentModel.getPayment_cycle();
            payment_cycle.setText(""+addStudentModel.getPayment_cycle());

            Log.d("Payment_Cycle1233",addStudentModel.getPayment_cycle());

            for (int i = 0; i <= paymentCycleList.size(); i++) {
                if (addStudentModel.getPayment_cycle().equals("Monthly")){
                    payment_duration = 1;
                } else if (addStudentModel.getPayment_cycle().equals("Quarterly")) {
                    payment_duration = 3;
                } else if (addStudentModel.getPayment_cycle().equals("Half Yearly")) {
                    payment_duration = 6;
                } else if (addStudentModel.getPayment_cycle().equals("Yearly")) {
                    payment_duration = 12;

                }
            }
        }
    }
}
