/*
 * Binds the cancel button, add button and package list of the test package dialog into the
 * fragment's public fields by id. Binding fails if any id is missing or of another type. unbind
 * clears all three fields again.
 */
package com.garrenia.lab_test;

import butterknife.internal.Utils;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;


import mm.com.hope.R;

public class LabTestListDialogFragment_ViewBinding implements Unbinder {
    public LabTestListDialogFragment target;

    public LabTestListDialogFragment_ViewBinding(LabTestListDialogFragment target, View source) {
        this.target = target;

        target.cancelBtn = Utils.castView(Utils.findRequiredView(source, R.id.cancel, "field 'cancelBtn'"), R.id.cancel, "field 'cancelBtn'", Button.class);
        target.addlab = Utils.castView(Utils.findRequiredView(source, R.id.addLabTestBtn, "field 'addlab'"), R.id.addLabTestBtn, "field 'addlab'", Button.class);
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.labTestList, "field 'recyclerView'"), R.id.labTestList, "field 'recyclerView'", RecyclerView.class);

    }

    @Override
    public void unbind() {
        LabTestListDialogFragment target = this.target;
        // The target is cleared first, so calling unbind a second time throws instead of nulling
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cancelBtn = null;
        target.addlab = null;
        target.recyclerView =null;

    }
}
