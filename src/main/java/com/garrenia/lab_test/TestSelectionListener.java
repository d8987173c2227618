package com.garrenia.lab_test;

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
}
