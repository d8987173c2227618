package app.chat.room.ui;

import android.content.DialogInterface;

import com.garrenia.ui.chat.ChatRoomFragment;

/**
 * Finishes the fragment's host activity when the dialog button is tapped, whichever button was
 * pressed.
 */
public class FinishActivityClickListener implements DialogInterface.OnClickListener {
    public final ChatRoomFragment fragment;

    public FinishActivityClickListener(ChatRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The 'which' argument is ignored, so this listener ends the screen from any dialog button
        // it is attached to.
        fragment.getActivity().finish();
    }
}
