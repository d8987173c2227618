/*
 * Binds TemplateFragment's views by id and wires the add button. A click opens an input dialog
 * that back and outside touches cannot dismiss. Its cancel button just closes it, and its add
 * button goes to TemplateInputListener with the fragment and the text field. unbind clears the
 * fields and the click listener and may run only once.
 */
package com.garrenia.ui.template;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrolor.widget.EmptyRecyclerView;

import app.ui.template.TemplateInputListener;

import mm.com.hope.R;

public class TemplateFragment_ViewBinding implements Unbinder {
  public TemplateFragment target;

  /**
   * Kept so that unbind can remove the click listener, which holds the fragment.
   */
  public View viewFab;

  public TemplateFragment_ViewBinding(final TemplateFragment target, View source) {
    this.target = target;

    View view;
    target.mEmpty = Utils.castView(Utils.findRequiredView(source, android.R.id.empty, "field 'mEmpty'"), android.R.id.empty, "field 'mEmpty'", TextView.class);
    target.mListContainer = Utils.findRequiredView(source, R.id.listContainer, "field 'mListContainer'");
    target.mProgressContainer = Utils.castView(Utils.findRequiredView(source, R.id.progressContainer, "field 'mProgressContainer'"), R.id.progressContainer, "field 'mProgressContainer'", LinearLayout.class);
    target.mList = Utils.castView(Utils.findRequiredView(source, android.R.id.list, "field 'mList'"), android.R.id.list, "field 'mList'", EmptyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fab, "method 'onAddTemplate'");
    viewFab = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one quick double tap does not open
    // several dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        final LayoutInflater layoutInflater = LayoutInflater.from(target.getActivity());
        // A null parent is used because AlertDialog attaches the view itself.
        final View view = layoutInflater.inflate(R.layout.dialog_template_add, null);
        final EditText edit = (EditText) view.findViewById(android.R.id.input);
        new AlertDialog.Builder(target.getActivity())
          .setView(view)
          .setCancelable(false)
          .setNegativeButton(target.getResources().getString(R.string.cancel), null)
          .setPositiveButton(target.getResources().getString(R.string.add), new TemplateInputListener(target, edit))
          .show();
      }
    });
  }

  @Override
  public void unbind() {
    TemplateFragment target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmpty = null;
    target.mListContainer = null;
    target.mProgressContainer = null;
    target.mList = null;

    viewFab.setOnClickListener(null);
    viewFab = null;
  }
}
