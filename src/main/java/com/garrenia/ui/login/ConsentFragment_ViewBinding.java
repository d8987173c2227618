/*
 * Binds four views of a ConsentFragment, found by id under a given root view, to the fragment's
 * fields, and clears them again later. The constructor fails at once if any id is missing or has
 * the wrong view type. unbind may be called only once per binding.
 */
package com.garrenia.ui.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mm.com.hope.R;

public class ConsentFragment_ViewBinding implements Unbinder {
  public ConsentFragment target;

  public ConsentFragment_ViewBinding(ConsentFragment target, View source) {
    this.target = target;

    // Each field is filled in two steps: a required lookup by id, then a cast to the field's
    // declared type; the string passed in names the field in the error.
    target.mWebView = Utils.castView(
        Utils.findRequiredView(source, R.id.webview, "field 'mWebView'"),
        R.id.webview, "field 'mWebView'", WebView.class);
    target.submit = Utils.castView(
        Utils.findRequiredView(source, R.id.submit, "field 'submit'"),
        R.id.submit, "field 'submit'", Button.class);
    target.contentContainer = Utils.castView(
        Utils.findRequiredView(source, R.id.content_Container, "field 'contentContainer'"),
        R.id.content_Container, "field 'contentContainer'", FrameLayout.class);
    target.mProgressContainer = Utils.castView(
        Utils.findRequiredView(source, R.id.progressContainer, "field 'mProgressContainer'"),
        R.id.progressContainer, "field 'mProgressContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ConsentFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before the fields are nulled.
    this.target = null;

    target.mWebView = null;
    target.submit = null;
    target.contentContainer = null;
    target.mProgressContainer = null;
  }
}
