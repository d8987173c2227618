/*
 * Shows a two-page tab screen: a ViewPager driven by TabPagerAdapter, with a TabLayout that
 * mirrors the pager's pages and titles. onCreate must bind the views before it configures them,
 * and it keeps the Unbinder so that onDestroy can release the bindings. The Up button finishes the
 * activity. onPageSelected lets a caller move the pager to a given page.
 */
package com.garrenia.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;


import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import app.common.OnPageSelectedListener;
import app.ui.base.BaseActivity;

import mm.com.hope.R;

public class EmergencyContactListActivity extends BaseActivity implements OnPageSelectedListener {

  /**
   * getCount, getItem and getPageTitle must cover the same positions, 0 and 1; changing one without the others
   * leaves a tab without a fragment or a title.
   */
  public static class TabPagerAdapter extends FragmentPagerAdapter {

    /**
     * Used only to look up the tab title strings in getPageTitle.
     */
    public Context context;

    public TabPagerAdapter(FragmentManager fm, Context context) {
      super(fm);
      this.context = context;
    }

    @Override public int getCount() {
      return 2;
    }

    /**
     * Position 1 gives MyEmergencyContactFragment, and every other position, 0 included, falls
     * through to EmergencyContactListFragment.
     */
    @Override
    public Fragment getItem(int position) {
      switch (position) {
        case 1:
          return new MyEmergencyContactFragment();
        default:
          return new EmergencyContactListFragment();
      }
    }

    @Override public CharSequence getPageTitle(int position) {
      switch (position) {
        case 0:
          return context.getResources().getString(R.string.emergency_hospital);
        case 1:
          return context.getResources().getString(R.string.my_contact);
        default:
          // Positions outside 0 and 1 have no title.
          return null;
      }
    }
  }

  @BindView(R.id.view_pager) public ViewPager mViewPager;
  @BindView(R.id.tab_layout) public TabLayout mTabLayout;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_emergency_contact);

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle(getResources().getString(R.string.emergency_contact));

    // This must run before the mViewPager and mTabLayout calls below, because those fields are
    // null until they are bound.
    unbinder = ButterKnife.bind(this, getWindow().getDecorView());

    // A limit of 4 is more than the 2 pages, so ViewPager keeps both fragments alive and does not
    // recreate them when the user switches tabs.
    mViewPager.setOffscreenPageLimit(4);
    mViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), this));
    // Returning false leaves every touch unconsumed, so the ViewPager still swipes as normal.
    mViewPager.setOnTouchListener(new View.OnTouchListener() {

      @Override public boolean onTouch(View v, MotionEvent event) {
        return false;
      }
    });

    // The tabs take their labels from TabPagerAdapter.getPageTitle.
    mTabLayout.setupWithViewPager(mViewPager);
  }

  @Override public void onDestroy() {
    // Unbinding before super.onDestroy nulls the bound views so the activity no longer holds them.
    unbinder.unbind();
    super.onDestroy();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Set in onCreate and used once in onDestroy.
   */
  public Unbinder unbinder;

  @Override
  public void onPageSelected(int currentPage) {
    // The valid pages are 0 and 1, as the adapter defines them.
    mViewPager.setCurrentItem(currentPage);
  }
}
