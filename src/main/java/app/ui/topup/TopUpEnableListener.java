/*
 * Click handler on a dialog view that re-enables the new top-up form's top-up button and then
 * closes the dialog.
 */
package app.ui.topup;

import androidx.appcompat.app.AlertDialog;
import android.view.View;


import com.garrenia.ui.topup.NewTopupForm;

public final class TopUpEnableListener implements View.OnClickListener {
    public final NewTopupForm form;
    public final AlertDialog dialog;

    public TopUpEnableListener(NewTopupForm form, AlertDialog dialog) {
        this.form = form;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        form.btn_topup.setEnabled(true);
        dialog.dismiss();
    }
}
