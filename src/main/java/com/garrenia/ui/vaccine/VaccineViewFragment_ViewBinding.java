/*
 * Binds the RecyclerView with id list into the fragment's mList and clears it again in unbind,
 * with target standing for whether the binding is still live.
 */
package com.garrenia.ui.vaccine;

import butterknife.internal.Utils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;


import mm.com.hope.R;

public class VaccineViewFragment_ViewBinding implements Unbinder {
  public VaccineViewFragment target;

  public VaccineViewFragment_ViewBinding(VaccineViewFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the layout has no view with this id, so the layout and the field
    // must match.
    target.mList = Utils.castView(Utils.findRequiredView(source, R.id.list, "field 'mList'"), R.id.list, "field 'mList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VaccineViewFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
  }
}
