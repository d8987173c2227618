/*
 * Sends the follow-up request for a type-4 chatbot reply after its delay has passed;
 * ChatbotFragment posts it through a Handler.
 */
package app.chatbot.ui;

import com.garrenia.model.ChatbotResponse;

public final class DelayedAnswerTask implements Runnable {
    public final ChatbotFragment fragment;
    public final ChatbotResponse response;

    public DelayedAnswerTask(
            ChatbotFragment fragment,
            ChatbotResponse response
    ) {
        this.fragment = fragment;
        this.response = response;
    }

    @Override
    public final void run() {
        final ChatbotFragment fragment = this.fragment;

        ChatbotResponse response = this.response;
        // Answer id 0 and a null value ask for the next step of question response.getId() without
        // choosing any answer.
        fragment.sendInteract(response.getId(), 0, null);
    }
}
