/*
 * Dialog button handler that opens the chat room for the stored room id, refreshes the fragment's
 * list and closes the dialog.
 */
package app.ui.home.items;

import android.content.DialogInterface;

import com.garrenia.ui.chat.ChatRoomActivity;
import com.garrenia.ui.home.ChatFragment;

public class ChatRoomClickListener implements DialogInterface.OnClickListener {
    public final ChatFragment fragment;
    public final long roomId;

    public ChatRoomClickListener(ChatFragment fragment, long roomId) {
        this.fragment = fragment;
        this.roomId = roomId;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ChatRoomActivity.startChatRoom(fragment.getActivity(), roomId);
        // Redraws every row of the fragment's adapter after the room is launched, before the
        // dialog is dismissed.
        fragment.adapter.notifyDataSetChanged();
        dialogInterface.dismiss();
    }
}
