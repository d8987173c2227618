/*
 * Wraps a single ChatbotResponse in a public field.
 */
package app.payload;

import com.garrenia.model.ChatbotResponse;

public class ChatbotReply {

    public ChatbotResponse response;

    public ChatbotReply(ChatbotResponse response) {
        this.response = response;
    }
}
