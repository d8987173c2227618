/*
 * Hosts AddPrescriptionFragment in the container layout and passes on the "chatroomid" extra as
 * the fragment's argument, with -1 when the intent has no such extra; the up button closes the
 * screen.
 */
package com.garrenia.ui.eprescription;

import android.os.Bundle;
import android.view.MenuItem;

import app.ui.base.BaseActivity;

import mm.com.hope.R;

/**
 * Hosts AddPrescriptionFragment, where a doctor writes a prescription for the chat room given in
 * "chatroomid".
 */
public class AddPrescriptionActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prescription);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.prescription_add_title);
        // On recreation the fragment manager restores the existing fragment with its arguments, so
        // a new one is added only on first creation. Adding one then too would stack a second
        // copy.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putLong("chatroomid", getIntent().getLongExtra("chatroomid", -1L));
            AddPrescriptionFragment fragment = new AddPrescriptionFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes the activity instead of navigating to a parent, so the caller's screen shows
        // again.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
