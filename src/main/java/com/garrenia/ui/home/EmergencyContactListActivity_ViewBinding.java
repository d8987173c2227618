/*
 * Binds the activity's pager and tab views from a source view and nulls them again in unbind.
 * findRequiredView throws if an id is missing from the layout, and castView throws if the view has
 * the wrong type.
 */
package com.garrenia.ui.home;

import butterknife.internal.Utils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;


import mm.com.hope.R;

public class EmergencyContactListActivity_ViewBinding implements Unbinder {
  public EmergencyContactListActivity target;

  public EmergencyContactListActivity_ViewBinding(EmergencyContactListActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.castView(Utils.findRequiredView(source, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.castView(Utils.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'"), R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    EmergencyContactListActivity target = this.target;
    // target is cleared just below, so a second unbind call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
