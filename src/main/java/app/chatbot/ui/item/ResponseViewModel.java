/*
 * Wraps one chatbot response so the question card layout can bind to it.
 */
package app.chatbot.ui.item;

import com.garrenia.model.ChatbotResponse;

public class ResponseViewModel {

    public ChatbotResponse response;

    public ResponseViewModel(ChatbotResponse response) {
        this.response = response;
    }
}
