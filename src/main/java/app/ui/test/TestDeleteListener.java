/*
 * Shows a confirmation dialog when the delete view is clicked. Cancel just closes it. OK empties
 * every item in the adapter and the hosting activity's testPackages list, then refreshes the list.
 */
package app.ui.test;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;


import com.garrenia.lab_test.TestAdapter;

import mm.com.hope.R;

public class TestDeleteListener implements View.OnClickListener {
    public final TestAdapter adapter;

    public TestDeleteListener(TestAdapter testAdapter) {
        adapter = testAdapter;
    }

    @Override
    public void onClick(View view) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(adapter.activity);
        alertDialog.setMessage("Are You Sure To Delete this Test ?");
        alertDialog.setNegativeButton(adapter.activity.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.setPositiveButton(adapter.activity.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                adapter.items.clear();
                ((com.garrenia.lab_test.AddPackageActivity) adapter.activity).testPackages.clear();
                // Redraws the whole list, which is now empty.
                adapter.notifyDataSetChanged();
            }
        });
        alertDialog.show();
    }
}
