/*
 * Tab-switch callback that sets the host HomeActivity's pager to the given page index; it relies
 * on the fragment being attached to a HomeActivity.
 */
package app.ui.home.items;

import app.common.OnPageSelectedListener;
import com.garrenia.ui.home.HomeActivity;
import com.garrenia.ui.home.HomeFragment2019;

public final class VaccineSelectListener implements OnPageSelectedListener {

    public final HomeFragment2019 fragment;

    public VaccineSelectListener(HomeFragment2019 homeFragment2019) {
        this.fragment = homeFragment2019;
    }

    @Override
    public final void onPageSelected(int i) {
        ((HomeActivity) this.fragment.getActivity()).mViewPager.setCurrentItem(i);
    }
}
