/*
 * Connects the image view and back button that ViewSkinImageActivity's layout must contain to its
 * fields, then clears them on unbind. A missing or wrongly typed view fails with an error naming
 * the field. A second unbind throws, because target is nulled on the first call.
 */
package com.garrenia.ui.skinscreening;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mm.com.hope.R;

public class ViewSkinImageActivity_ViewBinding implements Unbinder {
  public ViewSkinImageActivity target;

  public ViewSkinImageActivity_ViewBinding(ViewSkinImageActivity target, View source) {
    this.target = target;

    target.viewSkinImage = Utils.castView(Utils.findRequiredView(source, R.id.viewSkinImage, "field 'viewSkinImage'"), R.id.viewSkinImage, "field 'viewSkinImage'", ImageView.class);
    target.btnBack = Utils.castView(Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack'"), R.id.btnBack, "field 'btnBack'", Button.class);
  }

  @Override
  public void unbind() {
    ViewSkinImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any repeat call fail fast.
    this.target = null;

    target.viewSkinImage = null;
    target.btnBack = null;
  }
}
