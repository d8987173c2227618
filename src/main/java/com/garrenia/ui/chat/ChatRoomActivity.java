/*
 * Opens the chat screen for one chat room. startChatRoom and createIntent put a long id into the
 * launching Intent under "chatroom_id". On a first creation, onCreate copies that id and an
 * "isChatEnded" flag into the arguments of a new ChatRoomFragment placed in R.id.container. On
 * recreation the saved fragment is restored instead. The action bar's up button hides the soft
 * keyboard and finishes the activity.
 */
package com.garrenia.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import app.util.EditTextUtils;
import app.ui.base.BaseActivity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import app.util.MiscUtils;

import mm.com.hope.R;

public class ChatRoomActivity extends BaseActivity {

    public static void startChatRoom(Activity activity , long patientId){
        activity.startActivity(createIntent(activity,patientId));
    }

    public static Intent createIntent(Context context , long patientId){
        Intent startIntent = new Intent(context, ChatRoomActivity.class);
        startIntent.putExtra("chatroom_id", patientId);
        return startIntent;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.tab_chat));

        if (savedInstanceState == null) {
            FragmentManager manager = this.getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            // If the Intent carries no "chatroom_id", the fragment receives -1.
            long chatroomid = getIntent().getLongExtra("chatroom_id", -1);
            Fragment chatRoomFragment;
            // getBoolean returns false when the key is absent. createIntent never sets
            // "isChatEnded", so a caller that needs true must add the extra to the Intent itself.
            boolean isChatEnded = getIntent().getExtras().getBoolean("isChatEnded");
            Bundle args = EditTextUtils.bundleWithLong(1, "chatroom_id", chatroomid);
            args.putBoolean("isChatEnded", isChatEnded);
            chatRoomFragment = new ChatRoomFragment();
            chatRoomFragment.setArguments(args);
            transaction.add(R.id.container, chatRoomFragment);
            transaction.commit();
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home){
            // The keyboard is hidden from the focused view before finish() so that it does not
            // stay open over the previous screen.
            MiscUtils.hideKeyboard(getCurrentFocus());
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
