/*
 * Wraps one chatbot answer so the option row layout can bind to it.
 */
package app.chatbot.ui.item;

import com.garrenia.model.ChatbotAnswerResponse;

public class AnswerViewModel {

    public ChatbotAnswerResponse answer;

    public AnswerViewModel(ChatbotAnswerResponse answer) {
        this.answer = answer;
    }
}
