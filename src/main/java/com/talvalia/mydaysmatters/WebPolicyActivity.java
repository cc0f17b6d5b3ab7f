/*
 * Loads the page named by the "url" extra into the WebView. The header comes from the boolean
 * "privateRule" extra, and it falls back to the user agreement title when that extra is missing.
 * Back finishes the screen.
 */
package com.talvalia.mydaysmatters;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows a bundled policy page (the "url" extra); "privateRule" picks the privacy policy title
 * instead of the user agreement's.
 */
public class WebPolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.activity_webpolicy);
        TextView title = findViewById(R.id.policy_page_title);
        title.setText(getIntent().getBooleanExtra("privateRule", false) ? "隐私政策" : "用户协议");
        WebView webView = findViewById(R.id.policy_webview);
        // No WebViewClient is set, so a link followed inside the page may be handed to another app
        // instead of loading here.
        webView.loadUrl(getIntent().getStringExtra("url"));
        findViewById(R.id.policy_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
