/*
 * Fetches the centre's pictures with the preference token and shows them in a three-column
 * multi-select grid built over the same item objects. Delete collects the links of the checked
 * items, joins them with commas and posts them URL-encoded. A reply with status "1" fetches the
 * list again, so removed pictures drop out of the grid.
 */
package com.jalvodex.millioncenters.activity.center_activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.APIUtils;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.adapter.MultipleSelectAdapter;
import com.jalvodex.millioncenters.model.centerImages.CenterImagesResponse;
import com.jalvodex.millioncenters.model.centerImages.CenterimageslistItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import timber.log.Timber;

/**
 * The gallery of the owner's centre (the listing token in the preferences): its pictures, of which the ticked ones
 * are removed. Pictures are added on the centre's owner page.
 */
public class EditCenterGalleryActivity extends AppCompatActivity {

    RecyclerView gallery_recyclerView;
    ProgressBar progress_bar;
    /**
     * Null until the first reply with status "1"; deleteImages treats null like an empty
     * selection.
     */
    List<CenterimageslistItem> centerimagesList;
    /**
     * Read once in onCreate and used by both the fetch and the delete request.
     */
    String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_gallery);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Center Gallery");
        token = QuickstartPreferences.getUserToken(this);
        progress_bar = findViewById(R.id.progress_bar);
        gallery_recyclerView = findViewById(R.id.gallery_recyclerView);
        gallery_recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The shared gallery layout has an add button; it is hidden here.
        findViewById(R.id.gallery_add).setVisibility(View.GONE);
        Button gallery_delete = findViewById(R.id.gallery_delete);
        gallery_delete.setOnClickListener(v -> deleteImages());
        getCenterImages();
    }

    private void getCenterImages() {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, APIUtils.GET_CENTER_IMAGES + "?token=" + token, null, response -> {
            CenterImagesResponse imagesResponse = new Gson().fromJson(response.toString(), CenterImagesResponse.class);
            // On any other status the previous adapter, if any, stays in place.
            if ("1".equals(imagesResponse.getStatus())) {
                centerimagesList = imagesResponse.getCenterimageslist();
                gallery_recyclerView.setAdapter(new MultipleSelectAdapter(this, centerimagesList));
            }
            progress_bar.setVisibility(View.GONE);
        }, error -> Timber.d(error.toString()));
        AppController.getInstance().addToRequestQueue(request);
    }

    private void deleteImages() {
        List<String> selected = new ArrayList<>();
        if (centerimagesList != null) {
            for (CenterimageslistItem item : centerimagesList) {
                // The server is told which pictures to remove by their link values.
                if (item.isChecked()) selected.add(item.getLink());
            }
        }
        if (selected.isEmpty()) {
            Toast.makeText(this, "Please select images", Toast.LENGTH_SHORT).show();
            return;
        }
        // Example: two checked links "a.jpg" and "b.jpg" are sent as images=a.jpg%2Cb.jpg.
        String url = APIUtils.UPDATE_CENTER_GALLERY + "?token=" + token + "&images=" + Uri.encode(TextUtils.join(",", selected));
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, null, response -> {
            try {
                Toast.makeText(this, response.getString("message"), Toast.LENGTH_SHORT).show();
                if (response.getString("status").equals("1")) {
                    // The reload builds a new adapter from the fresh list, so no ticks carry over.
                    getCenterImages();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> Timber.d(error.toString()));
        AppController.getInstance().addToRequestQueue(request);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
