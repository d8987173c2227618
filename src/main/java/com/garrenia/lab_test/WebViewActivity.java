/*
 * Shows either an HTML string or a URL in a WebView, chosen by the intent's "action" extra. A
 * content layout stays visible until the first page finishes loading.
 */
package com.garrenia.lab_test;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import app.ui.base.BaseActivity;
import app.databinding.WebViewToolbarBinding;

import mm.com.hope.R;

public class WebViewActivity extends BaseActivity  {

    public WebViewToolbarBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_view);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.app_short_name));


        binding.contentLayout.setVisibility(View.VISIBLE);

        // "content" holds HTML when "action" equals "loadData" and a URL otherwise.
        String value = getIntent().getStringExtra("content");
        if (getIntent().getStringExtra("action").equals("loadData")) {
            // The localhost base URL gives relative links in the HTML something to resolve
            // against. The data is read as UTF-8 text/html.
            binding.webView.loadDataWithBaseURL("http://localhost", value, "text/html", "utf-8", null);
        } else {
            binding.webView.loadUrl(value);
        }
        binding.webView.setWebChromeClient(new WebChromeClient());
        // onPageFinished hides the content layout that onCreate made visible, so it stays up until
        // the page is done.
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                binding.contentLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // After finish the method still falls through to super and returns that result.
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
