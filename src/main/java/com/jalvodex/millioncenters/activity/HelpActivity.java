/*
 * Help screen whose five tappable rows route to other screens through one onClick switch on view
 * id. The message row opens MessageQueryActivity with "current" set to "message", and the FAQ row
 * opens WebViewActivity with a URL and a title. The other rows open their own activities. The
 * action bar has an up arrow that closes the screen and a help item that opens a tooltip dialog
 * built from help_tooltips.
 */
package com.jalvodex.millioncenters.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvodex.millioncenters.R;

public class HelpActivity extends AppCompatActivity implements View.OnClickListener {
    RelativeLayout message_layout,callback_layout,callus_layout,faq_layout,tutorial_layout;
    /**
     * One Dialog is created in onCreate and reused each time the help item is tapped. Its content
     * view and close listener are set again on every tap.
     */
    Dialog myDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        myDialog = new Dialog(this);

        // Enables the up arrow that onOptionsItemSelected handles as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Help");
        message_layout = findViewById(R.id.message_layout1);
        callback_layout = findViewById(R.id.request_callback_layout);
        callus_layout = findViewById(R.id.callus_layout);

        faq_layout = findViewById(R.id.faq_layout);
        tutorial_layout = findViewById(R.id.tutorial_layout);


        // The activity itself is the click listener for every row, so each row's id needs a case
        // in onClick or the tap does nothing.
        message_layout.setOnClickListener(this);
        callback_layout.setOnClickListener(this);
        callus_layout.setOnClickListener(this);

        faq_layout.setOnClickListener(this);
        tutorial_layout.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.message_layout1:
                startActivity(new Intent(this, MessageQueryActivity.class)

                        .putExtra("current", "message"

                ));

                break;
            case R.id.request_callback_layout:
                startActivity(new Intent(HelpActivity.this, RequestCallBackActivity.class));
                break;
            case R.id.callus_layout:
                startActivity(new Intent(HelpActivity.this, CallUsActivity.class));
                break;

            case R.id.faq_layout:
                // The extras are keyed by plain strings, "url" and "tittle", so they must match
                // exactly what the receiving activity reads.
                startActivity(new Intent(HelpActivity.this, WebViewActivity.class).putExtra("url",
                        "https://www.sample-portal.example/get-started").putExtra("tittle","FAQ"));
                break;
            case R.id.tutorial_layout:
                startActivity(new Intent(HelpActivity.this, YoutubeTutorialActivity.class));
                break;

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        // After showing the toast and the dialog, control falls through to the superclass, whose
        // result is returned instead of true.
        if (id == R.id.action_Help) {
            Toast.makeText(HelpActivity.this, "help",Toast.LENGTH_SHORT).show();
            myDialog.setContentView(R.layout.help_tooltips);
            TextView txtclose =myDialog.findViewById(R.id.txtclose);
            txtclose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    myDialog.dismiss();
                }
            });
            // A transparent window background lets the help_tooltips layout draw its own shape
            // instead of the default dialog frame.
            myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            myDialog.show();

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.profile_menu, menu);
        // profile_menu is shared with other screens. The delete and lite items are hidden because
        // this screen handles only home and help.
        menu.findItem(R.id.action_delete).setVisible(false);
        menu.findItem(R.id.action_lite).setVisible(false);
        menu.findItem(R.id.action_Help).setVisible(true);
        return true;
    }
}
