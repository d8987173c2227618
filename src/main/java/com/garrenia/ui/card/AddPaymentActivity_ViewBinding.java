package com.garrenia.ui.card;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;

import com.norrolor.widget.ForegroundLinearLayout;

import widget.click.d_2;

import mm.com.hope.R;

/**
 * Fills the three view fields the activity needs; unbind() clears them again.
 */
public class AddPaymentActivity_ViewBinding implements Unbinder {
    public AddPaymentActivity target;

    public AddPaymentActivity_ViewBinding(AddPaymentActivity target, View source) {
        this.target = target;

        target.creditcardContainer = d_2.a(
                d_2.b(source, R.id.creditcard_container, "field 'creditcardContainer'"),
                R.id.creditcard_container,
                "field 'creditcardContainer'",
                ForegroundLinearLayout.class);
        target.mProgressContainer = d_2.a(
                d_2.b(source, R.id.progressContainer, "field 'mProgressContainer'"),
                R.id.progressContainer,
                "field 'mProgressContainer'",
                LinearLayout.class);
        target.mListContainer = d_2.a(
                d_2.b(source, R.id.listContainer, "field 'mListContainer'"),
                R.id.listContainer,
                "field 'mListContainer'",
                ScrollView.class);
    }

    /**
     * Clearing target first means a second call hits the null check and throws instead of passing
     * quietly.
     */
    @Override
    public void unbind() {
        AddPaymentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drop the view references so the activity no longer holds its views after unbinding.
        target.creditcardContainer = null;
        target.mProgressContainer = null;
        target.mListContainer = null;
    }
}
