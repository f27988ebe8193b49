package com.jalvodex.millioncenters.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvodex.millioncenters.LoginActivity;
import com.jalvodex.millioncenters.R;

/**
 * Start screen of a user who is not logged in: Sign In opens LoginActivity with tag "login",
 * Sign Up with tag "create", as MessagePerposeActivity does.
 */
public class SelectUserActivity extends AppCompatActivity {

    Button sign_in_button, sign_up_button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_user);

        sign_in_button = findViewById(R.id.sign_in_button);
        sign_up_button = findViewById(R.id.sign_up_button);

        sign_in_button.setOnClickListener(v -> startActivity(new Intent(SelectUserActivity.this, LoginActivity.class)
                .putExtra("tag", "login")));
        sign_up_button.setOnClickListener(v -> startActivity(new Intent(SelectUserActivity.this, LoginActivity.class)
                .putExtra("tag", "create")));
    }
}
