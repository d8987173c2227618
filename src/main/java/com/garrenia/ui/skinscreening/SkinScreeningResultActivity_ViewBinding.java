/*
 * Connects the seven views that SkinScreeningResultActivity's layout must contain to that
 * activity's fields, and later disconnects them. The constructor looks up each ID under the source
 * view. A missing ID stops binding with an error that quotes the field's description string, and
 * each view is cast to its field's type. unbind nulls every field once; a second call throws,
 * because target is already cleared.
 */
package com.garrenia.ui.skinscreening;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mm.com.hope.R;

public class SkinScreeningResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind, so it also records whether unbinding
   * has happened.
   */
  public SkinScreeningResultActivity target;

  public SkinScreeningResultActivity_ViewBinding(SkinScreeningResultActivity target, View source) {
    this.target = target;

    // The quoted description is used only in error text if the ID is absent or the view has a
    // different class.
    target.mClose = Utils.castView(Utils.findRequiredView(source, R.id.btn_close, "field 'mClose'"), R.id.btn_close, "field 'mClose'", Button.class);
    target.mScreeningResult = Utils.castView(Utils.findRequiredView(source, R.id.screening_result, "field 'mScreeningResult'"), R.id.screening_result, "field 'mScreeningResult'", TextView.class);
    target.mSkinImage = Utils.castView(Utils.findRequiredView(source, R.id.img_skin, "field 'mSkinImage'"), R.id.img_skin, "field 'mSkinImage'", ImageView.class);
    target.circularProgress = Utils.castView(Utils.findRequiredView(source, R.id.circular_progress, "field 'circularProgress'"), R.id.circular_progress, "field 'circularProgress'", CircularProgressIndicator.class);
    target.mMedicMind = Utils.castView(Utils.findRequiredView(source, R.id.tv_medicMind, "field 'mMedicMind'"), R.id.tv_medicMind, "field 'mMedicMind'", TextView.class);
    // The test-again and share views are bound as TextView, so a Button in the layout also
    // satisfies the cast.
    target.mTestAgainButton = Utils.castView(Utils.findRequiredView(source, R.id.btn_testAgain, "field 'mTestAgainButton'"), R.id.btn_testAgain, "field 'mTestAgainButton'", TextView.class);
    target.mShareResult = Utils.castView(Utils.findRequiredView(source, R.id.btn_shareResult, "field 'mShareResult'"), R.id.btn_shareResult, "field 'mShareResult'", TextView.class);
  }

  @Override
  public void unbind() {
    SkinScreeningResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call hits the check above even if
    // a line below fails.
    this.target = null;

    target.mClose = null;
    target.mScreeningResult = null;
    target.mSkinImage = null;
    target.circularProgress = null;
    target.mMedicMind = null;
    target.mTestAgainButton = null;
    target.mShareResult = null;
  }
}
