/*
 * Binds MyEmergencyContactFragment's three view fields by id, failing when an id is missing or a
 * view has the wrong type. unbind sets them back to null.
 */
package com.garrenia.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mm.com.hope.R;

public class MyEmergencyContactFragment_ViewBinding implements Unbinder {
  public MyEmergencyContactFragment target;

  /**
   * Each view is looked up in the inflated fragment layout. The quoted field description appears
   * in the error message when a lookup fails.
   */
  public MyEmergencyContactFragment_ViewBinding(MyEmergencyContactFragment target, View source) {
    this.target = target;

    target.mCallIcon = Utils.castView(Utils.findRequiredView(source, R.id.callIcon, "field 'mCallIcon'"), R.id.callIcon, "field 'mCallIcon'", ImageView.class);
    target.mViewIcon = Utils.castView(Utils.findRequiredView(source, R.id.viewIcon, "field 'mViewIcon'"), R.id.viewIcon, "field 'mViewIcon'", ImageView.class);
    target.mEmergencyContactName = Utils.castView(Utils.findRequiredView(source, R.id.emergencyContactName, "field 'mEmergencyContactName'"), R.id.emergencyContactName, "field 'mEmergencyContactName'", TextView.class);
  }

  @Override
  public void unbind() {
    MyEmergencyContactFragment target = this.target;
    // A second call throws, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCallIcon = null;
    target.mViewIcon = null;
    target.mEmergencyContactName = null;
  }
}
