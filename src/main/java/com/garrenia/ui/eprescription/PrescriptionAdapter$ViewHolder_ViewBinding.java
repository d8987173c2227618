/*
 * Looks up the four views of one prescription row by id and stores them in the row holder's
 * fields, so the holder can use them right after construction. The constructor fills the fields,
 * and unbind empties them again. unbind can run only once per binding.
 */
package com.garrenia.ui.eprescription;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mm.com.hope.R;

public class PrescriptionAdapter$ViewHolder_ViewBinding implements Unbinder {
  public PrescriptionAdapter.ViewHolder target;

  public PrescriptionAdapter$ViewHolder_ViewBinding(PrescriptionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from the row layout, and castView throws if the
    // view has another type. The quoted field name is the one reported in either error.
    target.mText1 = Utils.castView(Utils.findRequiredView(source, android.R.id.text1, "field 'mText1'"), android.R.id.text1, "field 'mText1'", TextView.class);
    target.status = Utils.castView(Utils.findRequiredView(source, R.id.status, "field 'status'"), R.id.status, "field 'status'", TextView.class);
    target.mDelete = Utils.castView(Utils.findRequiredView(source, R.id.delete, "field 'mDelete'"), R.id.delete, "field 'mDelete'", ImageView.class);
    target.mItem = Utils.castView(Utils.findRequiredView(source, R.id.item, "field 'mItem'"), R.id.item, "field 'mItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PrescriptionAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws instead of silently nulling
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is dropped before the fields are cleared, so a failure while clearing cannot leave
    // this binding able to run again.
    this.target = null;

    target.mText1 = null;
    target.status = null;
    target.mDelete = null;
    target.mItem = null;
  }
}
