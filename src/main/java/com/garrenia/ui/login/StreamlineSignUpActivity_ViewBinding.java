/*
 * Fills StreamlineSignUpActivity's pager field from the view passed in and nulls it again on
 * unbind.
 */
package com.garrenia.ui.login;

import butterknife.internal.Utils;
import android.view.View;

import butterknife.Unbinder;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;


import mm.com.hope.R;

public class StreamlineSignUpActivity_ViewBinding implements Unbinder {
    public StreamlineSignUpActivity target;

    public StreamlineSignUpActivity_ViewBinding(StreamlineSignUpActivity target, View source) {
        this.target = target;

        // Look up the required view and cast it to the field's type
        target.mViewPager = Utils.castView(Utils.findRequiredView(source, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'", AHBottomNavigationViewPager.class);
    }

    @Override
    public void unbind() {
        StreamlineSignUpActivity target = this.target;
        // target serves as the bound flag: unbinding twice throws because the first call cleared
        // it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
    }
}
