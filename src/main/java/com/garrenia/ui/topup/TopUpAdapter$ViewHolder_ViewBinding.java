/*
 * Binds the amount TextView of a TopUpAdapter.ViewHolder; ButterKnife locates this class by the
 * holder's binary class name plus _ViewBinding. The constructor fails if the view is missing or is
 * not a TextView, and unbind clears the field, throwing on a second call.
 */
package com.garrenia.ui.topup;

import butterknife.internal.Utils;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;


import mm.com.hope.R;

public class TopUpAdapter$ViewHolder_ViewBinding implements Unbinder {
    public TopUpAdapter.ViewHolder target;

    public TopUpAdapter$ViewHolder_ViewBinding(TopUpAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mAmount = Utils.castView(Utils.findRequiredView(source, R.id.amount, "field 'mAmount'"), R.id.amount, "field 'mAmount'", TextView.class);
    }

    @Override
    public void unbind() {
        TopUpAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAmount = null;
    }
}
