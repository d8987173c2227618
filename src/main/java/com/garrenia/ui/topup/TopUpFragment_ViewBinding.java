/*
 * Wires TopUpFragment's fields to views in the given layout and handles its top-up button; unbind
 * clears all of this again. The click path checks the fragment's orderId and amount, disables the
 * button and shows a confirmation that cannot be cancelled. Listeners on the OK and cancel views
 * each receive that dialog. unbind may run only once per binding.
 */
package com.garrenia.ui.topup;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrolor.widget.EmptyRecyclerView;

import app.ui.topup.TopUpButtonEnableListener;
import app.ui.topup.TopUpSubmitListener;

import mm.com.hope.R;

/**
 * Binds TopUpFragment's views and its top-up button: with an order id and a chosen amount, the
 * button turns off and a confirmation opens (OK: TopUpSubmitListener; cancel:
 * TopUpButtonEnableListener, which turns the button back on).
 */
public class TopUpFragment_ViewBinding implements Unbinder {
    public TopUpFragment target;

    /**
     * Kept so that unbind can remove the click listener.
     */
    public View topUpView;

    public TopUpFragment_ViewBinding(final TopUpFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from the layout, naming the field in
        // its message.
        target.tvTopUpAmt = Utils.findRequiredViewAsType(source, R.id.tvTopUpAmt, "field 'tvTopUpAmt'", TextView.class);
        target.tvCoinBalance = Utils.findRequiredViewAsType(source, R.id.tvCoinBalance, "field 'tvCoinBalance'", TextView.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.recycler_view_list, "field 'mList'", EmptyRecyclerView.class);
        target.mSpTopUps = Utils.findRequiredViewAsType(source, R.id.spTopUps, "field 'mSpTopUps'", Spinner.class);

        View topUp = Utils.findRequiredView(source, R.id.btnTopUp, "field 'btnTopUp' and method 'onTopUp'");
        target.btnTopUp = Utils.castView(topUp, R.id.btnTopUp, "field 'btnTopUp'", Button.class);
        topUpView = topUp;
        // DebouncingOnClickListener ignores taps that come in rapid succession.
        topUp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Ignored until the order id has arrived and an amount is chosen.
                if (target.orderId == null || target.amount == null || target.amount <= 0) return;
                // Turned off first so that a second tap cannot open a second dialog.
                target.btnTopUp.setEnabled(false);
                View dialogView = LayoutInflater.from(target.getActivity()).inflate(R.layout.dialog_topup_confirm, null);
                AlertDialog dialog = new AlertDialog.Builder(target.getActivity()).setView(dialogView).create();
                // A ColorDrawable of 0 is fully transparent, so only the inflated layout is
                // visible.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                ((TextView) dialogView.findViewById(R.id.tv_message)).setText(
                        target.getString(R.string.topup_confirm_ui, target.amount.intValue()));
                dialogView.findViewById(R.id.tv_ok).setOnClickListener(new TopUpSubmitListener(target, target.orderId, dialog));
                dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new TopUpButtonEnableListener(target, dialog));
                // Not cancelable, so back presses and outside taps cannot close it while the
                // button is disabled.
                dialog.setCancelable(false);
                dialog.show();
            }
        });
    }

    @Override
    public void unbind() {
        TopUpFragment target = this.target;
        // A second unbind fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTopUpAmt = null;
        target.tvCoinBalance = null;
        target.btnTopUp = null;
        target.mList = null;
        target.mSpTopUps = null;

        // Clears the listener so the view no longer calls into the released fragment.
        topUpView.setOnClickListener(null);
        topUpView = null;
    }
}
