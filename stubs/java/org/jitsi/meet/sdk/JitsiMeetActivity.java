// Stand-in for the Jitsi Meet SDK's meeting screen (not served by any registry; a meeting service
// is not rebuilt here): opens on the room asked for and shows the meeting's room, subject and
// server (the options given, else the defaults set on JitsiMeet); no call is made. "Leave" or back
// closes it.
package org.jitsi.meet.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class JitsiMeetActivity extends Activity {

    private static final String EXTRA_ROOM = "org.jitsi.meet.sdk.ROOM";
    private static final String EXTRA_SUBJECT = "org.jitsi.meet.sdk.SUBJECT";
    private static final String EXTRA_SERVER = "org.jitsi.meet.sdk.SERVER";

    public static void launch(Context context, JitsiMeetConferenceOptions options) {
        JitsiMeetConferenceOptions defaults = JitsiMeet.getDefaultConferenceOptions();
        Intent intent = new Intent(context, JitsiMeetActivity.class);
        intent.putExtra(EXTRA_ROOM, options.room);
        intent.putExtra(EXTRA_SUBJECT, options.subject);
        if (options.serverURL != null) {
            intent.putExtra(EXTRA_SERVER, options.serverURL.toString());
        } else if (defaults != null && defaults.serverURL != null) {
            intent.putExtra(EXTRA_SERVER, defaults.serverURL.toString());
        }
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String room = intent.getStringExtra(EXTRA_ROOM);
        String subject = intent.getStringExtra(EXTRA_SUBJECT);
        String server = intent.getStringExtra(EXTRA_SERVER);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(32, 32, 32, 32);
        TextView info = new TextView(this);
        info.setText("Meeting room: " + room
                + (subject != null ? "\nSubject: " + subject : "")
                + (server != null ? "\nServer: " + server : ""));
        content.addView(info);
        Button leave = new Button(this);
        leave.setText("Leave");
        leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        content.addView(leave);
        setContentView(content);
        if (subject != null) setTitle(subject);
    }
}
