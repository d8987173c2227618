/*
 * Binds four views of a HomeActivity by finding each by id under the given root view and casting
 * it to its expected class, then nulls those same fields on unbind. The constructor must run
 * first; unbind can run once, since it clears target and a second call throws.
 */
package com.garrenia.ui.home;

import butterknife.internal.Utils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;


import mm.com.hope.R;

public class HomeActivity_ViewBinding implements Unbinder {

    /**
     * Holds the bound activity until unbind; null afterwards marks the bindings as already
     * cleared.
     */
    public HomeActivity target;

    public HomeActivity_ViewBinding(HomeActivity homeActivity, View view) {
        target = homeActivity;
        // findRequiredView fails when the id is absent from the view tree, and castView fails when
        // the found view is not the given class; the field string names the field in those errors.
        homeActivity.mViewPager = Utils.castView(
                Utils.findRequiredView(view, R.id.view_pager, "field 'mViewPager'"),
                R.id.view_pager, "field 'mViewPager'",
                AHBottomNavigationViewPager.class
        );
        homeActivity.mBottomNavigation = Utils.castView(
                Utils.findRequiredView(view, R.id.bottom_navigation, "field 'mBottomNavigation'"),
                R.id.bottom_navigation, "field 'mBottomNavigation'",
                AHBottomNavigation.class
        );
        homeActivity.mToolbar = Utils.castView(
                Utils.findRequiredView(view, R.id.actionbar_toolbar, "field 'mToolbar'"),
                R.id.actionbar_toolbar, "field 'mToolbar'",
                Toolbar.class
        );
        homeActivity.loadingView = Utils.castView(
                Utils.findRequiredView(view, R.id.loadingView, "field 'loadingView'"),
                R.id.loadingView, "field 'loadingView'",
                FrameLayout.class
        );
    }

    @Override
    public void unbind() {
        HomeActivity homeActivity = target;
        if (homeActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields is what makes any later unbind call hit the exception
        // above.
        target = null;

        homeActivity.mViewPager = null;
        homeActivity.mBottomNavigation = null;
        homeActivity.mToolbar = null;
        homeActivity.loadingView = null;
    }

}
