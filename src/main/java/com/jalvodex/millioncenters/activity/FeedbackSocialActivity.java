package com.jalvodex.millioncenters.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.APIUtils;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;

import timber.log.Timber;

/**
 * Feedback on the social feed (the dashboard's "social" banner): sent like FeedbackSuggestionsActivity's, to
 * sendfeedbacksuggestion, marked type "social". A reply with status "1" shows its text and closes the screen.
 */
public class FeedbackSocialActivity extends AppCompatActivity {

    EditText feedback_edit_message;
    Button feedback_message_send;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_social);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Social Feedback");

        feedback_edit_message = findViewById(R.id.feedback_edit_message);
        feedback_message_send = findViewById(R.id.feedback_message_send);
        feedback_message_send.setOnClickListener(v -> {
            String feedback = feedback_edit_message.getText().toString().trim();
            if (feedback.isEmpty()) {
                feedback_edit_message.setError("please enter your feedback");
                return;
            }
            String url = APIUtils.SEND_FEEDBACK_SUGGESTIONS + "?userid=" + QuickstartPreferences.getUserId(this)
                    + "&feedback=" + Uri.encode(feedback) + "&type=social"
                    + "&app_version=" + Uri.encode(QuickstartPreferences.getApplicationVersion(this));
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, null, response -> {
                if (response.optString("status").equals("1")) {
                    Toast.makeText(this, response.optString("response"), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(this, "something went wrong", Toast.LENGTH_SHORT).show();
                }
            }, error -> Timber.d(error.toString()));
            AppController.getInstance().addToRequestQueue(request);
        });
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
