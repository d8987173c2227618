/*
 * Fills the four row views of a review list item from the inflated row, and releases them on
 * unbind.
 */
package com.garrenia.ui.review;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mm.com.hope.R;

public class ReviewListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ReviewListAdapter.ViewHolder target;

  public ReviewListAdapter$ViewHolder_ViewBinding(ReviewListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredView throws naming the field if the id is absent from the row layout, and
    // castView throws if the view has another type, so layout and holder must stay in step.
    target.mName = Utils.castView(Utils.findRequiredView(source, R.id.name, "field 'mName'"), R.id.name, "field 'mName'", TextView.class);
    target.mDate = Utils.castView(Utils.findRequiredView(source, R.id.date, "field 'mDate'"), R.id.date, "field 'mDate'", TextView.class);
    target.mRating = Utils.castView(Utils.findRequiredView(source, R.id.rating, "field 'mRating'"), R.id.rating, "field 'mRating'", RatingBar.class);
    target.mText = Utils.castView(Utils.findRequiredView(source, R.id.text, "field 'mText'"), R.id.text, "field 'mText'", TextView.class);
  }

  @Override
  public void unbind() {
    ReviewListAdapter.ViewHolder target = this.target;
    // The target is cleared first, so calling unbind twice throws rather than clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mDate = null;
    target.mRating = null;
    target.mText = null;
  }
}
