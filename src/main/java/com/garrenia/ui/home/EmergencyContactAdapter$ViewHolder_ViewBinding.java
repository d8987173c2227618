/*
 * Binds the call icon, view icon and name text of an EmergencyContactAdapter row to fields of its
 * ViewHolder. unbind clears those fields and may run only once.
 */
package com.garrenia.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mm.com.hope.R;

public class EmergencyContactAdapter$ViewHolder_ViewBinding implements Unbinder {
 public EmergencyContactAdapter.ViewHolder target;

 public EmergencyContactAdapter$ViewHolder_ViewBinding(EmergencyContactAdapter.ViewHolder target, View source) {
 this . target = target;

 // Each lookup fails at once if the row layout lacks the id or the view is not the expected type.
 target.mCallIcon = Utils.castView (Utils.findRequiredView(source, R.id.callIcon, "field 'mCallIcon'"), R.id.callIcon, "field 'mCallIcon'", ImageView.class);
 target.mViewIcon = Utils.castView (Utils.findRequiredView(source, R.id.viewIcon, "field 'mViewIcon'"), R.id.viewIcon, "field 'mViewIcon'", ImageView.class);
 target.mEmergencyContactName = Utils.castView (Utils.findRequiredView(source, R.id.emergencyContactName, "field 'mEmergencyContactName'"), R.id.emergencyContactName, "field 'mEmergencyContactName'", TextView.class);
 }

 @Override
 public void unbind() {
 EmergencyContactAdapter.ViewHolder target = this.target;
 if (target == null) {
 // A second unbind call reaches this point, because the first one cleared target.
 throw new IllegalStateException("Bindings already cleared.");
 }
 this.target = null;

 target.mCallIcon = null;
 target.mViewIcon = null;
 target.mEmergencyContactName = null;
 }
}
