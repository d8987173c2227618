/*
 * Binds IncomingFragment's six view fields from a root view by id, and unbind sets them back to
 * null. Utils.findRequiredView fails on an id missing from the layout, and castView fails when the
 * view has the wrong type. Both use the quoted field description in their error message.
 */
package com.garrenia.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolor.widget.EmptyRecyclerView;

import mm.com.hope.R;

public class IncomingFragment_ViewBinding implements Unbinder {
  public IncomingFragment target;

  /**
   * Keeps the fragment so that unbind can clear the same fields later. Each lookup runs against
   * the given source view, which is the inflated fragment layout.
   */
  public IncomingFragment_ViewBinding(IncomingFragment target, View source) {
    this.target = target;

    target.mEmpty = Utils.castView(Utils.findRequiredView(source, android.R.id.empty, "field 'mEmpty'"), android.R.id.empty, "field 'mEmpty'", TextView.class);
    target.mListContainer = Utils.findRequiredView(source, R.id.listContainer, "field 'mListContainer'");
    target.mProgressContainer = Utils.castView(Utils.findRequiredView(source, R.id.progressContainer, "field 'mProgressContainer'"), R.id.progressContainer, "field 'mProgressContainer'", LinearLayout.class);
    target.mList = Utils.castView(Utils.findRequiredView(source, android.R.id.list, "field 'mList'"), android.R.id.list, "field 'mList'", EmptyRecyclerView.class);
    target.mLoadMore = Utils.findRequiredView(source, R.id.load_more, "field 'mLoadMore'");
    target.mSwipeRefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    IncomingFragment target = this.target;
    // A second call throws, because target is cleared before the fields. The fragment calls this
    // once per view, from onDestroyView.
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
