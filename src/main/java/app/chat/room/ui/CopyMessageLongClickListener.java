/*
 * Copies a chat message's text to the clipboard when its row is long-pressed. test() uses the
 * holder's adapter position to look up the Chat in the fragment's chatAdapter, puts its message
 * into the clipboard as plain text, and shows a short toast.
 */
package app.chat.room.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.garrenia.model.Chat;
import com.garrenia.ui.chat.ChatRoomFragment;

import app.common.ViewHolderPredicate;

public final class CopyMessageLongClickListener implements ViewHolderPredicate {
    public final ChatRoomFragment fragment;

    public CopyMessageLongClickListener(ChatRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean test(RecyclerView.ViewHolder holder) {
        final ChatRoomFragment fragment = this.fragment;

        // Position -1 (NO_POSITION) means the holder has no adapter item. The value indexes
        // chatAdapter.chatList directly.
        int position = holder.getAdapterPosition();
        // The holder's position must be a valid index into chatList at the moment of the long
        // press.
        Chat chat = fragment.chatAdapter.chatList.get(position);

        ClipboardManager clipboard = (ClipboardManager) fragment.getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // "copy text" is only the clip's label; the content pasted elsewhere is chat.getMessage().
        ClipData clip = ClipData.newPlainText("copy text", chat.getMessage());
        clipboard.setPrimaryClip(clip);

        Toast.makeText(fragment.getContext(), "Copied", Toast.LENGTH_SHORT).show();
        // Returns true on every path that reaches this line, whatever the message holds.
        return true;
    }
}
