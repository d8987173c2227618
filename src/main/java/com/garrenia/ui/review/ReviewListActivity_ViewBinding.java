/*
 * Sets and clears ReviewListActivity's toolbar field for ButterKnife, holding the activity only
 * until unbind.
 */
package com.garrenia.ui.review;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mm.com.hope.R;

public class ReviewListActivity_ViewBinding implements Unbinder {
  public ReviewListActivity target;

  public ReviewListActivity_ViewBinding(ReviewListActivity target, View source) {
    this.target = target;

    // Looked up with plain findViewById rather than findRequiredView, so no required-view check is
    // made for the toolbar.
    target.actionbarToolbar = Utils.castView(source.findViewById(R.id.actionbar_toolbar), R.id.actionbar_toolbar, "field 'actionbarToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ReviewListActivity target = this.target;
    // A second unbind fails fast instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbarToolbar = null;
  }
}
