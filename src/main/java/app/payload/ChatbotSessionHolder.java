/*
 * Wraps one ChatbotSessionResponse in a public field set by the constructor.
 */
package app.payload;

import com.garrenia.model.ChatbotSessionResponse;

public class ChatbotSessionHolder {

    public ChatbotSessionResponse session;

    public ChatbotSessionHolder(ChatbotSessionResponse session) {
        this.session = session;
    }
}
