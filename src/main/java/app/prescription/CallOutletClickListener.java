/*
 * Call button handler for an outlet row: it builds a dial intent for the outlet's phone number,
 * using the call button's context, and starts it.
 */
package app.prescription;

import app.util.MiscUtils;
import android.content.Intent;
import android.view.View;

import com.garrenia.model.AlproOutlet;

public class CallOutletClickListener implements View.OnClickListener {

    public final AlproOutlet outlet;
    public final OutletAdapter.OutletViewHolder holder;

    public CallOutletClickListener(OutletAdapter adapter, AlproOutlet outlet, OutletAdapter.OutletViewHolder holder) {
        this.outlet = outlet;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens when the outlet has no number or when no dial intent could be built.
        if (outlet.getPhoneNumber() != null) {
            Intent dial = MiscUtils.createDialIntent(holder.callButton.getContext(), outlet.getPhoneNumber());
            if (dial != null) {
                holder.callButton.getContext().startActivity(dial);
            }
        }
    }
}
