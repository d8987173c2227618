/*
 * Shows one saved card parsed from the "payment" argument and asks for confirmation before handing
 * the delete to ViewDetailDialogListener. The fragment listens on EventBus only between onStart
 * and onStop: PaymentDeletedEvent pops it off the back stack, returning to the card list, and
 * ConnectionFailedEvent brings the panel back with a failure toast. An event posted while the
 * fragment is stopped is not received.
 */
package com.garrenia.ui.card;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.garrenia.model.BrainTreePayment;

import app.card.dialog.ViewDetailDialogListener;
import app.payload.ConnectionFailedEvent;
import app.payload.PaymentDeletedEvent;
import app.util.MiscUtils;

import mm.com.hope.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Details of one saved card ("payment" argument, BrainTreePayment JSON) with a delete button
 * (confirmed, then ViewDetailDialogListener deletes it).
 */
public class ViewDetailFragment extends Fragment {

    public View mListContainer;
    public View mProgressContainer;
    public BrainTreePayment payment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_view_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListContainer = view.findViewById(R.id.listContainer);
        mProgressContainer = view.findViewById(R.id.progressContainer);

        // The "payment" argument must be present; the fields below read the parsed card directly.
        payment = BrainTreePayment.fromJson(getArguments().getString("payment"));
        ((TextView) view.findViewById(R.id.card_name)).setText(payment.getName());
        ((TextView) view.findViewById(R.id.card_type)).setText(payment.getCardType());
        ((TextView) view.findViewById(R.id.card_expiry)).setText(payment.getExpirationDate());

        view.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button has no listener and only dismisses the dialog.
                new AlertDialog.Builder(getActivity())
                        .setMessage(R.string.delete_card_confirm)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.delete, new ViewDetailDialogListener(ViewDetailFragment.this))
                        .show();
            }
        });
        // Nothing is loaded here, so the detail panel is shown straight away.
        MiscUtils.crossFadeViews(mListContainer, mProgressContainer, true, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so a delete result posted while the fragment is stopped
        // is missed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /** Deleted: back to the list, which reloads on the CardListEvent the job posts. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandle(PaymentDeletedEvent event) {
        // This pops the transaction showDetail added, leaving the card list in front.
        getParentFragmentManager().popBackStack();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandle(ConnectionFailedEvent event) {
        // Restores the detail panel before the toast, so the user can try the delete again.
        MiscUtils.crossFadeViews(mListContainer, mProgressContainer, true, true);
        Toast.makeText(getActivity(), R.string.delete_card_fail, Toast.LENGTH_SHORT).show();
    }
}
