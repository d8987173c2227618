/*
 * Binds CustomerChatFragment's six annotated views from its inflated layout and clears them in
 * unbind. Four lookups are cast to their declared types, while the empty view and the load-more
 * footer are kept as plain Views. A missing id or a wrong type throws while binding, and a second
 * unbind throws because target is already null.
 */
package com.garrenia.ui.customer;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolor.widget.EmptyRecyclerView;

import mm.com.hope.R;

public class CustomerChatFragment_ViewBinding implements Unbinder {
  public CustomerChatFragment target;

  public CustomerChatFragment_ViewBinding(CustomerChatFragment target, View source) {
    this.target = target;

    target.mListContainer = Utils.castView(Utils.findRequiredView(source, R.id.listContainer, "field 'mListContainer'"), R.id.listContainer, "field 'mListContainer'", FrameLayout.class);
    target.mProgressContainer = Utils.castView(Utils.findRequiredView(source, R.id.progressContainer, "field 'mProgressContainer'"), R.id.progressContainer, "field 'mProgressContainer'", LinearLayout.class);
    target.mSwipeRefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mList = Utils.castView(Utils.findRequiredView(source, android.R.id.list, "field 'mList'"), android.R.id.list, "field 'mList'", EmptyRecyclerView.class);
    // No cast is needed here, since both fields are declared as View.
    target.mEmpty = Utils.findRequiredView(source, android.R.id.empty, "field 'mEmpty'");
    target.mLoadMore = Utils.findRequiredView(source, R.id.load_more, "field 'mLoadMore'");
  }

  @Override
  public void unbind() {
    CustomerChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these drops the fragment's references to the destroyed view hierarchy while the
    // fragment instance itself lives on.
    target.mListContainer = null;
    target.mProgressContainer = null;
    target.mSwipeRefreshLayout = null;
    target.mList = null;
    target.mEmpty = null;
    target.mLoadMore = null;
  }
}
