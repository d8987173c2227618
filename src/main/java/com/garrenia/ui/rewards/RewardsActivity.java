/*
 * Shows a screen with two tabs, valid and expired rewards, each backed by its own RewardsFragment.
 * onCreate inflates the layout, binds the tab and pager views, then attaches the adapter before
 * linking the tabs so the tab labels come from getPageTitle. onDestroy releases the view bindings.
 */
package com.garrenia.ui.rewards;

import app.util.MiscUtils;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.base.BaseActivity;


import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import mm.com.hope.R;

public class RewardsActivity extends BaseActivity {

    public Unbinder unbinder;
    @BindView(R.id.tabs)
    public TabLayout mTabs;
    @BindView(R.id.pager)
    public ViewPager mPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rewards);
        // Binding here fills mTabs and mPager, which must happen before the pager setup below
        // reads them.
        unbinder = ButterKnife.bind(this, getWindow().getDecorView());

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Pages sit 16 dp apart, filled with the page_margin drawable.
        mPager.setPageMargin(MiscUtils.dpToPx(this, 16.0F));
        mPager.setPageMarginDrawable(R.drawable.page_margin);
        mPager.setAdapter(new RewardsPagerAdapter(getSupportFragmentManager()));
        mTabs.setupWithViewPager(mPager);
    }

    @Override
    public void onDestroy() {
        // The binder can be released once only; a second unbind throws IllegalStateException.
        unbinder.unbind();
        super.onDestroy();
    }

    public static class RewardsPagerAdapter extends FragmentPagerAdapter {

        /**
         * Order matters: index 0 must stay "VALID", because getItem marks only position 0 as the valid
         * list.
         */
        public static final String[] TITLES = {"VALID", "EXPIRED"};

        public RewardsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 yields a fragment with the valid flag true and position 1 one with it
            // false; RewardsFragment.onCreate reads this flag back.
            boolean valid = position == 0;

            Bundle args = new Bundle(1);
            args.putBoolean(RewardsFragment.ARG_IS_VALID, valid);

            Fragment frag = new RewardsFragment();
            frag.setArguments(args);
            return frag;
        }
    }
}
