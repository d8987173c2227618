/*
 * Wires BaseCreditCardActivity to its layout. Each annotated field is looked up by id, checked for
 * type and assigned, and the scan and submit buttons get debounced listeners that call onScanClick
 * and onAddCreditCard. unbind reverses all of this and can run only once.
 */
package com.garrenia.ui.card;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;


import mm.com.hope.R;

public class BaseCreditCardActivity_ViewBinding implements Unbinder {
    public BaseCreditCardActivity target;

    /**
     * Kept so that unbind can detach the click listeners, since the activity holds no reference to
     * these buttons.
     */
    public View scanButton;
    public View submitButton;

    /**
     * target is final because the anonymous click listeners capture it.
     */
    public BaseCreditCardActivity_ViewBinding(final BaseCreditCardActivity target, View source) {
        this.target = target;

        target.mCreditcard = Utils.castView(
                Utils.findRequiredView(source, R.id.creditcard, "field 'mCreditcard'"),
                R.id.creditcard,
                "field 'mCreditcard'",
                EditText.class);
        target.mExpiryDate = Utils.castView(
                Utils.findRequiredView(source, R.id.expiry_date, "field 'mExpiryDate'"),
                R.id.expiry_date,
                "field 'mExpiryDate'",
                EditText.class);
        target.mCvv = Utils.castView(
                Utils.findRequiredView(source, R.id.cvv, "field 'mCvv'"),
                R.id.cvv,
                "field 'mCvv'",
                EditText.class);
        // mListContainer is declared as a plain View, so it needs no cast check.
        target.mListContainer = Utils.findRequiredView(
                source, R.id.listContainer,
                "field 'mListContainer'");
        target.mProgressContainer = Utils.castView(
                Utils.findRequiredView(source, R.id.progressContainer, "field 'mProgressContainer'"),
                R.id.progressContainer,
                "field 'mProgressContainer'",
                LinearLayout.class);
        // The view is required to exist, though the activity keeps no field for it
        Utils.castView(
                Utils.findRequiredView(source, R.id.tnc_intro, "field 'mTncIntro'"),
                R.id.tnc_intro,
                "field 'mTncIntro'",
                TextView.class);
        target.mTnc = Utils.castView(
                Utils.findRequiredView(source, R.id.tnc, "field 'mTnc'"),
                R.id.tnc,
                "field 'mTnc'",
                TextView.class);

        View view;

        view = Utils.findRequiredView(source, R.id.scanBtn,
                "method 'onScanClick'");

        scanButton = view;

        // DebouncingOnClickListener ignores a click that follows another before clicks are
        // re-enabled on the main thread, so a fast double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onScanClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.submit,
                "method 'onAddCreditCard'");

        submitButton = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddCreditCard();
            }
        });
    }

    @Override
    public void unbind() {
        BaseCreditCardActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of dereferencing the buttons
        // it has already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCreditcard = null;
        target.mExpiryDate = null;
        target.mCvv = null;
        target.mListContainer = null;
        target.mProgressContainer = null;
        target.mTnc = null;

        // Removing the listeners drops the reference to the activity that they captured.
        scanButton.setOnClickListener(null);
        scanButton = null;

        submitButton.setOnClickListener(null);
        submitButton = null;
    }
}
