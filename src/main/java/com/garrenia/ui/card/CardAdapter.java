/*
 * Feeds a RecyclerView of saved payment methods: one row per BrainTreePayment, or a single ADD
 * PAYMENT row when the list is empty. Each row is a ViewHolder that forwards taps to the shared
 * OnItemTapListener and long presses to the ViewHolderPredicate. Both listeners are copied into
 * the holder at bind time, so a change to the adapter's fields takes effect on the next bind.
 */
package com.garrenia.ui.card;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrenia.model.BrainTreePayment;

import app.common.OnItemTapListener;
import app.common.ViewHolderPredicate;

import app.util.EditTextUtils;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;

import java.util.ArrayList;
import java.util.List;

import mm.com.hope.R;

public class CardAdapter extends RecyclerView.Adapter {


    /**
     * Read on every count and bind; whoever changes its contents has to notify the adapter, since
     * nothing here does.
     */
    public List<BrainTreePayment> payments = new ArrayList<>();
    public OnItemTapListener clickListener;
    public ViewHolderPredicate longClickListener;

    @Override
    public int getItemCount() {
        // Returns 1 for an empty list so the placeholder row still shows; in that case payments is
        // never indexed.
        if (payments.isEmpty()) return 1;
        return payments.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // The placeholder branch sets only the tap listener, and onItemTap receives position 0 for
        // it.
        if (payments.isEmpty()) {
            viewHolder.mCreditcardNum.setText("ADD PAYMENT");
            viewHolder.mCreditcardNum.setTextColor(Color.parseColor("#3fa3d8"));
            viewHolder.mCardImg.setImageResource(R.drawable.add_payment_blue);
            viewHolder.clickListener = clickListener;
            viewHolder.mIsDefault.setVisibility(View.GONE);
            viewHolder.mTickIcon.setVisibility(View.GONE);
        } else {
            BrainTreePayment brainTreePayment = payments.get(position);

            String url = brainTreePayment.getImageUrl();
            // A non-empty URL is loaded asynchronously by Ion into the image, with the paypal
            // drawable shown until it arrives; an empty or null URL uses that drawable directly.
            if (!TextUtils.isEmpty(url)) {
                Builders.IV.F<?> request = Ion.with(viewHolder.mCardImg);
                request.placeholder(R.drawable.paypal);
                request.load(brainTreePayment.getImageUrl());
            } else {
                viewHolder.mCardImg.setImageResource(R.drawable.paypal);
            }


            // The label and tick are made visible here because the placeholder branch hides them,
            // and a recycled holder may come from that branch.
            viewHolder.mIsDefault.setText("Default");
            viewHolder.mIsDefault.setVisibility(View.VISIBLE);
            viewHolder.mTickIcon.setVisibility(View.VISIBLE);
            viewHolder.mCreditcardNum.setText(brainTreePayment.getName());
            viewHolder.mCreditcardNum.setTextColor(Color.parseColor("#424242"));
            viewHolder.clickListener = clickListener;
            viewHolder.longClickListener = longClickListener;

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is a single view type, so every holder uses list_item_card; attachToRoot is false
        // because the RecyclerView adds the view itself.
        View view = EditTextUtils.inflate(parent, R.layout.list_item_card, parent, false);
        RecyclerView.ViewHolder viewHolder = new CardAdapter.ViewHolder(view);
        return viewHolder;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        @BindView(R.id.cardImg)
        public ImageView mCardImg;
        @BindView(R.id.creditcardNum)
        public TextView mCreditcardNum;
        @BindView(R.id.isdefault)
        public TextView mIsDefault;
        @BindView(R.id.tickIcon)
        public ImageView mTickIcon;
        public OnItemTapListener clickListener;
        public ViewHolderPredicate longClickListener;

        public ViewHolder(View itemView) {
            super(itemView);
            // The fields are bound through CardAdapter$ViewHolder_ViewBinding before the row
            // listeners are set.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // getAdapterPosition can return NO_POSITION (-1) while the holder is being
                // removed, and the listener receives that value unchanged.
                clickListener.onItemTap(v, getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (longClickListener != null) {
                longClickListener.test(this);
            }
            // Always consumes the long press, even with no predicate set, so no click follows it.
            return true;
        }
    }

}
