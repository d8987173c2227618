/*
 * Opens a chat screen by placing a ChatbotFragment in the container. The fragment is fed either a
 * doctor passed as JSON or a chat session id, and the doctor's full name or the target username
 * becomes the title. The fragment is added only on first creation; after recreation the fragment
 * manager restores the existing one, so adding it again would stack a second copy. The Up button
 * hides the keyboard and closes the activity.
 */
package com.garrenia.ui.chatbot;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;


import app.chatbot.ui.ChatbotFragment;
import app.ui.base.BaseActivity;
import app.util.MiscUtils;

import com.garrenia.model.Doctor;

import mm.com.hope.R;

public class ChatbotActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Default title, replaced below when the intent carries a doctor or a target username.
        getSupportActionBar().setTitle(getResources().getString(R.string.tab_chat));

        if (savedInstanceState == null) {
            // The doctor branch wins when both kinds of extras are present. With neither, no
            // fragment is added and the container stays empty.
            if (getIntent().hasExtra("doctor")) {
                Doctor doctor = Doctor.fromJson(getIntent().getStringExtra("doctor"));
                getSupportActionBar().setTitle(doctor.getFullName());
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                Bundle args = new Bundle();
                // The doctor is serialized back to JSON so the fragment receives it as a string
                // argument under the same key.
                args.putString("doctor", doctor.toJson());
                Fragment fragment = new ChatbotFragment();
                fragment.setArguments(args);
                transaction.add(R.id.container, fragment);
                transaction.commit();
            } else if (getIntent().hasExtra("chatbox_session_id") && getIntent().hasExtra("target_username")) {
                getSupportActionBar().setTitle(getIntent().getStringExtra("target_username"));
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                // Both extras are known to exist here, so the 0 default is returned only when the
                // session id extra is stored as something other than an int.
                int sessionId = getIntent().getIntExtra("chatbox_session_id", 0);
                Bundle args = new Bundle();
                args.putInt("chatbox_session_id", sessionId);
                Fragment fragment = new ChatbotFragment();
                fragment.setArguments(args);
                transaction.add(R.id.container, fragment);
                transaction.commit();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Make the Up Button in ActionBar act like back button
        if (item.getItemId() == android.R.id.home) {
            // Unlike the selection screen, this branch does not return true, so the super call
            // below still runs after finish.
            MiscUtils.hideKeyboard(getCurrentFocus());
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
