/*
 * Connects the view fields of LabTestDetailActivity to views under source, checks the classes of
 * two views it does not store, and routes clicks on the apply view to target.onApply(). unbind
 * nulls the stored fields and detaches that click listener. Views fetched with findRequiredView
 * (testResultll, view_outlet, totalAmountBeforePromo and apply) must exist, or binding throws.
 * Every other field is left null when its id is missing from the layout.
 */
package com.garrenia.lab_test;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;


import mm.com.hope.R;

public class LabTestDetailActivity_ViewBinding implements Unbinder {
  public LabTestDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener set in the constructor.
   */
  public View applyView;

  public LabTestDetailActivity_ViewBinding(LabTestDetailActivity target, View source) {
    this.target = target;

    // A view of the wrong class makes castView throw IllegalStateException naming the field; a
    // missing id leaves the field null.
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
    // Type-checked only; the result is not kept in a field.
    Utils.castView(source.findViewById(R.id.sendToUser), 
        R.id.sendToUser, "field 'sendToUser'", Button.class);
    target.payNow = Utils.castView(source.findViewById(R.id.payNow), 
        R.id.payNow, "field 'payNow'", Button.class);
    target.container = Utils.castView(source.findViewById(R.id.container), 
        R.id.container, "field 'container'", FrameLayout.class);
    target.progressContainer = Utils.castView(source.findViewById(R.id.progressContainer), 
        R.id.progressContainer, "field 'progressContainer'", LinearLayout.class);
    // pendingPaymentLayout gets no field on the target: the lookup only verifies its class, and
    // unbind has nothing of it to clear.
    Utils.castView(source.findViewById(R.id.pendingPaymentLayout), 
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
    // Required: a missing view_outlet id throws IllegalStateException here, during binding.
    target.viewOutlet = Utils.castView(Utils.findRequiredView(source, R.id.view_outlet, "field 'viewOutlet'"), 
        R.id.view_outlet, "field 'viewOutlet'", TextView.class);
    target.totalAmountBeforePromo = Utils.castView(Utils.findRequiredView(source, R.id.totalAmountBeforePromo, "field 'totalAmountBeforePromo'"), 
        R.id.totalAmountBeforePromo, "field 'totalAmountBeforePromo'", TextView.class);
    target.promoCodeLayout = Utils.castView(source.findViewById(R.id.promoCode_Layout), 
        R.id.promoCode_Layout, "field 'promoCodeLayout'", LinearLayout.class);
    target.mPromoCode = Utils.castView(source.findViewById(R.id.promo_code), 
        R.id.promo_code, "field 'mPromoCode'", EditText.class);
    // Looked up once and used both for the TextView class check and for the click listener; the
    // cast result is discarded.
    View view = Utils.findRequiredView(source, R.id.apply, "method 'onApply'");
    Utils.castView(view, R.id.apply, "field 'mApply'", TextView.class);
    applyView = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a double tap calls
    // onApply once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target here is the constructor parameter, captured by the listener, so it keeps the
        // activity reachable until unbind clears the listener.
        target.onApply();
      }
    });
    target.mDiscountAmount = Utils.castView(source.findViewById(R.id.discountAmount), 
        R.id.discountAmount, "field 'mDiscountAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    LabTestDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind throws at the check above.
    this.target = null;

    target.mPatientName = null;
    target.allergy = null;
    target.createdDate = null;
    target.remarks = null;
    target.purchaseCode = null;
    target.totalAmount = null;
    target.testPackageRV = null;
    target.payNow = null;
    target.container = null;
    target.progressContainer = null;
    target.paidLayout = null;
    target.testResultll = null;
    target.date = null;
    target.paidDate = null;
    target.resultDate = null;
    target.viewOutlet = null;
    target.totalAmountBeforePromo = null;
    target.promoCodeLayout = null;
    target.mPromoCode = null;
    target.mDiscountAmount = null;

    // Detaching the listener drops its captured reference to the activity; applyView is then
    // cleared.
    applyView.setOnClickListener(null);
    applyView = null;
  }
}
