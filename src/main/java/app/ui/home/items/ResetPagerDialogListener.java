/*
 * Dialog button handler that jumps HomeActivity's pager back to the first page without a scroll
 * animation, whichever button was pressed.
 */
package app.ui.home.items;

import android.content.DialogInterface;

import com.garrenia.ui.home.HomeActivity;

public class ResetPagerDialogListener implements DialogInterface.OnClickListener {

    public final HomeActivity activity;

    public ResetPagerDialogListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.mViewPager.setCurrentItem(0, false);
    }
}
