/*
 * Shows one of two notices after a sign-in or sign-up attempt, chosen by the "login" string extra:
 * an account-not-found notice that offers sign-up, or an already-registered notice that offers
 * sign-in. The message text and the button both open LoginActivity with a "tag" extra of "create"
 * or "login" to match. The back icon just closes the screen. In the not-found case the system back
 * key also reopens LoginActivity in sign-in mode.
 */
package com.jalvodex.millioncenters.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvodex.millioncenters.LoginActivity;
import com.jalvodex.millioncenters.R;

public class MessagePerposeActivity extends AppCompatActivity {
    ImageView back_icon,message_image;
    Button gender_next;
    TextView message;
    String login;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_perpose);

        back_icon=findViewById(R.id.back_icon);
        gender_next=findViewById(R.id.gender_next);
        message_image=findViewById(R.id.message_image);
        message=findViewById(R.id.message);

        // The launching intent must carry extras with a "login" string, or this line or the
        // comparison below throws. The value is kept in a field because both click handlers and
        // onBackPressed test it again.
        login=getIntent().getExtras().getString("login");
        // The match ignores case, so "LOGIN" counts too; any other value, such as "signup", takes
        // the already-registered branch.
        if (login.equalsIgnoreCase("login")){
            message.setText(Html.fromHtml("We could not find any account with this Email Id or Number." +
                    "<br/><font color=#3e29b0><b> Try Sign Up " +
                    "</b></font>"));
            gender_next.setText("Sign Up");
            message_image.setImageResource(R.drawable.new_user);
        }else {
            message.setText(Html.fromHtml("This Email Id/Number is already registered." +
                    "<br/><font color=#3e29b0><b> Try Sign In  " +
                    "</b></font>"));
            gender_next.setText("Sign In");
            message_image.setImageResource(R.drawable.old_user);
        }

        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Tapping the message text does the same as tapping the button below.
        message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (login.equalsIgnoreCase("login")){
                    startActivity(new Intent(MessagePerposeActivity.this,LoginActivity.class)
                            .putExtra("tag","create"));
                }else {
                    startActivity(new Intent(MessagePerposeActivity.this,LoginActivity.class)
                    .putExtra("tag","login"));
                }
            }
        });

        gender_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (login.equalsIgnoreCase("login")){
                    startActivity(new Intent(MessagePerposeActivity.this,LoginActivity.class)
                            .putExtra("tag","create"));
                }else {
                    startActivity(new Intent(MessagePerposeActivity.this,LoginActivity.class)
                            .putExtra("tag","login"));
                }
            }
        });
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // super.onBackPressed() already finishes this screen; in the not-found case LoginActivity
        // is then started with tag "login".
        if (login.equalsIgnoreCase("login")){
            finish();
            startActivity(new Intent(MessagePerposeActivity.this,LoginActivity.class)
            .putExtra("tag","login"));
        }else {
            finish();
        }
    }
}
