/*
 * Holds an ArrayList of chatbot selection responses; the given reference is stored directly, so
 * later changes to that list show here.
 */
package app.payload;

import com.garrenia.model.ChatbotSelectListResponse;

import java.util.ArrayList;

public class ChatbotSelectList {
    public ArrayList<ChatbotSelectListResponse> chatbotSelections;

    public ChatbotSelectList(ArrayList<ChatbotSelectListResponse> chatbotSelections) {
        this.chatbotSelections = chatbotSelections;
    }
}
