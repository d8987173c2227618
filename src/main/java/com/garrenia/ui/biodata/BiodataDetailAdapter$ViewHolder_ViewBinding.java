/*
 * Binds the two standard text views, android.R.id.text1 and text2, of one BiodataDetailAdapter row
 * into its ViewHolder, and nulls them on unbind. Unbind clears target first, so a second call
 * throws IllegalStateException; a row without either id fails when it is bound.
 */
package com.garrenia.ui.biodata;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BiodataDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
    public BiodataDetailAdapter.ViewHolder target;

    public BiodataDetailAdapter$ViewHolder_ViewBinding(BiodataDetailAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mText1 = Utils.castView(Utils.findRequiredView(source, android.R.id.text1, "field 'mText1'"), android.R.id.text1, "field 'mText1'", TextView.class);
        target.mText2 = Utils.castView(Utils.findRequiredView(source, android.R.id.text2, "field 'mText2'"), android.R.id.text2, "field 'mText2'", TextView.class);
    }

    @Override
    public void unbind() {
        BiodataDetailAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mText1 = null;
        target.mText2 = null;
    }
}
