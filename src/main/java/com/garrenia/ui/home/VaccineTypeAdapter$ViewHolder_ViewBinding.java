/*
 * Fills the three public view fields of a VaccineTypeAdapter.ViewHolder from one inflated row and
 * clears them again on unbind. Each lookup requires the id to exist in source and the view to
 * match the named class, with the quoted field name used in the failure message; the held
 * reference is nulled first, so a second unbind throws IllegalStateException.
 */
package com.garrenia.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mm.com.hope.R;

public class VaccineTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  public VaccineTypeAdapter.ViewHolder holder;

  @UiThread
  public VaccineTypeAdapter$ViewHolder_ViewBinding(VaccineTypeAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.mImage = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'mImage'"), R.id.image, "field 'mImage'", ImageView.class);
    holder.mText1 = Utils.castView(Utils.findRequiredView(source, R.id.text1, "field 'mText1'"), R.id.text1, "field 'mText1'", TextView.class);
    holder.mText2 = Utils.castView(Utils.findRequiredView(source, R.id.text2, "field 'mText2'"), R.id.text2, "field 'mText2'", TextView.class);
  }

  @Override
  public void unbind() {
    VaccineTypeAdapter.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mImage = null;
    holder.mText1 = null;
    holder.mText2 = null;
  }
}
