/*
 * Shows selectable list responses by name in a RecyclerView and turns a row tap into a
 * confirmation dialog through SelectionItemClickListener. items is the visible list and allItems
 * the full list. SearchQueryListener refills items from allItems on every query change, so the
 * filter only finds what has been put into allItems. listener must be set before taps do anything.
 */
package app.chatbot.ui.selection;

import app.util.EditTextUtils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrenia.model.ChatbotSelectListResponse;

import java.util.ArrayList;
import java.util.List;

import mm.com.hope.R;

public class CorporateSelectionAdapter extends RecyclerView.Adapter {
	public List<ChatbotSelectListResponse> allItems = new ArrayList<>();
	public List<ChatbotSelectListResponse> items;
	public SelectionListener listener;

	public CorporateSelectionAdapter(List<ChatbotSelectListResponse> items) {
		this.items = items;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder _holder, int position) {
		// The cast holds because onCreateViewHolder only ever creates SelectionViewHolder.
		SelectionViewHolder holder = (SelectionViewHolder) _holder;
		ChatbotSelectListResponse item = items.get(position);
		holder.nameView.setText(item.getName());

		// A fresh listener is attached on each bind so that a recycled row carries the item for
		// its current position.
		holder.itemView.setOnClickListener(new SelectionItemClickListener(this, holder, item));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
		View view = EditTextUtils.inflate(parent, R.layout.view_corporate_selection, parent, false);

		return new SelectionViewHolder(view);
	}

	public class SelectionViewHolder extends RecyclerView.ViewHolder {
		public TextView nameView;

		public SelectionViewHolder(View itemView) {
			super(itemView);

			nameView = itemView.findViewById(R.id.corporateName);
		}
	}

	public interface SelectionListener {
	}
}
