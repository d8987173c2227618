/*
 * Finds the fragment's seven views in its inflated layout by id and stores them in its fields,
 * throwing if one is missing or has the wrong type. The fragment keeps the Unbinder returned by
 * ButterKnife.bind and calls unbind from onDestroyView, which nulls the same fields. After that
 * the fragment must not touch them until the view is bound again.
 */
package com.garrenia.ui.eprescription;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolor.widget.EmptyRecyclerView;

import mm.com.hope.R;

public class PrescriptionListFragment_ViewBinding implements Unbinder {
  public PrescriptionListFragment target;

  public PrescriptionListFragment_ViewBinding(PrescriptionListFragment target, View source) {
    this.target = target;

    target.mName = Utils.castView(Utils.findRequiredView(source, R.id.name, "field 'mName'"), R.id.name, "field 'mName'", TextView.class);
    // Fields typed as plain View need no cast, only the required lookup.
    target.mListContainer = Utils.findRequiredView(source, R.id.listContainer, "field 'mListContainer'");
    target.mProgressContainer = Utils.castView(Utils.findRequiredView(source, R.id.progressContainer, "field 'mProgressContainer'"), R.id.progressContainer, "field 'mProgressContainer'", LinearLayout.class);
    // The list must be an EmptyRecyclerView; a plain RecyclerView in the layout would fail the
    // cast.
    target.mList = Utils.castView(Utils.findRequiredView(source, android.R.id.list, "field 'mList'"), android.R.id.list, "field 'mList'", EmptyRecyclerView.class);
    target.mLoadMore = Utils.findRequiredView(source, R.id.load_more, "field 'mLoadMore'");
    target.mSwipeRefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mGoToDoc = Utils.castView(Utils.findRequiredView(source, R.id.goToDoc, "field 'mGoToDoc'"), R.id.goToDoc, "field 'mGoToDoc'", Button.class);
  }

  @Override
  public void unbind() {
    PrescriptionListFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is dropped before the fields are nulled, so this binding cannot clear a fragment
    // twice.
    this.target = null;

    target.mName = null;
    target.mListContainer = null;
    target.mProgressContainer = null;
    target.mList = null;
    target.mLoadMore = null;
    target.mSwipeRefreshLayout = null;
    target.mGoToDoc = null;
  }
}
