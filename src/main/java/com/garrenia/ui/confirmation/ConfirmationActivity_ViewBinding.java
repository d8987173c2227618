/*
 * Binds ConfirmationActivity's annotated views and its submit click handler, as ButterKnife.bind
 * does for that activity, and undoes both in unbind. The constructor writes the four view fields
 * and attaches a click listener to the submit view. unbind clears the same fields and the
 * listener, and it may run only once.
 */
package com.garrenia.ui.confirmation;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mm.com.hope.R;

public class ConfirmationActivity_ViewBinding implements Unbinder {
  public ConfirmationActivity target;

  public View submitView;

  public ConfirmationActivity_ViewBinding(final ConfirmationActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView throws if the id is absent from source, and castView throws if the
    // view has another type, so a layout without these views fails at bind time.
    target.mImage = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'mImage'"), R.id.image, "field 'mImage'", ImageView.class);
    target.mText1 = Utils.castView(Utils.findRequiredView(source, android.R.id.text1, "field 'mText1'"), android.R.id.text1, "field 'mText1'", TextView.class);
    target.mText2 = Utils.castView(Utils.findRequiredView(source, android.R.id.text2, "field 'mText2'"), android.R.id.text2, "field 'mText2'", TextView.class);
    target.mLastSeen = Utils.castView(Utils.findRequiredView(source, R.id.last_seen, "field 'mLastSeen'"), R.id.last_seen, "field 'mLastSeen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onConfirm'");
    // Checks that the submit view is a Button; the result is not stored.
    Utils.castView(view, R.id.submit, "field 'mSubmit'", Button.class);
    submitView = view;
    // Clicks on submit pass through DebouncingOnClickListener, which drops repeat clicks in quick
    // succession, before reaching onConfirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmationActivity target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mText1 = null;
    target.mText2 = null;
    target.mLastSeen = null;

    // Removing the listener stops later clicks from calling onConfirm on the destroyed activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
