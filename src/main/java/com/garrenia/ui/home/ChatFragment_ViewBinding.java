/*
 * Fills ChatFragment's bound view fields from the inflated layout and nulls them again on unbind.
 * ButterKnife.bind in onViewCreated creates it, and onDestroyView calls unbind.
 */
package com.garrenia.ui.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolor.widget.EmptyRecyclerView;

import mm.com.hope.R;

public class ChatFragment_ViewBinding implements Unbinder {
  public ChatFragment target;

  public ChatFragment_ViewBinding(ChatFragment target, View source) {
    this.target = target;

    // countDoctor and mLocateOurOutletsLayout use plain findViewById, so they are null when the
    // inflated layout lacks them.
    target.countDoctor = Utils.castView(source.findViewById(R.id.countDoctor), R.id.countDoctor, "field 'countDoctor'", TextView.class);
    // findRequiredView throws when the id is absent, so every layout used must contain these six
    // views.
    target.mListContainer = Utils.castView(Utils.findRequiredView(source, R.id.listContainer, "field 'mListContainer'"), R.id.listContainer, "field 'mListContainer'", FrameLayout.class);
    target.mProgressContainer = Utils.castView(Utils.findRequiredView(source, R.id.progressContainer, "field 'mProgressContainer'"), R.id.progressContainer, "field 'mProgressContainer'", LinearLayout.class);
    target.mSwipeRefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mList = Utils.castView(Utils.findRequiredView(source, android.R.id.list, "field 'mList'"), android.R.id.list, "field 'mList'", EmptyRecyclerView.class);
    target.mEmpty = Utils.findRequiredView(source, android.R.id.empty, "field 'mEmpty'");
    target.mLoadMore = Utils.findRequiredView(source, R.id.load_more, "field 'mLoadMore'");
    target.mLocateOurOutletsLayout = Utils.castView(source.findViewById(R.id.locate_our_outlets_layout), R.id.locate_our_outlets_layout, "field 'mLocateOurOutletsLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChatFragment target = this.target;
    // A second unbind throws; target is released before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countDoctor = null;
    target.mListContainer = null;
    target.mProgressContainer = null;
    target.mSwipeRefreshLayout = null;
    target.mList = null;
    target.mEmpty = null;
    target.mLoadMore = null;
    target.mLocateOurOutletsLayout = null;
  }
}
