/*
 * Binds GoalsFragment's view fields to views in the inflated layout and wires an optional add-goal
 * button; unbind releases them again. The five list-related views are looked up with
 * findRequiredView, so a layout that lacks one of them fails at bind time. The R.id.fab button is
 * looked up with plain findViewById, so a layout without it is accepted and its click handling is
 * simply skipped.
 */
package com.garrenia.ui.goals;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.norrolor.widget.EmptyRecyclerView;


import mm.com.hope.R;

public class GoalsFragment_ViewBinding implements Unbinder {
  public GoalsFragment target;

  /**
   * Kept so that unbind can clear the button's listener; it stays null when the layout has no
   * R.id.fab.
   */
  public View fabView;

  public GoalsFragment_ViewBinding(final GoalsFragment target, View source) {
    this.target = target;

    View view;
    target.mEmpty = Utils.castView(Utils.findRequiredView(source, android.R.id.empty, "field 'mEmpty'"), android.R.id.empty, "field 'mEmpty'", TextView.class);
    target.mListContainer = Utils.findRequiredView(source, R.id.listContainer, "field 'mListContainer'");
    target.mProgressContainer = Utils.castView(Utils.findRequiredView(source, R.id.progressContainer, "field 'mProgressContainer'"), R.id.progressContainer, "field 'mProgressContainer'", LinearLayout.class);
    target.mList = Utils.castView(Utils.findRequiredView(source, android.R.id.list, "field 'mList'"), android.R.id.list, "field 'mList'", EmptyRecyclerView.class);
    target.mLoadMore = Utils.findRequiredView(source, R.id.load_more, "field 'mLoadMore'");
    view = source.findViewById(R.id.fab);
    if (view != null) {
      fabView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {

        @Override
        public void doClick(View v) {
          // open the dialog for adding a goal to this chatroom
          GoalsFragment fragment = target;
          // Capacity 1 for the single "chatroomid" entry, the same key GoalsFragment reads in
          // onCreate.
          Bundle bundle = new Bundle(1);
          bundle.putLong("chatroomid", fragment.chatroomId);
          GoalsDialog dialog = new GoalsDialog();
          dialog.setArguments(bundle);
          // Using the child fragment manager ties the dialog to this fragment rather than to the
          // activity.
          dialog.show(fragment.getChildFragmentManager(), "goals");
        }
      });
    }
  }

  @Override
  public void unbind() {
    GoalsFragment target = this.target;
    // A second unbind throws; GoalsFragment calls it once per view, in onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.mEmpty = null;
    target.mListContainer = null;
    target.mProgressContainer = null;
    target.mList = null;
    target.mLoadMore = null;

    if (fabView != null) {
      fabView.setOnClickListener(null);
      fabView = null;
    }
  }
}
