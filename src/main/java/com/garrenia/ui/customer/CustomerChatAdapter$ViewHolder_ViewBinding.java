/*
 * Fills CustomerChatAdapter.ViewHolder's name and message TextViews from its item view and clears
 * them in unbind. Each lookup throws if the id is missing or the view is not a TextView. unbind
 * throws on a second call, since target is already null.
 */
package com.garrenia.ui.customer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mm.com.hope.R;

public class CustomerChatAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CustomerChatAdapter.ViewHolder target;

  public CustomerChatAdapter$ViewHolder_ViewBinding(CustomerChatAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mName = Utils.castView(Utils.findRequiredView(source, R.id.name, "field 'mName'"), R.id.name, "field 'mName'", TextView.class);
    target.mMsg = Utils.castView(Utils.findRequiredView(source, R.id.msg, "field 'mMsg'"), R.id.msg, "field 'mMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomerChatAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mMsg = null;
  }
}
