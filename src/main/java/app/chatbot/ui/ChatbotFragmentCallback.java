package app.chatbot.ui;

/**
 * Links question items to ChatbotFragment; click listeners cast to it to reach the fragment.
 */
public final class ChatbotFragmentCallback implements ChatbotQuestionItem.ChatbotListener {
    public final ChatbotFragment fragment;

    public ChatbotFragmentCallback(ChatbotFragment fragment) {
        this.fragment = fragment;
    }
}
