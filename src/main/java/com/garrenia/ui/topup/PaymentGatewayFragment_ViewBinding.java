/*
 * Connects PaymentGatewayFragment's two view fields to the inflated layout. The constructor looks
 * up the webview and srLayout views and fails if either is missing or of the wrong type; unbind
 * sets both fields to null. ButterKnife.bind returns this object as the fragment's Unbinder.
 */
package com.garrenia.ui.topup;

import butterknife.internal.Utils;
import android.view.View;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;


import mm.com.hope.R;

public class PaymentGatewayFragment_ViewBinding implements Unbinder {
    public PaymentGatewayFragment target;

    public PaymentGatewayFragment_ViewBinding(PaymentGatewayFragment target, View source) {
        this.target = target;

        target.mWebView = Utils.castView(Utils.findRequiredView(source, R.id.webview, "field 'mWebView'"), R.id.webview, "field 'mWebView'", WebView.class);
        target.msrLayout = Utils.castView(Utils.findRequiredView(source, R.id.srLayout, "field 'msrLayout'"), R.id.srLayout, "field 'msrLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        PaymentGatewayFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.msrLayout = null;
    }
}
