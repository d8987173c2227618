package app.chatbot.ui;

import android.graphics.Color;

public class ChatbotProgressListener implements f.a.a.a.a_2.c_2 {
    public final ChatbotFragment fragment;

    public ChatbotProgressListener(ChatbotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        // Both callbacks skip a detached fragment or a missing bar. a() greys the background and
        // f() makes it transparent.
        if (!fragment.isDetached() && fragment.binding.progressBar != null) {
            fragment.binding.progressBar.setBackgroundColor(Color.LTGRAY);
        }
    }

    @Override
    public void f() {
        if (!fragment.isDetached() && fragment.binding.progressBar != null) {
            fragment.binding.progressBar.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
