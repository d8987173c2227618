/*
 * Fills a CardAdapter.ViewHolder's four row views from an inflated row and throws if any id is
 * missing or of the wrong class; unbind nulls them again.
 */
package com.garrenia.ui.card;

import butterknife.internal.Utils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;


import mm.com.hope.R;

public class CardAdapter$ViewHolder_ViewBinding implements Unbinder {
    public CardAdapter.ViewHolder target;

    /**
     * Runs when the ViewHolder constructor calls ButterKnife.bind, so the fields are set before
     * onBindViewHolder touches them.
     */
    public CardAdapter$ViewHolder_ViewBinding(CardAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mCardImg = Utils.castView(
                Utils.findRequiredView(source, R.id.cardImg, "field 'mCardImg'"),
                R.id.cardImg,
                "field 'mCardImg'",
                ImageView.class);
        target.mCreditcardNum = Utils.castView(
                Utils.findRequiredView(source, R.id.creditcardNum, "field 'mCreditcardNum'"),
                R.id.creditcardNum,
                "field 'mCreditcardNum'",
                TextView.class);
        target.mIsDefault = Utils.castView(
                Utils.findRequiredView(source, R.id.isdefault, "field 'mIsDefault'"),
                R.id.isdefault,
                "field 'mIsDefault'",
                TextView.class);
        target.mTickIcon = Utils.castView(
                Utils.findRequiredView(source, R.id.tickIcon, "field 'mTickIcon'"),
                R.id.tickIcon,
                "field 'mTickIcon'",
                ImageView.class);
    }

    @Override
    public void unbind() {
        CardAdapter.ViewHolder target = this.target;
        // A second unbind throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCardImg = null;
        target.mCreditcardNum = null;
        target.mIsDefault = null;
        target.mTickIcon = null;
    }
}
