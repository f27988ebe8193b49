/*
 * Shows one image full screen, taken from the "imgUrl" intent extra. The image is loaded into a
 * NetworkImageView through the image loader held by AppController. Both the back icon and the
 * system back key close the screen.
 */
package com.jalvodex.millioncenters.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.TouchImageView;

public class ExpandedImageActivity extends FragmentActivity {

    ImageView back_icon;
    NetworkImageView show_image;
    ImageLoader imageLoader;

    String imgUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expandimage);
        back_icon = findViewById(R.id.back_icon);
        show_image = findViewById(R.id.show_image);
        // NetworkImageView needs a loader passed with every setImageUrl call, and this one comes
        // from the application-wide controller.
        imageLoader = AppController.getInstance().getImageLoader();
        imgUrl =getIntent().getStringExtra("imgUrl");
        Log.d("ImageUrl", "onCreate: " +imgUrl);

        TouchImageView tImage = new TouchImageView(ExpandedImageActivity.this, imgUrl);

        tImage.setMaxZoom(10f);
        // The test is a substring match, so any value containing "http" anywhere is loaded
        // unchanged as a full URL. A value such as "photo.jpg" takes the next branch. An empty
        // value matches neither branch and leaves the view without an image.
        if (!imgUrl.equals("") && imgUrl.contains("http"))
        {
            show_image.setImageUrl(imgUrl, imageLoader);
            Log.d("imageUrl", "onCreate: " +imgUrl);
        }
        else if (!imgUrl.equals("") && !imgUrl.contains("http"))
        {
            // Plain file names are resolved against the upload directory
            Log.d("imageUrl", "onCreate: " +"https://www.sample-portal.example/assets/upload/"+imgUrl);
            show_image.setImageUrl("https://www.sample-portal.example/assets/upload/"+imgUrl, imageLoader);
        }


        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
