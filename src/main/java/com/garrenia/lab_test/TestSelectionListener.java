package com.garrenia.lab_test;

import com.garrenia.model.TestPackage;

/**
 * Receives picks from the test list dialog and keeps the click listener that opened it, which in
 * turn holds the activity.
 */
public class TestSelectionListener implements TestListAdapter.SelectionListener {
    public final OnAddTestClickListener addTestClickListener;

    public TestSelectionListener(OnAddTestClickListener addTestClickListener1) {
        super();
        this.addTestClickListener = addTestClickListener1;
    }

    /**
     * The picked package goes to both the activity's list (what is submitted) and the adapter's
     * list (what is shown).
     */
    @Override
    public void onPackageSelected(TestPackage selectedPackage) {
        AddPackageActivity activity = this.addTestClickListener.activity;
        activity.testPackages.add(selectedPackage);
        activity.testAdapter.items.add(selectedPackage);
        activity.testAdapter.notifyDataSetChanged();
    }
}
