/*
 * Opens the page named by the intent in an in-app WebView with JavaScript on, and closes on the
 * action bar's up arrow.
 */
package com.jalvodex.millioncenters.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.jalvodex.millioncenters.R;

/**
 * Shows the web page given in the "url" extra, titled with the "tittle" extra.
 */
public class WebViewActivity extends AppCompatActivity {

    WebView web_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getIntent().getStringExtra("tittle"));

        web_view = findViewById(R.id.web_view);
        // A plain WebViewClient keeps followed links inside this WebView instead of passing them
        // to a browser app.
        web_view.setWebViewClient(new WebViewClient());
        web_view.getSettings().setJavaScriptEnabled(true);
        // The page is loaded once; the up arrow closes the screen rather than stepping back
        // through the page history.
        web_view.loadUrl(getIntent().getStringExtra("url"));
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
