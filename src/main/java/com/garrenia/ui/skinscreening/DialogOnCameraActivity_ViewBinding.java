/*
 * Binds the OK button of DialogOnCameraActivity. The constructor looks up btn_okay in the given
 * view and stores it in target's mOkay as a Button; Utils fails with the quoted field name when
 * the view is absent or of another type. unbind clears it.
 */
package com.garrenia.ui.skinscreening;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mm.com.hope.R;

public class DialogOnCameraActivity_ViewBinding implements Unbinder {
    public DialogOnCameraActivity target;

    public DialogOnCameraActivity_ViewBinding(DialogOnCameraActivity target, View source) {
        this.target = target;
        
        target.mOkay = Utils.castView(Utils.findRequiredView(source, R.id.btn_okay, "field 'mOkay'"), R.id.btn_okay,
                "field 'mOkay'", Button.class);

    }

    @Override
    public void unbind() {
        DialogOnCameraActivity target = this.target;
        // target is nulled on the first call, so any later unbind fails instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.mOkay = null;

    }
}
