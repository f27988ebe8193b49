/*
 * Runs the compose screen for a social post: the user types text, picks category tags, attaches
 * camera or gallery images or a YouTube link, and submits everything as one multipart upload.
 * onCreate wires the views and reads the launch extras, which decide whether an existing post is
 * edited, content shared from another app is prefilled, or only some media buttons are shown.
 * Picked media flows through onActivityResult into selectedFiles for camera and shared files and
 * mArrayUri for gallery picks, while onResume reloads the category list behind the tag dialog. The
 * post menu item checks the shared status, _filePath and link fields before starting
 * UploadAsyncTask, which reads those same fields on a background thread and closes the screen
 * after a 200 response with a message.
 */
package com.jalvodex.millioncenters.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.jalvodex.millioncenters.FileUtils;
import com.jalvodex.millioncenters.MyHttpEntity;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.Utility.Tag;
import com.jalvodex.millioncenters.Utility.Utility;
import com.jalvodex.millioncenters.Utility.Utils;
import com.jalvodex.millioncenters.adapter.ImagehorizontalRecyclerView;
import com.jalvodex.millioncenters.model.CategoryResponse;
import com.jalvodex.millioncenters.model.socialPost.SocialpostItem;
import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;
import com.plumillonforge.android.chipview.Chip;
import com.plumillonforge.android.chipview.ChipView;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the tag, camera, gallery and video buttons. Most state sits
 * in package-private fields that onCreate, the dialogs, onActivityResult and the upload task all
 * read and write.
 */
public class WritePostActivity extends AppCompatActivity implements View.OnClickListener {
    Toolbar toolbar;
    ChipView social_tag_item;
    TextView add_tag = null;
    TextView youtube_video_link;
    /**
     * Rebuilt from the comma-separated tag string whenever tags change, then handed to
     * social_tag_item for display.
     */
    List<Chip> chipList;
    ImageView open_camera, open_gallery, open_video, post_view_pic,open_pole;
    EditText enter_post;
    SocialpostItem socialpostItem;
    /**
     * Request code for the gallery chooser started by galleryIntent; onActivityResult uses it to
     * tell gallery results from camera ones.
     */
    private static final int RESULT_BANNER_PIC = 6;
    /**
     * onRequestPermissionsResult acts only on results that carry this request code.
     */
    public static final int PERMISSIONS_MULTIPLE_REQUEST = 123;
    List<CategoryResponse> categoryResponseList;
    /**
     * Comma-joined category names, e.g. "Sports,News". Sent as the tags part of the upload and
     * split again to draw chips.
     */
    String type = "";
    ArrayList<String> al;
    private UploadAsyncTask uploadAsyncTask;
    RecyclerView seclect_image_recycler;
    /**
     * ID taken from the link saved in the video dialog and loaded into the player once it is
     * ready; it is the literal "error" when the link has no recognisable ID.
     */
    String video_id;
    private static final int CAMERA_REQUEST = 1888;
    ArrayList<Integer> mUserItems = new ArrayList<>();
    YouTubePlayerView youTubePlayerView_social;
    private Bitmap bitmap;
    /**
     * Set to "Yes" when an edited post arrives with an image; distinct from the socialpostItem
     * field, which holds the post object itself.
     */
    private String socialPostItem = "No", type_question;
    private String take_photo;
    private String from;
    /**
     * Becomes 1 when text or an image arrives from another app. It lets a post with no typed text
     * pass the empty check in onOptionsItemSelected and routes blank text in the watcher to the
     * hashtag branch.
     */
    int resharetext = 0;
    /**
     * Counts watcher calls since a '#' was seen; a space resets it to 0.
     */
    int hashTagIsComing = 0;
    /**
     * True after the gallery chooser is opened, false after the camera is opened.
     */
    boolean flag = false;
    Spannable mspanable;
    /**
     * Filesystem path of the camera or shared image. Non-null means an image is attached, which
     * blocks posting together with a YouTube link; the clear-image menu item sets it back to null.
     */
    private String _filePath;

    /**
     * Gallery picks in selection order; each one is turned into a File only inside doInBackground.
     */
    ArrayList<Uri> mArrayUri = new ArrayList<>();
    List<File> fileList = new ArrayList<>();
    /**
     * MediaStore Uri created in cameraIntent for the camera to write into, read back when
     * CAMERA_REQUEST returns.
     */
    private Uri filePath;
    ArrayList<String> selected_list;
    Context context;
    private static final String TAG = WritePostActivity.class.getSimpleName();
    /**
     * Camera and shared-image files ready for upload; gallery picks are kept separately in
     * mArrayUri.
     */
    List<File> selectedFiles = new ArrayList<>();
    /**
     * post_write is captured from the editor only when the post item is tapped, so the upload
     * sends the text as it was at that moment.
     */
    String post_write, youtube_link;
    CategoryResponse categoryResponse;
    String imageEncoded;
    /**
     * Turns true once non-blank text is typed or an image is picked; while it is false the post
     * item only shows a toast.
     */
    boolean status = false;
    /**
     * Filesystem paths of gallery picks as reported by the MediaStore DATA column; a Uri whose
     * cursor gives no such value adds nothing here.
     */
    ArrayList<String> imagesEncodedList = new ArrayList<>();
    /**
     * Sent as post_type. Stays "all" unless the launch mode is "question" ("normal") or "photo"
     * ("image").
     */
    String postType = "all";
    ContentValues values;
    private File file;
    private Bitmap bm;

