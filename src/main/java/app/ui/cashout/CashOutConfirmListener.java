/*
 * Confirms a cash-out from a dialog button: the click builds a bank account from the stored
 * account number and name plus the activity's selected bank, then enqueues a cash-out request job
 * through the application.
 */
package app.ui.cashout;

import android.content.DialogInterface;

import com.garrenia.MyApplication;
import com.garrenia.model.BankAccount;
import com.garrenia.ui.transaction.CashOutActivity;

import app.jobs.CashOutRequestJob;

public class CashOutConfirmListener implements DialogInterface.OnClickListener {
    public final CashOutActivity activity;
    public final String accountNumber;
    public final String accountName;

    public CashOutConfirmListener(CashOutActivity activity, String accountNumber, String accountName) {
        this.activity = activity;
        this.accountNumber = accountNumber;
        this.accountName = accountName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The activity's selectedBank is read when the button is pressed, not when the listener is
        // built, so a bank chosen after the dialog opened is the one sent.
        MyApplication.enqueueJob(new CashOutRequestJob(activity, new BankAccount(accountNumber, accountName, activity.selectedBank)));
    }
}
