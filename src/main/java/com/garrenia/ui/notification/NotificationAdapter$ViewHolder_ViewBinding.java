/*
 * Fills a notification row holder's text and date fields from its item view, taking text1 from the
 * platform id space, and clears both on unbind. The holder is the only state kept.
 */
package com.garrenia.ui.notification;

import butterknife.internal.Utils;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;


import mm.com.hope.R;

public class NotificationAdapter$ViewHolder_ViewBinding implements Unbinder {
    public NotificationAdapter.ViewHolder target;

    public NotificationAdapter$ViewHolder_ViewBinding(NotificationAdapter.ViewHolder target, View source) {
        this.target = target;

        // Look up each required view and cast it to the field's type
        target.mText1 = Utils.castView(Utils.findRequiredView(source, android.R.id.text1, "field 'mText1'"), android.R.id.text1, "field 'mText1'", TextView.class);
        target.mDate = Utils.castView(Utils.findRequiredView(source, R.id.date, "field 'mDate'"), R.id.date, "field 'mDate'", TextView.class);
    }

    @Override
    public void unbind() {
        NotificationAdapter.ViewHolder target = this.target;
        // A repeat unbind throws, because the first call nulled target before touching the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mText1 = null;
        target.mDate = null;
    }
}
