/*
 * Resolves HomeFragment's arc layout, menu container, user setting text, auto-scrolling pager and
 * page indicator from the given view, and clears those fields on unbind.
 */
package com.garrenia.ui.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolor.widget.AutoScrollViewPager;
import com.viewpagerindicator.CirclePageIndicator;
import com.ogaclejapan.arclayout.ArcLayout;

import mm.com.hope.R;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  /**
   * Every lookup throws if its id is missing or the view has a different type; the title id is
   * required in the layout as well.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mArcLayout = Utils.castView(Utils.findRequiredView(source, R.id.arc_layout, "field 'mArcLayout'"), R.id.arc_layout, "field 'mArcLayout'", ArcLayout.class);
    target.mMenuLayout = Utils.castView(Utils.findRequiredView(source, R.id.menu_layout, "field 'mMenuLayout'"), R.id.menu_layout, "field 'mMenuLayout'", ViewGroup.class);
    target.mUsersetting = Utils.castView(Utils.findRequiredView(source, R.id.usersetting, "field 'mUsersetting'"), R.id.usersetting, "field 'mUsersetting'", TextView.class);
    TextView title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'", TextView.class);
    target.mPager = Utils.castView(Utils.findRequiredView(source, R.id.pager, "field 'mPager'"), R.id.pager, "field 'mPager'", AutoScrollViewPager.class);
    target.mIdicator = Utils.castView(Utils.findRequiredView(source, R.id.indicator, "field 'mIdicator'"), R.id.indicator, "field 'mIdicator'", CirclePageIndicator.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views while the fragment object may outlive its view.
    target.mArcLayout = null;
    target.mMenuLayout = null;
    target.mUsersetting = null;
    target.mPager = null;
    target.mIdicator = null;
  }
}
