package app.chat.room.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.garrenia.MyApplication;
import com.garrenia.ui.chat.ChatRoomFragment;

import app.jobs.ExitChatRoomJob;

/**
 * Handles a dialog button the same way as ShowProgressClickListener. It stores a non-cancelable
 * "Please wait..." dialog in the fragment and enqueues an ExitChatRoomJob for the room.
 */
public class ShowWaitDialogClickListener implements DialogInterface.OnClickListener {
    public final ChatRoomFragment fragment;

    public ShowWaitDialogClickListener(ChatRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.progressDialog = ProgressDialog
                .show(fragment.getActivity(), "", "Please wait...", true, false);
        MyApplication.enqueueJob(new ExitChatRoomJob(fragment.chatRoom.getChatRoomId()));
    }
}
