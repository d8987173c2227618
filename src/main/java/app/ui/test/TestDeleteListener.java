package app.ui.test;

import android.content.DialogInterface;
import android.view.View;

import b.b.c.h_2;

import com.garrenia.lab_test.TestAdapter;

import mm.com.hope.R;

/**
 * Shows a confirm dialog before deleting; it is built on adapter.activity, so the adapter must
 * already hold a live activity.
 */
public class TestDeleteListener implements View.OnClickListener {
    public final TestAdapter adapter;

    public TestDeleteListener(TestAdapter testAdapter) {
        adapter = testAdapter;
    }

    @Override
    public void onClick(View view) {

        h_2.a_2 alertDialog = new h_2.a_2(adapter.activity);
        alertDialog.a.g = "Are You Sure To Delete this Test ?";
        alertDialog.d(adapter.activity.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.g(adapter.activity.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming empties every entry in adapter.items and redraws the list; cancelling
                // only closes the dialog and leaves items unchanged.
                adapter.items.clear();
                adapter.notifyDataSetChanged();
            }
        });
        alertDialog.k();
    }
}
