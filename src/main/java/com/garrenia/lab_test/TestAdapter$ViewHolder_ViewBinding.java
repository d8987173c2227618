/*
 * Binds a test row's text view and delete icon into the adapter view holder's fields, and nulls
 * them on unbind. Binding fails if either id is missing or of another type.
 */
package com.garrenia.lab_test;

import butterknife.internal.Utils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;


import mm.com.hope.R;

public class TestAdapter$ViewHolder_ViewBinding implements Unbinder {
    public TestAdapter.ViewHolder target;

    public TestAdapter$ViewHolder_ViewBinding(TestAdapter.ViewHolder target, View source) {
        this.target = target;

        // The text view uses the platform id android.R.id.text1, so the row layout must declare it
        // under that id.
        target.textView = Utils.castView(Utils.findRequiredView(source, android.R.id.text1, "field 'textView'"), android.R.id.text1, "field 'textView'", TextView.class);
        target.imageView = Utils.castView(Utils.findRequiredView(source, R.id.delete, "field 'imageView'"), R.id.delete, "field 'imageView'", ImageView.class);

    }

    @Override
    public void unbind() {
        TestAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;
        target.imageView = null;

    }
}
