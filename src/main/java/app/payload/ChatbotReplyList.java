/*
 * Holds chatbot responses; after construction replies is non-null, since a null argument becomes a
 * new empty ArrayList.
 */
package app.payload;

import com.garrenia.model.ChatbotResponse;

import java.util.ArrayList;
import java.util.List;

public class ChatbotReplyList {

    public List<ChatbotResponse> replies;

    public ChatbotReplyList(List<ChatbotResponse> replies) {
        this.replies = replies != null ? replies : new ArrayList<ChatbotResponse>();
    }
}
