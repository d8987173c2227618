/*
 * Hosts BiodataDetailFragment and forwards target_id and biodata_type from its intent as fragment
 * arguments. biodata_type defaults to 2 when absent, and the up button finishes the screen.
 */
package com.garrenia.ui.biodata;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;


import app.ui.base.BaseActivity;

import mm.com.hope.R;

public class BiodataDetailActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biodata_detail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.tab_biodata));
        // The fragment is added only on first creation, since the FragmentManager restores it
        // after recreation.
        if (savedInstanceState == null) {
            // Unlike BiodataActivity, the id is not checked, so a missing extra passes -1 on to
            // the fragment.
            long targetId = getIntent().getLongExtra("target_id", -1);
            int type = getIntent().getIntExtra("biodata_type", 2);
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            Bundle args = new Bundle(2);
            args.putLong("target_id", targetId);
            args.putInt("biodata_type", type);
            Fragment fragment = new BiodataDetailFragment();
            fragment.setArguments(args);
            transaction.add(R.id.container, fragment);
            transaction.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
