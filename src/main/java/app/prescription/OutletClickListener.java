package app.prescription;

import android.view.View;

import androidx.appcompat.app.AlertController;

import com.garrenia.model.AlproOutlet;
import com.garrenia.ui.eprescription.SelfCollectionLocationActivity;

import b.b.c.h_2;

import mm.com.hope.R;

/**
 * Row click on an outlet. It asks the user to confirm that outlet as the self-collection location.
 */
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
        // Without a selection listener the click is ignored.
        if (listener != null) {
            View itemView = holder.itemView;
            AlproOutlet outlet = this.outlet;
            // The listener must be SelfCollectionLocationActivity's OutletListener; any other
            // implementation fails this cast.
            SelfCollectionLocationActivity.OutletListener outletListener = (SelfCollectionLocationActivity.OutletListener) listener;
            b.v.a_2.q(itemView);
            // Ask the user to confirm the chosen collection outlet
            h_2.a_2 builder = new h_2.a_2(outletListener.activity);
            String title = outletListener.activity.getString(R.string.confirmation);
            builder.a.e = title;
            String message = outletListener.activity.getString(R.string.confirmation_description);
            AlertController.b_2 params = builder.a;
            params.g = message;
            params.n = true;
            // OK queues the collection request through OutletConfirmClickListener, and Cancel only
            // cancels the dialog.
            OutletConfirmClickListener confirmListener = new OutletConfirmClickListener(outletListener, outlet);
            params.h = "OK";
            params.i = confirmListener;
            CancelClickListener cancelListener = new CancelClickListener(outletListener);
            params.j = "Cancel";
            params.k = cancelListener;
            builder.a().show();
        }
    }
}
