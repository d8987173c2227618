/*
 * Binds the fragment's progress container and RecyclerView from its root view and nulls them in
 * unbind. Each id is required, and findRequiredView throws if the layout lacks one.
 */
package com.garrenia.ui.home;

import butterknife.internal.Utils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;


import mm.com.hope.R;

public class EmergencyContactListFragment_ViewBinding implements Unbinder {
  public EmergencyContactListFragment target;

  public EmergencyContactListFragment_ViewBinding(EmergencyContactListFragment target, View source) {
    this.target = target;

    target.mProgressContainer = Utils.castView(Utils.findRequiredView(source, R.id.progressContainer, "field 'mProgressContainer'"), R.id.progressContainer, "field 'mProgressContainer'", LinearLayout.class);
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EmergencyContactListFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws here. onDestroyView is
    // expected to call this only once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressContainer = null;
    target.recyclerView = null;
  }
}
