/*
 * Fills DoctorListFragment's six view fields by looking up ids in the inflated layout and casting
 * each view to its declared type. unbind sets them all to null again. It can run only once, and a
 * second call throws.
 */
package com.garrenia.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolor.widget.EmptyRecyclerView;

import mm.com.hope.R;

public class DoctorListFragment_ViewBinding implements Unbinder {
 public DoctorListFragment target;

 public DoctorListFragment_ViewBinding(DoctorListFragment target, View source) {
 this . target = target;

 // findRequiredView fails at once if the layout lacks an id, and castView fails if the view is not
 // the expected type.
 target.mList = Utils.castView (Utils.findRequiredView(source, android.R.id.list, "field 'mList'"), android.R.id.list, "field 'mList'", EmptyRecyclerView.class);
 target.mListContainer = Utils.findRequiredView(source, R.id.listContainer, "field 'mListContainer'");
 target.mProgressContainer = Utils.castView (Utils.findRequiredView(source, R.id.progressContainer, "field 'mProgressContainer'"), R.id.progressContainer, "field 'mProgressContainer'", LinearLayout.class);
 target.mEmpty = Utils.castView (Utils.findRequiredView(source, android.R.id.empty, "field 'mEmpty'"), android.R.id.empty, "field 'mEmpty'", TextView.class);
 target.mLoadMore = Utils.findRequiredView(source, R.id.load_more, "field 'mLoadMore'");
 target.mSearchView = Utils.castView (Utils.findRequiredView(source, R.id.searchview, "field 'mSearchView'"), R.id.searchview, "field 'mSearchView'", SearchView.class);
 }

 @Override
 public void unbind() {
 DoctorListFragment target = this.target;
 if (target == null) {
 // target is cleared on the first unbind, so a repeated call ends up here.
 throw new IllegalStateException("Bindings already cleared.");
 }
 this.target = null;

 // These fields stay null from now on, so the fragment must not touch its views after unbinding.
 target.mList = null;
 target.mListContainer = null;
 target.mProgressContainer = null;
 target.mEmpty = null;
 target.mLoadMore = null;
 target.mSearchView = null;
 }
}
