/*
 * Dialog button handler that enqueues a chat status request job for the stored room id through the
 * application's job queue.
 */
package app.ui.home.items;

import android.content.DialogInterface;

import app.ui.base.BaseActivity;
import app.jobs.RequestChatStatusJob;

import com.garrenia.MyApplication;
import com.garrenia.ui.home.ChatFragment;

public class ChatActionListener implements DialogInterface.OnClickListener {
    public final ChatFragment fragment;
    public final long roomId;

    public ChatActionListener(ChatFragment fragment, long roomId) {
        this.fragment = fragment;
        this.roomId = roomId;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Does the same work as ChatActionDuplicateListener; the fragment must be attached to a
        // BaseActivity for the cast to succeed.
        MyApplication.enqueueJob(new RequestChatStatusJob(((BaseActivity)fragment.getActivity()), roomId, 0));
    }
}
