/*
 * Hosts RemarksFragment for one goal and keeps a running result for the caller. The fragment calls
 * addDelta as remarks are added or deleted, and every change rebuilds the result intent. However
 * the screen is closed, the caller gets the current change in the count. The delta survives
 * recreation through the saved instance state.
 */
package com.garrenia.ui.remarks;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import app.ui.base.BaseActivity;

import mm.com.hope.R;

/**
 * The remarks of one goal ("goal_id"). Started for result with DEFAULT_CODE; the result carries
 * "goal_id" and "delta", the change in the goal's remark count, which GoalsFragment applies.
 */
public class RemarksActivity extends BaseActivity {

    /** Request code GoalsFragment uses (its onActivityResult case is 333). */
    public static final int DEFAULT_CODE = 333;

    public long goalId;
    /** Remarks added minus remarks deleted while the screen was open. */
    public int delta;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remarks);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.remarks);

        // The goal id is -1 when the extra is missing; it is still passed on unchanged to the
        // fragment and the dialog.
        goalId = getIntent().getLongExtra("goal_id", -1L);
        // Restored before updateResult runs below, so a recreated screen reports the delta
        // gathered so far rather than zero.
        if (savedInstanceState != null) {
            delta = savedInstanceState.getInt("delta");
        }
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putLong("goal_id", goalId);
            RemarksFragment fragment = new RemarksFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
        // Each tap opens a new RemarksDialog for this goal. The job's answer reaches
        // RemarksFragment, which adjusts the delta.
        findViewById(R.id.add_remark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemarksDialog.newInstance(goalId).show(getSupportFragmentManager(), "add_remark");
            }
        });
        // Sets an OK result at once, with delta 0 on a fresh start, so closing without any change
        // still returns RESULT_OK.
        updateResult();
    }

    public final void addDelta(int change) {
        // Example: two remarks added and one deleted gives 0 + 1 + 1 - 1 = 1.
        delta += change;
        updateResult();
    }

    public final void updateResult() {
        Intent data = new Intent();
        data.putExtra("goal_id", goalId);
        data.putExtra("delta", delta);
        setResult(RESULT_OK, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("delta", delta);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
