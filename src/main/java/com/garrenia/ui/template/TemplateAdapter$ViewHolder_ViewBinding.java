/*
 * Binds a TemplateAdapter row holder's text view by the platform text1 id and clears it again on
 * unbind. A second unbind throws, because the target is already null.
 */
package com.garrenia.ui.template;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TemplateAdapter$ViewHolder_ViewBinding implements Unbinder {
  public TemplateAdapter.ViewHolder target;

  public TemplateAdapter$ViewHolder_ViewBinding(TemplateAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredView fails, naming the field in its message, if the row layout has no text1
    // view.
    target.mText = Utils.castView(Utils.findRequiredView(source, android.R.id.text1, "field 'mText'"), android.R.id.text1, "field 'mText'", TextView.class);
  }

  @Override
  public void unbind() {
    TemplateAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
  }
}
