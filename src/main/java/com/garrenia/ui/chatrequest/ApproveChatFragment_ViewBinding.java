/*
 * Binds ApproveChatFragment's views from a root view and wires the accept and reject buttons to
 * its onClick. Each view is looked up by id as a required view and cast to the field's type. The
 * click listeners are DebouncingOnClickListener instances, which drop repeat taps that arrive in
 * quick succession. unbind clears the fragment's fields and the button listeners, and it can run
 * only once.
 */
package com.garrenia.ui.chatrequest;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;


import mm.com.hope.R;

public class ApproveChatFragment_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, which is what makes a second unbind throw.
   */
  public ApproveChatFragment target;

  /**
   * The buttons are kept so unbind can remove their listeners.
   */
  public View acceptButton;
  public View rejectButton;

  public ApproveChatFragment_ViewBinding(final ApproveChatFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error that is thrown when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.progressContainer, "field 'mProgressContainer'");
    target.mProgressContainer = Utils.castView(view, R.id.progressContainer, "field 'mProgressContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = Utils.castView(view, R.id.container, "field 'mContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.medical_id, "field 'mMedicalId'");
    target.mMedicalId = Utils.castView(view, R.id.medical_id, "field 'mMedicalId'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.nickname, "field 'mNickname'");
    target.mNickname = Utils.castView(view, R.id.nickname, "field 'mNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.email, "field 'mEmail'");
    target.mEmail = Utils.castView(view, R.id.email, "field 'mEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gender, "field 'mGender'");
    ImageView gender = Utils.castView(view, R.id.gender, "field 'mGender'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.accept, "method 'onClick'");
    acceptButton = view;
    // Both buttons route into the same target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reject, "method 'onClick'");
    rejectButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApproveChatFragment target = this.target;
    // A second call finds target already null and fails here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressContainer = null;
    target.mContainer = null;
    target.mMedicalId = null;
    target.mNickname = null;
    target.mEmail = null;

    // Listeners are detached before the references are dropped, so the buttons no longer call into
    // the fragment.
    acceptButton.setOnClickListener(null);
    acceptButton = null;
    rejectButton.setOnClickListener(null);
    rejectButton = null;
  }
}
