/*
 * Tab-switch callback that moves the host HomeActivity's pager to the requested page; the
 * fragment's activity must be a HomeActivity, or the cast fails.
 */
package app.ui.home.items;

import com.garrenia.ui.home.HomeActivity;
import com.garrenia.ui.home.HomeFragment2019;

import app.common.OnPageSelectedListener;

public final class PatientSelectListener implements OnPageSelectedListener {

    public final HomeFragment2019 fragment;

    public PatientSelectListener(HomeFragment2019 homeFragment2019) {
        this.fragment = homeFragment2019;
    }

    @Override
    public final void onPageSelected(int i) {
        ((HomeActivity) this.fragment.getActivity()).mViewPager.setCurrentItem(i);
    }
}
