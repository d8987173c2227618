/*
 * Fills a CustomerAdapter.ViewHolder's name and elapsed fields from the row's text1 and text2
 * views, failing if either is missing, and nulls them on unbind.
 */
package com.garrenia.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CustomerAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CustomerAdapter.ViewHolder target;

  public CustomerAdapter$ViewHolder_ViewBinding(CustomerAdapter.ViewHolder target, View source) {
    this.target = target;

    int view;
    view = android.R.id.text1;
    target.name = Utils.castView(Utils.findRequiredView(source, view, "field 'name'"), view, "field 'name'", TextView.class);
    view = android.R.id.text2;
    target.elapsed = Utils.castView(Utils.findRequiredView(source, view, "field 'elapsed'"), view, "field 'elapsed'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomerAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.elapsed = null;
  }
}
