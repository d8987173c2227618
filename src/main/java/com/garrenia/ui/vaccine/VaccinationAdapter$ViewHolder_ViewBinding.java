/*
 * Wires the views of one vaccination list row into the public fields of a
 * VaccinationAdapter.ViewHolder and later releases them. The constructor looks up each view by id
 * in the inflated row and casts it to its widget type. unbind drops every reference and may run
 * only once per binding.
 */
package com.garrenia.ui.vaccine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mm.com.hope.R;

public class VaccinationAdapter$ViewHolder_ViewBinding implements Unbinder {
  public VaccinationAdapter.ViewHolder target;

  public VaccinationAdapter$ViewHolder_ViewBinding(VaccinationAdapter.ViewHolder target,
      View source) {
    // Kept so unbind can reach the holder; setting it to null afterwards marks the bindings as
    // cleared.
    this.target = target;

    // qrImage and btn are looked up with a plain findViewById rather than findRequiredView, so
    // neither is checked as required; the six text views must exist in every layout this row is
    // inflated from.
    target.mImage = Utils.castView(source.findViewById(R.id.qrImage), R.id.qrImage, "field 'mImage'", ImageView.class);
    target.mtext1 = Utils.castView(Utils.findRequiredView(source, R.id.text1, "field 'mtext1'"), R.id.text1, "field 'mtext1'", TextView.class);
    target.mtext2 = Utils.castView(Utils.findRequiredView(source, R.id.text2, "field 'mtext2'"), R.id.text2, "field 'mtext2'", TextView.class);
    target.mtext3 = Utils.castView(Utils.findRequiredView(source, R.id.text3, "field 'mtext3'"), R.id.text3, "field 'mtext3'", TextView.class);
    target.mtext4 = Utils.castView(Utils.findRequiredView(source, R.id.text4, "field 'mtext4'"), R.id.text4, "field 'mtext4'", TextView.class);
    target.mtext5 = Utils.castView(Utils.findRequiredView(source, R.id.text5, "field 'mtext5'"), R.id.text5, "field 'mtext5'", TextView.class);
    target.mtext6 = Utils.castView(Utils.findRequiredView(source, R.id.text6, "field 'mtext6'"), R.id.text6, "field 'mtext6'", TextView.class);
    target.button = Utils.castView(source.findViewById(R.id.btn), R.id.btn, "field 'button'", Button.class);
  }

  @Override
  public void unbind() {
    VaccinationAdapter.ViewHolder target = this.target;
    // A second unbind call fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mtext1 = null;
    target.mtext2 = null;
    target.mtext3 = null;
    target.mtext4 = null;
    target.mtext5 = null;
    target.mtext6 = null;
    target.button = null;
  }
}
