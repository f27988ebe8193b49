/*
 * Collects a guest learner's mobile number, name, email and gender, registers them through a GET
 * request to the server's addstudentguest endpoint, and closes the screen when the server reports
 * success. The fields can be typed, copied from the first item of a lead list returned by
 * GetAllLeadDataActivity, or filled from a phone-book contact once READ_CONTACTS is granted. The
 * country spinner is filled from the server at startup, and its selected code without the '+' is
 * joined to the typed number for the length check in isValid. Gender arrives as a label through
 * visibleProceedButton.
 */
package com.jalvodex.millioncenters.activity.module_activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.Network.EqualSpacingItemDecoration;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.adapter.StudentGenderAdapter;
import com.jalvodex.millioncenters.model.AddStudentModel;
import com.jalvodex.millioncenters.model.getcountry.CountryNewResponse;
import com.jalvodex.millioncenters.model.getcountry.CountrydataItem;
import com.jalvodex.millioncenters.model.leadItems.getCurrentLead.LeadsItem;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddStudentAsGuestActivity extends AppCompatActivity {
    Button save_button;
    EditText student_number, student_name, student_email;
    /**
     * Parallel to gender_name: the icon and label at the same index belong together, and both
     * arrays go to StudentGenderAdapter.
     */
    int[] image_name = {R.drawable.male, R.drawable.female, R.drawable.openforall};
    String[] gender_name = {"Male", "Female", "Don’t want to Disclose"};
    /**
     * Null until a gender is chosen or supplied by a lead, and isValid rejects null. It holds the
     * chosen label, or "Open for all" for the undisclosed choice.
     */
    String gender_type;
    RecyclerView genderRecyclerView;
    /**
     * Static, so it outlives any one instance of the activity. When it is non-null, onCreate
     * prefills the fields and gender from it, and validateUserInputs copies the fields back into
     * it.
     */
    private static AddStudentModel addStudentModel;
    /**
     * Set to true once a phone-book contact has been picked; isValid branches on it, though both
     * branches run the same checks.
     */
    boolean flag = false;
    private final static String TAG = "AddStudentAsGuestActivity";
    /**
     * Request codes that tell the contact picker's result apart from the lead list's result in
     * onActivityResult.
     */
    private static final int PICK_CONTACT = 1;
    AppCompatTextView openLeadButton, openPhoneBook;

    private static final int Lead_Data = 2;
    List<LeadsItem> leadsItemList;
    AppCompatSpinner country_spinner;
    String countryCode;

    /**
     * Selected country code with its '+' removed, e.g. "91" for "+91". It stays null until the
     * spinner first reports a selection, and isValid prefixes it to the typed number.
     */
    String counrtyWithReplace;

    List<CountrydataItem> countrydataItemList;

    private static final int PERMISSION_REQUEST_CONTACT = 123;
    /**
     * Set from the picked contact's URI; retrieveContactName and retrieveContactNumber both query
     * it.
     */
    private Uri uriContact;
    /**
     * ID of the last picked contact, used to look up its phone rows. It keeps its old value when
     * the ID query returns no row.
     */
    private String contactID;
     /**
      * One dialog field shared by the country load and the save request. Each of them creates a
      * new dialog and stores it here, so a dismiss acts on whichever dialog was created last.
      */
     private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_student_as_guest);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Add Learner");
        country_spinner = findViewById(R.id.country_spinner);
        student_number = findViewById(R.id.student_number);
        student_name = findViewById(R.id.student_name);
        student_email = findViewById(R.id.student_email);
        genderRecyclerView = findViewById(R.id.genderRecyclerView);
        genderRecyclerView.setHasFixedSize(true);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        genderRecyclerView.setLayoutManager(mLayoutManager);
        genderRecyclerView.addItemDecoration(new EqualSpacingItemDecoration(14, EqualSpacingItemDecoration.GRID));
        // When the static model holds earlier input, the fields and gender_type are restored and
        // the adapter also receives that gender. Otherwise the adapter is built without one.
        if (addStudentModel != null) {
            student_name.setText(addStudentModel.getName());
            student_number.setText(addStudentModel.getMobileNumber());
            student_email.setText(addStudentModel.getEmailId());
            gender_type = addStudentModel.getGender();
            genderRecyclerView.setAdapter(new StudentGenderAdapter(this, image_name, gender_name, this, addStudentModel.getGender()));
        } else {
            genderRecyclerView.setAdapter(new StudentGenderAdapter(this, image_name, gender_name, this));
        }
        save_button = findViewById(R.id.save_button);
        openLeadButton = findViewById(R.id.openLeadButton);
        openPhoneBook = findViewById(R.id.openPhoneBook);


        // Validation runs first; only valid input shows the wait dialog and sends the request.
        save_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValid()) {
                    String Student_name = student_name.getText().toString();
                    String Student_Num = student_number.getText().toString();
                    String Student_Email = student_email.getText().toString();

                     progressDialog = new ProgressDialog(AddStudentAsGuestActivity.this);
                    progressDialog.setMessage("Please wait...");
                    progressDialog.show();


                    // Logs a readable form of the call, without the token and without encoding;
                    // the request itself is built on the next line.
                    Log.d(TAG, "getEnrollCenters: " + "https://www.edu-portal.example/index.php/ApiData/Classapi/addstudentguest/?name=" + Student_name + "&email=" + Student_Email +
                            "&phone=" + Student_Num + "&gender=" + gender_type);
                    JsonObjectRequest jsnObrequest = new JsonObjectRequest(Request.Method.GET, "https://www.edu-portal.example/index.php/ApiData/Classapi/addstudentguest/?center_token=" + QuickstartPreferences.getUserToken(AddStudentAsGuestActivity.this) + "&name=" + Uri.encode(Student_name) + "&email=" + Uri.encode(Student_Email) +
                            "&phone=" + Uri.encode(Student_Num) + "&gender=" + Uri.encode(gender_type), null, new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d(TAG, "onResponse: " + response.toString());
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            try {
                                JSONObject jsonObject = new JSONObject(response.toString());

                                // A reply missing "status" or "response" throws here and is only
                                // logged, so no toast is shown.
                                String status = jsonObject.getString("status");
                                String str_message = jsonObject.getString("response");
                                // Status "1" means the learner was added: the server message is
                                // shown and the activity closes. Any other status shows the
                                // message and keeps the form open for correction.
                                if (status.equals("1")) {
                                    Toast.makeText(AddStudentAsGuestActivity.this, "" + str_message, Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    Toast.makeText(AddStudentAsGuestActivity.this, "" + str_message, Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.d(TAG, "onErrorResponse: " + error.toString());
                        }
                    });

                    AppController.getInstance().addToRequestQueue(jsnObrequest);


                }
            }
        });
        openLeadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the lead list; its result comes back to onActivityResult under Lead_Data.
                Intent getAllLeadList = new Intent(AddStudentAsGuestActivity.this, GetAllLeadDataActivity.class);
                startActivityForResult(getAllLeadList, Lead_Data);
            }
        });
        openPhoneBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission is checked first; the picker opens only once READ_CONTACTS is
                // granted.
                askForContactPermission();
            }
        });
        // Loads the country list, which also shows a non-cancelable wait dialog until the request
        // succeeds or fails.
        getCountryData();
    }

    /**
     * Runs the checks in order and stops at the first failure, marking that field with an error,
     * or showing a toast for gender. The number check joins the country code and the typed digits
     * and needs exactly 12 characters: "91" + "9876543210" gives 12 and passes, while "1" + ten
     * digits gives 11 and fails. Before any country is selected, counrtyWithReplace is null and
     * concatenation yields "null…", so the length check fails.
     */
    private boolean isValid() {
        if (!(flag)) {
            String enrollNumber = counrtyWithReplace + student_number.getText().toString();

            // An empty field is reported as missing before the length check can report it as
            // wrong.
            if (student_number.getText().length() == 0) {
                student_number.setError("Enter Mobile Number");
                return false;
            } else if (enrollNumber.length() != 12 ) {
                student_number.setError("Wrong Mobile Number");
                return false;
            } else if (student_name.getText().length() == 0) {
                student_name.setError("Enter Your Name");
                return false;
            } else if (student_email.getText().length() == 0) {
                student_email.setError("Enter Your emailId");
                return false;
            } else if (!isValidEmail(student_email.getText().toString())) {
                student_email.setError("Enter Wrong emailId");
                return false;
            } else if (gender_type == null) {
                Toast.makeText(this, "Please select gender type", Toast.LENGTH_SHORT).show();
                return false;
            }

            return true;
        }
        else if (flag) {
            String enrollNumber = counrtyWithReplace + student_number.getText().toString();
            if (student_number.getText().length() == 0) {
                student_number.setError("Enter Mobile Number");
                return false;
            } else if (enrollNumber.length() != 12 ) {
                student_number.setError("Wrong Mobile Number");
                return false;
            } else if (student_name.getText().length() == 0) {
                student_name.setError("Enter Your Name");
                return false;
            } else if (student_email.getText().length() == 0) {
                student_email.setError("Enter Your emailId");
                return false;
            } else if (!isValidEmail(student_email.getText().toString())) {
                student_email.setError("Enter Wrong emailId");
                return false;
            } else if (gender_type == null) {
                Toast.makeText(AddStudentAsGuestActivity.this, "Please select gender type", Toast.LENGTH_SHORT).show();
                return false;
            }
        }


        // Reached only through the flag branch, after every check there has passed.
        return true;
    }


    /**
     * The toolbar's up arrow closes this screen rather than navigating to a parent.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Maps a chosen gender label to the value sent to the server. The undisclosed label becomes
     * "Open for all", and any other label is used unchanged. The comparison uses the same curly
     * apostrophe as gender_name, so the two strings must stay identical.
     */
    public void visibleProceedButton(String selectedGender) {
        Log.d(TAG, "visibleProceedButton: " + selectedGender);
        if (selectedGender.equals("Don’t want to Disclose")) {
            gender_type = "Open for all";
        } else {
            gender_type = selectedGender;
        }
    }

    public static boolean isValidEmail(CharSequence target) {
        return (!TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches());
    }

    public static boolean isValidNumber(String target) {
        // Matches an optional "0" or "91" prefix, then 10 digits starting with 6 to 9, e.g.
        // "9876543210".
        return target.matches("(0|91)?[6-9][0-9]{9}");
    }

    /**
     * Characters the filter rejects. The Java escapes also leave backslashes in the set, so a
     * typed backslash is rejected too.
     */
    private String blockCharacterSet = "`~!@#$%^&*()_|+\\-=?;:'\",.<>\\{\\}\\[\\]\\\\\\/";

    /**
     * Rejects input only when the whole inserted text appears as a run inside blockCharacterSet. A
     * typed "@" returns "" and is dropped, while a pasted "a@" is not a substring and is kept;
     * returning null accepts the input unchanged.
     */
    private InputFilter filter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source != null && blockCharacterSet.contains(("" + source))) {
                return "";
            }
            return null;
        }
    };
    /**
     * Spinner position last selected; -1 until the spinner reports a selection.
     */
    int mSelectedIndex = -1;

    /**
     * Handles both pickers: a contact fills the name and number, and a lead fills the name, email,
     * number and gender. Other request codes and cancelled results change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {



            case (PICK_CONTACT):
                if (resultCode == RESULT_OK) {
                    uriContact = data.getData();
                    // Marks the form as contact-filled. Each retrieve method queries uriContact on
                    // its own, and the number lookup first resolves the contact's ID.
                    flag = true;
                    retrieveContactName();
                    retrieveContactNumber();
                }
                break;
            case Lead_Data:
                if (resultCode == RESULT_OK) {
                    // The lead screen returns a serialized list under "key", and only its first
                    // item is used.
                    leadsItemList = (List<LeadsItem>) data.getSerializableExtra("key");
                    student_name.setText(leadsItemList.get(0).getName());
                    student_email.setText(leadsItemList.get(0).getEmail());
                    student_number.setText(leadsItemList.get(0).getMobile());
                    gender_type = leadsItemList.get(0).getGender();

                    // An empty gender string means the lead has none, so the adapter is built with
                    // no preselection and gender_type is cleared, so isValid asks for a gender.
                    if (!leadsItemList.get(0).getGender().equals("")) {
                        genderRecyclerView.setAdapter(new StudentGenderAdapter(this, image_name, gender_name, this, gender_type));
                    } else {
                        gender_type = null;
                        genderRecyclerView.setAdapter(new StudentGenderAdapter(this, image_name, gender_name, this));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Below Android 6.0, permissions are granted at install, so the picker opens directly. On
     * newer versions a granted permission also opens it. Otherwise the request is made now, or
     * after the explanation dialog closes when Android asks for a rationale.
     */
    public void askForContactPermission() {
        // Check the SDK version and whether the permission is already granted or not.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(AddStudentAsGuestActivity.this,
                    Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {

                if (ActivityCompat.shouldShowRequestPermissionRationale(AddStudentAsGuestActivity.this,
                        Manifest.permission.READ_CONTACTS)) {
                    //This is called if user has denied the permission before
                    //In this case I am just asking the permission again
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Contacts access needed");
                    builder.setPositiveButton(android.R.string.ok, null);
                    builder.setMessage("please confirm Contacts access");
                    builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Runs on any dismissal, whether OK or back, so the system request
                            // always follows the explanation.
                            requestPermissions(
                                    new String[]
                                            {Manifest.permission.READ_CONTACTS}
                                    , PERMISSION_REQUEST_CONTACT);
                        }
                    });
                    builder.show();

                } else {
                    ActivityCompat.requestPermissions(AddStudentAsGuestActivity.this,
                            new String[]{Manifest.permission.READ_CONTACTS},
                            PERMISSION_REQUEST_CONTACT);
                }
            } else {
                getContact();
            }
        } else {
            getContact();
        }
    }

    /**
     * Only the contact request code is handled. A grant goes straight on to the picker, so the
     * user does not need to tap the button again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CONTACT: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // display contact
                    getContact();
                } else {
                    // permission denied
                    Toast.makeText(AddStudentAsGuestActivity.this, "No permission for contact", Toast.LENGTH_SHORT).show();
                }
                return;

            }

        }
    }

    /**
     * Resolves the picked contact's ID from uriContact, then reads that contact's phone rows of
     * type mobile. CONTACT_ID is bound through the ? argument, while TYPE_MOBILE is written into
     * the clause as a constant. The first match is put into the number field exactly as stored.
     * With no mobile row, contactNumber stays null and the field is cleared.
     */
    private void retrieveContactNumber() {

        String contactNumber = null;

        // getting contacts ID
        Cursor cursorID = AddStudentAsGuestActivity.this.getContentResolver().query(uriContact,
                new String[]{ContactsContract.Contacts._ID},
                null, null, null);

        if (cursorID.moveToFirst()) {

            contactID = cursorID.getString(cursorID.getColumnIndex(ContactsContract.Contacts._ID));
        }

        cursorID.close();

        Log.d(TAG, "Contact ID: " + contactID);

        // Using the contact ID now we will get contact phone number
        Cursor cursorPhone = AddStudentAsGuestActivity.this.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},

                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ? AND " +

                        ContactsContract.CommonDataKinds.Phone.TYPE + " = " +
                        ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE,

                new String[]{contactID},
                null);

        if (cursorPhone.moveToFirst()) {
            contactNumber = cursorPhone.getString(cursorPhone.getColumnIndex(
                    ContactsContract.CommonDataKinds.Phone.NUMBER));
        }

        cursorPhone.close();
        student_number.setText(contactNumber);
        Log.d(TAG, "Contact Phone Number: " + contactNumber);
    }

    /**
     * Reads DISPLAY_NAME from the first row of the picked contact's URI; a null projection returns
     * all columns. When no row comes back, the name field is cleared.
     */
    private void retrieveContactName() {

        String contactName = null;

        Cursor cursor = AddStudentAsGuestActivity.this.getContentResolver().query(uriContact,
                null, null, null, null);

        if (cursor.moveToFirst()) {


            contactName = cursor.getString(cursor.getColumnIndex(
                    ContactsContract.Contacts.DISPLAY_NAME));

        }

        cursor.close();

        Log.d(TAG, "Contact Name: " + contactName);
        student_name.setText(contactName);

    }


    /**
     * Opens the system contact picker; the chosen contact's URI returns to onActivityResult under
     * PICK_CONTACT.
     */
    private void getContact() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, PICK_CONTACT);
    }

    private void validateUserInputs() {
        addStudentModel.setMobileNumber(student_number.getText().toString());
        addStudentModel.setName(student_name.getText().toString());
        addStudentModel.setEmailId(student_email.getText().toString());
        addStudentModel.setGender(gender_type);
    }

    /**
     * Fetches the country list and hands it to setCountryAdapter. The request is queued before the
     * dialog is built. Volley delivers both callbacks later on the main thread, by which time
     * progressDialog holds the dialog created below.
     */
    private void getCountryData() {
        JsonObjectRequest jsnObrequest = new JsonObjectRequest(Request.Method.GET,
                "https://www.edu-portal.example/index.php/ApiData/frontend/getcountrydatanew", null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                 progressDialog.dismiss();

                CountryNewResponse countryResponse = new Gson().fromJson(response.toString(), CountryNewResponse.class);
                countrydataItemList = countryResponse.getCountrydata();
                setCountryAdapter(countrydataItemList);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                progressDialog.dismiss();
            }
        });

        AppController.getInstance().addToRequestQueue(jsnObrequest);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * ArrayAdapter shows each item's toString in the spinner. The loop selects each entry whose
     * code is "+91", so with duplicates the last one wins, and with none the spinner stays on its
     * first item. The listener is set afterwards, but the spinner still reports its current
     * selection once laid out, which fills countryCode and counrtyWithReplace.
     */
    public void setCountryAdapter(List<CountrydataItem> countrydataItemList) {
        ArrayAdapter countryAdapter = new ArrayAdapter(AddStudentAsGuestActivity.this, android.R.layout.simple_spinner_item, countrydataItemList);
        countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        country_spinner.setAdapter(countryAdapter);
        for (int i = 0; i < countrydataItemList.size(); i++) {
            if (countrydataItemList.get(i).getCountryCode().equals("+91")) {
                country_spinner.setSelection(i);
            }
        }
        country_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mSelectedIndex = position;
                countryCode = countrydataItemList.get(position).getCountryCode();
                // Keeps everything after the first '+'. "+91" has '+' at index 0, so substring(1)
                // gives "91". A code without '+' gives indexOf -1 and substring(0), which is the
                // whole code.
                counrtyWithReplace = countryCode.substring(countryCode.indexOf('+') + 1, countryCode.length());
                Log.d("countrycodasdfa123", counrtyWithReplace);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

}
