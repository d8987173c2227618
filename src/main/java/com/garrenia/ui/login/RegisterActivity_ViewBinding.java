/*
 * Binds and releases RegisterActivity's mViewPager: the constructor looks up R.id.view_pager in
 * the given view and casts it to AHBottomNavigationViewPager, and unbind clears both that field
 * and the stored target.
 */
package com.garrenia.ui.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;

import mm.com.hope.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    public RegisterActivity target;

    public RegisterActivity_ViewBinding(RegisterActivity registerActivity, View view) {
        this.target = registerActivity;
        // findRequiredView fails if the layout has no view with this id, so a missing pager
        // surfaces at bind time rather than later.
        registerActivity.mViewPager = Utils.castView(Utils.findRequiredView(view, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'", AHBottomNavigationViewPager.class);
    }

    @Override
    public void unbind() {
        RegisterActivity registerActivity = this.target;
        // Target is nulled first, so a second unbind reaches the throw below.
        if (registerActivity != null) {
            this.target = null;
            registerActivity.mViewPager = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
