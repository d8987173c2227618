/*
 * Binds GroupsFragment's search field, list, load-more indicator, list container, progress
 * container and skin-screening button from its root view, and nulls them again in unbind. Every id
 * looked up here is required, android.R.id.empty included, so findRequiredView throws if the
 * layout lacks any of them. Views whose fields are declared as View skip the cast, and castView
 * checks the type of every other view, throwing on a mismatch. After unbind the fragment no longer
 * holds any of these views, so accessing them after onDestroyView gives null.
 */
package com.garrenia.ui.home;

import butterknife.internal.Utils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import butterknife.Unbinder;

import com.norrolor.widget.EmptyRecyclerView;


import mm.com.hope.R;

public class GroupsFragment_ViewBinding implements Unbinder {
  public GroupsFragment target;

  public GroupsFragment_ViewBinding(GroupsFragment target, View source) {
    this.target = target;

    target.mSearchView = Utils.castView(Utils.findRequiredView(source, R.id.searchview, "field 'mSearchView'"), R.id.searchview, "field 'mSearchView'", SearchView.class);
    target.mList = Utils.castView(Utils.findRequiredView(source, android.R.id.list, "field 'mList'"), android.R.id.list, "field 'mList'", EmptyRecyclerView.class);
    TextView emptyView = Utils.castView(Utils.findRequiredView(source, android.R.id.empty, "field 'mEmpty'"), android.R.id.empty, "field 'mEmpty'", TextView.class);
    // mLoadMore and mListContainer are declared as View, so they need no castView.
    target.mLoadMore = Utils.findRequiredView(source, R.id.load_more, "field 'mLoadMore'");
    target.mListContainer = Utils.findRequiredView(source, R.id.listContainer, "field 'mListContainer'");
    target.mProgressContainer = Utils.castView(Utils.findRequiredView(source, R.id.progressContainer, "field 'mProgressContainer'"), R.id.progressContainer, "field 'mProgressContainer'", LinearLayout.class);
    target.mSkinScreening = Utils.castView(Utils.findRequiredView(source, R.id.btn_skinScreening, "field 'mSkinScreening'"), R.id.btn_skinScreening, "field 'mSkinScreening'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GroupsFragment target = this.target;
    // A second unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchView = null;
    target.mList = null;
    target.mLoadMore = null;
    target.mListContainer = null;
    target.mProgressContainer = null;
    target.mSkinScreening = null;
  }
}
