/*
 * Row tap handler for the outlet list. When the adapter has a listener, it hides the keyboard and
 * shows a cancelable confirmation dialog on the self-collection screen. The dialog's OK button
 * queues the self-collection request for this outlet, and its Cancel button only cancels the
 * dialog.
 */
package app.prescription;

import app.util.MiscUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.garrenia.model.AlproOutlet;
import com.garrenia.ui.eprescription.SelfCollectionLocationActivity;


import mm.com.hope.R;

public class OutletClickListener implements View.OnClickListener {

    public final OutletAdapter adapter;
    public final OutletAdapter.OutletViewHolder holder;
    public final AlproOutlet outlet;

    public OutletClickListener(OutletAdapter adapter, OutletAdapter.OutletViewHolder holder, AlproOutlet outlet) {
        this.adapter = adapter;
        this.holder = holder;
        this.outlet = outlet;
    }

    @Override
    public void onClick(View view) {
        OutletAdapter.OutletSelectionListener listener = adapter.listener;
        if (listener != null) {
            View itemView = holder.itemView;
            AlproOutlet outlet = this.outlet;
            SelfCollectionLocationActivity.OutletListener outletListener = (SelfCollectionLocationActivity.OutletListener) listener;
            // The keyboard is hidden, using the tapped row's view, before the dialog appears.
            MiscUtils.hideKeyboard(itemView);
            // Ask the user to confirm the chosen collection outlet
            AlertDialog.Builder builder = new AlertDialog.Builder(outletListener.activity);
            String title = outletListener.activity.getString(R.string.confirmation);
            builder.setTitle(title);
            String message = outletListener.activity.getString(R.string.confirmation_description);
            builder.setMessage(message);
            // Because the dialog is cancelable, the back key closes it without sending any
            // request.
            builder.setCancelable(true);
            OutletConfirmClickListener confirmListener = new OutletConfirmClickListener(outletListener, outlet);
            // The button labels are fixed English text, while the title and message come from
            // string resources.
            builder.setPositiveButton("OK", confirmListener);
            CancelClickListener cancelListener = new CancelClickListener(outletListener);
            builder.setNegativeButton("Cancel", cancelListener);
            builder.create().show();
        }
    }
}
