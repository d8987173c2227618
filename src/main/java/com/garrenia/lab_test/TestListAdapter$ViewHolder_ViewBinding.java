/*
 * Binds the radio button of a test package row into the view holder and nulls it on unbind.
 */
package com.garrenia.lab_test;

import butterknife.internal.Utils;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;


import mm.com.hope.R;

public class TestListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public TestListAdapter.ViewHolder target;

    public TestListAdapter$ViewHolder_ViewBinding(TestListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.radioButton = Utils.castView(Utils.findRequiredView(source, R.id.radioButton, "field 'radioButton'"), R.id.radioButton, "field 'radioButton'", RadioButton.class);
        // The line view is looked up but not stored; binding still fails if the layout has no view
        // with that id.
        Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override
    public void unbind() {
        TestListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.radioButton = null;

    }
}
