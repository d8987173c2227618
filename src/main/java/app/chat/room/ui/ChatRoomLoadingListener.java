package app.chat.room.ui;

import android.graphics.Color;

import com.garrenia.ui.chat.ChatRoomFragment;

public class ChatRoomLoadingListener implements f.a.a.a.a_2.c_2 {

    public final ChatRoomFragment fragment;

    public ChatRoomLoadingListener(ChatRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        // Both callbacks skip a detached fragment or a missing progress view. a() greys the bar's
        // background and f() clears it.
        if (!fragment.isDetached() && fragment.mProgress != null) {
            fragment.mProgress.setBackgroundColor(Color.LTGRAY);
        }
    }

    @Override
    public void f() {
        if (!fragment.isDetached() && fragment.mProgress != null) {
            fragment.mProgress.setBackgroundColor(Color.TRANSPARENT);
        }
    }

}
