/*
 * Fills TestResultActivity's two view fields from a root view and clears them again. The
 * constructor sets the fields, unbind sets them to null, and a second unbind throws.
 */
package com.garrenia.lab_test;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;

import mm.com.hope.R;

public class TestResultActivity_ViewBinding implements Unbinder {
  public TestResultActivity target;

  public TestResultActivity_ViewBinding(TestResultActivity target, View source) {
    this.target = target;

    // pdfView is looked up without the required check, so a layout without it leaves the field
    // null. viewHistory must exist, or findRequiredView throws.
    target.pdfView = Utils.castView(source.findViewById(R.id.pdfView), R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.viewHistory = Utils.castView(Utils.findRequiredView(source, R.id.view_history, "field 'viewHistory'"), R.id.view_history, "field 'viewHistory'", Button.class);
  }

  @Override
  public void unbind() {
    TestResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind sees null and throws.
    this.target = null;

    target.pdfView = null;
    target.viewHistory = null;
  }
}
