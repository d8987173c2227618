/*
 * Fills the two button fields of a SignUpTypeFragment from its inflated view and clears them again
 * on unbind; the fragment reference is the only state it holds.
 */
package com.garrenia.ui.login;

import butterknife.internal.Utils;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;


import mm.com.hope.R;

public class SignUpTypeFragment_ViewBinding implements Unbinder {
    public SignUpTypeFragment target;

    public SignUpTypeFragment_ViewBinding(SignUpTypeFragment target, View source) {
        this.target = target;

        // Look up each required view and cast it to the field's type
        target.yesButton = Utils.castView(Utils.findRequiredView(source, R.id.yes_btn, "field 'yesButton'"), R.id.yes_btn, "field 'yesButton'", Button.class);
        target.noButton = Utils.castView(Utils.findRequiredView(source, R.id.no_btn, "field 'noButton'"), R.id.no_btn, "field 'noButton'", Button.class);
    }

    @Override
    public void unbind() {
        SignUpTypeFragment target = this.target;
        // target doubles as the bound flag: the first call nulls it, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.yesButton = null;
        target.noButton = null;
    }
}
