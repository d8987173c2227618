/*
 * Binds BiodataDetailFragment's list, empty text, list container and progress container from its
 * root view, and nulls them on unbind. Each lookup goes through findRequiredView, so a layout
 * missing any of the four ids fails at bind time instead of later. Unbind clears target first, so
 * a second call throws IllegalStateException; the fragment calls it from onDestroyView.
 */
package com.garrenia.ui.biodata;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolor.widget.EmptyRecyclerView;

import mm.com.hope.R;

public class BiodataDetailFragment_ViewBinding implements Unbinder {
    public BiodataDetailFragment target;

    public BiodataDetailFragment_ViewBinding(BiodataDetailFragment target, View source) {
        this.target = target;

        // castView throws, naming the field, if the found view is not an EmptyRecyclerView.
        target.mList = Utils.castView(Utils.findRequiredView(source, android.R.id.list, "field 'mList'"), android.R.id.list, "field 'mList'", EmptyRecyclerView.class);
        target.mEmpty = Utils.castView(Utils.findRequiredView(source, android.R.id.empty, "field 'mEmpty'"), android.R.id.empty, "field 'mEmpty'", TextView.class);
        target.mListContainer = Utils.castView(Utils.findRequiredView(source, R.id.listContainer, "field 'mListContainer'"), R.id.listContainer, "field 'mListContainer'", FrameLayout.class);
        target.mProgressContainer = Utils.castView(Utils.findRequiredView(source, R.id.progressContainer, "field 'mProgressContainer'"), R.id.progressContainer, "field 'mProgressContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BiodataDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All four fields are nulled so the fragment keeps no views after its view is destroyed.
        target.mList = null;
        target.mEmpty = null;
        target.mListContainer = null;
        target.mProgressContainer = null;
    }
}
