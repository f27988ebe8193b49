/*
 * Collects an event's details in a form, which may be prefilled from an EventsItem passed in, and
 * hands the result to EventDetailsActivity. onCreate wires every control: the date and time
 * pickers write formatted text into fields, and the duration spinner and radio groups update
 * durationMinutes, paymentModeValue and event_Creation_ModeValue. A network call fills the
 * currency spinner and sets code. Banner images come either from the prefilled item's
 * comma-separated gallery or from the system picker, and both show in the same ViewPager with a
 * timer that advances pages using the static page counter. The submit button runs isValid, copies
 * every field into a new EventsItem, and this screen finishes when that activity returns data
 * under request code 3.
 */
package com.jalvodex.millioncenters.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.exifinterface.media.ExifInterface;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.Utility.Utility;
import com.jalvodex.millioncenters.Utility.Utils;
import com.jalvodex.millioncenters.model.CategoryResponse;
import com.jalvodex.millioncenters.model.Duration;
import com.jalvodex.millioncenters.model.events.EventsItem;
import com.jalvodex.millioncenters.model.user.UserDataResponse;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class AddCenterEventActivity extends AppCompatActivity {

    private static final String TAG = "AddCenterEventActivity";
    /**
     * Request code for the multi-image picker started in galleryIntent and matched in
     * onActivityResult.
     */
    private static final int RESULT_BANNER_PIC = 6;
    private static final int CAMERA_REQUEST = 1888;
    /**
     * Page counter read and advanced by every auto-advance runnable created in this class; being
     * static, it is shared by all instances of this activity, not only by the runnables of one
     * screen.
     */
    private static int current_page = 0;
    /**
     * Number of banner pages; the runnables wrap current_page to 0 when it reaches this count, so
     * with 3 images the pages shown cycle 0, 1, 2, 0.
     */
    private static int NUM_PAGES = 0;
    private EditText bringEventattend_fieldaddfee;
    private File file;
    private List<File> selectedFiles;
    ListView listView;
    private Uri filePath;
    private String _filePath;
    private Bitmap bitmap;
    CategoryResponse categoryResponse;
    String userChoosenTask, user_id, fcmToken, from;
    boolean flag = false;
    EventsItem eventsItem;
    String[] dialog_tittle = {"Camera", "Gallery", "Cancel"};
    int[] dialog_image = {R.drawable.ic_menu_camera, R.drawable.ic_menu_gallery, R.drawable.ic_cancel_black_24dp};
    ContentValues values;
    public static final int PERMISSIONS_MULTIPLE_REQUEST = 123;
    Button center_details;
    EditText seat_count, edit_end_date, event_start_time, add_event_name, add_event_description, add_event_address,
            bringEvent, attend_field, addfee;
    TextView profile_banner_edit;
    ImageView profile_banner_image;
    ViewPager banner_for_dashboard;
    CirclePageIndicator layoutDots;
    String event_name, event_des, event_address, event_date, event_start_time1;
    List<CategoryResponse> categoryResponseList;
    List<Duration> classDurationList;
    float density;
    /**
     * Selected duration in minutes taken from classDurationList; it stays 0 until the spinner
     * reports a selection, and isValid refuses to continue while it is 0.
     */
    private int durationMinutes = 0;
    private Spinner event_end_time;
    Spinner Edit_currency_cycle;
    private Bitmap bm;
    RadioButton freeRadioButton,paidRadioButton,onlineplatfrom_RadioButton,onlineRadioButton,offline;
    private RadioGroup paymentMode;
    /**
     * Label of the checked payment button; it is seeded in onCreate from the free button, or from
     * the paid button of a prefilled paid event, because those are checked before the listener is
     * attached.
     */
    String paymentModeValue=null;
    private RadioGroup event_Creation;
    /**
     * Label of the checked event-type button; it starts as a literal because onlineRadioButton is
     * checked before the listener is set, so the listener never reports that first choice. isValid
     * compares this value with "Offline" and "Online on other platform", so the layout labels must
     * match those strings exactly.
     */
    String event_Creation_ModeValue="Online on MC";
    List<String> imageListData;
    String currencies;
    String category_Name="";
    String currencyArray[];
    /**
     * Currency picked in the currency spinner; it stays empty until getUserDetails' response fills
     * the spinner and the spinner reports a selection, and it is copied into the EventsItem on
     * submit.
     */
    String code="";
    /**
     * File-system paths read from the MediaStore DATA column for each picked image; they are only
     * ever appended, so paths from earlier picks remain.
     */
    ArrayList<String> imagesEncodedList = new ArrayList<String>();
    /**
     * Content URIs of the most recent pick; each gallery result replaces the list, and the submit
     * button passes it along on the EventsItem.
     */
    ArrayList<Uri> mArrayUri = new ArrayList<>();
    private Timer swipeTimer;
    private int durationSelection = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_center_event);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Add Events");
        // user_id and fcmToken must be read before getUserDetails, because that request's URL is
        // built from them.
        user_id = QuickstartPreferences.getUserId(this);
        fcmToken = FirebaseInstanceId.getInstance().getToken();
        // The request is asynchronous, and Volley delivers its response on the main thread only
        // after onCreate returns, so Edit_currency_cycle, found further down, is already assigned
        // when the response handler uses it.
        getUserDetails();


        // Spinner choices for duration; each pairs a minute count, stored in durationMinutes, with
        // a title that is matched when prefilling, e.g. position 2 gives 90 minutes and "1:30
        // Hour".
        classDurationList = new ArrayList<>();
        classDurationList.add(new Duration(30, "30 Min"));
        classDurationList.add(new Duration(60, "1 Hour"));
        classDurationList.add(new Duration(90, "1:30 Hour"));
        classDurationList.add(new Duration(120, "2 Hour"));
        classDurationList.add(new Duration(150, "2:30 Hour"));
        classDurationList.add(new Duration(180, "3 Hour"));

        categoryResponseList = new ArrayList<>();

        // Density scales the page indicator radius, so 5 * density gives 5 dp, e.g. 10 px on a
        // density-2 screen.
        density = getResources().getDisplayMetrics().density;

        banner_for_dashboard = findViewById(R.id.banner_for_dashboard);
        layoutDots = findViewById(R.id.layoutDots);
        edit_end_date = findViewById(R.id.edit_end_date);
        event_start_time = findViewById(R.id.event_start_time);
        event_end_time = findViewById(R.id.event_end_time);
        center_details = findViewById(R.id.center_details);
        add_event_address = findViewById(R.id.add_event_address);
        add_event_name = findViewById(R.id.add_event_name);
        add_event_description = findViewById(R.id.add_event_description);
        profile_banner_edit = findViewById(R.id.profile_banner_edit);
        profile_banner_image = findViewById(R.id.profile_banner_image);
        addfee = findViewById(R.id.addfee);
        seat_count = findViewById(R.id.seat_count);
        paymentMode = findViewById(R.id.paymentMode);
        event_Creation = findViewById(R.id.event_Creation);
        bringEvent = findViewById(R.id.bringEvent);
        attend_field = findViewById(R.id.attend_field);
        freeRadioButton = findViewById(R.id.freeRadioButton);
        paidRadioButton = findViewById(R.id.paidRadioButton);
        onlineplatfrom_RadioButton = findViewById(R.id.onlineplatfrom_RadioButton);
        onlineRadioButton = findViewById(R.id.onlineRadioButton);
        offline = findViewById(R.id.offline);
        Edit_currency_cycle = findViewById(R.id.Edit_currency_cycle);

        selectedFiles = new ArrayList<>();

        // Both defaults are checked before the radio-group listeners are attached at the end of
        // onCreate, so no listener runs for them; paymentModeValue is therefore copied from the
        // button here, and event_Creation_ModeValue keeps its initial literal.
        freeRadioButton.setChecked(true);
        paymentModeValue = freeRadioButton.getText().toString();

        onlineRadioButton.setChecked(true);

        Intent intent = getIntent();
        if (intent != null) {
            // Callers must supply a "from" extra; only the value "adapter" means an existing event
            // is passed as a serializable "event_details" to prefill the form.
            from = intent.getExtras().getString("from");

            if (from.equals("adapter")) {
                eventsItem = (EventsItem) intent.getSerializableExtra("event_details");
                if (eventsItem != null) {
                    imageListData = new ArrayList<>();

                    try {

                        event_start_time.setText(eventsItem.getStartTime());
                        edit_end_date.setText(eventsItem.getEventDate());
                        add_event_name.setText(eventsItem.getHeading());
                        add_event_address.setText(eventsItem.getEventVenue());
                        add_event_description.setText(eventsItem.getEventDesc());
                        attend_field.setText(eventsItem.getWhoShouldAttend());
                        bringEvent.setText(eventsItem.getWhatToBring());
                        seat_count.setText(eventsItem.getSeatCount());
                        // Replaces the empty list created above with the files carried by the
                        // edited event.
                        selectedFiles = eventsItem.getSelectedFiles();

                        // Any payment mode other than "Free" (case ignored) is treated as paid and
                        // reveals the fee and currency controls.
                        if (eventsItem.getModeOfPayment().equalsIgnoreCase("Free")) {
                            freeRadioButton.setChecked(true);
                            paidRadioButton.setChecked(false);
                        } else {
                            paidRadioButton.setChecked(true);
                            freeRadioButton.setChecked(false);
                            paymentModeValue = paidRadioButton.getText().toString();
                            addfee.setVisibility(View.VISIBLE);
                            Edit_currency_cycle.setVisibility(View.VISIBLE);
                            addfee.setText(eventsItem.getFee());
                        }

                        // Selects the spinner row whose title equals the stored duration text; if
                        // no title matches, the spinner keeps its default first row.
                        if (!eventsItem.getDuration().equals("")) {
                            for (int i = 0; i < classDurationList.size(); i++) {

                                if (classDurationList.get(i).getTitles().equals(eventsItem.getDuration())) {
                                    event_end_time.setSelection(i);
                                    durationSelection = i;
                                }
                            }
                        }

                        // The gallery is a comma-separated list of image locations that
                        // MyCustomPagerAdapter1 loads with Picasso, so "a.jpg,b.jpg" yields two
                        // pages.
                        if (!eventsItem.getGallery().equals("")) {
                            String[] gallery = eventsItem.getGallery().split(",");

                            for (int i = 0; i < gallery.length; i++) {
                                imageListData.add(gallery[i]);
                            }

                            MyCustomPagerAdapter1 myCustomPagerAdapter = new MyCustomPagerAdapter1(AddCenterEventActivity.this, imageListData);
                            banner_for_dashboard.setAdapter(myCustomPagerAdapter);

                            layoutDots.setViewPager(banner_for_dashboard);
                            layoutDots.setVisibility(View.VISIBLE);

                            NUM_PAGES = imageListData.size();

                            layoutDots.setRadius(5 * density);

                            // The Handler is created on the main thread, so the timer's background
                            // ticks can post page changes back to the UI thread, where the
                            // ViewPager must be touched.
                            final Handler handler = new Handler();
                            final Runnable update = new Runnable() {
                                public void run() {
                                    if (current_page == NUM_PAGES) {
                                        current_page = 0;
                                    }
                                    banner_for_dashboard.setCurrentItem(current_page, true);
                                    current_page++;
                                }
                            };

                            // First advance comes after 2 seconds and then every 2 seconds; each
                            // tick only posts the runnable, which does the actual page change.
                            swipeTimer = new Timer();
                            swipeTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    handler.post(update);
                                }
                            }, 2000, 2000);

                            // Keeps the shared counter in step when the user swipes, so automatic
                            // advancing continues from the page now shown.
                            layoutDots.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageSelected(int position) {
                                    current_page = position;
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            });

                        }


                    } catch (Exception ex) {
                        // A failure while prefilling, such as a getter returning null, is printed,
                        // and the remaining prefill steps are skipped; the listeners below are
                        // still attached, so the form stays usable.
                        ex.printStackTrace();
                    }
                }
            }
        }

        edit_end_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // To show current date in the datepicker

                final Calendar myCalendar = Calendar.getInstance(Locale.getDefault());
                // The picker opens on today's date, read from a calendar in the default locale.
                int mYear = myCalendar.get(Calendar.YEAR);
                int mMonth = myCalendar.get(Calendar.MONTH);
                int mDay = myCalendar.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(AddCenterEventActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                Calendar myCalendar = Calendar.getInstance();
                                myCalendar.set(Calendar.YEAR, year);
                                myCalendar.set(Calendar.MONTH, monthOfYear);
                                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                // DatePicker months are zero-based, hence the +1; the text is
                                // year/month/day without zero padding, so single-digit months and
                                // days stay one digit.
                                edit_end_date.setText(year + "/" + (monthOfYear + 1) + "/" + dayOfMonth);
                            }
                        }, mYear, mMonth, mDay);
                // The minimum date is now minus one second, so today itself stays selectable while
                // past days are blocked.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                datePickerDialog.show();
            }
        });

        event_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at midnight in 12-hour mode, whatever time the field already
                // holds.
                TimePickerDialog TPD = new TimePickerDialog(AddCenterEventActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hour, int min) {
                        // Converts the 24-hour value to 12-hour form: 0 becomes 12 AM, 12 stays 12
                        // PM, 13 to 23 lose 12 and are PM, and 1 to 11 stay AM; e.g. 15:05 becomes
                        // "03:05 PM" and 0:30 becomes "12:30 AM".
                        String AM_PM = "PM";
                        if (hour == 0) {
                            hour += 12;
                            AM_PM = "AM";
                        } else if (hour == 12) {
                            AM_PM = "PM";
                        } else if (hour > 12) {
                            hour -= 12;
                            AM_PM = "PM";
                        } else {
                            AM_PM = "AM";
                        }


                        event_start_time.setText(String.format("%02d:%02d", hour, min) + " " + AM_PM);

                    }
                }, 0, 0, false);
                TPD.show();
            }
        });

        profile_banner_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens here only when Utility.checkPermission returns true; otherwise
                // onRequestPermissionsResult opens it if a grant comes back under
                // PERMISSIONS_MULTIPLE_REQUEST.
                if (Utility.checkPermission(AddCenterEventActivity.this)) {
                    galleryIntent();
                }

            }
        });

        center_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nothing is sent while a required field fails; isValid marks the first field that
                // fails.
                if (isValid()) {
                    EventsItem eventsItem = new EventsItem();
                    eventsItem.setHeading(add_event_name.getText().toString());
                    eventsItem.setEventVenue(add_event_address.getText().toString());
                    eventsItem.setEventDesc(add_event_description.getText().toString());
                    eventsItem.setEventDate(edit_end_date.getText().toString());
                    eventsItem.setStartTime(event_start_time.getText().toString());
                    Log.d("hhefhfuf13344",event_start_time.getText().toString());
                    // Duration travels as the minute count in text, e.g. "90", rather than as the
                    // spinner title.
                    eventsItem.setDuration(String.valueOf(durationMinutes));
                    eventsItem.setSelectedFiles(selectedFiles);
                    eventsItem.setmArrayUri(mArrayUri);
                    eventsItem.setCategory(category_Name);
                    eventsItem.setFee(addfee.getText().toString());
                    eventsItem.setCurrency(code);
                    Log.d("helloewe123", code);
                    eventsItem.setModeOfPayment(paymentModeValue);
                    eventsItem.setEventType(event_Creation_ModeValue);
                    eventsItem.setSeatCount(seat_count.getText().toString());
                    eventsItem.setWhoShouldAttend(attend_field.getText().toString());
                    eventsItem.setWhatToBring(bringEvent.getText().toString());

                    // The EventsItem is cast to Parcelable and stored under this class's simple
                    // name as key, so EventsItem must implement Parcelable and
                    // EventDetailsActivity must read that key; request code 3 lets
                    // onActivityResult close this form when that screen returns data.
                    startActivityForResult(new Intent(AddCenterEventActivity.this, EventDetailsActivity.class)
                            .putExtra(AddCenterEventActivity.class.getSimpleName(), (Parcelable) eventsItem), 3);
                }
            }
        });

        // The spinner shows each Duration through its toString, because ArrayAdapter renders items
        // that way.
        ArrayAdapter<Duration> durationArrayAdapter = new ArrayAdapter<Duration>(AddCenterEventActivity.this,
                android.R.layout.simple_list_item_1, classDurationList);
        durationArrayAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        event_end_time.setAdapter(durationArrayAdapter);
        event_end_time.setSelection(durationSelection);
        event_end_time.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // The position indexes classDurationList directly, because the adapter was built
                // from that same list.
                durationMinutes = classDurationList.get(position).getMinutes();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        event_Creation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the group's checked id rather than the callback argument. The address
                // field is hidden for the in-app online mode and shown for the other-platform link
                // and for offline venues.
                int radioButtonID = group.getCheckedRadioButtonId();

                if (radioButtonID == R.id.onlineRadioButton) {
                    event_Creation_ModeValue = onlineRadioButton.getText().toString();
                    add_event_address.setVisibility(View.GONE);
                } else if (radioButtonID == R.id.onlineplatfrom_RadioButton) {
                    event_Creation_ModeValue = onlineplatfrom_RadioButton.getText().toString();
                    add_event_address.setVisibility(View.VISIBLE);
                } else if (radioButtonID == R.id.offline) {
                    event_Creation_ModeValue = offline.getText().toString();
                    add_event_address.setVisibility(View.VISIBLE);
                }
            }
        });

        paymentMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Branches on the button's text, not its id, so the labels must read "Free" and
                // "Paid" (case ignored); any other label leaves the mode and the visibility
                // unchanged.
                RadioButton radioButton = paymentMode.findViewById(checkedId);
                if (radioButton.isChecked()) {
                    if (radioButton.getText().toString().equalsIgnoreCase("Free")) {
                        paymentModeValue = radioButton.getText().toString();
                        addfee.setVisibility(View.GONE);
                        Edit_currency_cycle.setVisibility(View.GONE);
                    } else if (radioButton.getText().toString().equalsIgnoreCase("Paid")) {
                        paymentModeValue = radioButton.getText().toString();
                        addfee.setVisibility(View.VISIBLE);
                        Edit_currency_cycle.setVisibility(View.VISIBLE);
                    }
                }
            }

        });
    }

    /**
     * Checks the fields in a fixed order and returns false at the first failure after setting an
     * error on that field, so only one error shows at a time; fields that pass have their error
     * cleared. It also stores the current texts in event_name and the other string fields as a
     * side effect.
     */
    private boolean isValid() {
        event_name = add_event_name.getText().toString();
        event_des = add_event_description.getText().toString();
        event_address = add_event_address.getText().toString();
        event_date = edit_end_date.getText().toString();
        event_start_time1 = event_start_time.getText().toString();

        if (event_name.isEmpty()) {
            add_event_name.setError("Enter Event Name");
            return false;
        } else {
            add_event_name.setError(null);
        }

        if (event_des.isEmpty()) {
            add_event_description.setError("Enter Event Description");
            return false;
        } else {
            add_event_description.setError(null);
        }

        // The address is required only for "Offline"; for every other mode its error is cleared
        // here before the link check below.
        if (event_Creation_ModeValue.equals("Offline")) {
            if (event_address.isEmpty()) {
                add_event_address.setError("Enter Event Address");
                return false;
            } else {
                add_event_address.setError(null);
            }
        } else {
            add_event_address.setError(null);
        }

        if (event_Creation_ModeValue.equals("Online on other platform")) {
            if (event_address.isEmpty()) {
                add_event_address.setError("Enter online event url");

                return false;
            } else {
                add_event_address.setError(null);

                if (!URLUtil.isValidUrl(add_event_address.getText().toString())) {
                    add_event_address.setError("Enter online event url");
                    return false;
                } else {
                    add_event_address.setError(null);
                }

            }
        }

        if (event_date.isEmpty()) {
            edit_end_date.setError("Enter Event Date");
            return false;
        } else {
            edit_end_date.setError(null);
        }

        if (event_start_time1.isEmpty()) {
            event_start_time.setError("Enter Event Time");
            return false;
        } else {
            event_start_time.setError(null);
        }
        // Duration is not a text field, so a toast reports it instead of a field error.
        if (durationMinutes == 0) {
            Toast.makeText(this, "Select Duration", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow enabled in onCreate arrives as android.R.id.home and closes the form
        // without saving anything.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        super.onDestroy();
    }


    private void selectImages() {

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.aleart_dialog_layout, null, false);

        AlertDialog.Builder builder = new AlertDialog.Builder(AddCenterEventActivity.this);
        builder.setView(dialogView);

        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        listView = dialogView.findViewById(R.id.dialog_item_list);
        ArrayList<HashMap<String, String>> mapArrayList = new ArrayList<>();

        for (int i = 0; i < dialog_tittle.length; i++) {
            HashMap<String, String> map = new HashMap<>();
            map.put("name", dialog_tittle[i]);
            map.put("image", dialog_image[i] + "");
            mapArrayList.add(map);
        }

        String[] from = {"name", "image"};
        int[] to = new int[]{R.id.dialog_text, R.id.dilog_icon};

        SimpleAdapter simpleAdapter = new SimpleAdapter(AddCenterEventActivity.this, mapArrayList, R.layout.dialog_card_layout, from, to);
        listView.setAdapter(simpleAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Log.d("name", dialog_tittle[i]);
                boolean result = Utility.checkPermission(AddCenterEventActivity.this);
                if (dialog_tittle[i].equals("Camera")) {
                    userChoosenTask = "Camera";
                    if (result) {
                        cameraIntent();
                    }
                    alertDialog.dismiss();
                } else if (dialog_tittle[i].equals("Gallery")) {
                    userChoosenTask = "Gallery";
                    if (result) {
                        galleryIntent();
                    }
                    alertDialog.dismiss();
                } else if (dialog_tittle[i].equals("Cancel")) {
                    alertDialog.dismiss();
                }
            }
        });

        ImageView imageView = dialogView.findViewById(R.id.dialog_close);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Opens a chooser for images with multiple selection allowed; the result reaches
     * onActivityResult under RESULT_BANNER_PIC, either as one URI in getData or as several in
     * getClipData.
     */
    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Images"), RESULT_BANNER_PIC);

    }

    private void cameraIntent() {
        values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "New Picture");
        values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
        filePath = getApplicationContext().getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, filePath);
        startActivityForResult(intent, CAMERA_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == CAMERA_REQUEST) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Uri imagepath = intent.getData();
            Cursor cursor = getContentResolver().query(imagepath, projection, null, null, null);

            cursor.moveToFirst();
            String image = cursor.getString(cursor.getColumnIndex(projection[0]));
            cursor.close();

            mArrayUri = new ArrayList<>();
            mArrayUri.add(imagepath);

            Log.d("onActivityResult: ", "" + mArrayUri.size());
            Log.d("imagePath: ", "" + Arrays.asList(mArrayUri));

        } else if (requestCode == 3) {
            // Only a result that carries data closes this form; a result without data leaves it
            // open for further edits.
            if (intent != null) {
                finish();

            }
        }
        else if (requestCode==RESULT_BANNER_PIC&& null != intent) {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            // A single pick arrives in getData, while several picks arrive in getClipData with
            // getData null, so both shapes are handled.
            if (null != intent.getData()) {
                Uri mImageUri = intent.getData();

                // Get the cursor
                Cursor cursor = getContentResolver().query(mImageUri,
                        filePathColumn, null, null, null);
                // Move to first row
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        if (columnIndex >= 0) {
                            String imageEncoded = cursor.getString(columnIndex);
                            // The DATA column path of each image is collected alongside its content URI.
                            imagesEncodedList.add(imageEncoded);
                        }
                    }
                    cursor.close();
                }

                // Replaces rather than appends, so only the latest pick's images are kept and
                // shown.
                mArrayUri = new ArrayList<>();
                mArrayUri.add(mImageUri);

                Log.d("onActivityResult: ", "" + mArrayUri.size());
                Log.d("imagePath: ", "" + Arrays.asList(mArrayUri));

            } else {
                if (null != intent.getClipData()) {
                    ClipData mClipData = intent.getClipData();
                    mArrayUri = new ArrayList<>();
                    // Three selected images, for example, produce three URIs here and three more
                    // paths appended to imagesEncodedList.
                    for (int i = 0; i < mClipData.getItemCount(); i++) {

                        ClipData.Item item = mClipData.getItemAt(i);
                        Uri uri = item.getUri();
                        mArrayUri.add(uri);
                        // Get the cursor
                        Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                        // Move to first row
                        if (cursor != null) {
                            int columnIndex = cursor.moveToFirst() ? cursor.getColumnIndex(filePathColumn[0]) : -1;
                            if (columnIndex >= 0) {
                                imagesEncodedList.add(cursor.getString(columnIndex));
                            }
                            cursor.close();
                        }
                    }
                }
            }

            if(mArrayUri.size()!=0&&mArrayUri!=null){
                 // Rebuilds the banner pager from the new URIs with the same auto-advance scheme
                 // used for prefilled galleries, but with a 5-second interval.
                 MyCustomPagerAdapter myCustomPagerAdapter = new MyCustomPagerAdapter(AddCenterEventActivity.this, mArrayUri);
                banner_for_dashboard.setAdapter(myCustomPagerAdapter);

                layoutDots.setViewPager(banner_for_dashboard);
                layoutDots.setVisibility(View.VISIBLE);

                NUM_PAGES = mArrayUri.size();

                layoutDots.setRadius(5 * density);

                final Handler handler = new Handler();
                final Runnable update = new Runnable() {
                    public void run() {
                        if (current_page == NUM_PAGES) {
                            current_page = 0;
                        }
                        banner_for_dashboard.setCurrentItem(current_page, true);
                        current_page++;
                    }
                };

                if (swipeTimer != null) {
                    swipeTimer.cancel();
                }
                swipeTimer = new Timer();
                swipeTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handler.post(update);
                    }
                }, 5000, 5000);

                // Keeps the shared counter in step with manual swipes, as for the prefilled
                // gallery.
                layoutDots.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        current_page = position;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }
        }
    }

    private Uri getImageUri(Context context, Bitmap inImage) {
        try {
            File file = new File(Environment
                    .getExternalStorageDirectory().getAbsolutePath() + "/.temp/");
            file.mkdir();
            this.file = File.createTempFile("profile", ".jpg", file);

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            byte[] bitmapData = bytes.toByteArray();
            FileOutputStream fos = new FileOutputStream(this.file);
            fos.write(bitmapData);
            fos.flush();
            fos.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return Uri.fromFile(this.file);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_MULTIPLE_REQUEST) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    galleryIntent();
                }
            }
        }
    }

    Bitmap getImageAngle(String photopath) {
        Utils.GetMimeType(getApplicationContext(), filePath);
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inSampleSize = 4;
        o.inPurgeable = true;
        Bitmap rotatedBitmap = BitmapFactory.decodeFile(_filePath, o);
        bm = rotatedBitmap;

        try {
            ExifInterface exif = new ExifInterface(photopath);

            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotatedBitmap = rotateImage(bm, 90);
                    Log.e("angle", "90");

                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotatedBitmap = rotateImage(bm, 180);
                    Log.e("angle", "180");

                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotatedBitmap = rotateImage(bm, 270);
                    Log.e("angle", "270");

                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                    Log.e("normal", "normal");

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rotatedBitmap;
    }

    /**
     * Returns a new bitmap of the whole source drawn through a rotation matrix with filtering on;
     * for 90 or 270 degrees the width and height swap, so 400×300 becomes 300×400.
     */
    public Bitmap rotateImage(Bitmap source, float angle) {
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix,
                true);
    }

    /**
     * Downscales an image file in place: a bounds-only decode reads its size, a power-of-two
     * sample factor is chosen, and the file is decoded at that factor and rewritten as JPEG at
     * quality 100. Any exception returns null instead of the file.
     */
    public File saveBitmapToFile(File file) {
        try {

            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            o.inSampleSize = 6;

            FileInputStream inputStream = new FileInputStream(file);

            BitmapFactory.decodeStream(inputStream, null, o);
            inputStream.close();

            final int REQUIRED_SIZE = 75;

            int scale = 1;
            // Doubles scale while half the scaled size still reaches 75 in both dimensions;
            // reported bounds of 1200×800 go 1, 2, 4, 8 and stop because 800/8/2 = 50 is below 75,
            // so the image is decoded at one-eighth size.
            while (o.outWidth / scale / 2 >= REQUIRED_SIZE && o.outHeight / scale / 2 >= REQUIRED_SIZE)
                scale *= 2;

            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            inputStream = new FileInputStream(file);

            Bitmap selectedBitmap = BitmapFactory.decodeStream(inputStream, null, o2);
            inputStream.close();

            // createNewFile does nothing when the file already exists; the output stream then
            // overwrites the original contents with the smaller image.
            file.createNewFile();
            FileOutputStream outputStream = new FileOutputStream(file);

            selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 100 /*select quality from 0- 100*/, outputStream);

            return file;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Asks the server for the user's details, sending the user id and FCM token as query
     * parameters in a POST without a body, then fills the currency spinner from the response.
     * Failures are only logged, which leaves the spinner empty and code blank.
     */
    private void getUserDetails() {

        String user_details_url = "https://www.appserver.example/index.php/ApiData/frontend/getUser_details/" +
                "?id=" + user_id +
                "&fcm_id=" + fcmToken;

        Log.d("GET_USER_DETAILS_URL", user_details_url);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST, user_details_url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Log.d("user_details_response", response.toString());

                Gson gson = new Gson();
                UserDataResponse userDataResponse = gson.fromJson(response.toString(), UserDataResponse.class);
                currencies=userDataResponse.getCurrency();

                // The currency field is a comma-separated list, so "USD,INR" yields two spinner
                // entries in that order.
                currencyArray= currencies.split(",");

                ArrayAdapter<String> currency_array_adapter = new ArrayAdapter<String>(AddCenterEventActivity.this,  android.R.layout.simple_spinner_item, currencyArray );
                currency_array_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                Edit_currency_cycle.setAdapter(currency_array_adapter);
                Edit_currency_cycle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        // Each selection is kept in code for the submit step and is also saved
                        // through QuickstartPreferences.setBatch_Currency.
                        code = Edit_currency_cycle.getItemAtPosition(position).toString();
                        QuickstartPreferences.setBatch_Currency(AddCenterEventActivity.this,code);

                        Log.d("SpinRs12132", code);
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("user_details_error", error.toString());
            }
        });

        // The request is added to the queue obtained from AppController.getInstance(), which sends
        // it and later calls one of the two listeners above.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Pager adapter over image location strings, used for a prefilled event's gallery; each page
     * inflates event_banner_layout, and Picasso loads the string into its image view
     * asynchronously.
     */
    public class MyCustomPagerAdapter1 extends PagerAdapter {
        Context context;
        LayoutInflater layoutInflater;
        List<String> imageDataList;

        public MyCustomPagerAdapter1(Context context, List<String> imageDataList) {
            this.context = context;
            this.imageDataList = imageDataList;

        }

        @Override
        public int getCount() {
            return imageDataList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are the inflated views themselves, so the view and key match by identity; the
            // LinearLayout casts here and in destroyItem require event_banner_layout's root to be
            // a LinearLayout.
            return view == (LinearLayout) object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemView = layoutInflater.inflate(R.layout.event_banner_layout, container, false);

            ImageView imageView = itemView.findViewById(R.id.blog_post_images);
            Picasso.get().load(imageDataList.get(position)).into(imageView);

            // The adapter must add the page view to the container itself and return it as the
            // page's key, which destroyItem later removes.
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((LinearLayout) object);

        }
    }
    /**
     * Uses the same page layout as MyCustomPagerAdapter1, but over picked content URIs, each set
     * directly on the image view with setImageURI.
     */
    public class MyCustomPagerAdapter extends PagerAdapter {
        Context context;
        LayoutInflater layoutInflater;
        ArrayList<Uri> selectedFiles;

        public MyCustomPagerAdapter(Context context, ArrayList<Uri> selectedFiles) {
            this.context = context;
            this.selectedFiles = selectedFiles;

        }

        @Override
        public int getCount() {
            return selectedFiles.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Matches pages by identity, with the same LinearLayout requirement on the layout root
            // as the other adapter.
            return view == (LinearLayout) object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemView = layoutInflater.inflate(R.layout.event_banner_layout, container, false);

            ImageView imageView = itemView.findViewById(R.id.blog_post_images);
            imageView.setImageURI(selectedFiles.get(position));
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((LinearLayout) object);
        }
    }
}
