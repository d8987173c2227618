/*
 * Hosts BiodataFragment for one target passed as the target_id extra, and start builds that intent
 * from any activity. On first creation the id is checked and the fragment is added to
 * R.id.container, and the up button finishes the screen.
 */
package com.garrenia.ui.biodata;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;


import com.garrenia.ui.home.BiodataFragment;

import app.ui.base.BaseActivity;

import mm.com.hope.R;

public class BiodataActivity extends BaseActivity {
    /*
     * argument:
     * - target_id
     */
    public static void start(Activity activity, long targetId) {
        Intent intent = new Intent(activity, BiodataActivity.class);
        intent.putExtra("target_id", targetId);
        ContextCompat.startActivity(activity, intent, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biodata);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.tab_biodata);
        // After recreation the FragmentManager restores the existing fragment, so adding it again
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            long targetId = getIntent().getLongExtra("target_id", -1);
            // -1 marks a missing extra; any negative id closes the screen without adding a
            // fragment.
            if(targetId < 0) finish();
            else {
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                // The capacity of 1 matches the single argument put into the bundle.
                Bundle args = new Bundle(1);
                args.putLong("target_id", targetId);
                Fragment fragment = new BiodataFragment();
                fragment.setArguments(args);
                transaction.add(R.id.container, fragment);
                transaction.commit();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // android.R.id.home is the up arrow enabled in onCreate.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
