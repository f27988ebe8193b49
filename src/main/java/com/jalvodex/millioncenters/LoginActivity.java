package com.jalvodex.millioncenters;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.jalvodex.millioncenters.fragment.CreateAccountFragment;
import com.jalvodex.millioncenters.fragment.LoginFragment;

/**
 * Hosts the log-in form (tag "login") or the sign-up form (tag "create").
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        String tag = getIntent().getStringExtra("tag");
        Fragment fragment = "create".equals(tag) ? new CreateAccountFragment() : new LoginFragment();
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.login_container, fragment)
                    .commit();
        }
    }
}
