package app.chat.room.ui;

import android.graphics.Color;

import fr.castorflex.android.smoothprogressbar.SmoothProgressDrawable;

import com.garrenia.ui.chat.ChatRoomFragment;

public class ChatRoomLoadingListener implements SmoothProgressDrawable.Callbacks {

    public final ChatRoomFragment fragment;

    public ChatRoomLoadingListener(ChatRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        // Both callbacks skip a detached fragment or a missing progress view. onStart() greys the bar's
        // background and onStop() clears it.
        if (!fragment.isDetached() && fragment.mProgress != null) {
            fragment.mProgress.setBackgroundColor(Color.LTGRAY);
        }
    }

    @Override
    public void onStop() {
        if (!fragment.isDetached() && fragment.mProgress != null) {
            fragment.mProgress.setBackgroundColor(Color.TRANSPARENT);
        }
    }

}
