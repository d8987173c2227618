/*
 * Activity that shows a single WebView loading the page whose URL is stored in the about_us_url
 * string resource.
 */
package com.garrenia.util;

import androidx.appcompat.app.AppCompatActivity;
import android.os.Bundle;
import android.webkit.WebView;


import mm.com.hope.R;

public class MyWebViewActivity extends AppCompatActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_activity);
        webView = (WebView) findViewById(R.id.webview);
        webView.loadUrl(getString(R.string.about_us_url));
    }
}
