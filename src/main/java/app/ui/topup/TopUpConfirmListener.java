/*
 * Confirm-button handler for the new top-up form: with a network connection it shows the form's
 * progress dialog and enqueues a job saving the selected amount for the given number; without one
 * it shows an internet-required snackbar. The confirmation dialog is closed in both cases.
 */
package app.ui.topup;

import androidx.appcompat.app.AlertDialog;
import app.util.MiscUtils;
import android.view.View;


import app.jobs.SaveTopupAmountJob;
import app.ui.base.BaseActivity;

import com.garrenia.MyApplication;
import com.garrenia.ui.topup.NewTopupForm;

public final class TopUpConfirmListener implements View.OnClickListener {
    public final NewTopupForm form;
    public final String number;
    public final AlertDialog dialog;

    public TopUpConfirmListener(NewTopupForm form, String number, AlertDialog dialog) {
        this.form = form;
        this.number = number;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Double amount = form.selectedAmount;
        if (MiscUtils.isNetworkConnected(form.getActivity())) {
            form.progressDialog.show();
            // intValue drops any fraction, so 1500.75 is sent as 1500; the cast needs the hosting
            // activity to be a BaseActivity.
            MyApplication.enqueueJob(new SaveTopupAmountJob((BaseActivity) form.getActivity(), number, amount.intValue()));
        } else {
            MiscUtils.showInternetRequiredSnackbar(form.getView());
        }
        dialog.dismiss();
    }
}
