/*
 * Binds GoalsDialog's input field and duration spinner by id and routes the positive and negative
 * buttons to onSubmit and onCancelClicked through debounced click listeners. unbind clears the
 * fields and listeners once, and a second call throws.
 */
package com.garrenia.ui.goals;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mm.com.hope.R;

public class GoalsDialog_ViewBinding implements Unbinder {
  public GoalsDialog target;

  /**
   * The button views are kept so unbind can remove their listeners after the target is cleared.
   */
  public View view0;

  public View view1;

  @UiThread
  public GoalsDialog_ViewBinding(GoalsDialog target, View source) {
    this.target = target;

    target.mInput = Utils.castView(Utils.findRequiredView(source, android.R.id.input, "field 'mInput'"), android.R.id.input, "field 'mInput'", EditText.class);
    target.mDuration = Utils.castView(Utils.findRequiredView(source, R.id.duration, "field 'mDuration'"), R.id.duration, "field 'mDuration'", Spinner.class);
    view0 = Utils.findRequiredView(source, R.id.button_positive, "method 'onSubmit'");
    // The debouncing listener drops a click that arrives before the previous one's frame has
    // passed, so a quick double tap does not call onSubmit twice.
    view0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onSubmit();
      }
    });
    view1 = Utils.findRequiredView(source, R.id.button_negative, "method 'onCancelClicked'");
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onCancelClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    GoalsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInput = null;
    target.mDuration = null;

    view0.setOnClickListener(null);
    view0 = null;
    view1.setOnClickListener(null);
    view1 = null;
  }
}
