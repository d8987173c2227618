/*
 * Carries the selection activity as the adapter's listener, so SelectionItemClickListener can cast
 * to this type to reach the activity.
 */
package app.chatbot.ui.selection;

import com.garrenia.ui.chatbot.selection.ChatbotSelectionActivity;

public class SelectionCallback implements CorporateSelectionAdapter.SelectionListener {
	public final ChatbotSelectionActivity activity;

	public SelectionCallback(ChatbotSelectionActivity activity) {
		this.activity = activity;
	}
}
