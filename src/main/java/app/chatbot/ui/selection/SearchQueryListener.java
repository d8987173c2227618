/*
 * Filters the selection list as the user types by rebuilding the adapter's visible items from its
 * full list, keeping names that contain the query as a substring, with case ignored. Example:
 * typing "Ab" keeps every name containing "ab" in any case, and an empty query brings back all
 * items.
 */
package app.chatbot.ui.selection;

import androidx.appcompat.widget.SearchView;

import com.garrenia.model.ChatbotSelectListResponse;
import com.garrenia.ui.chatbot.selection.ChatbotSelectionActivity;

import java.util.Locale;
import java.util.Objects;

public class SearchQueryListener implements SearchView.OnQueryTextListener {

	public final ChatbotSelectionActivity activity;

	public SearchQueryListener(ChatbotSelectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		// Returning false leaves the submit action to SearchView's default handling.
		return false;
	}

	@Override
	public boolean onQueryTextChange(String newText) {

		CorporateSelectionAdapter selectionAdapter = activity.adapter;

		Objects.requireNonNull(selectionAdapter);

		String search = newText.toLowerCase(Locale.getDefault());
		selectionAdapter.items.clear();
		if (search.length() == 0) {
			selectionAdapter.items.addAll(selectionAdapter.allItems);
		}
		else {
			for (ChatbotSelectListResponse _item : selectionAdapter.allItems) {
				if (_item.getName().toLowerCase(Locale.getDefault()).contains(search)) {
					selectionAdapter.items.add(_item);
				}
			}
		}

		// The whole list is refreshed because filtering can add or remove rows at any position.
		selectionAdapter.notifyDataSetChanged();
		return false;
	}
}
