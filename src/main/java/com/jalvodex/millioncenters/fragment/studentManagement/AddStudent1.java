/*
 * Collects a new student's mobile number, name, email, gender and country dialling code as the
 * first step of adding a student, and hands the result to the host through
 * OnFragmentInteractionListener.onNextPressed. The form can start prefilled from the static
 * AddStudentModel given to newInstance. It can also be filled from the phone's contacts, from a
 * lead chosen in GetAllLeadDataActivity, or from a remote search by number or email. Creating the
 * view loads the country list over Volley into the spinner, and the spinner's selection sets the
 * dialling digits that isValid prefixes to the number. Clicks are handled only between onResume
 * and onPause, and the Next path copies the form into the shared model before notifying the host.
 */
package com.jalvodex.millioncenters.fragment.studentManagement;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.Network.EqualSpacingItemDecoration;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.module_activity.GetAllLeadDataActivity;
import com.jalvodex.millioncenters.adapter.StudentGender;
import com.jalvodex.millioncenters.model.AddStudentModel;
import com.jalvodex.millioncenters.model.getcountry.CountryNewResponse;
import com.jalvodex.millioncenters.model.getcountry.CountrydataItem;
import com.jalvodex.millioncenters.model.leadItems.getCurrentLead.LeadsItem;
import com.jalvodex.millioncenters.model.searchStudent.SearchStudentResponse;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class AddStudent1 extends Fragment implements View.OnClickListener {

    /**
     * Country rows from the last country response; onItemSelected indexes it by spinner position,
     * so it has to be the same list that was given to the adapter.
     */
    List<CountrydataItem> countryDataItemList;

    String countryCode;
    /**
     * Dialling code with everything up to and including the first '+' removed, e.g. "+91" becomes
     * "91". It stays null until the spinner reports a selection, and is both the prefix checked in
     * isValid and the value stored as the country code.
     */
    String countryWithReplace;
    /**
     * Request code for the lead picker; it differs from PICK_CONTACT so onActivityResult can tell
     * the two results apart.
     */
    private static final int Lead_Data=2;
    AppCompatEditText student_name, student_number, student_email;

    AppCompatSpinner country_spinner;

    /**
     * Spinner position of the last selected country, -1 before any selection.
     */
    int mSelectedIndex = -1;

    AppCompatTextView openLeadButton;

    AppCompatTextView openPhoneBook;
    
    /**
     * Static, so newInstance can hand the model over without fragment arguments; every instance of
     * this fragment reads and writes the same object.
     */
    private static AddStudentModel addStudentModel;

    /**
     * Value saved as gender; null means none chosen and makes isValid fail. It is set by
     * visibleProceedButton, by a lead, by an accepted search hit or from the prefilled model.
     */
    String gender_type = null;
    RecyclerView genderRecyclerView;

    /**
     * Parallel arrays: index i of image_name is the icon for label i of gender_name, so both need
     * the same length and order.
     */
    int[] image_name={R.drawable.male,R.drawable.female,R.drawable.openforall};
    String gender_name[]={"Male", "Female","Don\u2019t want to Disclose"};



    ProgressDialog progressDialog;


    private EventBus bus;
    private Uri uriContact;
    private String contactID;     // contacts unique ID
    private static final int PICK_CONTACT = 1;
    private static final int PERMISSION_REQUEST_CONTACT = 123;
    /**
     * Becomes true once a contact has been picked; isValid then takes its second branch, which
     * reports an empty number as a wrong number rather than a missing one.
     */
    boolean flag = false;
    AppCompatButton searchMC;

    AppCompatButton nextButton;
    /**
     * Stores the model in the static field before returning, so a later call replaces it for all
     * instances.
     */
    public static AddStudent1 newInstance(AddStudentModel addStudentModel) {
        AddStudent1 fragment = new AddStudent1();
        AddStudent1.addStudentModel = addStudentModel;
        return fragment;
    }

    private OnFragmentInteractionListener mListener;
    List<LeadsItem> leadsItemList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_add_student1, container, false);
        // Starts empty so leadsItemList is never null before a lead result arrives.
        leadsItemList= new ArrayList<>();
        // init runs before the buttons below are looked up; the buttons only get listeners in
        // onResume, after this method has returned.
        init(view);

        searchMC = view.findViewById(R.id.searchMC);
        nextButton=view.findViewById(R.id.next_button);
        openLeadButton= view.findViewById(R.id.openLeadButton);
        openPhoneBook= view.findViewById(R.id.openPhoneBook);
      
        return view;
    }

    /**
     * Binds the form fields, sets up a two-column gender grid, prefills from the shared model when
     * one is present and starts the country download.
     */
    private void init(View view) {
        bus = EventBus.getDefault();
        country_spinner = view.findViewById(R.id.country_spinner);
        student_number = view.findViewById(R.id.student_number);
        student_name = view.findViewById(R.id.student_name);
        student_email = view.findViewById(R.id.student_email);
        genderRecyclerView= view.findViewById(R.id.genderRecyclerView);
        genderRecyclerView.setHasFixedSize(true);
        genderRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        genderRecyclerView.addItemDecoration(new EqualSpacingItemDecoration(14, EqualSpacingItemDecoration.GRID));

        if(addStudentModel!=null) {
            student_name.setText(addStudentModel.getName());
            student_number.setText(addStudentModel.getMobileNumber());
            student_email.setText(addStudentModel.getEmailId());
            gender_type = addStudentModel.getGender();
            // Passing the saved gender lets the adapter show it as chosen; gender_type is set
            // alongside, so validation passes without a new tap.
            genderRecyclerView.setAdapter(new StudentGender(getActivity(),image_name,gender_name,this,addStudentModel.getGender()));

        }else {

            genderRecyclerView.setAdapter(new StudentGender(getActivity(),image_name,gender_name,this));
        }


        // Country loading starts on every view creation, so coming back to this fragment downloads
        // the list again and reapplies the default selection.
        getCountryData();
    }



    /**
     * Looks up an existing student by phone and email. Both are URI-encoded so characters such as
     * '+' or '@' survive in the query string, and either may be empty.
     */
    private void searchMC(String number, String email) {
        String url = "https://www.tutorhub.example/index.php/ApiData/Classapi/searchStudent?email="+Uri.encode(email)+"&phone="+Uri.encode(number);
        Timber.d("searchMC: %s",url);
        // A status of "1" means a match and shows a dialog with the student's name, city and
        // country; any other status shows the failure dialog instead.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest (Request.Method.GET, url, null, response -> {
            progressDialog.dismiss();
            Timber.d("onResponse: %s",response.toString());
            SearchStudentResponse searchStudentResponse =new Gson().fromJson(response.toString(), SearchStudentResponse.class);
            if (searchStudentResponse.getStatus().equals("1")){
               View view =  LayoutInflater.from(getContext()).inflate(R.layout.add_student_success_dialog,null);
              androidx.appcompat.app.AlertDialog twoActionAlert = new androidx.appcompat.app.AlertDialog.Builder(getContext()).create();
              twoActionAlert.setView(view);
              twoActionAlert.setCancelable(false);
              twoActionAlert.setCanceledOnTouchOutside(true);
              twoActionAlert.show();
              AppCompatButton addStudent=view.findViewById(R.id.addStudent);
              CircleImageView student_image=view.findViewById(R.id.student_image);
              AppCompatTextView studentMessage=view.findViewById(R.id.studentMessage);
              studentMessage.setText(searchStudentResponse.getStdata().getFullname()+" has a profile on TutorHub. Is from "+searchStudentResponse.getStdata().getCity()+" "+searchStudentResponse.getStdata().getCountry());
              // Accepting the match copies the found student into the form and gender_type. Only
              // when a shared model exists does it also take state, city and country, save the
              // model as JSON in preferences and post it as a sticky event for later subscribers.
              addStudent.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                      twoActionAlert.dismiss();
                      student_name.setText(searchStudentResponse.getStdata().getFullname());
                      student_email.setText(searchStudentResponse.getStdata().getEmail());
                      student_number.setText(searchStudentResponse.getStdata().getNumber());
                      gender_type=searchStudentResponse.getStdata().getGender();

                      if (addStudentModel!=null){
                          addStudentModel.setName(searchStudentResponse.getStdata().getFullname());
                          addStudentModel.setEmailId(searchStudentResponse.getStdata().getEmail());
                          addStudentModel.setMobileNumber(searchStudentResponse.getStdata().getNumber());
                          addStudentModel.setGender(searchStudentResponse.getStdata().getGender());
                          addStudentModel.setState(searchStudentResponse.getStdata().getState());
                          addStudentModel.setCity(searchStudentResponse.getStdata().getCity());
                          addStudentModel.setCountry(searchStudentResponse.getStdata().getCountry());
                          String studentModuleData=new Gson().toJson(addStudentModel);
                          QuickstartPreferences.setStudentMode(getContext(),studentModuleData);
                          bus.postSticky(addStudentModel);
                      }
                      // Rebuilds the grid so the found gender appears selected.
                      genderRecyclerView.setAdapter(new StudentGender(getActivity(),image_name,gender_name,AddStudent1.this,gender_type));
                  }
              });


            }else {
                View view =  LayoutInflater.from(getContext()).inflate(R.layout.add_student_failed_dialog,null);
                androidx.appcompat.app.AlertDialog twoActionAlert = new androidx.appcompat.app.AlertDialog.Builder(getContext()).create();
                twoActionAlert.setView(view);
                twoActionAlert.setCancelable(false);
                twoActionAlert.setCanceledOnTouchOutside(true);
                twoActionAlert.show();
                // Looked up through the dialog after show(), so the view may be absent; the null
                // check keeps the listener assignment from failing in that case.
                AppCompatImageView close_dialog=twoActionAlert.findViewById(R.id.close_dialog);
                if (close_dialog!=null) {
                    close_dialog.setOnClickListener(v -> twoActionAlert.dismiss());
                }
            }
        }, error -> {
            error.printStackTrace();
            progressDialog.dismiss();
        });
        // The dialog is built after the request is queued. Volley posts its callbacks to the main
        // thread, so they run only after this method returns, by which point progressDialog is
        // already set.
        AppController.getInstance().addToRequestQueue(jsObjRequest);
        progressDialog=new ProgressDialog(getContext());
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; attaching to any other context fails at once with
        // a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Empty or null input gives false before the pattern is tried; otherwise the whole text must
     * match Android's email pattern.
     */
    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so nothing calls into a host that is no longer attached.
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners exist only while the fragment is resumed; onPause removes them, so taps while
        // paused do nothing.
        nextButton.setOnClickListener(this);
        openLeadButton.setOnClickListener(this);
        openPhoneBook.setOnClickListener(this);
        searchMC.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        nextButton.setOnClickListener(null);
        openLeadButton.setOnClickListener(null);
        openPhoneBook.setOnClickListener(null);
        searchMC.setOnClickListener(null);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.next_button:
                // Only a form that passes every check is copied into the model and forwarded.
                if (isValid()) {
                    validateUserInputs();
                }
                break;

                case R.id.openLeadButton:
                    Intent intent = new Intent(getActivity(), GetAllLeadDataActivity.class);

                    startActivityForResult(intent,Lead_Data);
                    break;
                    
                case R.id.openPhoneBook:
                    askForContactPermission();
                    break;

           case R.id.searchMC:
               // Searching needs at least one of number or email; a field holding only spaces
               // counts as filled here.
               if (student_number.getText().toString().isEmpty()&&student_email.getText().toString().isEmpty()){
                   Toast.makeText(getContext(), "Please Enter Mobile No/ Email-Id", Toast.LENGTH_SHORT).show();

               }else
               {
                   searchMC(student_number.getText().toString(), student_email.getText().toString());
               }


               break;

        }
    }


    private void getContact() {

        Intent intent = new Intent (Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, PICK_CONTACT);
    }

    /**
     * Writes the validated form into the shared model, including the dialling digits without '+',
     * then asks the host to move to the next step.
     */
    private void validateUserInputs() {
        addStudentModel.setMobileNumber(student_number.getText().toString());
        addStudentModel.setName(student_name.getText().toString());
        addStudentModel.setEmailId(student_email.getText().toString());
        addStudentModel.setGender(gender_type);
        addStudentModel.setCountryCode(countryWithReplace);

        mListener.onNextPressed(this);
    }

    /**
     * Checks fields in a fixed order and stops at the first failure, marking that field or showing
     * a toast. The number passes only when the dialling digits plus the number total 12
     * characters: with "91" selected, "9876543210" gives "919876543210", which is 12 long and
     * passes, while a nine-digit number gives 11 and fails.
     */
    private boolean isValid() {
        String countryDigits=countryWithReplace;
        String mobile=student_number.getText().toString();


        // Manual entry: an empty number gets its own message before the length check.
        if (!flag) {
            String fullNumber =countryDigits+ student_number.getText().toString();
            if (student_number.getText().length() == 0) {
                student_number.setError("Enter Mobile Number");
                return false;
            } else if (fullNumber.length() != 12) {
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
                Toast.makeText(getActivity(), "Please select gender type", Toast.LENGTH_SHORT).show();
                return false;
            }

        }else if (flag) {


         // After a contact pick the number is checked by combined length only, so an empty number
         // shows "Wrong Mobile Number".
         if ((countryDigits+mobile).length() != 12) {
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
            Toast.makeText(getActivity(), "Please select gender type", Toast.LENGTH_SHORT).show();
            return false;
        }
  }
        return true;

    }

    /**
     * Turns a tapped label into the stored gender: the third label becomes "Open for all", and any
     * other label is stored as shown.
     */
    public void visibleProceedButton(String selection) {

        if (selection.equals("Don\u2019t want to Disclose")){
            gender_type = "Open for all";
        }else {
            gender_type=selection;
        }
    }

    /**
     * Implemented by the host activity; onNextPressed receives this fragment after the model has
     * been filled.
     */
    public interface OnFragmentInteractionListener {
        void onNextPressed(Fragment currentFragment);
    }


    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        switch (reqCode) {
            case (PICK_CONTACT):
                if (resultCode == Activity.RESULT_OK) {
                    uriContact = data.getData();
                    // Marks the form as contact-filled for isValid.
                    flag = true;

                    // The email is cleared because the contact lookups fill only the name and the
                    // number.
                    student_email.setText("");
                    retrieveContactName();
                    retrieveContactNumber();
                }
                break;

            case (Lead_Data):
                if (resultCode == Activity.RESULT_OK) {
                    // Only the first lead in the list under "key" is used, so the list has to be
                    // non-empty.
                    leadsItemList=(List<LeadsItem>)data.getSerializableExtra("key");
                    student_name.setText(leadsItemList.get(0).getName());
                    student_email.setText(leadsItemList.get(0).getEmail());
                    student_number.setText(leadsItemList.get(0).getMobile());
                    gender_type=leadsItemList.get(0).getGender();

                    // A non-empty gender from the lead preselects it in the grid. An empty gender
                    // leaves the grid unselected and clears gender_type.
                    if (!leadsItemList.get(0).getGender().equals("")){

                        genderRecyclerView.setAdapter(new StudentGender(getActivity(),image_name,gender_name,this,gender_type));
                    }else {
                        gender_type = null;
                        genderRecyclerView.setAdapter(new StudentGender(getActivity(),image_name,gender_name,this));

                    }
                }



        }
    }
    /**
     * Opens the contact picker directly below Android 6.0 or when READ_CONTACTS is already
     * granted. Otherwise it asks for the permission, first showing an explanation when the system
     * says one is due.
     */
    public void askForContactPermission(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                getContact();
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.READ_CONTACTS)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Contacts access needed");
                    builder.setPositiveButton(android.R.string.ok, null);
                    builder.setMessage("please confirm Contacts access");

                    builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Requested through the fragment once the explanation closes, however
                            // it is closed, so the answer comes to onRequestPermissionsResult
                            // here.
                            requestPermissions(
                                    new String[]
                                            {Manifest.permission.READ_CONTACTS}
                                    , PERMISSION_REQUEST_CONTACT);
                        }
                    });
                    builder.show();
                    // Show an expanation to the user *asynchronously* -- don't block
                    // this thread waiting for the user's response! After the user
                    // sees the explanation, try again to request the permission.

                } else {

                    // No explanation needed, we can request the permission.

                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.READ_CONTACTS},
                            PERMISSION_REQUEST_CONTACT);

                }
            }

        }else{
            getContact();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch(requestCode) {
            case PERMISSION_REQUEST_CONTACT: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED) {
                    getContact();
                } else {
                    Toast.makeText(getActivity(), "No permission for contact", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    // Reads the picked contact's mobile number into the number field
    private void retrieveContactNumber() {
        // Stays null when the contact has no mobile-type number, which leaves the number field
        // empty.
        String contactNumber = null;
        // getting contacts ID
        Cursor cursorID = getActivity().getContentResolver().query(uriContact,
                new String[]{ContactsContract.Contacts._ID},
                null, null, null);
        // The first query turns the picked contact URI into its contact ID, which is needed to
        // filter the phone rows.
        if (cursorID.moveToFirst()) {
            contactID = cursorID.getString(cursorID.getColumnIndex(ContactsContract.Contacts._ID));
        }
        cursorID.close();
        // Using the contact ID now we will get contact phone number
        Cursor cursorPhone = getActivity().getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ? AND " + ContactsContract.CommonDataKinds.Phone.TYPE + " = " + ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE,
                new String[]{contactID},
                null);
        // Only phone rows of type mobile for that contact are selected; when there are several,
        // the first returned row is used, read from the DATA column that holds the number.
        if (cursorPhone.moveToFirst()) {
            contactNumber =
                    cursorPhone.getString(cursorPhone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA));
        }
        cursorPhone.close();
        student_number.setText(contactNumber);
    }
    /**
     * Reads DISPLAY_NAME from the first row of the picked contact URI; if there is no row, the
     * name field is left empty.
     */
    private void retrieveContactName() {

        String contactName = null;
        // querying contact data store
        Cursor cursor = getActivity().getContentResolver().query(uriContact, null, null, null, null);
        if (cursor.moveToFirst()) {
            // DISPLAY_NAME = The display name for the contact.
            contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
        }
        cursor.close();
        student_name.setText(contactName);
    }
    /**
     * Downloads the country list and fills the spinner; a failure leaves the spinner empty and
     * shows a toast if the fragment still has a context.
     */
    private void getCountryData() {

        String url = "https://www.tutorhub.example/index.php/ApiData/frontend/getcountrydatanew";





        JsonObjectRequest jsObjRequest = new JsonObjectRequest(
                Request.Method.GET, url, null,
                response -> {
                    progressDialog.dismiss();
                    CountryNewResponse countryNewResponse=new Gson().fromJson(response.toString(),CountryNewResponse.class);
                    countryDataItemList=countryNewResponse.getCountrydata();
                    setCountryAdapter(countryDataItemList);


                }, error -> {
                    error.printStackTrace();
                    progressDialog.dismiss();
                    if (getContext() != null) {
                        Toast.makeText(getContext(), "Unable to load country list", Toast.LENGTH_SHORT).show();
                    }
                });

        AppController.getInstance().addToRequestQueue(jsObjRequest);

        // Non-cancelable, so the user waits until one of the two callbacks dismisses it.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }


    /**
     * Shows each country row through the adapter's default text and preselects "+91". If several
     * rows carry that code, the last one wins; if none does, the first row stays selected.
     */
    public void setCountryAdapter(List<CountrydataItem> countryDataItemList) {
        ArrayAdapter<CountrydataItem> adapter = new ArrayAdapter<CountrydataItem>(getContext(), android.R.layout.simple_spinner_item, countryDataItemList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        country_spinner.setAdapter(adapter);

        for (int i=0;i<countryDataItemList.size();i++){

            if (countryDataItemList.get(i).getCountryCode().equals("+91")){

                country_spinner.setSelection(i);
            }
        }


        // Attached after the default selection; countryCode and countryWithReplace stay unset
        // until the spinner reports a selection to this listener.
        country_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mSelectedIndex = position;

                countryCode = countryDataItemList.get(position).getCountryCode();
                // Drops everything through the first '+'; with no '+', indexOf gives -1 and the
                // whole code is kept, e.g. "1" stays "1".
                countryWithReplace = countryCode.substring(countryCode.indexOf('+') + 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }


}
