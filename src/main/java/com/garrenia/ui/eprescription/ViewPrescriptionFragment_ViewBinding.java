/*
 * Binds the eight view fields of ViewPrescriptionFragment to views in its inflated layout and
 * clears them again. The constructor looks up each id under source with findRequiredView, which
 * fails when a view is missing, and castView checks the view's type. unbind nulls the same eight
 * fields along with the target reference. It is the Unbinder that ButterKnife.bind returns for
 * this fragment, so onViewCreated creates it and onDestroyView releases it.
 */
package com.garrenia.ui.eprescription;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mm.com.hope.R;

public class ViewPrescriptionFragment_ViewBinding implements Unbinder {
    public ViewPrescriptionFragment target;

    /**
     * The "field '…'" strings only name the field in the error raised for a missing or wrongly
     * typed view.
     */
    public ViewPrescriptionFragment_ViewBinding(ViewPrescriptionFragment target, View source) {
        this.target = target;

        target.mWebView = Utils.castView(Utils.findRequiredView(source, R.id.webview, "field 'mWebView'"), R.id.webview, "field 'mWebView'", WebView.class);
        target.requestMed = Utils.castView(Utils.findRequiredView(source, R.id.requestMed, "field 'requestMed'"), R.id.requestMed, "field 'requestMed'", TextView.class);
        target.info = Utils.castView(Utils.findRequiredView(source, R.id.info, "field 'info'"), R.id.info, "field 'info'", RelativeLayout.class);
        target.btnCheck_Out = Utils.castView(Utils.findRequiredView(source, R.id.btnCheck_Out, "field 'btnCheck_Out'"), R.id.btnCheck_Out, "field 'btnCheck_Out'", Button.class);
        target.type = Utils.castView(Utils.findRequiredView(source, R.id.type, "field 'type'"), R.id.type, "field 'type'", TextView.class);
        target.location = Utils.castView(Utils.findRequiredView(source, R.id.location, "field 'location'"), R.id.location, "field 'location'", TextView.class);
        target.date = Utils.castView(Utils.findRequiredView(source, R.id.date, "field 'date'"), R.id.date, "field 'date'", TextView.class);
        target.icon = Utils.castView(Utils.findRequiredView(source, R.id.icon, "field 'icon'"), R.id.icon, "field 'icon'", ImageView.class);
    }

    @Override
    public void unbind() {
        ViewPrescriptionFragment target = this.target;
        // A null target means unbind already ran, so a second call fails here instead of nulling
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target reference is cleared before the fields, so a repeated call always hits the
        // guard above.
        this.target = null;

        target.mWebView = null;
        target.requestMed = null;
        target.info = null;
        target.btnCheck_Out = null;
        target.type = null;
        target.location = null;
        target.date = null;
        target.icon = null;
    }
}
