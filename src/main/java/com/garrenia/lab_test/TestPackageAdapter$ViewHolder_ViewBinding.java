/*
 * Binds the name, price and description text views of a test package detail row into the view
 * holder's fields, and nulls all three on unbind. Binding fails if any id is missing or is not a
 * TextView.
 */
package com.garrenia.lab_test;

import butterknife.internal.Utils;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;


import mm.com.hope.R;

public class TestPackageAdapter$ViewHolder_ViewBinding implements Unbinder {
    public TestPackageAdapter.ViewHolder target;

    public TestPackageAdapter$ViewHolder_ViewBinding(TestPackageAdapter.ViewHolder target, View source) {
        this.target = target;

        target.testName = Utils.castView(Utils.findRequiredView(source, R.id.testName, "field 'testName'"), R.id.testName, "field 'testName'", TextView.class);
        target.price = Utils.castView(Utils.findRequiredView(source, R.id.price, "field 'price'"), R.id.price, "field 'price'", TextView.class);
        // The field is spelled decription while the view id is description; this code refers to
        // the field by that name, so the two must stay in step.
        target.decription = Utils.castView(Utils.findRequiredView(source, R.id.description, "field 'decription'"), R.id.description, "field 'decription'", TextView.class);

    }

    @Override
    public void unbind() {
        TestPackageAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.testName = null;
        target.price = null;
        target.decription = null;

    }
}
