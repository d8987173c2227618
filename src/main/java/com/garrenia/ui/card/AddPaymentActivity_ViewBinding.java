/*
 * Binds AddPaymentActivity's three view fields from a source view, and unbind nulls them again;
 * this is the Unbinder that ButterKnife.bind hands back to the activity.
 */
package com.garrenia.ui.card;

import butterknife.internal.Utils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;

import com.norrolor.widget.ForegroundLinearLayout;


import mm.com.hope.R;

public class AddPaymentActivity_ViewBinding implements Unbinder {
    public AddPaymentActivity target;

    public AddPaymentActivity_ViewBinding(AddPaymentActivity target, View source) {
        this.target = target;

        // Utils.findRequiredView throws IllegalStateException when the id is absent, and
        // Utils.castView throws when the view is of another class; the quoted field name goes into
        // those messages.
        target.creditcardContainer = Utils.castView(
                Utils.findRequiredView(source, R.id.creditcard_container, "field 'creditcardContainer'"),
                R.id.creditcard_container,
                "field 'creditcardContainer'",
                ForegroundLinearLayout.class);
        target.mProgressContainer = Utils.castView(
                Utils.findRequiredView(source, R.id.progressContainer, "field 'mProgressContainer'"),
                R.id.progressContainer,
                "field 'mProgressContainer'",
                LinearLayout.class);
        target.mListContainer = Utils.castView(
                Utils.findRequiredView(source, R.id.listContainer, "field 'mListContainer'"),
                R.id.listContainer,
                "field 'mListContainer'",
                ScrollView.class);
    }

    @Override
    public void unbind() {
        AddPaymentActivity target = this.target;
        // target is cleared first, so a second unbind fails fast instead of nulling the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.creditcardContainer = null;
        target.mProgressContainer = null;
        target.mListContainer = null;
    }
}
