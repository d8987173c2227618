/*
 * Submit-button handler for the top-up fragment: with a network connection it shows the progress
 * dialog and enqueues a job saving the fragment's current amount for the given number; otherwise
 * it shows an internet-required snackbar. The dialog is closed either way.
 */
package app.ui.topup;

import androidx.appcompat.app.AlertDialog;
import app.util.MiscUtils;
import android.view.View;


import app.jobs.SaveTopupAmountJob;
import app.ui.base.BaseActivity;

import com.garrenia.MyApplication;
import com.garrenia.ui.topup.TopUpFragment;

public final class TopUpSubmitListener implements View.OnClickListener {
    public final TopUpFragment fragment;
    public final String number;
    public final AlertDialog dialog;

    public TopUpSubmitListener(TopUpFragment fragment, String number, AlertDialog dialog) {
        this.fragment = fragment;
        this.number = number;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        Double amount = fragment.amount;
        if (MiscUtils.isNetworkConnected(fragment.getActivity())) {
            fragment.progressDialog.show();
            // The amount is whatever the spinner, touch or list-tap handler stored last; intValue
            // truncates it, so 2500.9 is sent as 2500.
            MyApplication.enqueueJob(new SaveTopupAmountJob((BaseActivity) fragment.getActivity(), number, amount.intValue()));
        } else {
            MiscUtils.showInternetRequiredSnackbar(fragment.getView());
        }
        // The dialog closes even when nothing was sent, so a retry starts again from the screen.
        dialog.dismiss();
    }
}
