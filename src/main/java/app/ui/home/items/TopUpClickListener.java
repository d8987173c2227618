/*
 * Click handler for the top-up entry: users with role 4 get the fragment's info dialog, and
 * everyone else opens TopUpActivity.
 */
package app.ui.home.items;

import android.app.Activity;
import android.view.View;

import app.common.UserSession;
import com.garrenia.ui.home.HomeFragment2019;
import com.garrenia.ui.topup.TopUpActivity;

public final class TopUpClickListener implements View.OnClickListener {

    public final HomeFragment2019 fragment;
    public final View view;

    public TopUpClickListener(HomeFragment2019 homeFragment2019, View view) {
        this.fragment = homeFragment2019;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        // users with role 4 only get the info dialog
        if (UserSession.getCurrentUser(this.view.getContext()).getRole() == 4) {
            fragment.showInfoDialog();
        } else {
            // The fragment's context must be an Activity for this cast; the role check above reads
            // from the stored view's context, not from the clicked view.
            TopUpActivity.launch((Activity) fragment.getContext());
        }
    }
}
