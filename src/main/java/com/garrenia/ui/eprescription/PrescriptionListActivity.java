/*
 * Hosts the prescription list fragment for one chat room, with an up button that closes the
 * screen. launch and createIntent build the same intent, always with editing enabled. On first
 * creation only, onCreate copies the three extras into the fragment's arguments.
 */
package com.garrenia.ui.eprescription;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.base.BaseActivity;

import mm.com.hope.R;

public class PrescriptionListActivity extends BaseActivity {

    /**
     * Starts the screen directly from an activity; createIntent builds the same intent for callers
     * that start it themselves.
     */
    public static void launch(Activity activity, long chatRoomId,boolean hideHeader) {
        Intent intent = new Intent(activity, PrescriptionListActivity.class);
        intent.putExtra("chatroomid", chatRoomId);
        // Both entry points always pass true, so the fragment's editable flag comes out true
        // unless another intent omits or changes it.
        intent.putExtra("enableedit", true);
        intent.putExtra("HIDE_HEADER",hideHeader);
        activity.startActivity(intent);
    }

    public static Intent createIntent(Context context, long chatRoomId, boolean hideHeader) {
        Intent intent = new Intent(context, PrescriptionListActivity.class);
        intent.putExtra("chatroomid", chatRoomId);
        intent.putExtra("enableedit", true);
        intent.putExtra("HIDE_HEADER",hideHeader);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_prescription);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.e_prescription));
        // After recreation the fragment manager restores the existing fragment itself; adding
        // another here would stack a second list on the container.
        if(null == savedInstanceState) {
            // -1 when the extra is missing, the same default the fragment applies to its argument.
            long chatRoomId = getIntent().getLongExtra("chatroomid", -1L);
            boolean enableEdit = getIntent().getBooleanExtra("enableedit",true);
            boolean hideHeader = getIntent().getBooleanExtra("HIDE_HEADER",false);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The capacity of 1 is only a hint; the bundle still holds all three values.
            Bundle args = new Bundle(1);
            args.putLong("chatroomid", chatRoomId);
            args.putBoolean("enableedit", enableEdit);
            args.putBoolean("HIDE_HEADER", hideHeader);
            Fragment fragment = new PrescriptionListFragment();
            fragment.setArguments(args);
            transaction.add(R.id.container, fragment);
            transaction.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action bar up arrow closes this activity instead of navigating to a parent.
        if(android.R.id.home == id) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
