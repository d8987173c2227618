/*
 * Sets AccountVerifyFragment's mGetOtp button from the inflated view, failing when the getOtp id
 * is missing or is not a Button, and nulls it again on unbind; a second unbind throws because the
 * target reference is cleared first.
 */
package com.garrenia.ui.login;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mm.com.hope.R;

public class AccountVerifyFragment_ViewBinding implements Unbinder {
  public AccountVerifyFragment target;

  @UiThread
  public AccountVerifyFragment_ViewBinding(AccountVerifyFragment target, View source) {
    this.target = target;

    target.mGetOtp = Utils.castView(Utils.findRequiredView(source, R.id.getOtp, "field 'mGetOtp'"), R.id.getOtp, "field 'mGetOtp'", Button.class);
  }

  @Override
  public void unbind() {
    AccountVerifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGetOtp = null;
  }
}
