/*
 * Hosts a CustomerChatFragment in R.id.container and passes on the "userId" intent extra, or -1
 * when it is absent, as the fragment's "userId" argument. The screen closes on the toolbar's up
 * button.
 */
package com.garrenia.ui.customer;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;


import app.ui.base.BaseActivity;

import mm.com.hope.R;

public class CustomerChatActivity extends BaseActivity {

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_customer_chat);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.doctors));

        // On recreation the fragment manager restores the earlier fragment, so a new one is added
        // only on first creation; adding it again would stack two fragments.
        if (savedInstanceState == null) {
            long userId = getIntent().getLongExtra("userId", -1);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Bundle args = new Bundle(1);
            args.putLong("userId", userId);
            Fragment fragment = new CustomerChatFragment();
            fragment.setArguments(args);
            ft.add(R.id.container, fragment);
            ft.commit();
        }
    }

    /**
     * The up arrow finishes this activity; other items go to the base handling.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
