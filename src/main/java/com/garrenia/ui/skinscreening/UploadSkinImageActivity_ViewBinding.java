/*
 * Connects the four views that UploadSkinImageActivity needs, the close, take-photo and
 * photo-library buttons and the text link, to its fields, and clears them on unbind. Each ID is
 * looked up under the source view and cast to its field type, and binding fails with an error
 * naming the field if the view is absent. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.garrenia.ui.skinscreening;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mm.com.hope.R;

public class UploadSkinImageActivity_ViewBinding implements Unbinder {
  public UploadSkinImageActivity target;

  public UploadSkinImageActivity_ViewBinding(UploadSkinImageActivity target, View source) {
    this.target = target;

    target.mClose = Utils.castView(Utils.findRequiredView(source, R.id.btn_close, "field 'mClose'"), R.id.btn_close, "field 'mClose'", Button.class);
    target.mTakePhoto = Utils.castView(Utils.findRequiredView(source, R.id.btn_takePhoto, "field 'mTakePhoto'"), R.id.btn_takePhoto, "field 'mTakePhoto'", Button.class);
    target.mPhotoLibrary = Utils.castView(Utils.findRequiredView(source, R.id.btn_photoLibrary, "field 'mPhotoLibrary'"), R.id.btn_photoLibrary, "field 'mPhotoLibrary'", Button.class);
    // Bound as TextView; the activity only needs click handling from it.
    target.mMedicMind = Utils.castView(Utils.findRequiredView(source, R.id.tv_medicMind, "field 'mMedicMind'"), R.id.tv_medicMind, "field 'mMedicMind'", TextView.class);
  }

  @Override
  public void unbind() {
    UploadSkinImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind is caught by the null check.
    this.target = null;

    target.mClose = null;
    target.mTakePhoto = null;
    target.mPhotoLibrary = null;
    target.mMedicMind = null;
  }
}
