package app.ui.topup;

import android.view.View;

import b.b.c.h_2;

import app.jobs.SaveTopupAmountJob;
import app.ui.base.BaseActivity;

import com.garrenia.MyApplication;
import com.garrenia.ui.topup.NewTopupForm;

public final class TopUpConfirmListener implements View.OnClickListener {
    public final NewTopupForm form;
    public final String number;
    public final h_2 dialog;

    public TopUpConfirmListener(NewTopupForm form, String number, h_2 dialog) {
        this.form = form;
        this.number = number;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Must be set before this is clicked, since intValue() below unboxes it; fractions are
        // dropped, e.g. 1500.75 is sent as 1500.
        Double amount = form.amount;
        if (b.v.a_2.p(form.getActivity())) {
            form.progressDialog.show();
            MyApplication.enqueueJob(new SaveTopupAmountJob((BaseActivity) form.getActivity(), number, amount.intValue()));
        } else {
            b.v.a_2.E(form.getView());
        }
        // The dialog closes whichever branch ran.
        dialog.dismiss();
    }
}
