package app.chatbot.ui;

import android.graphics.Color;

import fr.castorflex.android.smoothprogressbar.SmoothProgressDrawable;

public class ChatbotProgressListener implements SmoothProgressDrawable.Callbacks {
    public final ChatbotFragment fragment;

    public ChatbotProgressListener(ChatbotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        // Both callbacks skip a detached fragment or a missing bar. onStart() greys the background and
        // onStop() makes it transparent.
        if (!fragment.isDetached() && fragment.binding.progressBar != null) {
            fragment.binding.progressBar.setBackgroundColor(Color.LTGRAY);
        }
    }

    @Override
    public void onStop() {
        if (!fragment.isDetached() && fragment.binding.progressBar != null) {
            fragment.binding.progressBar.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
