/*
 * Fills RewardsActivity's tab and pager fields from a view tree and clears them again. The
 * constructor finds each id as a required view and casts it to the field's type. unbind nulls both
 * fields and may run only once.
 */
package com.garrenia.ui.rewards;

import butterknife.internal.Utils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;


import mm.com.hope.R;

public class RewardsActivity_ViewBinding implements Unbinder {
    public RewardsActivity target;

    public RewardsActivity_ViewBinding(RewardsActivity target, View source) {
        this.target = target;

        target.mTabs = Utils.castView(Utils.findRequiredView(source, R.id.tabs, "field 'mTabs'"), R.id.tabs, "field 'mTabs'", TabLayout.class);
        target.mPager = Utils.castView(Utils.findRequiredView(source, R.id.pager, "field 'mPager'"), R.id.pager, "field 'mPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        RewardsActivity target = this.target;
        // target is nulled just after this check, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabs = null;
        target.mPager = null;
    }
}
