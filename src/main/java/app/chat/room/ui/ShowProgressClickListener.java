package app.chat.room.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.garrenia.MyApplication;
import com.garrenia.ui.chat.ChatRoomFragment;

import app.jobs.ExitChatRoomJob;

/**
 * Shows a modal "Please wait..." progress dialog and enqueues an ExitChatRoomJob for the
 * fragment's current chat room when the dialog button is tapped.
 */
public final class ShowProgressClickListener implements DialogInterface.OnClickListener {
    public final ChatRoomFragment fragment;

    public ShowProgressClickListener(ChatRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final ChatRoomFragment fragment = this.fragment;

        // Passing false for cancelable keeps the user from dismissing the progress dialog. It is
        // kept in fragment.progressDialog so other code can close it.
        fragment.progressDialog = ProgressDialog
                .show(fragment.getActivity(), "", "Please wait...", true, false);
        MyApplication.enqueueJob(new ExitChatRoomJob(fragment.chatRoom.getChatRoomId()));
    }
}
