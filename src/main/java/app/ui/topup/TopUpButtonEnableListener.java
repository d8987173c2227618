package app.ui.topup;

import android.view.View;

import b.b.c.h_2;

import com.garrenia.ui.topup.TopUpFragment;

/**
 * Closes the dialog and turns the top-up button back on.
 */
public final class TopUpButtonEnableListener implements View.OnClickListener {
    public final TopUpFragment fragment;
    public final h_2 dialog;

    public TopUpButtonEnableListener(TopUpFragment fragment, h_2 dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        fragment.btnTopUp.setEnabled(true);
        dialog.dismiss();
    }
}
