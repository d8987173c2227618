/*
 * Fills NotificationListFragment's six view fields from its inflated layout and nulls them on
 * unbind. findRequiredView fails when an id is missing from the layout, naming the field in its
 * message, so each id here must exist in the fragment's layout. ButterKnife.bind in onViewCreated
 * creates this object, and onDestroyView calls its unbind.
 */
package com.garrenia.ui.notification;

import butterknife.internal.Utils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.norrolor.widget.EmptyRecyclerView;


import mm.com.hope.R;

public class NotificationListFragment_ViewBinding implements Unbinder {
    public NotificationListFragment target;

    public NotificationListFragment_ViewBinding(NotificationListFragment target, View source) {
        this.target = target;

        // Look up each required view and, where typed, cast it to the field's type
        target.mEmpty = Utils.castView(Utils.findRequiredView(source, android.R.id.empty, "field 'mEmpty'"), android.R.id.empty, "field 'mEmpty'", TextView.class);
        // mListContainer and mLoadMore are plain View fields, so they are assigned without a cast;
        // castView fails if a found view isn't of the named class.
        target.mListContainer = Utils.findRequiredView(source, R.id.listContainer, "field 'mListContainer'");
        target.mProgressContainer = Utils.castView(Utils.findRequiredView(source, R.id.progressContainer, "field 'mProgressContainer'"), R.id.progressContainer, "field 'mProgressContainer'", LinearLayout.class);
        target.mList = Utils.castView(Utils.findRequiredView(source, android.R.id.list, "field 'mList'"), android.R.id.list, "field 'mList'", EmptyRecyclerView.class);
        target.mLoadMore = Utils.findRequiredView(source, R.id.load_more, "field 'mLoadMore'");
        target.mSwipeRefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        NotificationListFragment target = this.target;
        // The first unbind nulls target, so a second call throws here instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEmpty = null;
        target.mListContainer = null;
        target.mProgressContainer = null;
        target.mList = null;
        target.mLoadMore = null;
        target.mSwipeRefreshLayout = null;
    }
}
