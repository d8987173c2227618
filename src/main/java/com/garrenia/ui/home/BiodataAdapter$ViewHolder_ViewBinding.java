/*
 * Binds a BiodataAdapter.ViewHolder's image and two text fields to required views in the row, and
 * binds the corporate name field only if the row has one. unbind clears the same four fields
 * again.
 */
package com.garrenia.ui.home;

import butterknife.internal.Utils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;


import mm.com.hope.R;

public class BiodataAdapter$ViewHolder_ViewBinding implements Unbinder {
  public BiodataAdapter.ViewHolder target;

  public BiodataAdapter$ViewHolder_ViewBinding(BiodataAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.mImage = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'mImage'"), R.id.image, "field 'mImage'", ImageView.class);
    target.mText1 = Utils.castView(Utils.findRequiredView(source, R.id.text1, "field 'mText1'"), R.id.text1, "field 'mText1'", TextView.class);
    target.mText2 = Utils.castView(Utils.findRequiredView(source, R.id.text2, "field 'mText2'"), R.id.text2, "field 'mText2'", TextView.class);
    // Plain findViewById rather than findRequiredView, so a row layout without corporate_name is
    // accepted; the field is @Nullable and onBindViewHolder checks it for null.
    view = source.findViewById(R.id.corporate_name);
    target.mCorporateName = Utils.castView(view, R.id.corporate_name, "field 'mCorporateName'", TextView.class);
  }

  @Override
  public void unbind() {
    BiodataAdapter.ViewHolder target = this.target;
    // A second unbind of the same holder throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mText1 = null;
    target.mText2 = null;
    target.mCorporateName = null;
  }
}
