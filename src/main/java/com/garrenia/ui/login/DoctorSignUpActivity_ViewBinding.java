/*
 * Finds DoctorSignUpActivity's view pager in a source view and assigns it to mViewPager.
 * findRequiredView throws if the id is missing, and castView checks the view type. unbind clears
 * the field and throws if it is called twice.
 */
package com.garrenia.ui.login;

import butterknife.internal.Utils;
import android.view.View;

import butterknife.Unbinder;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;


import mm.com.hope.R;

public class DoctorSignUpActivity_ViewBinding implements Unbinder {
  public DoctorSignUpActivity target;

  public DoctorSignUpActivity_ViewBinding(DoctorSignUpActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.castView(Utils.findRequiredView(source, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'", AHBottomNavigationViewPager.class);
  }

  @Override
  public void unbind() {
    DoctorSignUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
