/*
 * Binds VaccineFragment's three option layouts from the given root view, and unbind() nulls them
 * again, throwing if called twice. The fragment sets the click listeners on these layouts itself,
 * so unbinding only clears the fields.
 */
package com.garrenia.ui.vaccine;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mm.com.hope.R;

/**
 *<p>
 *     This class has the View Binding of {@link VaccineFragment}
 *</p>
 * */
public class VaccineFragment_ViewBinding implements Unbinder {
  public VaccineFragment target;

  public VaccineFragment_ViewBinding(VaccineFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.viewLayout, "field 'viewLayout'");
    target.viewLayout = Utils.castView(view, R.id.viewLayout, "field 'viewLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.personalInfoLayout, "field 'personalInfoLayout'");
    target.personalInfoLayout = Utils.castView(view, R.id.personalInfoLayout, "field 'personalInfoLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.addLayout, "field 'addLayout'");
    target.addLayout = Utils.castView(view, R.id.addLayout, "field 'addLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VaccineFragment target = this.target;
    // A second unbind fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLayout = null;
    target.personalInfoLayout = null;
    target.addLayout = null;
  }
}
