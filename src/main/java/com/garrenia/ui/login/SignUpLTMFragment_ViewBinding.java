/*
 * Binds the yes and no buttons of the LTM sign-up layout into a SignUpLTMFragment and clears them
 * again. The constructor throws if either id is missing or is not a Button. unbind() nulls both
 * fields and throws IllegalStateException if it has already run.
 */
package com.garrenia.ui.login;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mm.com.hope.R;

public class SignUpLTMFragment_ViewBinding implements Unbinder {
    public SignUpLTMFragment target;

    public SignUpLTMFragment_ViewBinding(SignUpLTMFragment target, View source) {
        this.target = target;

        target.yesButton = Utils.castView(
                Utils.findRequiredView(source, R.id.yes_btn, "field 'yesButton'"), R.id.yes_btn, "field 'yesButton'", Button.class);
        target.noButton = Utils.castView(
                Utils.findRequiredView(source, R.id.no_btn, "field 'noButton'"), R.id.no_btn, "field 'noButton'", Button.class);
    }

    @Override
    public void unbind() {
        SignUpLTMFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.yesButton = null;
        target.noButton = null;
    }
}
