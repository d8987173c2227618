/*
 * Binds the views of a lab test history screen into public fields of its activity, and clears them
 * again. The constructor looks up each view by id in the given root view and, for typed fields,
 * casts it to the field's type. unbind then nulls each field. One instance holds a single target,
 * so unbind may run only once per binding.
 */
package com.garrenia.lab_test;

import butterknife.internal.Utils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.norrolor.widget.EmptyRecyclerView;


import mm.com.hope.R;

public class LabTestHistoryActivity_ViewBinding implements Unbinder {
    public LabTestHistoryActivity target;

    /**
     * Each lookup throws an exception naming the field if the id is missing from source, and
     * castView throws likewise if the view has another type. So a layout change that drops or
     * retypes any of these ids breaks construction.
     */
    public LabTestHistoryActivity_ViewBinding(LabTestHistoryActivity target, View source) {
        this.target = target;

        target.mName = Utils.castView(Utils.findRequiredView(source, R.id.name, "field 'mName'"), R.id.name, "field 'mName'", TextView.class);
        target.mListContainer = Utils.findRequiredView(source, R.id.listContainer, "field 'mListContainer'");
        target.mProgressContainer = Utils.castView(Utils.findRequiredView(source, R.id.progressContainer, "field 'mProgressContainer'"), R.id.progressContainer, "field 'mProgressContainer'", LinearLayout.class);
        // The list uses the platform id android.R.id.list rather than an app id, so the layout
        // must declare it under that id.
        target.mList = Utils.castView(Utils.findRequiredView(source, android.R.id.list, "field 'mList'"), android.R.id.list, "field 'mList'", EmptyRecyclerView.class);
        target.mLoadMore = Utils.findRequiredView(source, R.id.load_more, "field 'mLoadMore'");
        target.mSwipeRefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.noDataFrame = Utils.castView(Utils.findRequiredView(source, R.id.default_view, "field 'noDataFrame'"), R.id.default_view, "field 'noDataFrame'", FrameLayout.class);
        target.getLabtest = Utils.castView(Utils.findRequiredView(source, R.id.getLabTest, "field 'getLabtest'"), R.id.getLabTest, "field 'getLabtest'", Button.class);

    }

    @Override
    public void unbind() {
        LabTestHistoryActivity target = this.target;
        // Clearing target before the fields makes a second unbind call throw here instead of
        // touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mName = null;
        target.mListContainer = null;
        target.mProgressContainer = null;
        target.mList = null;
        target.mLoadMore = null;
        target.mSwipeRefreshLayout = null;
        target.noDataFrame = null;
        target.getLabtest = null;

    }
}
