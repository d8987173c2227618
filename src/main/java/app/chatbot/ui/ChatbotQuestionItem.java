/*
 * Renders a chatbot question card with an image and a nested list of answer options, each option a
 * ChatbotOptionItem held in one Section inside this item's own adapter. bind rebuilds that section
 * from the response's answers on every bind, so the rows pick up the current flags on each answer
 * object. updateSelection changes those flags on the same answer objects and then calls
 * notifyChanged to get a rebind. It does nothing until bind has run once, because it first checks
 * that a binding exists. Taps on option rows go to a ChatbotItemClickListener built with this
 * item.
 */
package app.chatbot.ui;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.garrenia.model.ChatbotAnswerResponse;
import com.garrenia.model.ChatbotResponse;
import com.garrenia.model.ChatbotSelectListResponse;

import app.databinding.QuestionItemBinding;
import app.login.listeners.AppUtils;
import app.chatbot.ui.item.ResponseViewModel;

import java.util.ArrayList;

import mm.com.hope.R;

public class ChatbotQuestionItem extends com.xwray.groupie.databinding.BindableItem<QuestionItemBinding> {

    public ChatbotResponse chatbotResponse;
    public ChatbotListener listener;
    public QuestionItemBinding binding;
    public boolean enabled = true;
    public boolean history = false;

    /**
     * The adapter holds the single section added in the constructor, so the section is attached
     * before any bind hands the adapter to the recycler view.
     */
    public com.xwray.groupie.GroupAdapter<com.xwray.groupie.GroupieViewHolder> adapter = new com.xwray.groupie.GroupAdapter<>();
    public com.xwray.groupie.Section itemAdapter = new com.xwray.groupie.Section();

    public ChatbotQuestionItem(ChatbotResponse chatbotResponse, ChatbotListener listener, boolean history) {
        this.chatbotResponse = chatbotResponse;
        this.listener = listener;
        this.history = history;
        this.adapter.add(itemAdapter);
        adapter.setOnItemClickListener(new ChatbotItemClickListener(this));
    }

    @Override
    public int getLayout() {
        return R.layout.list_item_chatbot;
    }

    @Override
    public void bind(QuestionItemBinding viewBinding, int position) {
        binding = (QuestionItemBinding) viewBinding;
        // Turned off so the inner option list does not take part in nested scrolling with the
        // outer list.
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.setQuestion(new ResponseViewModel(chatbotResponse));
        AppUtils.loadCenterCropImage(binding.imageView, chatbotResponse.getImageUrl());
        binding.imageView.setOnClickListener(new ViewImageClickListener(this));
        binding.recyclerView.setAdapter(adapter);
        binding.container.setEnabled(enabled);

        if (chatbotResponse != null) {
            // Remove every group the section currently holds before adding the answers again
            com.xwray.groupie.Section section = this.itemAdapter;
            section.clear();

            ArrayList<ChatbotAnswerResponse> answers = chatbotResponse.getAnswers();
            if (answers != null && !answers.isEmpty()) {

                for (ChatbotAnswerResponse response1 : answers) {
                    itemAdapter.add(new ChatbotOptionItem(response1, history));
                }
            }
        }
    }

    /**
     * A non-null selection marks the answer with the same id as selected, attaches the list
     * response to it when one is given, and disables every answer. A null selection resets every
     * answer to unselected and enabled, with no list answer. Example: with answers whose ids are
     * 1, 2 and 3 and a selection with id 2, answer 2 ends up selected and all three are disabled.
     */
    public void updateSelection(boolean enabled, ChatbotAnswerResponse selection,
                                ChatbotSelectListResponse response) {

        if (binding != null) {
            this.enabled = enabled;
            if (itemAdapter != null) {

                ArrayList<ChatbotAnswerResponse> answers = chatbotResponse.getAnswers();
                if (answers != null && !answers.isEmpty()) {
                    for (ChatbotAnswerResponse s : answers) {

                        if (selection != null) {
                            if (s.getId() == selection.getId()) {
                                s.setSelected(true);
                                if (response != null) {
                                    s.setListAnswer(response);
                                }
                            }

                            // This sits outside the id check, so once a choice exists every option
                            // is locked, not only the chosen one.
                            s.setEnabled(false);
                        } else {
                            s.setSelected(false);
                            s.setEnabled(true);
                            s.setListAnswer(null);
                        }
                    }
                }
            }

            // Without a parent, nothing more happens here. The flags set above are read on the next
            // bind.
            notifyChanged();
        }
    }

    public interface ChatbotListener {
    }
}
