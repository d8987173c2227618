/*
 * Dialog button handler that asks its confirmation screen to send the request, whichever button
 * was pressed.
 */
package app.confirmation;

import android.content.DialogInterface;

import com.garrenia.ui.confirmation.ConfirmationActivity;

public class ConfirmationClickListener implements DialogInterface.OnClickListener {
    /**
     * This screen receives a sendRequest call on every click and is fixed at construction.
     */
    public final ConfirmationActivity activity;

    public ConfirmationClickListener(ConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.sendRequest();
    }
}
