/*
 * Connects each view field of LabTestDetailActivityForDoctor to the view with the matching id
 * under source, and releases those fields in unbind. ButterKnife.bind(activity, decorView) in the
 * activity's onCreate reaches this constructor, and this instance is the Unbinder the activity
 * keeps.
 */
package com.garrenia.lab_test;

import butterknife.internal.Utils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;


import mm.com.hope.R;

/**
 * Assigns the activity's view fields from source and clears them again in unbind. testResultll is
 * the only view fetched through Utils.findRequiredView rather than findViewById.
 */
public class LabTestDetailActivityForDoctor_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, so a second unbind call throws IllegalStateException instead of
   * running again.
   */
  public LabTestDetailActivityForDoctor target;

  public LabTestDetailActivityForDoctor_ViewBinding(LabTestDetailActivityForDoctor target, View source) {
    this.target = target;

    // findViewById returns null for an id absent from the layout, and castView passes null
    // through, so such a field is left null. A view of the wrong class makes castView throw
    // IllegalStateException naming the field.
    target.mPatientName = Utils.castView(source.findViewById(R.id.patientname), 
        R.id.patientname, "field 'mPatientName'", TextView.class);
    target.allergy = Utils.castView(source.findViewById(R.id.allergy), 
        R.id.allergy, "field 'allergy'", TextView.class);
    target.createdDate = Utils.castView(source.findViewById(R.id.createdDate), 
        R.id.createdDate, "field 'createdDate'", TextView.class);
    target.remarks = Utils.castView(source.findViewById(R.id.remarks), 
        R.id.remarks, "field 'remarks'", TextView.class);
    target.purchaseCode = Utils.castView(source.findViewById(R.id.purchaseCode), 
        R.id.purchaseCode, "field 'purchaseCode'", TextView.class);
    target.totalAmount = Utils.castView(source.findViewById(R.id.totalAmount), 
        R.id.totalAmount, "field 'totalAmount'", TextView.class);
    target.testPackageRV = Utils.castView(source.findViewById(R.id.testPackageRV), 
        R.id.testPackageRV, "field 'testPackageRV'", RecyclerView.class);
    target.sendToUser = Utils.castView(source.findViewById(R.id.sendToUser), 
        R.id.sendToUser, "field 'sendToUser'", Button.class);
    target.container = Utils.castView(source.findViewById(R.id.container), 
        R.id.container, "field 'container'", FrameLayout.class);
    target.progressContainer = Utils.castView(source.findViewById(R.id.progressContainer), 
        R.id.progressContainer, "field 'progressContainer'", LinearLayout.class);
    target.pendingPaymentLayout = Utils.castView(source.findViewById(R.id.pendingPaymentLayout), 
        R.id.pendingPaymentLayout, "field 'pendingPaymentLayout'", LinearLayout.class);
    target.paidLayout = Utils.castView(source.findViewById(R.id.paidLayout), 
        R.id.paidLayout, "field 'paidLayout'", LinearLayout.class);
    target.testResultll = Utils.castView(Utils.findRequiredView(source, R.id.testResultll, "field 'testResultll'"), 
        R.id.testResultll, "field 'testResultll'", LinearLayout.class);
    target.date = Utils.castView(source.findViewById(R.id.date), 
        R.id.date, "field 'date'", TextView.class);
    target.paidDate = Utils.castView(source.findViewById(R.id.paidDate), 
        R.id.paidDate, "field 'paidDate'", TextView.class);
    target.resultDate = Utils.castView(source.findViewById(R.id.resultDate), 
        R.id.resultDate, "field 'resultDate'", TextView.class);
  }

  @Override
  public void unbind() {
    LabTestDetailActivityForDoctor target = this.target;
    // The local copy lets the fields be cleared after this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these view references means the activity no longer holds the old view tree after
    // unbinding.
    target.mPatientName = null;
    target.allergy = null;
    target.createdDate = null;
    target.remarks = null;
    target.purchaseCode = null;
    target.totalAmount = null;
    target.testPackageRV = null;
    target.sendToUser = null;
    target.container = null;
    target.progressContainer = null;
    target.pendingPaymentLayout = null;
    target.paidLayout = null;
    target.testResultll = null;
    target.date = null;
    target.paidDate = null;
    target.resultDate = null;
  }
}