    /**
     * Binds the views, makes this activity the click listener, installs the text watcher, then
     * branches on the "from" extra to prefill or restrict the screen. The post menu item starts
     * disabled and only the watcher enables it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_post);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Write Post");
        selected_list = new ArrayList<>();
        categoryResponseList = new ArrayList<>();
        al = new ArrayList<>();
        // The menu is inflated into the toolbar here so the watcher below can enable
        // write_post_bottom through this Menu reference.
        toolbar.inflateMenu(R.menu.social_menu);
        final Menu menu = toolbar.getMenu();
        youTubePlayerView_social = findViewById(R.id.youtube_link_video);
        social_tag_item = findViewById(R.id.social_tag_item);
        add_tag = findViewById(R.id.add_tag);
        open_camera = findViewById(R.id.open_camera);
        open_gallery = findViewById(R.id.open_gallery);
        open_video = findViewById(R.id.open_video);
        youtube_video_link = findViewById(R.id.youtube_video_link);
        post_view_pic = findViewById(R.id.post_view_pic);
        enter_post = findViewById(R.id.enter_post);
        open_pole = findViewById(R.id.open_pole);
        add_tag.setOnClickListener(this);
        open_camera.setOnClickListener(this);
        open_gallery.setOnClickListener(this);
        open_video.setOnClickListener(this);
        MenuItem item = menu.findItem(R.id.write_post_bottom);
        item.setEnabled(false);
        seclect_image_recycler = findViewById(R.id.seclect_image_recycler);
        seclect_image_recycler.setHasFixedSize(true);
        // Vertical list that shows the gallery picks when more than one image is chosen.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        seclect_image_recycler.setLayoutManager(linearLayoutManager);
        enter_post.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Blank is tested after trimming and removing every space, so "   " counts as empty.
            // Non-blank text enables posting and sets status; blank text disables the item unless
            // resharetext is 1, in which case the character at start is inspected instead.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String temp;
                if ((s.toString().trim().replace(" ", "")).length() > 0) {
                    menu.findItem(R.id.write_post_bottom).setEnabled(true);
                    status = true;
                } else {
                    if (resharetext == 0) {
                        menu.findItem(R.id.write_post_bottom).setEnabled(false);
                    } else {
                        try {
                            // charAt(start) throws when start is past the end of the text, e.g.
                            // after a deletion; the catch treats that as a space, which ends
                            // hashtag tracking.
                            temp = Character.toString(s.charAt(start));
                            Log.i(this.getClass().getSimpleName(), "CHARACTER OF NEW WORD: " + temp);
                        } catch (Exception e) {
                            temp = " ";
                        }
                        // A '#' starts tracking; every later call keeps the counter above 0, and
                        // so keeps colouring, until a space resets it.
                        if (temp.equals("#")) {
                            tagCheck(s.toString().substring(start), start, (start + count));
                            hashTagIsComing++;
                        }
                        if (temp.equals(" ")) {
                            hashTagIsComing = 0;
                        }
                        if (hashTagIsComing != 0) {
                            tagCheck(s.toString().substring(start), start, (start + count));
                            hashTagIsComing++;
                        }
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Branches on the "from" extra: "adapter" edits an existing post, "getsharingApp" prefills
        // shared content, the two "open" values press a media button at once, and "question" or
        // "photo" restrict the media buttons. Any other value leaves a blank new post.
        Intent intent = getIntent();
        if (intent != null) {
            from = intent.getExtras().getString("from", "");

            // Editing: the post's text, image, video and tags are copied into the views, and only
            // non-empty fields are shown.
            if (from.equals("adapter")) {
                socialpostItem = (SocialpostItem) intent.getExtras().getSerializable("post_data");
                if (!socialpostItem.getContent().equals("")) {
                    enter_post.setText(socialpostItem.getContent());
                }
                if (!socialpostItem.getImage().equals("")) {
                    String img = intent.getExtras().getString("", "");
                    if (!img.equals("")) {
                        socialPostItem = "Yes";
                        post_view_pic.setVisibility(View.VISIBLE);
                        youTubePlayerView_social.setVisibility(View.GONE);
                        Picasso.get().load(img).into(post_view_pic);
                    } else {
                        socialPostItem = "Yes";
                        post_view_pic.setVisibility(View.VISIBLE);
                        youTubePlayerView_social.setVisibility(View.GONE);
                        Picasso.get().load(socialpostItem.getImage()).into(post_view_pic);
                    }
                }
                // A non-empty video ID shows the player in place of the image; the player loads
                // that ID and pauses, so nothing plays until the user taps it.
                if (!(socialpostItem.getVideo()).equals("")) {
                    youTubePlayerView_social.setVisibility(View.VISIBLE);
                    post_view_pic.setVisibility(View.GONE);
                    youtube_link = socialpostItem.getVideourl();
                    youTubePlayerView_social.initialize(youTubePlayer -> {
                        youTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                            @Override
                            public void onReady() {
                                youTubePlayer.loadVideo(socialpostItem.getVideo(), 0);
                                youTubePlayer.pause();
                            }
                        });
                    }, true);
                }
                if (!socialpostItem.getTags().equals("")) {
                    chipList = new ArrayList<>();
                    social_tag_item.setVisibility(View.VISIBLE);
                    // type keeps the raw tag string, so an edit that never opens the tag dialog
                    // resends the same tags.
                    type = socialpostItem.getTags();
                    // Tags are stored as one comma-separated string. Splitting "" yields a single
                    // empty element, so tags[0] is checked before any chips are built.
                    String tags[] = socialpostItem.getTags().split(",");
                    if (!tags[0].equals("")) {

                        for (String tag : tags) {
                            chipList.add(new Tag(tag));
                        }
                        if (chipList.size() != 0) {
                            social_tag_item.setChipList(chipList);
                        }
                    }
                }
            } else if (from.equals("getsharingApp")) {
                // Shared content: with an image, the picture is previewed and, when
                // FileUtils.getPath resolves it to an existing file, that file is queued in
                // selectedFiles with _filePath set. Text plus image fills the editor and attaches
                // the file; text alone only fills the editor. Each branch sets resharetext to 1.
                String image = intent.getExtras().getString("sharedImageApp", "");
                String post = intent.getExtras().getString("sharedTextApp", "");
                socialpostItem = (SocialpostItem) intent.getExtras().getSerializable("post_data");
                if (!image.equals("") && !post.equals("")) {
                    resharetext = 1;
                    post_view_pic.setVisibility(View.VISIBLE);

                    youTubePlayerView_social.setVisibility(View.GONE);
                    enter_post.setText(post);
                    Picasso.get().load(image).into(post_view_pic);
                    Uri imageUri = Uri.parse(image);
                    Log.d(TAG, "cc: " + imageUri);
                    _filePath = FileUtils.getPath(this, imageUri);
                    if (_filePath != null) {
                        file = new File(_filePath);
                        if (file.exists()) {
                            Log.d(TAG, "FilePath: " + file.getAbsolutePath());
                            selectedFiles.add(file);
                        }
                    }

                } else if (!image.equals("") && post.equals("")) {
                    resharetext = 1;
                    post_view_pic.setVisibility(View.VISIBLE);

                    youTubePlayerView_social.setVisibility(View.GONE);
                    Picasso.get().load(image).into(post_view_pic);
                    Uri imageUri = Uri.parse(image);
                    Log.d(TAG, "cc: " + imageUri);
                    _filePath = FileUtils.getPath(this, imageUri);
                    if (_filePath != null) {
                        file = new File(_filePath);
                        if (file.exists()) {
                            Log.d(TAG, "FilePath: " + file.getAbsolutePath());
                            selectedFiles.add(file);
                        }
                    }

                } else if (!post.equals("") && image.equals("")) {
                    resharetext = 1;
                    youTubePlayerView_social.setVisibility(View.GONE);
                    enter_post.setText(post);
                }
            } else if (from.equals("getopengalleryApp")) {
                // Simulated taps go through onClick, so the permission check and request-code flow
                // are the same as for a real tap.
                open_gallery.performClick();

            } else if (from.equals("getopenvideoApp")) {
                open_video.performClick();
            } else if (from.equals("question")) {
                // Question mode is text only: all four media buttons are hidden and post_type is
                // sent as "normal".
                postType = "normal";
                open_gallery.setVisibility(View.GONE);
                open_camera.setVisibility(View.GONE);
                open_video.setVisibility(View.GONE);
                open_pole.setVisibility(View.GONE);
            } else if (from.equals("photo")) {
                // Photo mode keeps only the camera button and sends post_type "image".
                postType = "image";
                open_gallery.setVisibility(View.GONE);
                open_camera.setVisibility(View.VISIBLE);
                open_video.setVisibility(View.GONE);
                open_pole.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Colours the characters from start up to end in mspanable with the
     * bottom_nav_icon_color_selector colour, resolved through the context field.
     */
    private void tagCheck(String substring, int start, int end) {
        mspanable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.bottom_nav_icon_color_selector)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    //getcategoryAPI
    private void getCategory() {
        // Fetches the category list with Volley. Its callbacks run on the main thread, so the list
        // and arrays used by the tag dialog are replaced there.
        String url = "https://www.social-app.example/index.php/ApiData/frontend/getcategorydata";
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d("category_data_response", response.toString());
                        try {
                            int i = 0;
                            // Each object must carry iconafterselection, category and icon
                            // strings; a missing key raises JSONException, which is only logged.
                            JSONArray jsonArray = new JSONArray(response.toString());
                            // The list is cleared before refilling, so repeated calls from
                            // onResume do not duplicate categories.
                            categoryResponseList.clear();
                            for (int k = 0; k < jsonArray.length(); k++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(k);
                                categoryResponse = new CategoryResponse(
                                        jsonObject.getString("iconafterselection"),
                                        jsonObject.getString("category"),
                                        jsonObject.getString("icon"));
                                categoryResponseList.add(categoryResponse);
                            }
                            // Both arrays are sized to the whole categoryResponseList, which each
                            // response rebuilds. The label at index i matches list item i, and its
                            // check state follows selected_list.
                            checkedItems = new boolean[categoryResponseList.size()];
                            array = new String[categoryResponseList.size()];
                            for (CategoryResponse categoryResponse : categoryResponseList) {
                                array[i]=categoryResponse.getCategory_name();
                                // Names are compared after trim, matching how selected_list stores
                                // them, so tags chosen earlier stay ticked after a refresh.
                                checkedItems[i] = selected_list.contains(categoryResponse.getCategory_name().trim());
                                i++;
                            }
                            Log.d("arrry_String.---------", Arrays.toString(array));
                        } catch (JSONException e) {
                            e.printStackTrace();

                        }

                    }
                }, new Response.ErrorListener() {
            // A failed request only logs, keeping whatever list and arrays an earlier response
            // built.
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("category_response_error", error.toString());

            }
        });
        // Queued on the app-wide Volley queue held by AppController.
        AppController.getInstance().addToRequestQueue(jsonArrayRequest);
    }

    /**
     * Labels and tick states for the tag dialog, filled by getCategory; both stay null until the
     * first response arrives.
     */
    String[] array;
    boolean[] checkedItems;

    /**
     * Inflates social_menu into the activity's options menu; returning true makes it show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.social_menu, menu);
        return true;
    }

    /**
     * Set to "Camera" or "Gallery" before the permission check, so onRequestPermissionsResult can
     * resume the same action once access is granted.
     */
    String userChoosenTask;

    /**
     * Handles the post, back, clear-link and clear-image items. Posting needs status true, then at
     * least one of text, link, image path or shared content, and refuses a link together with
     * _filePath. Example: text "hello", link "" and _filePath null pass every check and start one
     * UploadAsyncTask; the same text with both a link and a camera image shows "Please select any
     * one".
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.write_post_bottom) {
            post_write = enter_post.getText().toString().trim();
            // The link is read from the view filled by the video dialog's save button, not from
            // the dialog's own input field.
            youtube_link = youtube_video_link.getText().toString();
            if (!status) {
                Toast.makeText(this, "Write Some Post", Toast.LENGTH_SHORT).show();
            } else if (post_write.equals("") && youtube_link.equals("") && _filePath == null && resharetext == 0) {
                Toast.makeText(this, "Write Some Post", Toast.LENGTH_SHORT).show();
            } else {
                // The three inner branches start the same task and differ only in which attachment
                // is present; the outer test already excludes having both.
                if (youtube_link.equals("") || _filePath == null) {
                    if (youtube_link.equals("") && _filePath == null) {
                        uploadAsyncTask = new UploadAsyncTask(this);
                        uploadAsyncTask.execute();
                    } else if ((youtube_link.equals("") && _filePath != null)) {
                        uploadAsyncTask = new UploadAsyncTask(this);
                        uploadAsyncTask.execute();
                    } else if ((! youtube_link.equals("") && _filePath == null)) {
                        uploadAsyncTask = new UploadAsyncTask(this);
                        uploadAsyncTask.execute();
                    }
                    // Returning true keeps the post item from reaching the superclass handler.
                    return true;
                } else {
                    Toast.makeText(this, "Please select any one", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.write_post_clear) {
            // Removing a link re-enables camera and gallery, which saving a link made unclickable.
            youtube_video_link.setText("");
            youTubePlayerView_social.setVisibility(View.GONE);
            open_gallery.setClickable(true);
            open_camera.setClickable(true);
        } else if (id == R.id.write_post_image) {
            // Resetting _filePath lets a YouTube link be posted again; the preview is emptied and
            // the video button made clickable.
            _filePath = null;
            post_view_pic.setImageBitmap(null);
            open_video.setClickable(true);
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Dispatches taps by view id for the tag, camera, gallery and video buttons.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_tag:
                // The dialog needs the arrays built by getCategory, so it opens only after a
                // category response has filled the list; before that a toast is shown.
                if (categoryResponseList.size() != 0) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(WritePostActivity.this);
                    dialog.setTitle("Choose Category");

                    dialog.setMultiChoiceItems(array, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                            // Ticking adds the trimmed name; unticking removes it and clears the
                            // matching entry in checkedItems, so the next dialog built from that
                            // array shows it unticked.
                            if (isChecked) {
                                selected_list.add(categoryResponseList.get(which).getCategory_name().trim());
                            } else if (selected_list.contains(categoryResponseList.get(which).getCategory_name().trim())) {
                                selected_list.remove(categoryResponseList.get(which).getCategory_name().trim());
                                checkedItems[which] = false;
                            }
                        }
                    });

                    dialog.setPositiveButton("Done", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ArrayList<String> stringList = new ArrayList<>();
                            stringList.addAll(selected_list);
                            // TextUtils.join already yields plain "a,b"; the bracket removal only
                            // strips brackets inside the names. Example: selected ["Sports",
                            // "News"] gives type "Sports,News" and two chips, while an empty
                            // selection gives "", whose split is [""], so the chip list is
                            // cleared.
                            String desired_string = TextUtils.join(",", stringList).replace("[", "");
                            desired_string = desired_string.replace("]", "");
                            type = desired_string;
                            chipList = new ArrayList<>();
                            String tags[] = type.split(",");
                            if (tags[0].equals("")) {
                                chipList.clear();
                                Log.d("onClick: ", "" + chipList.size());
                                social_tag_item.setChipList(chipList);
                            } else {
                                for (String tag : tags) {
                                    chipList.add(new Tag(tag));
                                }
                                if (chipList.size() != 0) {
                                    social_tag_item.setChipList(chipList);
                                }
                            }


                        }
                    });
                    dialog.show();
                    break;
                } else {
                    Toast.makeText(this, "something went wrong", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.open_camera:
                // When this returns false nothing opens here; onRequestPermissionsResult opens the
                // camera if a grant for PERMISSIONS_MULTIPLE_REQUEST arrives, using
                // userChoosenTask.
                boolean camera_permission = Utility.checkPermission(this);
                userChoosenTask = "Camera";
                if (camera_permission) {
                    cameraIntent();
                }
                break;
            case R.id.open_gallery:
                boolean gallery_permission = Utility.checkPermission(this);
                userChoosenTask = "Gallery";
                if (gallery_permission) {
                    galleryIntent();
                }
                break;
            case R.id.open_video:

                // Video link dialog: the inflated layout supplies the input, save and close views,
                // and their listeners are attached after the dialog is shown.
                View youtube = LayoutInflater.from(WritePostActivity.this).inflate(R.layout.add_video_link_layout, null, false);

                AlertDialog.Builder builder = new AlertDialog.Builder(WritePostActivity.this);

                builder.setView(youtube);

                final AlertDialog videoDialog = builder.create();

                videoDialog.show();

                final EditText enter_youtube_lik = youtube.findViewById(R.id.enter_youtube_lik);

                Button save_youtube_video_link = youtube.findViewById(R.id.save_youtube_video_link);

                save_youtube_video_link.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String video_link = enter_youtube_lik.getText().toString();
                        if (video_link.isEmpty()) {
                            enter_youtube_lik.setError("Fill Can't be empty");
                        } else if (video_link.contains("channel")) {
                            enter_youtube_lik.setError("We doesn't support channel urls for now");
                        } else if (video_link.contains("https://")) {
                            youtube_video_link.setText(video_link);
                            video_id = getYouTubeId(video_link);
                            Log.d("videoonClick: ", video_id);
                            // While a link is set, camera and gallery are unclickable; the
                            // clear-link menu item restores them.
                            open_camera.setClickable(false);
                            open_gallery.setClickable(false);

                            youTubePlayerView_social.setVisibility(View.VISIBLE);
                            youTubePlayerView_social.initialize(youTubePlayer -> {
                                youTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                                    @Override
                                    public void onReady() {
                                        youTubePlayer.loadVideo(video_id, 0);
                                        youTubePlayer.pause();
                                    }
                                });
                            }, true);
                            videoDialog.dismiss();
                        } else {
                            enter_youtube_lik.setError("Invalid Url");
                            Toast.makeText(WritePostActivity.this, "Invalid url", Toast.LENGTH_SHORT).show();
                        }
                    }
                });


                ImageView close = youtube.findViewById(R.id.close);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        videoDialog.dismiss();
                    }
                });
                break;
        }
    }

    final String getYouTubeId(String youTubeUrl) {
        String pattern = "(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";
        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(youTubeUrl);
        if (matcher.find()) {
            return matcher.group();
        } else {
            return "error";
        }
    }

    /**
     * The camera branch works from the filePath Uri made in cameraIntent rather than from data;
     * the gallery branch reads Uris from data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAMERA_REQUEST) {
            if (filePath != null) {
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), filePath);
                    // The MediaStore Uri is converted to a filesystem path because
                    // saveBitmapToFile and the upload need a File.
                    _filePath = Utils.getRealPathFromURIForImages(this, filePath);
                    file = new File(_filePath);
                    // The crop screen is started for the captured Uri while the code below goes on
                    // to shrink and queue the file.
                    startCropImageActivity(filePath);
                    if (file.exists()) {
                        // saveBitmapToFile overwrites the captured file with a downsampled JPEG; a
                        // null result means it failed, and then nothing is queued.
                        File savedFile = saveBitmapToFile(file);
                        if (savedFile != null) {
                            selectedFiles.add(savedFile);
                        }
                    }
                    status = true;

                    // The preview shows the full-size bitmap loaded above, not the shrunk file.
                    post_view_pic.setImageBitmap(bitmap);
                    post_view_pic.setVisibility(View.VISIBLE);
                    seclect_image_recycler.setVisibility(View.GONE);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, "You haven't picked Image", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == RESULT_BANNER_PIC && data != null) {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            // A single pick arrives in getData; several picks arrive in getClipData with getData
            // null.
            if (data.getData() != null) {

                Uri imageUri = data.getData();
                // Added before the cursor lookup, so the Uri is uploaded even when no DATA path is
                // found for it.
                mArrayUri.add(imageUri);
                Cursor cursor = getContentResolver().query(imageUri, filePathColumn, null, null, null);
                if (cursor != null) {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    // A path is read only when the cursor has a first row and a DATA column;
                    // otherwise the Uri stays in mArrayUri without a path.
                    if (cursor.moveToFirst() && columnIndex >= 0) {
                        String path = cursor.getString(columnIndex);
                        imagesEncodedList.add(path);
                    }
                    cursor.close();
                }
                if (imageUri != null) {
                    status = true;
                    post_view_pic.setImageURI(imageUri);
                    post_view_pic.setVisibility(View.VISIBLE);
                    seclect_image_recycler.setVisibility(View.GONE);
                }
            } else {
                if (data.getClipData() != null) {
                    ClipData mClipData = data.getClipData();
                    for (int i = 0; i < mClipData.getItemCount(); i++) {
                        ClipData.Item item = mClipData.getItemAt(i);
                        Uri uri = item.getUri();
                        mArrayUri.add(uri);
                        // Get the cursor
                        Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                        if (cursor != null) {
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            // Move to first row
                            if (cursor.moveToFirst() && columnIndex >= 0) {
                                String path = cursor.getString(columnIndex);
                                imagesEncodedList.add(path);
                            }
                            cursor.close();
                        }
                    }
                    // Multiple picks show in the recycler in place of the single preview; the
                    // adapter gets mArrayUri itself, so it lists every pick added so far, earlier
                    // ones included.
                    ImagehorizontalRecyclerView imagehorizontalRecyclerView = new ImagehorizontalRecyclerView(this, mArrayUri);
                    seclect_image_recycler.setAdapter(imagehorizontalRecyclerView);
                    seclect_image_recycler.setVisibility(View.VISIBLE);
                    post_view_pic.setVisibility(View.GONE);
                    status = true;
                }
            }
        }
    }

    /**
     * Opens the cropper library's screen with guidelines on; its result comes back to
     * onActivityResult under the cropper's own request code.
     */
    private void startCropImageActivity(Uri imageUri) {
        CropImage.activity(imageUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(this);
    }

    /**
     * Shrinks the image with two decodes: the first reads only the dimensions, the second decodes
     * at a power-of-two sample size. The loop doubles scale while both halved sides stay at least
     * 75 px. Example: 4000x3000 goes 2, 4, 8, 16, then 32, where 4000/32/2 = 62 stops it, so the
     * decode is about 125x93. The result is written over the same file as quality-100 JPEG; any
     * exception returns null.
     */
    private File saveBitmapToFile(File file) {
        try {

            // BitmapFactory options to downsize the image
            BitmapFactory.Options o = new BitmapFactory.Options();
            // With inJustDecodeBounds only outWidth and outHeight are filled and no pixel memory
            // is allocated.
            o.inJustDecodeBounds = true;
            // factor of downsizing the image
            o.inSampleSize = 6;

            FileInputStream inputStream = new FileInputStream(file);
            BitmapFactory.decodeStream(inputStream, null, o);
            inputStream.close();

            // The new size we want to scale to
            final int REQUIRED_SIZE = 75;

            // Find the correct scale value. It should be the power of 2.
            int scale = 1;
            while (o.outWidth / scale / 2 >= REQUIRED_SIZE &&
                    o.outHeight / scale / 2 >= REQUIRED_SIZE) {
                scale *= 2;
            }

            BitmapFactory.Options o2 = new BitmapFactory.Options();
            // o2 carries only the computed sample size, so this decode returns real pixels at that
            // reduced size.
            o2.inSampleSize = scale;
            inputStream = new FileInputStream(file);

            Bitmap selectedBitmap = BitmapFactory.decodeStream(inputStream, null, o2);
            inputStream.close();

            // here i override the original image file
            file.createNewFile();
            // Opening the output stream truncates the original, so the source image is gone from
            // this point on.
            FileOutputStream outputStream = new FileOutputStream(file);

            selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.close();

            return file;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Only the first grant result is checked; if it is granted, the action recorded in
     * userChoosenTask runs again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_MULTIPLE_REQUEST:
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

    /**
     * ACTION_GET_CONTENT with EXTRA_ALLOW_MULTIPLE lets the picker return one Uri or a ClipData of
     * several; onActivityResult handles both under RESULT_BANNER_PIC.
     */
    private void galleryIntent() {
        flag = true;
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Images"), RESULT_BANNER_PIC);
    }

    /**
     * Inserts an empty MediaStore image row first, so the camera writes its full-size photo to
     * that Uri rather than returning a thumbnail; filePath must still hold it when
     * onActivityResult runs.
     */
    private void cameraIntent() {
        flag = false;
        values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "New Picture");
        values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
        filePath = getApplicationContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, filePath);
        startActivityForResult(intent, CAMERA_REQUEST);
    }

    //Async task for uploading the post with its images
    private class UploadAsyncTask extends AsyncTask<Void, Integer, String> {
        /**
         * Each task gets its own client, which doInBackground shuts down in finally, so one task
         * serves one request.
         */
        HttpClient httpClient = new DefaultHttpClient();
        private ProgressDialog progressDialog;
        /**
         * The activity that started the task, used for toasts and to reach the UI thread once the
         * response arrives.
         */
        private final Context context;

        private UploadAsyncTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(WritePostActivity.this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setTitle("Upload Post...");
            progressDialog.setCancelable(true);
            progressDialog.show();
            // Cancelling only hides the dialog and shows a toast; the background upload keeps
            // running.
            progressDialog.setOnCancelListener(dialogInterface -> Toast.makeText(context, "Report is not submitting", Toast.LENGTH_SHORT).show());
        }


        @Override
        protected String doInBackground(Void... voids) {
            String uploadUrl;
            // Editing posts to the edit endpoint and adds a postid part; every other launch mode
            // creates a new post.
            if (from.equals("adapter")) {
                uploadUrl = "https://www.social-app.example/index.php/ApiData/Social/editsocialpost/";
            } else {
                uploadUrl = "https://www.social-app.example/index.php/ApiData/Social/pushsocialpostmultipleimage/";
            }
            Log.d("upload_banner_pic", uploadUrl);
            String responseString = null;
            try {
                HttpPost httppost = new HttpPost(uploadUrl);
                MultipartEntityBuilder entity = MultipartEntityBuilder.create();
                Log.e("SelectedFileSize",":"+selectedFiles.size());
                // Gallery Uris are turned into files only at upload time and are appended to a
                // copy of selectedFiles, next to any camera or shared files already there. Uris
                // whose path cannot be resolved, or whose file does not exist, are dropped without
                // notice.
                List<File> uploadFiles = new ArrayList<>(selectedFiles);
                if (mArrayUri.size() != 0) {
                    Log.d(TAG, "doInBackground: " + mArrayUri.size());
                    for (Uri uri : mArrayUri) {
                        Log.d("TAG", "UriPath: " + uri.toString());
                        Log.d("TAG", "FilePath: " + FileUtils.getPath(WritePostActivity.this, uri));
                        String path = FileUtils.getPath(WritePostActivity.this, uri);
                        if (path != null) {
                            File file = new File(path);
                            if (file.exists()) {
                                uploadFiles.add(file);
                            }
                        }
                        Log.d("TAG", "onCreate: " + selectedFiles.size());

                    }
                }
                // Every file is added under the same repeated "image[]" name; with no files, no
                // image part is sent.
                if(uploadFiles.size()!=0)
                {
                    for(File file:uploadFiles)
                        entity.addPart("image[]", new FileBody(file));

                }
                if (add_tag == null) {
                    entity.addPart("tags", new StringBody(""));
                } else {
                    entity.addPart("tags", new StringBody(type));
                }
                // The text is URL-encoded before it goes into the body; e.g. "hi there!" is sent
                // as "hi+there%21".
                String encodedPost = URLEncoder.encode(post_write, "UTF-8");
                entity.addPart("content", new StringBody(encodedPost));
                // The user id is read from QuickstartPreferences for this context.
                entity.addPart("userid", new StringBody(QuickstartPreferences.getUserId(WritePostActivity.this)));
                entity.addPart("link", new StringBody(youtube_link));
                entity.addPart("post_type", new StringBody(postType));
                if (from.equals("adapter")) {
                    entity.addPart("postid", new StringBody(socialpostItem.getId()));
                }

                // Each value MyHttpEntity reports is cast to int and published, and
                // onProgressUpdate puts it on the dialog's bar.
                MyHttpEntity.ProgressListener progressListener = progress -> publishProgress((int) (progress));

                httppost.setEntity(new MyHttpEntity(entity.build(), progressListener));

                // Blocks this background thread until a status line arrives or an IOException is
                // thrown.
                HttpResponse response = httpClient.execute(httppost);
                HttpEntity responseEntity = response.getEntity();

                int statusCode = response.getStatusLine().getStatusCode();
                // Only status 200 reads the body as JSON. Any other status, or an IO failure,
                // closes the dialog, keeps the screen open and shows a failure toast.
                if (statusCode == 200) {
                    progressDialog.dismiss();
                    // Server response
                    responseString = EntityUtils.toString(responseEntity);
                    Log.d("uploadresponse....", responseString.toString());
                    String finalResponseString = responseString;


                    Activity activity = (Activity) context;
                    // Parsing and finish() run on the UI thread. On success the WRITEPOSTDONE
                    // preference idName is set to 12, the server's message is shown and the screen
                    // closes. A body without a message key is only logged, so the screen stays
                    // open and, since the result is non-null, no failure toast appears either.
                    activity.runOnUiThread(() -> {
                        try {
                            JSONObject obj = new JSONObject(finalResponseString);
                            String message = obj.getString("message");
                            SharedPreferences.Editor editor = getSharedPreferences("WRITEPOSTDONE", MODE_PRIVATE).edit();
                            editor.putInt("idName", 12);
                            editor.apply();
                            Toast.makeText(WritePostActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    });
                } else {
                    responseString = "Error occurred! Http Status Code: " + statusCode;
                    progressDialog.dismiss();
                }

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                progressDialog.dismiss();
                Log.e("UPLOAD", e.getMessage());
            } catch (IOException e) {
                e.printStackTrace();
                progressDialog.dismiss();

            } finally {
                // Runs after success and failure alike, releasing this task's connections.
                httpClient.getConnectionManager().shutdown();
            }
            return responseString;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // values[0] is the latest published value; ProgressDialog's default maximum is 100.
            progressDialog.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            // The "Error occurred!" prefix must match the text built for non-200 codes in
            // doInBackground.
            if (result == null || result.startsWith("Error occurred!")) {
                Toast.makeText(context, "Post upload failed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Decodes _filePath at one-quarter size but reads the EXIF orientation from path1, then
     * rotates by 90, 180 or 270 degrees to match. Any other orientation, or an EXIF read failure,
     * returns the decoded bitmap unrotated. Example: a 4000x3000 file tagged ROTATE_90 decodes to
     * about 1000x750 and comes back as 750x1000.
     */
    Bitmap getImageAngle(String path1) {
        Utils.GetMimeType(getApplicationContext(), filePath);
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 4;
        options.inPurgeable = true;

        bm = BitmapFactory.decodeFile(_filePath, options);
        Bitmap rotated = bm;

        try {
            ExifInterface exif;

            exif = new ExifInterface(path1);
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotated = rotateImage(bm, 270);
                    Log.e("angle", "270");
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotated = rotateImage(bm, 180);
                    Log.e("angle", "180");
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotated = rotateImage(bm, 90);
                    Log.e("angle", "90");
                    break;
                // ORIENTATION_NORMAL only logs and then falls through to default, leaving rotated
                // as the unrotated bitmap.
                case ExifInterface.ORIENTATION_NORMAL:
                    Log.e("normal", "normal");
                default:
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return rotated;
    }

    /**
     * Builds a new bitmap by drawing the whole source through a rotation matrix with filtering on;
     * width and height swap for 90 and 270 degrees.
     */
    public Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    /**
     * Categories are refetched on every resume, so the tag dialog sees server changes after
     * returning from the camera or gallery; until the first response, tapping add_tag only shows a
     * toast.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getCategory();
    }
}
