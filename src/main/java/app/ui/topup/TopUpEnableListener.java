package app.ui.topup;

import android.view.View;

import b.b.c.h_2;

import com.garrenia.ui.topup.NewTopupForm;

/**
 * Closes the dialog and turns the top-up button back on.
 */
public final class TopUpEnableListener implements View.OnClickListener {
    public final NewTopupForm form;
    public final h_2 dialog;

    public TopUpEnableListener(NewTopupForm form, h_2 dialog) {
        this.form = form;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        form.btn_topup.setEnabled(true);
        dialog.dismiss();
    }
}
