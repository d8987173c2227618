/*
 * Hosts the streamlined sign-up flow: onCreate binds a pager and fills it with a one-page adapter,
 * and the activity serves as the OnCheckedChangeListener its fragments report choices to. A choice
 * at position 0 opens either the doctor sign-up screen or the register screen, and back presses
 * step the pager back before leaving.
 */
package com.garrenia.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;


import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;

import app.ui.base.BaseActivity;
import app.common.OnCheckedChangeListener;

import mm.com.hope.R;

public class StreamlineSignUpActivity extends BaseActivity implements OnCheckedChangeListener {

    public Unbinder unbinder;
    @BindView(R.id.view_pager)
    public AHBottomNavigationViewPager mViewPager;

    /**
     * Every position yields a fresh SignUpDoctorFragment, and getCount limits the pager to that
     * one page.
     */
    public static class SignUpDoctorPagerAdapter extends FragmentPagerAdapter {

        public SignUpDoctorPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return new SignUpDoctorFragment();
    }

        @Override
        public int getCount() {
            return 1;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_streamline_sign_up);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // With the up arrow enabled, the toolbar's back icon reaches onOptionsItemSelected, which
        // routes it through onBackPressed.
        getToolbar().setNavigationIcon(R.drawable.ic_back_blue);

        // Binding against the decor view lets ButterKnife find view_pager anywhere in the content;
        // it must follow setContentView or the lookup fails.
        unbinder = ButterKnife.bind(this, getWindow().getDecorView());

        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new SignUpDoctorPagerAdapter(getSupportFragmentManager()));
    }


    @Override
    public void onDestroy() {
        // Clears mViewPager before teardown; unbinder is only assigned in onCreate.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCheckedChanged(int position, boolean isChecked) {
        // Only position 0 is acted on; any other position does nothing. isChecked true opens
        // DoctorSignUpActivity with no transition, false opens RegisterActivity.
        if (position == 0) {
            if (isChecked) {
                Intent intent = new Intent(this, DoctorSignUpActivity.class);
                ContextCompat.startActivity(this, intent, null);
            } else {
                View view = mViewPager;
                Intent intent = new Intent(view.getContext(), RegisterActivity.class);
                // Transition options starting from the pager's full bounds
                Bundle options = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight()).toBundle();
                ContextCompat.startActivity(this, intent, options);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With the one-page adapter the current item is 0, so back leaves through super; the else
        // branch would step to the previous page only when a later page is showing.
        int currItem = mViewPager.getCurrentItem();
        if (currItem <= 0) {
            super.onBackPressed();
        } else {
            mViewPager.setCurrentItem(currItem - 1);
        }
    }
}
