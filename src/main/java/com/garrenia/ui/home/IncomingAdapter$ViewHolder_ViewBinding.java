/*
 * Fills an IncomingAdapter.ViewHolder's name, elapsed-time, reject and accept fields from a row
 * view, and clears them on unbind.
 */
package com.garrenia.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mm.com.hope.R;

public class IncomingAdapter$ViewHolder_ViewBinding implements Unbinder {
  public IncomingAdapter.ViewHolder target;

  /**
   * Each id must exist in the row layout with the stated type, or the lookup throws.
   */
  public IncomingAdapter$ViewHolder_ViewBinding(IncomingAdapter.ViewHolder target, View source) {
    this.target = target;

    target.name = Utils.castView(Utils.findRequiredView(source, R.id.text1, "field 'name'"), R.id.text1, "field 'name'", TextView.class);
    target.elapsed = Utils.castView(Utils.findRequiredView(source, R.id.text2, "field 'elapsed'"), R.id.text2, "field 'elapsed'", TextView.class);
    target.mReject = Utils.castView(Utils.findRequiredView(source, R.id.reject_button, "field 'mReject'"), R.id.reject_button, "field 'mReject'", Button.class);
    target.mAccept = Utils.castView(Utils.findRequiredView(source, R.id.accept_button, "field 'mAccept'"), R.id.accept_button, "field 'mAccept'", Button.class);
  }

  @Override
  public void unbind() {
    IncomingAdapter.ViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.elapsed = null;
    target.mReject = null;
    target.mAccept = null;
  }
}
