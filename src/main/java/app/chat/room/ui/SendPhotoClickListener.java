/*
 * Sends the confirmed photo when its view is tapped. It closes the dialog and unpacks the
 * PhotoSendRequest stored as the dialog's listener. When online, it adds a temporary type-2 chat
 * to the adapter so the message shows at once, then enqueues a SendMessageJob carrying that chat
 * and the first photo URI. When offline, it shows a connection-error toast instead.
 */
package app.chat.room.ui;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.garrenia.MyApplication;
import com.garrenia.model.Chat;
import com.garrenia.ui.chat.ChatRoomFragment;

import app.common.UserSession;
import app.jobs.SendMessageJob;
import app.util.MiscUtils;

import mm.com.hope.R;

public final class SendPhotoClickListener implements View.OnClickListener {
    public final PhotoConfirmDialog dialog;

    public SendPhotoClickListener(PhotoConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        final PhotoConfirmDialog dialog = this.dialog;

        // A null listener makes the tap do nothing, and the dialog stays open.
        if (dialog.listener != null) {
            dialog.dismiss();

            // The cast needs the listener to be a PhotoSendRequest; any other PhotoConfirmListener
            // throws ClassCastException.
            PhotoSendRequest listener = (PhotoSendRequest)dialog.listener;
            final ChatRoomFragment fragment = listener.fragment;

            String message = listener.message;
            Uri[] photoUris = listener.photoUris;

            if (MiscUtils.isNetworkConnected(fragment.getActivity())) {
                // The fragment's progress bar switches to its indeterminate animation while the
                // job runs.
                fragment.mProgress.setIndeterminate(true);

                // type 2: photo message
                Chat chat = Chat.createTemporaryChat(
                        2,
                        "",
                        fragment.chatRoom.getChatRoomId(),
                        fragment.counterpart.getUserId(),
                        UserSession.getCurrentUser(fragment.getContext()).getUserId(),
                        message);

                // The temporary chat is added before the job is queued, and the same Chat object
                // goes into the job.
                fragment.chatAdapter.addChat(chat);

                MyApplication.enqueueJob(new SendMessageJob(
                        null,
                        fragment.chatRoom.getChatRoomId(),
                        fragment.counterpart.getUserId(),
                        2,
                        photoUris[0],
                        chat,
                        null
                ));
            } else {
                // The dialog has already been dismissed at this point, so the user is left with
                // only the toast.
                Toast.makeText(fragment.getContext(), R.string.connectionError, Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }
}
