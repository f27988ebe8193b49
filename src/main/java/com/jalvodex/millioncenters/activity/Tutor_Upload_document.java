/*
 * Lets a tutor pick which certificate type to upload from six rows, each a LinearLayout paired
 * with the RadioButton at the same position. onCreate saves every row's original background and
 * radio drawable, then routes all six row clicks to onClick. A tap unchecks every radio and
 * restores the saved looks through resetRows. It then highlights only the tapped row and opens
 * UploadCertificatesActivity with a "certificateName" extra naming the chosen type. The up arrow
 * closes the screen.
 */
package com.jalvodex.millioncenters.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.CompoundButtonCompat;

import com.jalvodex.millioncenters.R;

public class Tutor_Upload_document extends AppCompatActivity implements View.OnClickListener {
    LinearLayout ten_layout, twelve_layout, bachlor_layout, master_layout, identity_layout, other_layout;
    RadioButton ten_radioButton, twelve_radioButton, bachlor_radioButton, master_radioButton, identity_radioButton, other_radioButton;
    /**
     * Both arrays use the row order ten, twelve, bachlor, master, identity, other, so index 3 is
     * always the master row.
     */
    private Drawable[] defaultBackgrounds, defaultButtons;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutor__upload_document);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Upload Certificates");

        ten_layout = findViewById(R.id.ten_layout);
        twelve_layout = findViewById(R.id.twelve_layout);
        bachlor_layout = findViewById(R.id.bachlor_layout);
        master_layout = findViewById(R.id.master_layout);
        identity_layout = findViewById(R.id.identity_layout);
        other_layout = findViewById(R.id.other_layout);


        ten_radioButton = findViewById(R.id.ten_radioButton);
        twelve_radioButton = findViewById(R.id.twelve_radioButton);
        bachlor_radioButton = findViewById(R.id.bachlor_radioButton);
        master_radioButton = findViewById(R.id.master_radioButton);
        identity_radioButton = findViewById(R.id.identity_radioButton);
        other_radioButton = findViewById(R.id.other_radioButton);

        // These are read before any click has changed a row, so they hold the original looks that
        // resetRows uses to undo an earlier highlight.
        defaultBackgrounds = new Drawable[]{ten_layout.getBackground(), twelve_layout.getBackground(), bachlor_layout.getBackground(),
                master_layout.getBackground(), identity_layout.getBackground(), other_layout.getBackground()};
        defaultButtons = new Drawable[]{CompoundButtonCompat.getButtonDrawable(ten_radioButton), CompoundButtonCompat.getButtonDrawable(twelve_radioButton),
                CompoundButtonCompat.getButtonDrawable(bachlor_radioButton), CompoundButtonCompat.getButtonDrawable(master_radioButton),
                CompoundButtonCompat.getButtonDrawable(identity_radioButton), CompoundButtonCompat.getButtonDrawable(other_radioButton)};



        // Only the layouts get this listener, so onClick always receives one of these six ids.
        ten_layout.setOnClickListener(this);
        twelve_layout.setOnClickListener(this);
        bachlor_layout.setOnClickListener(this);
        master_layout.setOnClickListener(this);
        identity_layout.setOnClickListener(this);
        other_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // Clearing all six first means that at most one radio is checked after the switch below,
        // whichever row was tapped before.
        ten_radioButton.setChecked(false);
        twelve_radioButton.setChecked(false);
        bachlor_radioButton.setChecked(false);
        master_radioButton.setChecked(false);
        identity_radioButton.setChecked(false);
        other_radioButton.setChecked(false);
        resetRows();

        switch (id) {
            case R.id.ten_layout:
                // Drawable and background of every row are put back to their original look
                // above, so only the tapped row keeps the highlighted look.
                ten_radioButton.setButtonDrawable(R.drawable.check_radio_button);
                ten_radioButton.setChecked(true);
                ten_layout.setBackgroundResource(R.drawable.shadow_color);
                // The tapped row stays checked and highlighted while the upload screen is open,
                // since nothing here clears it until the next tap. For example, the master row
                // sends "Master's Certificates" as the extra.
                startActivity(new Intent(this, UploadCertificatesActivity.class).putExtra("certificateName", "10th Certificates"));
                break;
            case R.id.twelve_layout:
                twelve_radioButton.setButtonDrawable(R.drawable.check_radio_button);
                twelve_layout.setBackgroundResource(R.drawable.shadow_color);
                twelve_radioButton.setChecked(true);
                startActivity(new Intent(this, UploadCertificatesActivity.class).putExtra("certificateName", "12th Certificates"));
                break;
            case R.id.bachlor_layout:
                bachlor_radioButton.setButtonDrawable(R.drawable.check_radio_button);
                bachlor_layout.setBackgroundResource(R.drawable.shadow_color);
                bachlor_radioButton.setChecked(true);
                startActivity(new Intent(this, UploadCertificatesActivity.class).putExtra("certificateName", "Bachelor's Certificates"));
                break;
            case R.id.master_layout:
                master_radioButton.setButtonDrawable(R.drawable.check_radio_button);
                master_layout.setBackgroundResource(R.drawable.shadow_color);
                master_radioButton.setChecked(true);
                startActivity(new Intent(this, UploadCertificatesActivity.class).putExtra("certificateName", "Master's Certificates"));
                break;
            case R.id.identity_layout:
                identity_radioButton.setButtonDrawable(R.drawable.check_radio_button);
                identity_layout.setBackgroundResource(R.drawable.shadow_color);
                identity_radioButton.setChecked(true);
                startActivity(new Intent(this, UploadCertificatesActivity.class).putExtra("certificateName", "Identity Verification"));
                break;
            case R.id.other_layout:
                other_radioButton.setButtonDrawable(R.drawable.check_radio_button);
                other_layout.setBackgroundResource(R.drawable.shadow_color);
                other_radioButton.setChecked(true);
                startActivity(new Intent(this, UploadCertificatesActivity.class).putExtra("certificateName", "Other Certificates"));
                break;

        }
    }

    /**
     * Restores row i from index i of the two saved arrays, so these local arrays must list the
     * views in exactly the order used when the saved arrays were filled in onCreate. Adding or
     * reordering a row means changing all four arrays together.
     */
    private void resetRows() {
        LinearLayout[] layouts = {ten_layout, twelve_layout, bachlor_layout, master_layout, identity_layout, other_layout};
        RadioButton[] buttons = {ten_radioButton, twelve_radioButton, bachlor_radioButton, master_radioButton, identity_radioButton, other_radioButton};
        for (int i = 0; i < layouts.length; i++) {
            layouts[i].setBackground(defaultBackgrounds[i]);
            buttons[i].setButtonDrawable(defaultButtons[i]);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow enabled in onCreate finishes this screen; any other item goes to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);

        }
    }
}
