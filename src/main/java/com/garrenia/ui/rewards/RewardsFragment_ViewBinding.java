/*
 * Fills RewardsFragment's five view fields from its inflated layout and clears them again. The
 * constructor finds the list, empty text, load-more spinner, list container and progress container
 * by id as required views. Each one is cast to its field's type, so a missing id or a wrong view
 * class fails at bind time. unbind nulls every field and may run only once.
 */
package com.garrenia.ui.rewards;

import butterknife.internal.Utils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.norrolor.widget.EmptyRecyclerView;


import mm.com.hope.R;

public class RewardsFragment_ViewBinding implements Unbinder {
    public RewardsFragment target;

    public RewardsFragment_ViewBinding(RewardsFragment target, View source) {
        this.target = target;

        // The list uses the platform list id and the empty text uses the platform empty id; the
        // other three views use app ids.
        target.mList = Utils.castView(Utils.findRequiredView(source, android.R.id.list, "field 'mList'"), android.R.id.list, "field 'mList'", EmptyRecyclerView.class);
        target.mEmpty = Utils.castView(Utils.findRequiredView(source, android.R.id.empty, "field 'mEmpty'"), android.R.id.empty, "field 'mEmpty'", TextView.class);
        target.mLoadMore = Utils.castView(Utils.findRequiredView(source, R.id.load_more, "field 'mLoadMore'"), R.id.load_more, "field 'mLoadMore'", ProgressBar.class);
        target.mListContainer = Utils.castView(Utils.findRequiredView(source, R.id.listContainer, "field 'mListContainer'"), R.id.listContainer, "field 'mListContainer'", FrameLayout.class);
        target.mProgressContainer = Utils.castView(Utils.findRequiredView(source, R.id.progressContainer, "field 'mProgressContainer'"), R.id.progressContainer, "field 'mProgressContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RewardsFragment target = this.target;
        // target is nulled on the next line, so calling unbind a second time throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment calls unbind from onDestroyView, so these fields are null until its view is
        // created again.
        target.mList = null;
        target.mEmpty = null;
        target.mLoadMore = null;
        target.mListContainer = null;
        target.mProgressContainer = null;
    }
}
