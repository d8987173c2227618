/*
 * Dialog button handler that starts SelectPaymentActivity from the given LabTestDetailActivity.
 */
package app.ui.test;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.garrenia.lab_test.LabTestDetailActivity;
import com.garrenia.ui.card.SelectPaymentActivity;

/**
 * <code>DialogInterface.OnClickListener</code> that opens the payment
 * selection screen.
 */
public class PaymentDialogClickListener implements DialogInterface.OnClickListener {
    public final LabTestDetailActivity activity;

    public PaymentDialogClickListener(LabTestDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Neither the dialog nor the button index is used: every click opens the screen with no
        // extras and a null options bundle.
        ContextCompat.startActivity(activity,
            new Intent(activity, SelectPaymentActivity.class),
            null);
    }
}
