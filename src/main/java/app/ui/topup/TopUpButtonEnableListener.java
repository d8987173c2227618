/*
 * Click handler on a dialog view that re-enables the top-up fragment's top-up button and then
 * closes the dialog.
 */
package app.ui.topup;

import androidx.appcompat.app.AlertDialog;
import android.view.View;


import com.garrenia.ui.topup.TopUpFragment;

public final class TopUpButtonEnableListener implements View.OnClickListener {
    public final TopUpFragment fragment;
    /**
     * The dialog is passed in because a View click listener gets no dialog reference of its own.
     */
    public final AlertDialog dialog;

    public TopUpButtonEnableListener(TopUpFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        fragment.btnTopUp.setEnabled(true);
        dialog.dismiss();
    }
}
