/*
 * Binds LabTestListActivity's six view fields, including the lab-test button, from the activity's
 * root view by id, and unbind sets them back to null. Utils.findRequiredView fails when an id is
 * missing from the layout, and castView fails when the view is not of the expected type.
 */
package com.garrenia.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolor.widget.EmptyRecyclerView;

import mm.com.hope.R;

public class LabTestListActivity_ViewBinding implements Unbinder {
  public LabTestListActivity target;

  /**
   * Keeps the activity so that unbind can clear the same fields. The activity's onCreate reaches
   * this constructor through ButterKnife.bind after setContentView, so the ids must exist in
   * activity_lab_test_history.
   */
  public LabTestListActivity_ViewBinding(LabTestListActivity target, View source) {
    this.target = target;

    target.mListContainer = Utils.findRequiredView(source, R.id.listContainer, "field 'mListContainer'");
    target.mProgressContainer = Utils.castView(Utils.findRequiredView(source, R.id.progressContainer, "field 'mProgressContainer'"), R.id.progressContainer, "field 'mProgressContainer'", LinearLayout.class);
    target.mList = Utils.castView(Utils.findRequiredView(source, android.R.id.list, "field 'mList'"), android.R.id.list, "field 'mList'", EmptyRecyclerView.class);
    target.mLoadMore = Utils.findRequiredView(source, R.id.load_more, "field 'mLoadMore'");
    target.mSwipeRefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.getLabtest = Utils.castView(Utils.findRequiredView(source, R.id.getLabTest, "field 'getLabtest'"), R.id.getLabTest, "field 'getLabtest'", Button.class);
  }

  @Override
  public void unbind() {
    LabTestListActivity target = this.target;
    // A second call throws, because target is cleared first. The activity unbinds once, in
    // onDestroy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListContainer = null;
    target.mProgressContainer = null;
    target.mList = null;
    target.mLoadMore = null;
    target.mSwipeRefreshLayout = null;
    target.getLabtest = null;
  }
}
