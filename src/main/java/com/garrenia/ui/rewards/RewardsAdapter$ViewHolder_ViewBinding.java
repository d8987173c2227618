/*
 * Fills a rewards row holder's two text fields from the row view and clears them again. The
 * constructor looks up the platform text1 and text2 ids as required TextViews. unbind nulls the
 * fields and may run only once.
 */
package com.garrenia.ui.rewards;

import butterknife.internal.Utils;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;


public class RewardsAdapter$ViewHolder_ViewBinding implements Unbinder {
    public RewardsAdapter.ViewHolder target;

    public RewardsAdapter$ViewHolder_ViewBinding(RewardsAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mText1 = Utils.castView(Utils.findRequiredView(source, android.R.id.text1, "field 'mText1'"), android.R.id.text1, "field 'mText1'", TextView.class);
        target.mText2 = Utils.castView(Utils.findRequiredView(source, android.R.id.text2, "field 'mText2'"), android.R.id.text2, "field 'mText2'", TextView.class);
    }

    @Override
    public void unbind() {
        RewardsAdapter.ViewHolder target = this.target;
        // target is nulled just below, so a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mText1 = null;
        target.mText2 = null;
    }
}
