package com.garrenia.ui.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mm.com.hope.R;

/**
 * Fills the three list and container fields of a BiodataFragment from its inflated view and clears
 * them again. The constructor requires each id to be present and of the expected type. unbind
 * nulls the fields and drops the target, so the instance can be released only once.
 */
public class BiodataFragment_ViewBinding implements Unbinder {
  public BiodataFragment target;

  public BiodataFragment_ViewBinding(BiodataFragment target, View source) {
    this.target = target;

    target.mListContainer = Utils.castView(Utils.findRequiredView(source, R.id.listContainer, "field 'mListContainer'"),
        R.id.listContainer, "field 'mListContainer'", LinearLayout.class);
    target.mProgressContainer = Utils.castView(Utils.findRequiredView(source, R.id.progressContainer, "field 'mProgressContainer'"),
        R.id.progressContainer, "field 'mProgressContainer'", LinearLayout.class);
    target.mList = Utils.castView(Utils.findRequiredView(source, android.R.id.list, "field 'mList'"),
        android.R.id.list, "field 'mList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BiodataFragment target = this.target;
    // A second unbind call fails here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListContainer = null;
    target.mProgressContainer = null;
    target.mList = null;
  }
}
