/*
 * Routes a tap on a chatbot answer option to one of three actions. Option items get the question's
 * listener and response, and the listener is cast to ChatbotFragmentCallback to reach the
 * fragment. A type-8 question leaves for the home screen. An answer of type 1 opens
 * ChatbotSelectionActivity to pick a value, and any other answer is sent straight away and marked
 * on its question.
 */
package app.chatbot.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garrenia.model.ChatbotAnswerResponse;
import com.garrenia.model.ChatbotResponse;
import com.garrenia.ui.chatbot.selection.ChatbotSelectionActivity;
import com.garrenia.ui.home.HomeActivity;

public final class ChatbotItemClickListener implements com.xwray.groupie.OnItemClickListener {
    public final ChatbotQuestionItem holder;

    public ChatbotItemClickListener(ChatbotQuestionItem holder) {
        this.holder = holder;
    }

    @Override
    public final void onItemClick(com.xwray.groupie.Item item, View view) {
        final ChatbotQuestionItem holder = this.holder;

        // Taps on items that are not ChatbotOptionItem are ignored.
        if (item instanceof ChatbotOptionItem) {
            ChatbotOptionItem cItem = (ChatbotOptionItem)item;
            ChatbotAnswerResponse answerResponse = cItem.answer;

            ChatbotQuestionItem.ChatbotListener listener = holder.listener;
            ChatbotResponse response = holder.chatbotResponse;

            // The holder's listener must be a ChatbotFragmentCallback; a null or different
            // listener fails here.
            ChatbotFragment fragment = ((ChatbotFragmentCallback)listener).fragment;
            // type 8: the chatbot closed the conversation
            if (response.getType() == 8) {
                // With no activity attached, a type-8 tap does nothing. Otherwise it finishes the
                // current activity and starts HomeActivity with "startFromChat" and
                // FLAG_ACTIVITY_CLEAR_TOP.
                if (fragment.getActivity() != null) {
                    fragment.getActivity().finish();

                    Activity activity = fragment.getActivity();
                    Intent intent = HomeActivity.createIntent(activity);
                    intent.putExtra("startFromChat", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    activity.startActivity(intent);
                    activity.finish();
                }
            } else if (answerResponse.getType() == 1) {
                // The selection activity gets the answer as JSON and the question id. It returns
                // them under request code 5982 to ChatbotFragment.onActivityResult, which sends
                // the interaction.
                long questionId = response.getId();

                // the answer needs a pick from a list
                Intent intent = new Intent(fragment.getContext(), ChatbotSelectionActivity.class);
                intent.putExtra("response", answerResponse.toJson());
                intent.putExtra("questionId", questionId);
                fragment.startActivityForResult(intent, 5982);
            } else {
                // Sends the interaction with no value, then marks the question item with the
                // chosen answer.
                fragment.sendInteract(response.getId(), answerResponse.getId(), null);
                fragment.updateItemResponse(response.getId(), answerResponse, null);
            }
        }
    }
}
