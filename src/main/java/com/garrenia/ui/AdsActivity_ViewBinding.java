/*
 * Binds AdsActivity's close button from a source view and clears it on unbind. Unbind nulls target
 * before touching the field, so a second call throws IllegalStateException.
 */
package com.garrenia.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mm.com.hope.R;

public class AdsActivity_ViewBinding implements Unbinder {
    public AdsActivity target;

    public AdsActivity_ViewBinding(AdsActivity target, View source) {
        this.target = target;

        // findRequiredView throws, naming the field, when the id is absent from source.
        target.adsCloseBtn = Utils.castView(Utils.findRequiredView(source, R.id.adsCloseBtn, "field 'adsCloseBtn'"), R.id.adsCloseBtn, "field 'adsCloseBtn'", ImageView.class);
    }

    @Override
    public void unbind() {
        AdsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.adsCloseBtn = null;
    }
}
