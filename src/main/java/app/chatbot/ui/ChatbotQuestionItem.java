package app.chatbot.ui;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import b.i.j.q;
import b.i.j.t;

import com.garrenia.model.ChatbotAnswerResponse;
import com.garrenia.model.ChatbotResponse;
import com.garrenia.model.ChatbotSelectListResponse;

import app.databinding.QuestionItemBinding;
import app.login.listeners.AppUtils;
import app.chatbot.ui.item.ResponseViewModel;

import java.util.ArrayList;
import java.util.WeakHashMap;

import mm.com.hope.R;

/**
 * Shows one chatbot question with its image and a nested list of answer options. The option items
 * are rebuilt on every bind.
 */
public class ChatbotQuestionItem extends e.t.a.j.a_2<QuestionItemBinding> {

    public ChatbotResponse chatbotResponse;
    public ChatbotListener listener;
    public QuestionItemBinding binding;
    public boolean enabled = true;
    public boolean history = false;

    public e.t.a.c_2<e.t.a.e_2> adapter = new e.t.a.c_2<>();
    public e.t.a.i_2 itemAdapter = new e.t.a.i_2();

    public ChatbotQuestionItem(ChatbotResponse chatbotResponse, ChatbotListener listener, boolean history) {
        this.chatbotResponse = chatbotResponse;
        this.listener = listener;
        this.history = history;
        this.adapter.b(itemAdapter);
        adapter.b_4 = new ChatbotItemClickListener(this);
    }

    @Override
    public int d() {
        return R.layout.list_item_chatbot;
    }

    @Override
    public void a(ViewDataBinding viewBinding, int position) {
        binding = (QuestionItemBinding) viewBinding;
        WeakHashMap<View, t> viewMap = q.a;
        // The inner answer list does not scroll on its own, so it moves with the outer list.
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.setQuestion(new ResponseViewModel(chatbotResponse));
        AppUtils.loadCenterCropImage(binding.imageView, chatbotResponse.getImageUrl());
        binding.imageView.setOnClickListener(new ViewImageClickListener(this));
        binding.recyclerView.setAdapter(adapter);
        // Comes from the last updateSelection call. Until that call it is true.
        binding.container.setEnabled(enabled);

        if (chatbotResponse != null) {
            // Remove every group the section currently holds before adding the answers again
            e.t.a.i_2 section = this.itemAdapter;
            int count = section.h();
            // The groups are copied first, so the loops below do not walk the section while it
            // shrinks.
            ArrayList groups = new ArrayList<>(count);
            for (int index = 0; index < count; index++) {
                groups.add(section.getItem(index));
            }
            if (!groups.isEmpty()) {
                for (e.t.a.b_2 group : (ArrayList<e.t.a.b_2>) groups) {
                    group.b(section);
                }
                for (e.t.a.b_2 group : (ArrayList<e.t.a.b_2>) groups) {
                    // start is read while the group is still in section.c, so the removal is
                    // reported at the position it held.
                    int start = section.i(group);
                    section.c.remove(group);
                    int itemCount = group.c();
                    section.a.b(section, start, itemCount);
                }
                section.o();
            }

            ArrayList<ChatbotAnswerResponse> answers = chatbotResponse.getAnswers();
            // If answers is null or empty, the option list stays empty.
            if (answers != null && !answers.isEmpty()) {

                for (ChatbotAnswerResponse response1 : answers) {
                    itemAdapter.k(new ChatbotOptionItem(response1, history));
                }
            }
        }
    }

    /**
     * Does nothing until the item has been bound once. With a selection, the answer whose id
     * matches is marked selected and gets the list answer, and every answer is disabled. Answers
     * that do not match keep their earlier selected flag. With no selection, all answers are reset
     * to unselected and enabled, and their list answers are cleared.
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

                            s.setEnabled(false);
                        } else {
                            s.setSelected(false);
                            s.setEnabled(true);
                            s.setListAnswer(null);
                        }
                    }
                }
            }

            // If a is null, nothing more happens here. The flags set above are read on the next
            // bind.
            e.t.a.d_2 parent = a;

            if (parent != null) {
                parent.d(this, 0);
            }
        }
    }

    public interface ChatbotListener {
    }
}
