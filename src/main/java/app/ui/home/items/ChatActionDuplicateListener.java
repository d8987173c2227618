/*
 * Dialog button handler that queues a RequestChatStatusJob for one chat room, built with the
 * fragment's activity, the stored room id and 0.
 */
package app.ui.home.items;

import android.content.DialogInterface;

import app.ui.base.BaseActivity;
import app.jobs.RequestChatStatusJob;

import com.garrenia.MyApplication;
import com.garrenia.ui.home.ChatFragment;

public class ChatActionDuplicateListener implements DialogInterface.OnClickListener {
    public final ChatFragment fragment;
    public final long roomId;

    public ChatActionDuplicateListener(ChatFragment fragment, long roomId) {
        this.fragment = fragment;
        this.roomId = roomId;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The cast needs the fragment's activity to be a BaseActivity, otherwise a
        // ClassCastException is thrown.
        MyApplication.enqueueJob(new RequestChatStatusJob(((BaseActivity)fragment.getActivity()), roomId, 0));
    }
}
