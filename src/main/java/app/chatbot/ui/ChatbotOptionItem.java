/*
 * Renders one chatbot answer option as a row by binding an AnswerViewModel to it and setting the
 * selected and enabled states of the container and text from the answer's flags. In history mode
 * the row is always disabled and shows the history selection. Otherwise it mirrors the live flags
 * that ChatbotQuestionItem.updateSelection writes.
 */
package app.chatbot.ui;

import androidx.databinding.ViewDataBinding;

import com.garrenia.model.ChatbotAnswerResponse;

import app.databinding.AnswerItemBinding;
import app.chatbot.ui.item.AnswerViewModel;

import mm.com.hope.R;

public class ChatbotOptionItem extends com.xwray.groupie.databinding.BindableItem<AnswerItemBinding> {

    public ChatbotAnswerResponse answer;

    /**
     * Fixed at construction; it decides which pair of flags bind reads each time the row is bound.
     */
    public boolean history = false;

    public ChatbotOptionItem(ChatbotAnswerResponse answer, boolean history) {
        this.answer = answer;
        this.history = history;
    }

    @Override
    public int getLayout() {
        return R.layout.list_item_chatbot_option;
    }

    public AnswerItemBinding binding;

    @Override
    public void bind(AnswerItemBinding viewBinding, int position) {
        binding = (AnswerItemBinding) viewBinding;
        binding.setAnswer(new AnswerViewModel(answer));
        if (history) {
            binding.container.setSelected(answer.isHistorySelected());
            binding.container.setEnabled(false);
            binding.textView.setSelected(answer.isHistorySelected());
        } else {
            binding.container.setSelected(answer.isSelected());
            binding.container.setEnabled(answer.isEnabled());
            binding.textView.setSelected(answer.isSelected());
        }
    }
}
