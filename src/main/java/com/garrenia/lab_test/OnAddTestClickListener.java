/*
 * Handles the add-test button and allows a single test per package. If the activity's adapter
 * already holds an item, it shows a dismissible notice. Otherwise it opens
 * LabTestListDialogFragment with a TestSelectionListener built around this listener. That listener
 * reaches back through the activity field to append the picked package to both the submitted list
 * and the adapter.
 */
package com.garrenia.lab_test;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class OnAddTestClickListener implements View.OnClickListener {
    public final AddPackageActivity activity;

    public OnAddTestClickListener(AddPackageActivity activity1) {
        super();
        this.activity = activity1;
    }

    @Override
    public void onClick(View view) {
        // The adapter's item count is the only gate, so one added test blocks further additions.
        if (this.activity.testAdapter.getItemCount() > 0) {

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.activity);
            alertDialogBuilder.setMessage("Only One Lab Test Can Be Added");
            alertDialogBuilder.setCancelable(true);
            alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            alertDialogBuilder.create().show();

        } else {
            LabTestListDialogFragment f = new LabTestListDialogFragment();
            // Passing this listener lets the selection callback reach the activity's testPackages
            // and testAdapter.
            f.selectionListener = new TestSelectionListener(this);
            f.show(this.activity.getFragmentManager(), "fragment");
        }

    }
}
