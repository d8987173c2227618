package com.garrenia.ui.home;

import android.view.View;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mm.com.hope.R;

/**
 * Fills BlogFragment's WebView and refresh-layout fields from its inflated view and clears them on
 * unbind. Each id must exist and match its type, or binding throws. After unbind, target is null,
 * so a repeated unbind fails.
 */
public class BlogFragment_ViewBinding implements Unbinder {
  public BlogFragment target;

  public BlogFragment_ViewBinding(BlogFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.castView(Utils.findRequiredView(source, R.id.webview, "field 'mWebView'"),
        R.id.webview, "field 'mWebView'", WebView.class);
    target.msrLayout = Utils.castView(Utils.findRequiredView(source, R.id.srLayout, "field 'msrLayout'"),
        R.id.srLayout, "field 'msrLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BlogFragment target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.msrLayout = null;
  }
}
