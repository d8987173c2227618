/*
 * Hosts an ApproveChatFragment for one chat room, whose id comes from the intent extra named by
 * ARG_CHATROOM_ID. A missing or negative id closes the activity at once. Otherwise the id is
 * copied into the fragment's arguments, on first creation only. ButterKnife binding is taken in
 * onCreate and released in onDestroy.
 */
package com.garrenia.ui.chatrequest;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;


import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.ui.base.BaseActivity;

import mm.com.hope.R;

public class ApproveChatActivity extends BaseActivity {

    public Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve_chat);
        unbinder = ButterKnife.bind(this, getWindow().getDecorView());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (savedInstanceState == null) {
            // -1 is returned when the extra is absent, so the check below catches both a missing
            // id and a negative one.
            final long chatRoomId = getIntent().getLongExtra(ApproveChatFragment.ARG_CHATROOM_ID, -1);
            if (chatRoomId < 0) {
                finish();
            } else {
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                // Capacity 1 matches the single argument stored.
                Bundle args = new Bundle(1);
                args.putLong(ApproveChatFragment.ARG_CHATROOM_ID, chatRoomId);
                Fragment fragment = new ApproveChatFragment();
                fragment.setArguments(args);
                transaction.add(R.id.container, fragment);
                transaction.commit();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Make the Up Button in ActionBar act like back button
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
