/*
 * Sets and clears ReviewListFragment's five view fields for ButterKnife, holding the fragment only
 * until unbind, which the fragment calls in onDestroyView.
 */
package com.garrenia.ui.review;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolor.widget.EmptyRecyclerView;

import mm.com.hope.R;

public class ReviewListFragment_ViewBinding implements Unbinder {
  public ReviewListFragment target;

  public ReviewListFragment_ViewBinding(ReviewListFragment target, View source) {
    this.target = target;

    // Each required lookup throws naming the field if the id is missing from the inflated layout,
    // and castView throws when the view has another type.
    target.mEmpty = Utils.castView(Utils.findRequiredView(source, android.R.id.empty, "field 'mEmpty'"), android.R.id.empty, "field 'mEmpty'", TextView.class);
    // The list and load-more containers are kept as plain View, so no cast is made for them.
    target.mListContainer = Utils.findRequiredView(source, R.id.listContainer, "field 'mListContainer'");
    target.mProgressContainer = Utils.castView(Utils.findRequiredView(source, R.id.progressContainer, "field 'mProgressContainer'"), R.id.progressContainer, "field 'mProgressContainer'", LinearLayout.class);
    target.mList = Utils.castView(Utils.findRequiredView(source, android.R.id.list, "field 'mList'"), android.R.id.list, "field 'mList'", EmptyRecyclerView.class);
    target.mLoadMore = Utils.findRequiredView(source, R.id.load_more, "field 'mLoadMore'");
  }

  @Override
  public void unbind() {
    ReviewListFragment target = this.target;
    // unbind may run only once per binding; a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the destroyed view hierarchy.
    target.mEmpty = null;
    target.mListContainer = null;
    target.mProgressContainer = null;
    target.mList = null;
    target.mLoadMore = null;
  }
}
